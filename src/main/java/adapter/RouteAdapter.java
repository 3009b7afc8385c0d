package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.RouteItem;

/**
 * Shows a delivery's items, one description a row.
 */
public class RouteAdapter extends BaseAdapter {

    private final List<RouteItem> items;
    private final Context context;

    public RouteAdapter(List<RouteItem> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listar_coletas_itens, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtItemDescricao)).setText(items.get(position).getDescription());
        return convertView;
    }
}
