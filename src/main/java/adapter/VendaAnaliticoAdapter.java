/*
 * Binds each site order to a row of list_comissao_analitico: order number, value, returned amount
 * and date, as text taken straight from the item.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteAnaliticoItem;

/**
 * Shows one site order a row: order, value, returns and date.
 */
public class VendaAnaliticoAdapter extends RowAdapter<VendaSiteAnaliticoItem> {

    public VendaAnaliticoAdapter(List<VendaSiteAnaliticoItem> items, Context context) {
        super(items, context, R.layout.list_comissao_analitico);
    }

    @Override
    protected void bind(View row, VendaSiteAnaliticoItem item) {
        // No formatting happens here, so values appear as the model stores them.
        show(row, R.id.txtVaPedido, item.getPedido());
        show(row, R.id.txtVaValor, item.getValor());
        show(row, R.id.txtVaDevolucao, item.getDevolucao());
        show(row, R.id.txtVaData, item.getData());
    }
}
