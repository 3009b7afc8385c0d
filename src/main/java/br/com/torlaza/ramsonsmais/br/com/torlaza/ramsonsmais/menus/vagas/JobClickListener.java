/*
 * Opens JobDetailActivity for a tapped job row, copying the fields of the matching JobDetail into
 * Intent extras.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas;

import activity.JobDetailActivity;
import model.JobDetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JobClickListener implements AdapterView.OnItemClickListener {

    final  Avagas activity;

    JobClickListener(Avagas activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, JobDetailActivity.class);

        // position indexes the row the adapter built from summaries; parseJobs adds to details in
        // the same order, so the same index selects that job's detail.
        JobDetail j = activity.details.get(position);

        //passando valores para activity
        intent.putExtra("IMG", j.getImg());
        intent.putExtra("DESC", j.getDesc());
        intent.putExtra("DESC2", j.getDesc2());
        intent.putExtra("ID", j.getId());
        intent.putExtra("SIT2", j.getSit2());

        activity.startActivity(intent);
    }

}
