package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.ProductItem;

/**
 * Shows one order item a row: product, description, quantity, prices, discount and total.
 */
public class ProductAdapter extends BaseAdapter {

    private final List<ProductItem> items;
    private final Context context;

    public ProductAdapter(List<ProductItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_comissao_produto, parent, false);
        }
        ProductItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtPdItem)).setText(item.getItem());
        ((TextView) convertView.findViewById(R.id.txtPdProduto)).setText(item.getProduto());
        ((TextView) convertView.findViewById(R.id.txtPdDescricao)).setText(item.getDescricao());
        ((TextView) convertView.findViewById(R.id.txtPdQtdVen)).setText(item.getQtdVen());
        ((TextView) convertView.findViewById(R.id.txtPdVlrUnitario)).setText(item.getVlrUnitario());
        ((TextView) convertView.findViewById(R.id.txtPdPercentual)).setText(item.getPercentual());
        ((TextView) convertView.findViewById(R.id.txtPdVlrDesconto)).setText(item.getVlrDesconto());
        ((TextView) convertView.findViewById(R.id.txtPdVlrTotal)).setText(item.getVlrTotal());
        return convertView;
    }
}
