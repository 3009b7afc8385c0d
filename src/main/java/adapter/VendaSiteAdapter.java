/*
 * Binds each seller's site sales totals to a row of list_comissao_vendasite; DevolucaoAdapter
 * reuses it unchanged for the returns screen.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteItem;

/**
 * Shows one seller's site sales a row: sales, returns, services, net value and returns count.
 */
public class VendaSiteAdapter extends RowAdapter<VendaSiteItem> {

    public VendaSiteAdapter(List<VendaSiteItem> items, Context context) {
        super(items, context, R.layout.list_comissao_vendasite);
    }

    @Override
    protected void bind(View row, VendaSiteItem item) {
        show(row, R.id.txtVsVendedor, item.getVendedor());
        show(row, R.id.txtVsValor, item.getValor());
        show(row, R.id.txtVsDevolucao, item.getDevolucao());
        show(row, R.id.txtVsServico, item.getServico());
        // The net value is read from the item, not computed from the sales, returns and services
        // shown beside it.
        show(row, R.id.txtVsLiquido, item.getValorLiquido());
        show(row, R.id.txtVsDevolu, item.getDevolu());
    }
}
