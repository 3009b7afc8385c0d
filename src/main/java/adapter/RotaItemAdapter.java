package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.RotaItemBuilder;

/**
 * Shows one route a row: document, status, client, bairro, date and way of delivery, destination
 * and driver.
 */
public class RotaItemAdapter extends BaseAdapter {

    private final List<? extends RotaItemBuilder> routes;
    private final Context context;

    public RotaItemAdapter(List<? extends RotaItemBuilder> routes, Context context) {
        this.routes = routes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_rotas, parent, false);
        }
        RotaItemBuilder route = routes.get(position);
        ((TextView) convertView.findViewById(R.id.txtRotaFilori)).setText(route.getFilori());
        ((TextView) convertView.findViewById(R.id.txtRotaDoc)).setText(route.getDoc());
        ((TextView) convertView.findViewById(R.id.txtRotaSerie)).setText(route.getSerie());
        ((TextView) convertView.findViewById(R.id.txtRotaStatus)).setText(route.getStatus());
        ((TextView) convertView.findViewById(R.id.txtRotaCliente)).setText(route.getNomCli());
        ((TextView) convertView.findViewById(R.id.txtRotaBairro)).setText(route.getBairro());
        ((TextView) convertView.findViewById(R.id.txtRotaData)).setText(route.getDataEmbarq());
        ((TextView) convertView.findViewById(R.id.txtRotaForma)).setText(route.getFormaEntrega());
        ((TextView) convertView.findViewById(R.id.txtRotaDestin)).setText(route.getDestin());
        ((TextView) convertView.findViewById(R.id.txtRotaMotorista)).setText(route.getNomMot());
        return convertView;
    }
}
