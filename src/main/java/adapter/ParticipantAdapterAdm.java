package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.ParticipantAdm;

/**
 * Shows one raffle participant a row: code, cpf and name.
 */
public class ParticipantAdapterAdm extends BaseAdapter {

    private final List<? extends ParticipantAdm> items;
    private final Context context;

    public ParticipantAdapterAdm(List<? extends ParticipantAdm> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_sorteio_participante, parent, false);
        }
        ParticipantAdm item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtSortCod)).setText(item.getCod());
        ((TextView) convertView.findViewById(R.id.txtSortCpf)).setText(item.getCpf());
        ((TextView) convertView.findViewById(R.id.txtSortNome)).setText(item.getNome());
        return convertView;
    }
}
