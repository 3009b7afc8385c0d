package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteItem;

/**
 * Shows one seller's site sales a row: sales, returns, services, net value and returns count.
 */
public class VendaSiteAdapter extends BaseAdapter {

    private final List<VendaSiteItem> items;
    private final Context context;

    public VendaSiteAdapter(List<VendaSiteItem> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_comissao_vendasite, parent, false);
        }
        VendaSiteItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtVsVendedor)).setText(item.getVendedor());
        ((TextView) convertView.findViewById(R.id.txtVsValor)).setText(item.getValor());
        ((TextView) convertView.findViewById(R.id.txtVsDevolucao)).setText(item.getDevolucao());
        ((TextView) convertView.findViewById(R.id.txtVsServico)).setText(item.getServico());
        ((TextView) convertView.findViewById(R.id.txtVsLiquido)).setText(item.getValorLiquido());
        ((TextView) convertView.findViewById(R.id.txtVsDevolu)).setText(item.getDevolu());
        return convertView;
    }
}
