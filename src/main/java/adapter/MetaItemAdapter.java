/*
 * Binds each seller's goal figures to a row of list_comissao_meta; the values are shown as the
 * getters return them, with no formatting or arithmetic here.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.MetaItem;

/**
 * Shows one seller's goal a row: sales out, returns in, discount, goal and share achieved.
 */
public class MetaItemAdapter extends RowAdapter<MetaItem> {

    public MetaItemAdapter(List<MetaItem> items, Context context) {
        super(items, context, R.layout.list_comissao_meta);
    }

    @Override
    protected void bind(View row, MetaItem item) {
        // Each getter must return text, since show takes a CharSequence; a numeric value would
        // need converting first.
        show(row, R.id.txtMtNome, item.getNome());
        show(row, R.id.txtMtSaida, item.getSaida());
        show(row, R.id.txtMtEntrada, item.getEntrada());
        show(row, R.id.txtMtDesconto, item.getDesconto());
        show(row, R.id.txtMtMeta, item.getMeta());
        show(row, R.id.txtMtRealizado, item.getRealizado());
    }
}
