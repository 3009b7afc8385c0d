package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteAnaliticoItem;

/**
 * Shows one site order a row: order, value, returns and date.
 */
public class VendaAnaliticoAdapter extends BaseAdapter {

    private final List<VendaSiteAnaliticoItem> items;
    private final Context context;

    public VendaAnaliticoAdapter(List<VendaSiteAnaliticoItem> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_comissao_analitico, parent, false);
        }
        VendaSiteAnaliticoItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtVaPedido)).setText(item.getPedido());
        ((TextView) convertView.findViewById(R.id.txtVaValor)).setText(item.getValor());
        ((TextView) convertView.findViewById(R.id.txtVaDevolucao)).setText(item.getDevolucao());
        ((TextView) convertView.findViewById(R.id.txtVaData)).setText(item.getData());
        return convertView;
    }
}
