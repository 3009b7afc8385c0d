package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.MetaItem;

/**
 * Shows one seller's goal a row: sales out, returns in, discount, goal and share achieved.
 */
public class MetaItemAdapter extends BaseAdapter {

    private final List<MetaItem> items;
    private final Context context;

    public MetaItemAdapter(List<MetaItem> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_comissao_meta, parent, false);
        }
        MetaItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtMtNome)).setText(item.getNome());
        ((TextView) convertView.findViewById(R.id.txtMtSaida)).setText(item.getSaida());
        ((TextView) convertView.findViewById(R.id.txtMtEntrada)).setText(item.getEntrada());
        ((TextView) convertView.findViewById(R.id.txtMtDesconto)).setText(item.getDesconto());
        ((TextView) convertView.findViewById(R.id.txtMtMeta)).setText(item.getMeta());
        ((TextView) convertView.findViewById(R.id.txtMtRealizado)).setText(item.getRealizado());
        return convertView;
    }
}
