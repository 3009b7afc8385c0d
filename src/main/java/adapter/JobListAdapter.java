package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.JobSummary;

/**
 * Shows one job opening a row: its descriptions and statuses.
 */
public class JobListAdapter extends BaseAdapter {

    private final List<JobSummary> items;
    private final Context context;

    public JobListAdapter(List<JobSummary> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_vagas, parent, false);
        }
        JobSummary item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtDescri)).setText(item.getDescription());
        ((TextView) convertView.findViewById(R.id.txtDescri2)).setText(item.getDescription2());
        ((TextView) convertView.findViewById(R.id.txtSit)).setText(item.getStatus());
        ((TextView) convertView.findViewById(R.id.txtSit2)).setText(item.getStatus2());
        return convertView;
    }
}
