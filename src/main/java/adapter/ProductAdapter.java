/*
 * Binds each order item to a row of list_comissao_produto, one getter per view; the adapter does
 * no arithmetic, so totals and discounts appear exactly as the item holds them.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.ProductItem;

/**
 * Shows one order item a row: product, description, quantity, prices, discount and total.
 */
public class ProductAdapter extends RowAdapter<ProductItem> {

    public ProductAdapter(List<ProductItem> items, Context context) {
        super(items, context, R.layout.list_comissao_produto);
    }

    @Override
    protected void bind(View row, ProductItem item) {
        // All eight getters must return text, since show takes a CharSequence.
        show(row, R.id.txtPdItem, item.getItem());
        show(row, R.id.txtPdProduto, item.getProduto());
        show(row, R.id.txtPdDescricao, item.getDescricao());
        show(row, R.id.txtPdQtdVen, item.getQtdVen());
        show(row, R.id.txtPdVlrUnitario, item.getVlrUnitario());
        show(row, R.id.txtPdPercentual, item.getPercentual());
        show(row, R.id.txtPdVlrDesconto, item.getVlrDesconto());
        show(row, R.id.txtPdVlrTotal, item.getVlrTotal());
    }
}
