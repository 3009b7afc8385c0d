package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.WinnerAdm;

/**
 * Shows one raffle winner a row: code and name.
 */
public class WinnerAdapterAdm extends BaseAdapter {

    private final List<? extends WinnerAdm> items;
    private final Context context;

    public WinnerAdapterAdm(List<? extends WinnerAdm> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_sorteio_ganhador, parent, false);
        }
        WinnerAdm item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtSortCod)).setText(item.getCod());
        ((TextView) convertView.findViewById(R.id.txtSortNome)).setText(item.getNome());
        return convertView;
    }
}
