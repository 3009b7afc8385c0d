/*
 * Binds each raffle participant to a row of list_sorteio_participante with its code, cpf and name.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.ParticipantAdm;

/**
 * Shows one raffle participant a row: code, cpf and name.
 */
public class ParticipantAdapterAdm extends RowAdapter<ParticipantAdm> {

    /**
     * The wildcard lets a list of a subtype, such as the stores' participants, be passed as it is.
     */
    public ParticipantAdapterAdm(List<? extends ParticipantAdm> items, Context context) {
        super(items, context, R.layout.list_sorteio_participante);
    }

    @Override
    protected void bind(View row, ParticipantAdm item) {
        show(row, R.id.txtSortCod, item.getCod());
        show(row, R.id.txtSortCpf, item.getCpf());
        show(row, R.id.txtSortNome, item.getNome());
    }
}
