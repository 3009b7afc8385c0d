/*
 * Binds each branch's sales record to a row of list_vendas_geral: branch, almox, sales out,
 * returns in, discount, services and net value, as text.
 */
package adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import adapter.RowAdapter;
import br.com.torlaza.ramsonsmais.R;
import models.SaleRecord;

/**
 * Shows one branch's sales a row.
 */
public class SalesListAdapter extends RowAdapter<SaleRecord> {

    /**
     * SalesBaseAdapter builds this adapter with its context-first arguments swapped into this
     * order.
     */
    public SalesListAdapter(List<SaleRecord> sales, Context context) {
        super(sales, context, R.layout.list_vendas_geral);
    }

    @Override
    protected void bind(View row, SaleRecord sale) {
        show(row, R.id.txtFilial, sale.getFilial());
        show(row, R.id.txtAlmox, sale.getAlmox());
        show(row, R.id.txtSaida, sale.getSaida());
        show(row, R.id.txtEntrada, sale.getEntrada());
        show(row, R.id.txtDesconto, sale.getDesconto());
        show(row, R.id.txtServico, sale.getServico());
        show(row, R.id.txtValorLiquido, sale.getValorLiquido());
    }
}
