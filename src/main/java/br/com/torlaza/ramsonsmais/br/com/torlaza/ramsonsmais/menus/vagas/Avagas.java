/*
 * Lists job openings. onCreate binds the list and progress bar, creates two empty lists and calls
 * loadJobs, which GETs a JSON document and hands the body to parseJobs. parseJobs reads the "bi"
 * array, filling summaries for the JobListAdapter and details at matching indexes for
 * JobClickListener, which opens a tapped row by its position. The two lists must grow in step,
 * because the adapter's row index is used to read details.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas;

import model.JobDetail;
import model.JobSummary;
import adapter.JobListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Avagas extends Activity {


    private ProgressBar progressBar;
    private ListView listView;
    private List<JobSummary> summaries;
    /**
     * Package-private so JobClickListener, in the same package, can read it by row position.
     */
    ArrayList<JobDetail> details;

    private void parseJobs(String response) {

        Log.d("A MISERAVEL", response.toString());

        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            // Any parse error, here or from a missing key in any element, jumps to the catch
            // before the adapter is set, so the whole array must parse for the list to get rows.
            JSONObject obj = new JSONObject(response.toString().trim());
            JSONArray jArray = obj.getJSONArray("bi");

            for(int i=0; i < jArray.length(); i++) {

                JSONObject jObject = jArray.getJSONObject(i);

                JobSummary summary = new JobSummary();

                summary.setDescription(jObject.getString("DESCRI"));
                summary.setDescription2(jObject.getString("DESCRI2"));
                summary.setStatus(jObject.getString("SIT"));
                summary.setStatus2(jObject.getString("SIT2"));

                String descricao = jObject.getString("DESCRI") ;
                String descricao2 = jObject.getString("DESCRI2") ;
                String situacao = jObject.getString("SIT") ;
                String id = jObject.getString("Id") ;
                String sit2 = jObject.getString("SIT2") ;

                summaries.add(summary);
                // Both adds happen only after all five reads succeed, keeping index i the same in
                // both lists; an element with DESCRI "A", DESCRI2 "B", SIT "C", SIT2 "D" and Id
                // "7" yields a summary A/B/C/D and a JobDetail("A", "B", "C", "7", "D").
                details.add(new JobDetail(descricao, descricao2, situacao, id, sit2));

            }


            BaseAdapter adapter = new JobListAdapter(summaries, getApplicationContext());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            listView.setOnItemClickListener(new JobClickListener(this));

        } catch (JSONException e) {

        }

    }



    private void loadJobs() {

        String url = "http://app.empresa.example/AppServ/portal/vagas/vagas_array.php";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                parseJobs(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the spinner is hidden on failure; the list's visibility stays as the layout
                // set it.
                progressBar.setVisibility(View.GONE);
            }
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_vagas);

        LinearLayout Llayout = (LinearLayout) findViewById(R.id.Linear01);

        listView = (ListView) findViewById(R.id.list_view);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        //inicialiando a array list
        summaries = new ArrayList<>();
        // Both lists must exist before loadJobs, since parseJobs appends to them when the reply
        // arrives.
        details = new ArrayList<JobDetail>();

        loadJobs();

    }
}
