/*
 * Binds each raffle winner's code and name to a row of list_sorteio_ganhador; the stores' winners
 * list reuses it through WinnerAdapterLoja.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.WinnerAdm;

/**
 * Shows one raffle winner a row: code and name.
 */
public class WinnerAdapterAdm extends RowAdapter<WinnerAdm> {

    /**
     * The wildcard accepts lists of winner subtypes as they are.
     */
    public WinnerAdapterAdm(List<? extends WinnerAdm> items, Context context) {
        super(items, context, R.layout.list_sorteio_ganhador);
    }

    @Override
    protected void bind(View row, WinnerAdm item) {
        show(row, R.id.txtSortCod, item.getCod());
        show(row, R.id.txtSortNome, item.getNome());
    }
}
