/*
 * Binds each job summary to a row of list_vagas, one getter per text view, reusing rows through
 * RowAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.JobSummary;

/**
 * Shows one job opening a row: its descriptions and statuses.
 */
public class JobListAdapter extends RowAdapter<JobSummary> {

    public JobListAdapter(List<JobSummary> items, Context context) {
        super(items, context, R.layout.list_vagas);
    }

    @Override
    protected void bind(View row, JobSummary item) {
        // Every view is set on each bind because a recycled row still holds the previous item's
        // text.
        show(row, R.id.txtDescri, item.getDescription());
        show(row, R.id.txtDescri2, item.getDescription2());
        show(row, R.id.txtSit, item.getStatus());
        show(row, R.id.txtSit2, item.getStatus2());
    }
}
