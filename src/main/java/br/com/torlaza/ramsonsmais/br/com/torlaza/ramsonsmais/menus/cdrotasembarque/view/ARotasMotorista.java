/*
 * Shows the routes of one driver over a period, given as the extras mat, tx1 and tx2, and lets the
 * user open a route or move on. onCreate reads the extras, puts the two period values into the
 * edit fields and sends one GET query for the period and driver. The "rota" array in the reply is
 * parsed into two lists filled side by side: routes feeds the ListView through SalesBaseAdapter,
 * and routeSummaries supplies the extras passed to ActivityARotas2 when a row is tapped. A reply
 * that fails to parse triggers one repeat of the same query, and if that one fails too a no-routes
 * message is shown. Back asks for confirmation before closing, and the bottom button opens
 * AdataEntrega with the driver code.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SalesBaseAdapter;
import adapters.RouteAdapter;
import model.RouteItem;
import model.RouteSummary;
import network.ParamsJsonRequest;

public class ARotasMotorista extends AppCompatActivity {

    EditText editTx1;
    EditText editTx2;
    /**
     * First bound of the period, sent as Adata and shown in editTx1; it also goes back out as the
     * tx1 extra when a route is opened.
     */
    String tx1Value;
    /**
     * Second bound of the period, sent as Adata2 and shown in editTx2; it is passed on as tx2.
     */
    String tx2Value;
    /**
     * Driver code from the mat extra, sent as PCF_MOTOR and passed on as mat to the route detail
     * screen and to AdataEntrega.
     */
    String matValue;
    TextView titleText;
    TextView labelText;
    TextView infoText;
    TextView fieldText1;
    TextView fieldText2;
    /**
     * Made visible only when the repeat query also gives a reply that cannot be parsed.
     */
    TextView noRoutesText;
    Button nextButton;

    private List routeBuffer;
    private RouteAdapter adapter;
    /**
     * Kept in the same order as routes: element i here describes row i of the list, and the click
     * handler depends on that to find the tapped route.
     */
    private ArrayList<RouteSummary> routeSummaries;
    private ListView routeList;
    private ProgressBar progressBar;
    /**
     * RouteItem rows shown by the list; SalesBaseAdapter is built over this list after each reply.
     */
    private List routes;
    final Context context = this;
    /**
     * Only ever dismissed and cleared here; dismissProgress handles the null case.
     */
    private ProgressDialog progressDialog;
    final String[] valueHolder1 = {""};
    final String[] valueHolder2 = {""};
    final String[] valueHolder3 = {""};

    public ARotasMotorista() {
        this.routeBuffer = new ArrayList();
    }

    /**
     * Dismisses the dialog if there is one and sets the field to null, so a second call does
     * nothing; onDestroy calls it so no dialog outlives the activity.
     */
    private void dismissProgress() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("botão voltar", "Botão traseiro pressionado");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Deseja Sair ? ");
        // Not cancelable, so tapping outside or pressing back again does not dismiss the question;
        // the user must choose Sim or Nao.
        dialogBuilder.setCancelable(false);
        // Sim ends this activity with finish(), which returns to whatever screen is below it in
        // the task; Nao has a null listener, so it only closes the dialog.
        dialogBuilder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ARotasMotorista.this.finish();
            }
        }).setNegativeButton("Nao", null).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsr_rep_lancamento);

        // Prompts for fine location with request code 1; the call does not wait for the answer, so
        // the route query below runs whatever the user chooses.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        Bundle extras = getIntent().getExtras();
        // The query below calls trim() on mat, tx1 and tx2, so the starting Intent must supply all
        // three; without extras only tx1 gets the fallback value "error".
        if (extras != null) {
            matValue = extras.getString("mat");
            tx1Value = extras.getString("tx1");
            tx2Value = extras.getString("tx2");
        } else {
            tx1Value = "error";
        }

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        editTx1 = findViewById(R.id.editTx1);
        editTx1.setText(tx1Value);

        editTx2 = findViewById(R.id.editTx2);
        editTx2.setText(tx2Value);

        titleText = findViewById(R.id.tx_titulo);
        labelText = findViewById(R.id.txo3);
        infoText = findViewById(R.id.txo7);
        fieldText1 = findViewById(R.id.textoSupTop);
        fieldText2 = findViewById(R.id.textoSupTop2);
        noRoutesText = findViewById(R.id.tx_desc_caixa);

        LinearLayout noRoutesLayout = findViewById(R.id.ly_fatb_0);
        routeList = findViewById(R.id.list_view);
        progressBar = findViewById(R.id.progressbar);
        nextButton = findViewById(R.id.buttonLogin);

        routes = new ArrayList<>();
        routeSummaries = new ArrayList<>();
        // adapter is not assigned in the shown code; the rows appear once a reply has been parsed
        // and a SalesBaseAdapter is set.
        routeList.setAdapter(adapter);

        // Construct URL for the first request
        String url1 = "https://app.empresa.example/AppServ/app/motorista/rotas.php?" +
                "Adata=" + tx1Value.trim().toUpperCase() +
                "&Adata2=" + tx2Value.trim().toUpperCase() +
                "&PCF_MOTOR=" + matValue.trim().toUpperCase();

        // One-element array so the anonymous listener can write to it; after the loop it holds the
        // PCE_NOMCLI of the last parsed row.
        String[] clienteArray = {""};
        // Volley's queue runs the request off the main thread and delivers the listener callbacks
        // on the main thread, so the handlers can change views directly.
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);

        // Each value is trimmed and upper-cased before it goes into the query string; for example
        // a tx1 of " ab " is sent as Adata=AB. The raw Response.Listener receives Object, and
        // onResponse casts it to JSONObject, so the request must deliver a JSONObject.
        Request request1 = new ParamsJsonRequest(Request.Method.GET, url1, null,
                new Response.Listener() {
                    // Hides the spinner and shows the list before parsing, so the list is visible
                    // even if parsing then fails.
                    public void handleResponse(JSONObject response) {
                        Log.d("acertou FORA LINHA", response.toString());
                        progressBar.setVisibility(View.GONE);
                        routeList.setVisibility(View.VISIBLE);

                        try {
                            // A reply without a "rota" array, or with one that is not an array,
                            // throws JSONException here and goes to the repeat query in the catch
                            // block.
                            JSONArray routesArray = response.getJSONArray("rota");
                            for (int i = 0; i < routesArray.length(); i++) {
                                // Each getString throws if its key is missing, and a JSON null
                                // comes back as the text "null". All sixteen reads happen before
                                // either add, so a bad element adds nothing to either list.
                                JSONObject routeJson = routesArray.getJSONObject(i);
                                RouteItem route = new RouteItem();
                                route.setFilori(routeJson.getString("PCF_FILORI"));
                                route.setDoc(routeJson.getString("PCF_DOC"));
                                route.setSerie(routeJson.getString("PCF_SERIE"));
                                route.setStatus(routeJson.getString("_STATUS_"));
                                route.setDestin(routeJson.getString("PCF_DESTIN"));
                                route.setPorto(routeJson.getString("PCF_PORTO"));
                                route.setBarco(routeJson.getString("PCF_BARCO"));
                                route.setConferente(routeJson.getString("CONFERENTE"));
                                route.setFormaEntrega(routeJson.getString("FORMAENTREGA"));
                                route.setDataEmbarq(routeJson.getString("DATAEMBARQ"));
                                route.setObsEntregador(routeJson.getString("OBSENTREGADOR"));
                                route.setBairro(routeJson.getString("PCE_BAIRRO"));
                                route.setNomMot(routeJson.getString("PCF_NOMMOT"));
                                route.setNomCli(routeJson.getString("PCE_NOMCLI"));
                                route.setCgc(routeJson.getString("PCE_CGC"));
                                route.setObsCliente(routeJson.getString("OBSCLIENTE"));

                                String filori = routeJson.getString("PCF_FILORI");
                                String doc = routeJson.getString("PCF_DOC");
                                String serie = routeJson.getString("PCF_SERIE");
                                String status = routeJson.getString("_STATUS_");
                                String destin = routeJson.getString("PCF_DESTIN");
                                String porto = routeJson.getString("PCF_PORTO");
                                String barco = routeJson.getString("PCF_BARCO");
                                String conferente = routeJson.getString("CONFERENTE");
                                String formaentrega = routeJson.getString("FORMAENTREGA");
                                String dataembarq = routeJson.getString("DATAEMBARQ");
                                String obsentregador = routeJson.getString("OBSENTREGADOR");
                                String bairro = routeJson.getString("PCE_BAIRRO");
                                String nommot = routeJson.getString("PCF_NOMMOT");
                                String nomcli = routeJson.getString("PCE_NOMCLI");
                                String cgc = routeJson.getString("PCE_CGC");
                                String obscliente = routeJson.getString("OBSCLIENTE");

                                // Overwritten on each pass, so only the last row's client name
                                // remains.
                                clienteArray[0] = routeJson.getString("PCE_NOMCLI");

                                // Adding to routes and routeSummaries in the same step keeps their
                                // indexes equal; break this and a tap opens the wrong route.
                                routes.add(route);
                                routeSummaries.add(new RouteSummary(filori, doc, serie, status, destin, porto, barco,
                                        conferente, formaentrega, dataembarq, obsentregador, bairro,
                                        nommot, nomcli, cgc, obscliente));
                            }

                            // A new adapter is built over the whole routes list on each successful
                            // reply and replaces any previous one.
                            BaseAdapter routeAdapter = new SalesBaseAdapter(routes, getApplicationContext());
                            routeList.setAdapter(routeAdapter);
                            routeAdapter.notifyDataSetChanged();

                            // position is the row index in routes, and it is used to index
                            // routeSummaries, which holds the same route at that index.
                            routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent activityIntent = new Intent(ARotasMotorista.this, ActivityARotas2.class);
                                    RouteSummary summary = routeSummaries.get(position);

                                    // Extra keys match the JSON field names, so the next screen
                                    // reads each value under the same name the server used.
                                    activityIntent.putExtra("PCF_FILORI", summary.getFilori());
                                    activityIntent.putExtra("PCF_DOC", summary.getDoc());
                                    activityIntent.putExtra("PCF_SERIE", summary.getSerie());
                                    activityIntent.putExtra("_STATUS_", summary.getStatus());
                                    activityIntent.putExtra("PCF_DESTIN", summary.getDestin());
                                    activityIntent.putExtra("PCF_PORTO", summary.getPorto());
                                    activityIntent.putExtra("PCF_BARCO", summary.getBarco());
                                    activityIntent.putExtra("CONFERENTE", summary.getConferente());
                                    activityIntent.putExtra("FORMAENTREGA", summary.getFormaEntrega());
                                    activityIntent.putExtra("DATAEMBARQ", summary.getDataEmbarq());
                                    activityIntent.putExtra("OBSENTREGADOR", summary.getObsEntregador());
                                    activityIntent.putExtra("PCE_BAIRRO", summary.getBairro());
                                    activityIntent.putExtra("PCF_NOMMOT", summary.getNomMot());
                                    activityIntent.putExtra("PCE_NOMCLI", summary.getNomCli());
                                    activityIntent.putExtra("PCE_CGC", summary.getCgc());
                                    activityIntent.putExtra("OBSCLIENTE", summary.getObsCliente());
                                    Intent currentIntent = activityIntent;
                                    // The next screen also gets the driver and the period, which
                                    // it hands on to Arotaok to come back to this list.
                                    currentIntent.putExtra("mat", matValue.trim().toString());
                                    currentIntent.putExtra("tx1", tx1Value.trim().toString());
                                    currentIntent.putExtra("tx2", tx2Value.trim().toString());
                                    startActivity(activityIntent);
                                }
                            });
                        } catch (JSONException e) {
                            // Logs the reply, then sends the same query once more; rows parsed
                            // before the exception stay in both lists.
                            Log.d("Erro na consulta1", response.toString());
                            // A response that cannot be parsed triggers one more identical query
                            String url2 = "https://app.empresa.example/AppServ/app/motorista/rotas.php?" +
                                    "Adata=" + tx1Value.trim().toUpperCase() +
                                    "&Adata2=" + tx2Value.trim().toUpperCase() +
                                    "&PCF_MOTOR=" + matValue.trim().toUpperCase();

                            String[] clienteArray2 = {""};
                            // A separate queue for the repeat query, tied to this activity as its
                            // context.
                            RequestQueue requestQueue2 = Volley.newRequestQueue(ARotasMotorista.this);

                            // Same parsing and click handling as the first query; the difference
                            // is in its catch block, which does not query again but reports that
                            // there are no routes.
                            Request request2 = new ParamsJsonRequest(Request.Method.GET, url2, null,
                                    new Response.Listener() {
                                        public void handleResponse(JSONObject response) {
                                            Log.d("acertou FORA LINHA", response.toString());
                                            progressBar.setVisibility(View.GONE);
                                            routeList.setVisibility(View.VISIBLE);

                                            try {
                                                // If this second reply also lacks a usable "rota"
                                                // array, the catch below shows the toast and the
                                                // no-routes text.
                                                JSONArray routesArray = response.getJSONArray("rota");
                                                for (int i = 0; i < routesArray.length(); i++) {
                                                    JSONObject routeJson = routesArray.getJSONObject(i);
                                                    RouteItem route = new RouteItem();
                                                    route.setFilori(routeJson.getString("PCF_FILORI"));
                                                    route.setDoc(routeJson.getString("PCF_DOC"));
                                                    route.setSerie(routeJson.getString("PCF_SERIE"));
                                                    route.setStatus(routeJson.getString("_STATUS_"));
                                                    route.setDestin(routeJson.getString("PCF_DESTIN"));
                                                    route.setPorto(routeJson.getString("PCF_PORTO"));
                                                    route.setBarco(routeJson.getString("PCF_BARCO"));
                                                    route.setConferente(routeJson.getString("CONFERENTE"));
                                                    route.setFormaEntrega(routeJson.getString("FORMAENTREGA"));
                                                    route.setDataEmbarq(routeJson.getString("DATAEMBARQ"));
                                                    route.setObsEntregador(routeJson.getString("OBSENTREGADOR"));
                                                    route.setBairro(routeJson.getString("PCE_BAIRRO"));
                                                    route.setNomMot(routeJson.getString("PCF_NOMMOT"));
                                                    route.setNomCli(routeJson.getString("PCE_NOMCLI"));
                                                    route.setCgc(routeJson.getString("PCE_CGC"));
                                                    route.setObsCliente(routeJson.getString("OBSCLIENTE"));

                                                    String filori = routeJson.getString("PCF_FILORI");
                                                    String doc = routeJson.getString("PCF_DOC");
                                                    String serie = routeJson.getString("PCF_SERIE");
                                                    String status = routeJson.getString("_STATUS_");
                                                    String destin = routeJson.getString("PCF_DESTIN");
                                                    String porto = routeJson.getString("PCF_PORTO");
                                                    String barco = routeJson.getString("PCF_BARCO");
                                                    String conferente = routeJson.getString("CONFERENTE");
                                                    String formaentrega = routeJson.getString("FORMAENTREGA");
                                                    String dataembarq = routeJson.getString("DATAEMBARQ");
                                                    String obsentregador = routeJson.getString("OBSENTREGADOR");
                                                    String bairro = routeJson.getString("PCE_BAIRRO");
                                                    String nommot = routeJson.getString("PCF_NOMMOT");
                                                    String nomcli = routeJson.getString("PCE_NOMCLI");
                                                    String cgc = routeJson.getString("PCE_CGC");
                                                    String obscliente = routeJson.getString("OBSCLIENTE");

                                                    clienteArray2[0] = routeJson.getString("PCE_NOMCLI");

                                                    // The same pairing rule holds here: both lists grow
                                                    // together so that list positions and routeSummaries
                                                    // indexes stay equal.
                                                    routes.add(route);
                                                    routeSummaries.add(new RouteSummary(filori, doc, serie, status, destin, porto, barco,
                                                            conferente, formaentrega, dataembarq, obsentregador, bairro,
                                                            nommot, nomcli, cgc, obscliente));
                                                }

                                                BaseAdapter routeAdapter = new SalesBaseAdapter(routes, getApplicationContext());
                                                routeList.setAdapter(routeAdapter);
                                                routeAdapter.notifyDataSetChanged();

                                                // Replaces the listener set after the first reply,
                                                // if there was one, with the same behavior over the
                                                // same two lists.
                                                routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Intent activityIntent = new Intent(ARotasMotorista.this, ActivityARotas2.class);
                                                        RouteSummary summary = routeSummaries.get(position);

                                                        activityIntent.putExtra("PCF_FILORI", summary.getFilori());
                                                        activityIntent.putExtra("PCF_DOC", summary.getDoc());
                                                        activityIntent.putExtra("PCF_SERIE", summary.getSerie());
                                                        activityIntent.putExtra("_STATUS_", summary.getStatus());
                                                        activityIntent.putExtra("PCF_DESTIN", summary.getDestin());
                                                        activityIntent.putExtra("PCF_PORTO", summary.getPorto());
                                                        activityIntent.putExtra("PCF_BARCO", summary.getBarco());
                                                        activityIntent.putExtra("CONFERENTE", summary.getConferente());
                                                        activityIntent.putExtra("FORMAENTREGA", summary.getFormaEntrega());
                                                        activityIntent.putExtra("DATAEMBARQ", summary.getDataEmbarq());
                                                        activityIntent.putExtra("OBSENTREGADOR", summary.getObsEntregador());
                                                        activityIntent.putExtra("PCE_BAIRRO", summary.getBairro());
                                                        activityIntent.putExtra("PCF_NOMMOT", summary.getNomMot());
                                                        activityIntent.putExtra("PCE_NOMCLI", summary.getNomCli());
                                                        activityIntent.putExtra("PCE_CGC", summary.getCgc());
                                                        activityIntent.putExtra("OBSCLIENTE", summary.getObsCliente());
                                                        Intent currentIntent = activityIntent;
                                                        // Same three extras as the first handler, trimmed,
                                                        // so the detail screen gets the driver and period
                                                        // either way.
                                                        currentIntent.putExtra("mat", matValue.trim().toString());
                                                        currentIntent.putExtra("tx1", tx1Value.trim().toString());
                                                        currentIntent.putExtra("tx2", tx2Value.trim().toString());
                                                        startActivity(activityIntent);
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                Log.d("Erro na consulta1", response.toString());
                                                // Shown only after two replies in a row have failed
                                                // to parse; a network error instead goes to the
                                                // error listener and only logs.
                                                Toast.makeText(ARotasMotorista.this, "Não existe Rotas no Momento... ", Toast.LENGTH_SHORT).show();
                                                noRoutesText.setVisibility(View.VISIBLE);
                                            }
                                            // Runs after both the success and the failure path of
                                            // the repeat query.
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onResponse(Object response) {
                                            handleResponse((JSONObject) response);
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            progressBar.setVisibility(View.GONE);
                                            Log.d("Erro na consulta2", error.toString());
                                        }
                                    });
                            // Same policy as the first query: 60000 ms timeout; with Volley's
                            // defaults of one retry and a backoff multiplier of 1, a timeout
                            // triggers one retry with a timeout of 60000 + 60000 × 1 = 120000 ms.
                            request2.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            requestQueue2.add(request2);
                        }
                        // Runs after the try or the catch, so the spinner is hidden even while the
                        // repeat query is still pending.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("Erro na consulta2", error.toString());
                    }
                });
        // 60000 ms first timeout; with the default single retry and multiplier 1, a timed-out
        // request is sent once more with 120000 ms, so the worst case before the error listener
        // runs is about three minutes.
        request1.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request starts once it is added to the queue; the button listener below is set right
        // away and does not wait for the reply.
        requestQueue1.add(request1);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AdataEntrega with only the driver code; matValue is passed as received,
                // without the trim applied to the extras of a route tap.
                Intent nextIntent = new Intent(ARotasMotorista.this, AdataEntrega.class);
                nextIntent.putExtra("mat", matValue);
                ARotasMotorista.this.startActivity(nextIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The superclass call comes first, then any open progress dialog is dismissed so its
        // window is not left attached to a destroyed activity.
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
