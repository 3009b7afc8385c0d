/*
 * Shows sales for one branch over a date range; the starting Intent passes in the branch and the
 * yyyyMMdd dates. onCreate fills the fields, shows the dates as dd/MM/yyyy and hides the total
 * views. It then sends two GET requests on separate Volley queues, each adding the branch as
 * Afilial. The list reply fills the ListView with one record per row. The totals reply parses the
 * net and service values into fields and arrays but leaves the hidden total views unchanged.
 * Replies arrive on the main thread, in either order.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.SalesBaseAdapter;
import adapters.SalesListAdapter;
import models.SaleRecord;
import network.ParamsJsonRequest;

public class AVendasfiltroGeral extends AppCompatActivity {


    private ListView listView;
    private boolean loaded = false;
    String startDate;
    String endDate;
    /**
     * Branch code as sent by the caller; it goes into the Afilial query parameter.
     */
    String branch;
    TextView totalLabel;
    TextView netTotalView;
    TextView serviceTotalView;
    TextView startDateLabel;
    TextView endDateLabel;
    TextView hiddenLabel;
    TextView hiddenServiceTotal;
    TextView hiddenTotal;
    TextView hiddenNetTotal;
    EditText startDateField;
    EditText endDateField;
    EditText branchField;
    private ProgressBar progressBar;
    final Context context = this;
    private List items = new ArrayList();
    private List sales;
    String serviceTotal;
    String netTotal;

    private SalesBaseAdapter adapter;
    private ProgressDialog progressDialog;


    /**
     * The null check makes repeat calls do nothing, and clearing the field stops the same dialog
     * from being dismissed twice.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492977);

        // The extras follow the order set by the filter screen: tx1 is the branch, tx2 the start
        // date and tx3 the end date.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            branch = data.getString("tx1");
            startDate = data.getString("tx2");
            endDate = data.getString("tx3");
        } else {
            branch = "error";
        }


        startDateField = findViewById(2131297695);
        startDateField.setText(startDate);

        endDateField = findViewById(2131297694);
        endDateField.setText(endDate);

        branchField = findViewById(2131297706);
        branchField.setText(branch);

        totalLabel = findViewById(2131297790);
        netTotalView = findViewById(2131297663);
        serviceTotalView = findViewById(2131297666);

        LinearLayout ll = findViewById(2131296977);

        startDateLabel = findViewById(2131297692);
        // Characters 6-7, 4-5 and 0-3 of the yyyyMMdd text become the day, month and year. Each
        // date must be at least eight characters long, or substring throws.
        startDateLabel.setText(startDate.substring(6, 8) + "/" + startDate.substring(4, 6) + "/" + startDate.substring(0, 4));

        endDateLabel = findViewById(2131297693);
        endDateLabel.setText(endDate.substring(6, 8) + "/" + endDate.substring(4, 6) + "/" + endDate.substring(0, 4));

        hiddenLabel = findViewById(2131297793);
        hiddenServiceTotal = findViewById(2131297666);
        hiddenTotal = findViewById(2131297790);
        hiddenNetTotal = findViewById(2131297663);
        // Three of these lookups use the same resource IDs as totalLabel, netTotalView and
        // serviceTotalView, so hiding them hides those same views.
        hiddenLabel.setVisibility(View.INVISIBLE);
        hiddenServiceTotal.setVisibility(View.INVISIBLE);
        hiddenTotal.setVisibility(View.INVISIBLE);
        hiddenNetTotal.setVisibility(View.INVISIBLE);


        listView = findViewById(2131296971);
        progressBar = findViewById(2131297256);
        sales = new ArrayList();

        adapter = new SalesBaseAdapter(this, items);
        listView.setAdapter(adapter);

        // Each value is trimmed and passed through Uri.encode, so a branch typed as A 1 is sent as
        // A%201 and stays one parameter value.
        String url = "http://app.vendas.example/AppServ/appmais/vendservico/vdaGERALFILTRO.php?Adata=" + Uri.encode(startDateField.getText().toString().trim()) + "&Adata2=" + Uri.encode(endDateField.getText().toString().trim()) + "&Afilial=" + Uri.encode(branchField.getText().toString().trim());
        String url1 = "http://app.vendas.example/AppServ/appmais/vendservico/vdaGERALTOTFILTRO.php?Adata=" + Uri.encode(startDateField.getText().toString().trim()) + "&Adata2=" + Uri.encode(endDateField.getText().toString().trim()) + "&Afilial=" + Uri.encode(branchField.getText().toString().trim());




// Request the sales list for the period and branch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Request request = new ParamsJsonRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou FORA LINHA", response.toString());
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                try {
// Extract JSON array from the response
                    JSONArray jArray = response.getJSONArray("vdasgeral");

                    // Builds one SaleRecord per row. Unlike the overall screen, no ALMOX field is
                    // read here, so that setter is not called.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        SaleRecord sale = new SaleRecord();


                        JSONObject obj = jArray.getJSONObject(0);
                        JSONObject ENTRADA = jArray.getJSONObject(0);
                        JSONObject SAIDA = jArray.getJSONObject(0);



// Fill the record from the JSON fields
                        sale.setFilial(jObject.getString("RFILIAL"));
                        sale.setSaida(jObject.getString("SAIDA"));
                        sale.setEntrada(jObject.getString("ENTRADA"));
                        sale.setDesconto(jObject.getString("DESCONTO"));
                        sale.setServico(jObject.getString("SERVICO"));
                        sale.setValorLiquido(jObject.getString("VALOR_LIQUIDO"));


                        sales.add(sale);

                    }
// Binding data into adapter to inflate into ListView
                    SalesListAdapter adapter = new SalesListAdapter(sales, getApplicationContext());
                    // Swapping in a new SalesListAdapter over sales shows the rows only once the
                    // whole array has parsed without error.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {

                    Log.d("Erro na consulta1", response.toString());
                }

                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("Erro na consulta2", error.toString());
            }
        });
        // Uses a 60000 ms initial timeout with Volley's default retry count and backoff
        // multiplier; the totals request uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);

        // Single-element arrays give the anonymous listener writable totals, because captured
        // locals must be effectively final.
        final Double[] netTotals = new Double[1];
        final Double[] serviceTotals = new Double[1];
        netTotals[0] = 0.0;
        serviceTotals[0] = 0.0;

        RequestQueue requestQueue2 = Volley.newRequestQueue(this);
        Request request2 = new ParamsJsonRequest(
                Request.Method.GET, url1, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou FORA LINHA", response.toString());
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                try {

                    NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

// Extract JSON array from the response
                    JSONArray jArray = response.getJSONArray("vdastotger");

                    // Each row overwrites serviceTotal, netTotal and the arrays, so with several
                    // rows only the last row's values remain. formatter is created, but nothing
                    // here writes to the total views.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        SaleRecord sale = new SaleRecord();


                        JSONObject obj = jArray.getJSONObject(0);
                        JSONObject ENTRADA = jArray.getJSONObject(0);
                        JSONObject SAIDA = jArray.getJSONObject(0);


// Fill the record from the JSON fields

                        sale.setServico(jObject.getString("SERVICO"));
                        sale.setValorLiquido(jObject.getString("VALOR_LIQUIDO"));


                        serviceTotal = sale.setServico(jObject.getString("SERVICO"));
                        netTotal = sale.setValorLiquido(jObject.getString("VALOR_LIQUIDO"));
                        // Double.valueOf throws NumberFormatException on non-numeric text; the
                        // multi-catch logs the reply, and the progress bar is still hidden after
                        // it.
                        Double finalTotal = Double.valueOf(netTotal);
                        Double finalServiceTotal = Double.valueOf(serviceTotal);

                        netTotals[0] = finalTotal;
                        serviceTotals[0] = finalServiceTotal;


                    }

                } catch (JSONException | NumberFormatException e) {

                    Log.d("Erro na consulta1", response.toString());
                }

                // The spinner is hidden here and at the start of every listener, so whichever
                // reply or error comes first removes it.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request2.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue2.add(request2);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any held progress dialog once the activity is torn down.
        dismissProgress();
    }
}
