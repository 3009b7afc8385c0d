/*
 * Shows a driver's delivered routes for a date range. onCreate reads mat, tx1 and tx2, puts the
 * two dates into the header fields, and sends one Volley GET whose query carries the trimmed,
 * upper-cased dates and matricula. On success, each element of the response's "rota" array becomes
 * a RouteData in routeItems, and a new RouteAdapter over that list is set on the ListView. On
 * error, the progress bar is hidden and the error is logged. Back navigation reopens
 * ARotasMotorista with the same three values.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.RouteAdapter;
import models.RouteData;
import network.ParamsJsonRequest;

public class Arotasentregue extends AppCompatActivity {

    private List cachedItems = new ArrayList();
    private ArrayList deliveryItems;

    private ListView listView;
    private ProgressBar progressBar;

    private adapters.SalesBaseAdapter adapter;
    /**
     * Filled only by the response handler and never cleared, so it holds the rows of the single
     * request made in onCreate.
     */
    private List routeItems;

    Button submitButton;
    final Context context = this;
    EditText startDateField, endDateField;
    String startDate, endDate, matricula;
    TextView headerLabel, routeLabel, vesselLabel, originLabel, destinationLabel, counterLabel;

    /**
     * super.onBackPressed() by default finishes this activity; the method then starts
     * ARotasMotorista with the trimmed dates and matricula. All three must be non-null, or the
     * toString calls throw NullPointerException.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("botão voltar", "Botão traseiro pressionado");

        Intent intent = new Intent(Arotasentregue.this, ARotasMotorista.class);

        intent.putExtra("tx1", startDate.toString().trim());
        intent.putExtra("tx2", endDate.toString().trim());
        intent.putExtra("mat", matricula.toString().trim());

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492936);

        listView = (ListView) findViewById(2131296971);
        progressBar = (ProgressBar) findViewById(2131297256);

        // Without extras, only matricula is set, to "error"; startDate and endDate stay null, so
        // the trim calls when building the URL below throw NullPointerException.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            matricula = extras.getString("mat");
            startDate = extras.getString("tx1");
            endDate = extras.getString("tx2");
        } else {
            matricula = "error";
        }

        startDateField = findViewById(2131297695);
        startDateField.setText(startDate);
        endDateField = findViewById(2131297694);
        endDateField.setText(endDate);

        headerLabel = findViewById(2131297790);
        routeLabel = findViewById(2131297663);
        vesselLabel = findViewById(2131297666);
        originLabel = findViewById(2131297692);
        destinationLabel = findViewById(2131297693);
        counterLabel = findViewById(2131297070);

        listView = (ListView) findViewById(2131296971);
        progressBar = (ProgressBar) findViewById(2131297256);

        submitButton = findViewById(2131296580);

        routeItems = new ArrayList();
        deliveryItems = new ArrayList();

        // The adapter field is still null here, so the list starts empty; the response handler
        // installs a RouteAdapter once data arrives.
        listView.setAdapter(adapter);

        // The dates are the yyyyMMdd digit strings from the previous screen, so toUpperCase leaves
        // them unchanged; only matricula can change case.
        String urlEndereco = "https://app.example/AppServ/portal/motorista/rotas_entregue.php?Adata=" + startDate.trim().toString().toUpperCase()
                + "&Adata2=" + endDate.trim().toString().toUpperCase()
                + "&PCF_MOTOR=" + matricula.trim().toString().toUpperCase();

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        Request routeRequest = new ParamsJsonRequest(
                Request.Method.GET,
                urlEndereco,
                null,
                new Response.Listener() {
                    public void handleRouteResponse(JSONObject response) {
                        Log.d("acertou FORA LINHA", response.toString());

                        progressBar.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                        // A missing "rota" array or a missing one of the sixteen keys throws
                        // JSONException. That skips the rest of the loop and the adapter update,
                        // so rows parsed so far stay in routeItems but are not shown.
                        try {
                            JSONArray routes = response.getJSONArray("rota");

                            for (int i = 0; i < routes.length(); i++) {
                                JSONObject route = routes.getJSONObject(i);

                                RouteData routeData = new RouteData();

                                routeData.setFilOri(route.getString("PCF_FILORI"));
                                routeData.setDoc(route.getString("PCF_DOC"));
                                routeData.setSerie(route.getString("PCF_SERIE"));
                                routeData.setStatus(route.getString("_STATUS_"));
                                routeData.setDestin(route.getString("PCF_DESTIN"));
                                routeData.setPorto(route.getString("PCF_PORTO"));
                                routeData.setBarco(route.getString("PCF_BARCO"));
                                routeData.setConferente(route.getString("CONFERENTE"));
                                routeData.setFormaEntrega(route.getString("FORMAENTREGA"));
                                routeData.setDataEmbarq(route.getString("DATAEMBARQ"));
                                routeData.setObsEntregador(route.getString("OBSENTREGADOR"));
                                routeData.setBairro(route.getString("PCE_BAIRRO"));
                                routeData.setNomMot(route.getString("PCF_NOMMOT"));
                                routeData.setNomCli(route.getString("PCE_NOMCLI"));
                                routeData.setCgc(route.getString("PCE_CGC"));
                                routeData.setObsCliente(route.getString("OBSCLIENTE"));

                                routeItems.add(routeData);
                            }

                            // A new adapter is built over the whole routeItems list each time a
                            // response is handled.
                            BaseAdapter adapter = new RouteAdapter(routeItems, getApplicationContext());

                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.d("Erro na consulta1", response.toString());
                        }

                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleRouteResponse((JSONObject) response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("Erro na consulta2", error.toString());
                    }
                }
        );

        // Allows 60000 ms per attempt, with Volley's default retry count and backoff multiplier,
        // before the error listener runs.
        routeRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(routeRequest);
    }
}
