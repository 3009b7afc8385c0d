/*
 * Fetches a list of route rows from one of sixteen web endpoints and lets the user open the detail
 * screen for any row. onCreate reads two range values, a status selector and an optional filter
 * from the launching intent, shows the range values in two edit fields, then tests the status
 * against eight literals, first with a non-empty filter and then without. The first match queues a
 * single Volley GET, and nothing later in onCreate waits for it. The response listener turns the
 * "rota" array into two index-aligned lists: the adapter displays one, and the click listener
 * reads the other to fill the intent for ARotasViewItens. A parse failure reveals an error text,
 * while a network failure only hides the progress bar and logs the error.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

import br.com.torlaza.ramsonsmais.R;
import network.ParamsJsonRequest;
import adapter.RotaItemAdapter;
import model.RotaItem;
import model.RotaItemBuilder;

/**
 * All of the screen's work is set up in onCreate, which wires the views, picks at most one
 * endpoint from the intent extras and queues one request. After that, the Volley listeners and the
 * list's item-click listener drive everything, and nothing in the shown code sends a second
 * request for the same activity instance.
 */
public class ARotasView extends AppCompatActivity {
    /**
     * Filled once in onCreate from tx1. The request URL is built from the tx1 string, not from
     * this field, so editing the field does not change the query that was already sent.
     */
    EditText editTx1;
    /**
     * Filled once from tx2 in the same way; its contents are never read back into the request.
     */
    EditText editTx2;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    /**
     * Raw value of the "tx1" extra, trimmed and upper-cased into the Adata query parameter of
     * every endpoint. It is set to "error" when the activity starts with no extras at all.
     */
    String tx1;
    /**
     * Raw value of the "tx2" extra, sent as Adata2 after the same trim and upper-case. It stays
     * null when there are no extras.
     */
    String tx2;
    /**
     * The success callbacks make this visible only when the JSON cannot be read as expected. The
     * error listeners never touch it.
     */
    TextView textViewError;
    /**
     * Status selector from the "tx3" extra, matched against eight literal values to choose the
     * endpoint. A value that matches none of them sends no request.
     */
    String tx3;
    /**
     * Optional filter from the "tx4" extra. A non-empty value routes to the endpoints that take
     * PCE_CGC, and an empty one routes to the variants whose script names end in 1.
     */
    String tx4;
    String cpf;
    /**
     * Made visible at the start of every success callback, before parsing, so it becomes visible
     * even when the parse then fails and no adapter is set.
     */
    private ListView listView;
    final Context context = this;
    /**
     * Hidden by every success and error callback; nothing in this class ever makes it visible.
     */
    private ProgressBar progressBar;
    /**
     * Released by dismissDialog when the activity is destroyed; dismissDialog does nothing while
     * this is null.
     */
    private ProgressDialog progressDialog;
    final String[] emptyValues1 = {""};
    final String[] emptyValues2 = {""};
    final String[] emptyValues3 = {""};
    /**
     * One RotaItemBuilder per parsed row, handed to RotaItemAdapter for display. It must stay
     * index-aligned with rotaItems, because the position the adapter reports on a tap is used to
     * index rotaItems.
     */
    private List builders;
    /**
     * One RotaItem per parsed row, holding the same fifteen values as the builder at the same
     * index. The click listeners read from this list, not from builders.
     */
    private ArrayList rotaItems;

    /**
     * Builds the screen and sends its one request. The steps run in this order: read the extras,
     * fill the two fields, look up the views, create the empty row lists, then test sixteen
     * conditions top to bottom and queue the request of the first that holds. The eight conditions
     * that need a non-empty tx4 come first, so for the same tx3 the PCE_CGC variant wins whenever
     * tx4 has any text. The method returns before any data arrives, and rows appear later in the
     * response listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required first; an Activity subclass that skips super.onCreate makes the framework throw
        // when onCreate returns.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which return null until
        // a content view exists.
        setContentView(R.layout.activity_ata_rotas_viewembarq);

        // getExtras returns null when the launching intent carried no extras at all, which the
        // else branch handles by setting only tx1.
        Bundle extras = getIntent().getExtras();

        if(extras !=null) {
            // Any key the sender did not put comes back as null, so each of these five fields may
            // be null even when extras exist.
            cpf = extras.getString("cpf");
            tx1 = extras.getString("tx1");
            tx2 = extras.getString("tx2");
            // tx3 must be non-null, because every branch test below begins with tx3.equals or
            // tx3.contains. tx4 is read only after tx3 has matched one of the eight statuses.
            tx3 = extras.getString("tx3");
            tx4 = extras.getString("tx4");
        }
        else {tx1 = "error";}

        editTx1 = (EditText)findViewById(R.id.editTx1);
        // Shows the incoming value unchanged; only the URL uses the trimmed, upper-cased form.
        editTx1.setText(tx1);

        editTx2 = (EditText)findViewById(R.id.editTx2);
        // Same as the first field: the display copy of tx2, never read back.
        editTx2.setText(tx2);

        textView1 = (TextView)findViewById(R.id.textviewstatus);
        textView2 = (TextView)findViewById(R.id.errorembarq);
        textView3 = (TextView)findViewById(R.id.carregaindo);
        textView4 = (TextView)findViewById(R.id.textView3);
        textView5 = (TextView)findViewById(2131297693);

        // The one view that a parse failure switches to visible.
        textViewError = (TextView)findViewById(R.id.txt_ver);
        final LinearLayout layoutRotasDetalhadoGrid = (LinearLayout) findViewById(R.id.layout_rotasdetalhado);
        // Every branch reuses this same ListView, and since only one branch runs per onCreate, it
        // receives at most one adapter.
        listView = (ListView) findViewById(R.id.lst_ger);
        // Each listener hides this bar, so it must be found before any request is queued.
        progressBar= (ProgressBar) findViewById(R.id.progressBar);

        // Both lists start empty here. They grow only inside the response listener, one item in
        // each per row, kept in step.
        builders = new ArrayList();
        rotaItems = new ArrayList();
        // Branch order matters here. The && short-circuits, so tx4 is read only once tx3 matches,
        // and a non-empty tx4 selects the PCE_CGC endpoint. For example, tx3 "PRE-ENTREGA" with
        // tx4 "123" lands here, while the same tx3 with tx4 "" skips all eight filtered branches
        // and reaches the plain PRE-ENTREGA branch further down.
        if (tx3.equals("PRE-ENTREGA") && tx4.isEmpty() == false)
        {
            // Each query value is trimmed and upper-cased before concatenation. For example, tx1 "
            // ab " becomes Adata=AB and tx4 " x1 " becomes PCE_CGC=X1.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasprentrega.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // A new queue bound to this activity's context. Only one branch runs, so each onCreate
            // creates one queue holding one request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET with a null body. The listener receives the whole response as a JSONObject whose
            // "rota" key holds the rows.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Volley delivers this callback on the main thread, which is why it can change
                // view visibility and set the adapter directly.
                @Override
                public void onResponse (JSONObject response)
                {
                    // Logs the full body before any parsing, so the logged text is available even
                    // when the parse below fails.
                    Log.d("acertou FORA LINHA", response.toString()); // Debug.
                    // The bar is hidden and the list shown before parsing, so both changes happen
                    // whether or not the try block completes.
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // Throws JSONException when "rota" is absent or not an array, which jumps
                        // to the catch and leaves the list with no adapter.
                        JSONArray rotas = response.getJSONArray("rota");

                        // An empty array runs the loop zero times. The adapter is still set with
                        // empty lists, and the error text stays hidden, so the screen shows an
                        // empty list.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            // Throws JSONException if an element is not an object, which aborts
                            // the loop. Rows added before that stay in both lists but are never
                            // shown, because the setAdapter call below is skipped.
                            JSONObject rota = rotas.getJSONObject(i);

                            // A fresh builder for each row; the adapter renders these builders.
                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // getString throws JSONException when a key is missing and coerces
                            // non-string values, so a numeric PCF_FILORI of 12 arrives as "12".
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            // All fifteen keys must be present in every row, because one missing
                            // key abandons the whole list through the catch.
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // The same fifteen keys are read a second time into locals for the
                            // RotaItem constructor. All fifteen arguments are strings, so the
                            // argument order below must match the constructor's parameter order by
                            // hand; the compiler would not catch a swap.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Both adds happen only after all thirty reads for the row have
                            // succeeded, so each row lands in both lists or in neither. That keeps
                            // index i of builders and rotaItems describing the same row.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15)); // Adicionando cada item um a um.
                        }

                        // Created after the loop, so the adapter starts with every parsed row; it
                        // receives the builders list and the application context.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );
                        listView.setAdapter ( rotaItemAdapter );
                        // Runs after setAdapter, once the list has registered with the adapter,
                        // and tells it the data set is in place.
                        rotaItemAdapter.notifyDataSetChanged();
                        // Installed only after the adapter, so taps are handled only when parsing
                        // finished without an exception.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                // Every branch opens this same detail activity.
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The position comes from the adapter, which is built on builders,
                                // yet it indexes rotaItems. The two lists being filled in step is
                                // what makes this pick the tapped row.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // The extras use the same names as the JSON keys, so the next
                                // screen finds each value under the key the server sent it with.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Starts the detail screen on top of this one, which stays on the
                                // back stack.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        // Logs the body that failed to parse; the exception object itself is not
                        // logged.
                        Log.d ( "Erro na consulta1", response.toString() );

                        // The only sign of a parse failure in this branch; no toast is shown.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Runs after both the success path and the catch, so the bar ends hidden
                    // either way.
                    progressBar.setVisibility(View.GONE);
                }

            }, new Response.ErrorListener()
            {
                // Volley calls this for failures such as timeouts, once the retry policy set below
                // is used up.
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Only the bar changes here. No adapter is set and textViewError stays hidden,
                    // so a network failure leaves the screen without rows and without the error
                    // text.
                    progressBar.setVisibility(View.GONE);
                    Log.d ( "Erro na consulta2", error.toString() );
                }
            });
            // Timeout of 60000 ms, at most one retry and a backoff multiplier of 1.0.
            // DefaultRetryPolicy adds timeout × multiplier on each retry, so the first attempt
            // waits 60 s and the retry 120 s, or about three minutes in all before the error
            // listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Adding the request to the queue starts it; onCreate continues without waiting.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("AGENDADO") && tx4.isEmpty() == false) {
            // Filtered AGENDADO variant, with the same three parameters as the first branch and a
            // different script. isEmpty does not trim, so a tx4 of " " also lands here and sends
            // an empty PCE_CGC after the trim.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasagendado.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();
            // One queue again, because the sixteen conditions are tested in a single else-if chain
            // and only the first match runs.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Both the listener and the error listener mirror the first branch; only the URL
            // differs.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    // Shown before parsing, as in every branch.
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // Any response object lacking a "rota" array ends in the catch below.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Zero rows produce an empty adapter and no error text.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Each getString throws on a missing key, which sends control to the
                            // catch with the lists partly filled but never displayed.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // A second read of the same keys, in the order the RotaItem
                            // constructor expects.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // The same paired append as the first branch. Dropping either add
                            // would shift tapped positions against the displayed rows.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Built only once the loop completes without exception.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // The listener captures the rotaItems field, so it indexes the same list
                        // the loop just filled.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The position indexes rotaItems, which is valid because both
                                // lists have the same length after the loop.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Fifteen extras, keyed exactly like the JSON fields.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen for the tapped row.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Parse failures here only reveal the error text.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Hidden on every outcome of the try.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // A network error hides the bar and logs the error, with no message shown to
                    // the user.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // Same 60 s, one-retry policy; the worst case before the error listener runs is about
            // 180 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queued last, after the retry policy is in place.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("PENDENCIA") && tx4.isEmpty() == false) {

            // Filtered PENDENCIA variant. It is the only filtered branch whose catch also shows a
            // toast.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotaspendencia.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // A per-onCreate queue, as in the other branches.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET with no body, parsed as a JSONObject.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Runs on the main thread once the body is parsed as JSON.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    // Hidden and shown before parsing, so a parse failure still shows the list
                    // area with no adapter.
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing or non-array "rota" goes straight to the toast and error text
                        // below.
                        JSONArray rotas = response.getJSONArray("rota");

                        // The loop bound is read from the array on each pass; an empty array adds
                        // nothing.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // The fifteen setters fix what the adapter can render for each row.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // The locals repeat the builder's reads for the RotaItem that the
                            // click handler will use.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // builders feeds the adapter and rotaItems feeds the clicks; both must
                            // grow together.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // The adapter sees the whole builders list at once.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Registered only on the success path, so after a parse failure tapping
                        // does nothing.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position maps to the same row in rotaItems because of
                                // the paired adds.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras keyed with the server's field names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches ARotasViewItens with the fifteen values.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Besides the error text, this branch raises a short toast, which the
                        // other filtered statuses do not.
                        Toast.makeText(ARotasView.this, "Não existe Rotas no Momento... ", Toast.LENGTH_SHORT).show();
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Reached after both the success path and the catch.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // The error path shows neither the toast nor the error text; it only hides the
                    // bar.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // The timeout sequence is 60 s and then 120 s on the single retry.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Starts the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("CANCELADO") && tx4.isEmpty() == false) {
            // Filtered CANCELADO variant, reached when tx3 equals "CANCELADO" exactly and tx4 is
            // non-empty.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotascancelado.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // Queue created for this single request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same request shape as the other branches.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback that fills the list.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // The list is shown before its adapter exists; it gets one only if parsing
                    // succeeds.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // The catch handles both a missing "rota" and any malformed row.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Iterates the rows in server order, which becomes the display order.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Coerced reads; a missing key aborts the whole list.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Repeated reads feed the RotaItem constructor.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired adds keep display index and click index aligned.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // The adapter wraps the builders list filled above.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Click listener attached after a successful parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped row is looked up in rotaItems, not in the adapter's
                                // list.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // The next screen reads these extras by the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text only; no toast for this status.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Ensures the bar is hidden after the try block whatever its outcome.
                    progressBar.setVisibility(View.GONE);


                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // On network failure the screen keeps no rows and no error text.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // Up to about 180 s pass before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("EM TRANSITO") && tx4.isEmpty() == false) {
            // Filtered EM TRANSITO variant. It uses equals, so a tx3 such as "EM TRANSITO 2" skips
            // this branch even with a non-empty tx4 and is caught later by the unfiltered branch's
            // contains test, which drops PCE_CGC.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotastransito.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // One queue per onCreate.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same GET request shape as the other branches.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Delivered on the main thread.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List made visible before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" array ends in the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // An empty array yields an empty list with no error text.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Builder fields come from the fifteen JSON keys.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // The same keys are read again for the RotaItem.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Both lists grow together so positions match.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter built once all rows are read.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Only reached when the whole array parsed.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // Index into rotaItems, aligned with the adapter's list.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Fifteen extras under the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Starts ARotasViewItens.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // A parse failure shows the error text only.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // No user-visible message on network failure beyond the hidden bar.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // 60000 ms first timeout, doubling once through the 1.0 multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Sends the request.
            requestQueue.add(jsonArrayRequest);

        }

        else if (tx3.equals("RETIRA") && tx4.isEmpty() == false) {
            // Filtered RETIRA variant, with the same parameter set as the other filtered branches.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasretira.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // Queue for this one request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET with a null body.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // Shown before the parse.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing array sends control to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // One iteration per row object.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Any absent key throws and stops the loop.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Second read of the same keys for the RotaItem.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired adds, one per list.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // The adapter wraps builders.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Taps are handled only after a clean parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // rotaItems at the tapped position is the row the user sees there.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Keys match the JSON field names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text only on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after the try block.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure: bar hidden and error logged.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("ENTREGUE") && tx4.isEmpty() == false)
        {
            // Filtered ENTREGUE variant, taken when tx3 is exactly "ENTREGUE" and tx4 has text.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasentregue.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same request type and listener shape.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Runs on the main thread.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // The list appears before any rows are parsed.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing or wrongly typed "rota" leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // An empty array leaves an empty adapter.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // A missing key throws here and abandons the list.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Locals for the RotaItem constructor, read in its parameter order.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Adds to both lists so indexes stay paired.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter created after the loop.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Registered only on success.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id) {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position indexes rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras named after the JSON keys.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Parse failure shows the error text.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // Timeouts of 60 s and then 120 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Starts the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if(tx3.equals("TODOS") && tx4.isEmpty() == false)
        {
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotastodas.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase()+"&PCE_CGC="+tx4.trim().toUpperCase();

            // Queue for the single request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET returning a JSONObject.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread response handler.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Rows are appended in array order.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Each key must exist in every row.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Values for the RotaItem are read again from the same row.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired appends keep positions aligned.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter over builders.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Attached only after a successful parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                // Indo para outra tela!
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);

                                // Coletando o item através da posição.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Passando parâmetros, para a próxima tela (os mesmos dos cabeçalhos é claro).
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                // The remaining extras follow the same key naming as the first.
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                // Rows open ARotasViewItens as in every branch.
                                getIntent().putExtra("cpf", cpf);
                                // Launches the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }
                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);
                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network error only hides the bar and logs.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s worst case before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("PRE-ENTREGA"))
        {
            // First of the unfiltered variants, reached when tx3 is "PRE-ENTREGA" and tx4 is
            // empty. Only Adata and Adata2 are sent, and the script name ends in 1.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasprentrega1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();
            // One queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same request shape as the filtered branches.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List made visible before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // Absent "rota" goes to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Zero rows give an empty list without the error text.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Coerced string reads; a missing key throws.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Repeated reads for the RotaItem constructor.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired appends keep both lists the same length.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter built once the loop is done.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Only attached when parsing succeeded.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position indexes rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras under the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Parse failure shows the error text.
                        textViewError.setVisibility(View.VISIBLE);
                    }
                    // Bar hidden after the try block.
                    progressBar.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // 60 s, then 120 s on the one retry.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("AGENDADO"))
        {
            // Unfiltered AGENDADO variant with only the two range parameters, reached when tx4 is
            // empty.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasagendado1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET with a null body.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // Shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" array leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // One pass per row.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // A missing key aborts the whole list.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Second read feeding the RotaItem.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Both lists grow in step.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter over the filled builders list.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Registered after a successful parse only.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // Index into rotaItems, aligned with builders.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras keyed like the JSON fields.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches ARotasViewItens.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // The network error path shows nothing to the user.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Sends the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("PENDENCIA"))
        {
            // Unfiltered PENDENCIA variant. Like its filtered twin, its catch also shows a toast.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotaspendencia1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same GET request shape.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" leads to the toast and error text.
                        JSONArray rotas = response.getJSONArray("rota");

                        // An empty array produces an empty list and no toast.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Every row needs all fifteen keys.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Locals for the RotaItem, read in its parameter order.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired appends.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // The adapter sees all parsed rows.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Only set up after a clean parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position maps into rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras named after the JSON keys.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // A short toast in addition to the error text, as in the filtered
                        // PENDENCIA branch.
                        Toast.makeText(ARotasView.this, "Não existe Rotas no Momento... ", Toast.LENGTH_SHORT).show();
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after the try block.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure shows neither the toast nor the error text.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // 60 s, then 120 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("CANCELADO"))
        {
            // Unfiltered CANCELADO variant with Adata and Adata2 only.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotascancelado1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();
            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET returning a JSONObject.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // Shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing array leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Rows are appended in server order.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // A missing key throws.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Second read for the RotaItem.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Both lists grow together.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter wraps builders.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Only after a successful parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // Index into rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras with the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches the detail screen.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);


                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s worst case before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.contains("EM TRANSITO")) // Verifica se contém o valor, não igualdade exata.
        {
            // Unfiltered EM TRANSITO variant. Because of contains, it also catches any tx3 holding
            // "EM TRANSITO" inside a longer text, whatever tx4 holds: "EM TRANSITO 2" with tx4 "9"
            // skips the filtered branch's equals and lands here without PCE_CGC.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotastransito1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same GET request shape.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // An empty array gives an empty list.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Each missing key aborts the list.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Repeated reads for the RotaItem constructor.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Adicionando valores nas listas desejadas.
                            builders.add(rotaItemBuilder);
                            // Added right after the builder so the two lists stay paired.
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Configurando o rotaItemAdapter, adicionando os valores nele.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        // The adapter set here is the only one this list receives.
                        listView.setAdapter ( rotaItemAdapter );
                        // Notifies the list registered by setAdapter.
                        rotaItemAdapter.notifyDataSetChanged();

                        // Ajustando a tela para outra atividade.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                // Opens the same detail activity as every branch.
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position indexes rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras under the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after the try block.
                    progressBar.setVisibility(View.GONE);

                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // 60 s, then 120 s on the retry.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Sends the request.
            requestQueue.add(jsonArrayRequest);

        }

        else if (tx3.equals("RETIRA"))
        {
            // Unfiltered RETIRA variant, reached when tx3 equals "RETIRA" and tx4 is empty.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasretira1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET with a null body.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // Shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing array leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // One pass per row.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // All keys are required in every row.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Locals for the RotaItem constructor.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired appends.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter over builders.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Registered after a clean parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // Index into rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras keyed like the JSON fields.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });

                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }

                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);


                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network error only hides the bar.
                    progressBar.setVisibility(View.GONE);

                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s worst case before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if (tx3.equals("ENTREGUE"))
        {
            // Unfiltered ENTREGUE variant with only the range parameters.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotasentregue1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Same GET request shape.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing "rota" goes to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Zero rows leave an empty list.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // A missing key throws and abandons the list.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Second read feeding the RotaItem.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Both lists grow together.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter created once the loop completes.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Only attached on success.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {
                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // The tapped position indexes rotaItems.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras named after the JSON keys.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Launches ARotasViewItens.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }
                    // Bar hidden after the try block.
                    progressBar.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // 60 s, then 120 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Sends the request.
            requestQueue.add(jsonArrayRequest);
        }

        else if(tx3.equals("TODOS"))
        {
            // Last test in the chain. A tx3 matching none of the eight statuses, such as "ABC",
            // ends onCreate with no request, no adapter and the progress bar left as it was.
            final String url = "https://app.company.example/AppServ/appmais/motorista/filtro/status/rotastodas1.php?Adata="+tx1.trim().toUpperCase()+"&Adata2="+tx2.trim().toUpperCase();

            // Queue for this request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // GET returning a JSONObject.
            Request jsonArrayRequest = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()

            {
                // Main-thread callback.
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.d("acertou FORA LINHA", response.toString());
                    progressBar.setVisibility(View.GONE);
                    // List shown before parsing.
                    listView.setVisibility(View.VISIBLE);

                    try
                    {
                        // A missing array leads to the catch.
                        JSONArray rotas = response.getJSONArray("rota");

                        // Rows are appended in array order.
                        for (int i = 0; i < rotas.length(); i++)
                        {
                            JSONObject rota = rotas.getJSONObject(i);

                            RotaItemBuilder rotaItemBuilder = new RotaItemBuilder();

                            // Every row must carry all fifteen keys.
                            rotaItemBuilder.setFilori (rota.getString("PCF_FILORI"));
                            rotaItemBuilder.setDoc (rota.getString("PCF_DOC"));
                            rotaItemBuilder.setSerie (rota.getString("PCF_SERIE"));
                            rotaItemBuilder.setStatus (rota.getString("_STATUS_"));
                            rotaItemBuilder.setDestin (rota.getString("PCF_DESTIN"));
                            rotaItemBuilder.setPorto (rota.getString("PCF_PORTO"));
                            rotaItemBuilder.setBarco (rota.getString("PCF_BARCO"));
                            rotaItemBuilder.setConferente (rota.getString("CONFERENTE"));
                            rotaItemBuilder.setFormaEntrega (rota.getString("FORMAENTREGA"));
                            rotaItemBuilder.setDataEmbarq (rota.getString("DATAEMBARQ"));
                            rotaItemBuilder.setObsEntregador (rota.getString("OBSENTREGADOR"));
                            rotaItemBuilder.setBairro (rota.getString("PCE_BAIRRO"));
                            rotaItemBuilder.setNomMot (rota.getString("PCF_NOMMOT"));
                            rotaItemBuilder.setNomCli (rota.getString("PCE_NOMCLI"));
                            rotaItemBuilder.setObsCliente (rota.getString("OBSCLIENTE"));

                            // Locals for the RotaItem, read in its parameter order.
                            String url = rota.getString("PCF_FILORI");
                            String url2 = rota.getString("PCF_DOC");
                            String url3 = rota.getString("PCF_SERIE");
                            String url4 = rota.getString("_STATUS_");
                            String url5 = rota.getString("PCF_DESTIN");
                            String url6 = rota.getString("PCF_PORTO");
                            String url7 = rota.getString("PCF_BARCO");
                            String url8 = rota.getString("CONFERENTE");
                            String url9 = rota.getString("FORMAENTREGA");
                            String url10 = rota.getString("DATAEMBARQ");
                            String url11 = rota.getString("OBSENTREGADOR");
                            String url12 = rota.getString("PCE_BAIRRO");
                            String url13 = rota.getString("PCF_NOMMOT");
                            String url14 = rota.getString("PCE_NOMCLI");
                            String url15 = rota.getString("OBSCLIENTE");

                            // Paired appends keep indexes aligned.
                            builders.add(rotaItemBuilder);
                            rotaItems.add(new RotaItem(url, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11,  url12,  url13,  url14,  url15));
                        }

                        // Adapter over the filled builders list.
                        RotaItemAdapter rotaItemAdapter = new RotaItemAdapter ( builders, getApplicationContext() );

                        listView.setAdapter ( rotaItemAdapter );
                        rotaItemAdapter.notifyDataSetChanged();

                        // Registered only after a clean parse.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(AdapterView parent, View view, int position, long id)
                            {

                                Intent intent1 = new Intent(ARotasView.this, ARotasViewItens.class);
                                // Index into rotaItems for the tapped row.
                                RotaItem item = (RotaItem) rotaItems.get(position);

                                // Extras under the JSON key names.
                                intent1.putExtra("PCF_FILORI", item.getFilori());
                                intent1.putExtra("PCF_DOC", item.getDoc());
                                intent1.putExtra("PCF_SERIE", item.getSerie());
                                intent1.putExtra("_STATUS_", item.getStatus());
                                intent1.putExtra("PCF_DESTIN", item.getDestin());
                                intent1.putExtra("PCF_PORTO", item.getPorto());
                                intent1.putExtra("PCF_BARCO", item.getBarco());
                                intent1.putExtra("CONFERENTE", item.getConferente());
                                intent1.putExtra("FORMAENTREGA", item.getFormaEntrega());
                                intent1.putExtra("DATAEMBARQ", item.getDataEmbarq());
                                intent1.putExtra("OBSENTREGADOR", item.getObsEntregador());
                                intent1.putExtra("PCE_BAIRRO", item.getBairro());
                                intent1.putExtra("PCF_NOMMOT", item.getNomMot());
                                intent1.putExtra("PCE_NOMCLI", item.getNomCli());
                                intent1.putExtra("OBSCLIENTE", item.getObsCliente());

                                getIntent().putExtra("cpf", cpf);
                                // Opens the detail screen.
                                startActivity(intent1);
                            }
                        });
                    }
                    catch ( JSONException e )
                    {
                        Log.d ( "Erro na consulta1", response.toString() );
                        // Error text on parse failure.
                        textViewError.setVisibility(View.VISIBLE);
                    }
                    // Bar hidden after try or catch.
                    progressBar.setVisibility(View.GONE);
                }

            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failure only hides the bar.
                    progressBar.setVisibility(View.GONE);
                    Log.d("Erro na consulta2", error.toString());
                }
            });
            // About 180 s worst case before the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy (60000, 1, 1.0f)); //MY_SOCKET_TIMEOUT_MS
            // Queues the request.
            requestQueue.add(jsonArrayRequest);
        }
    }

    /**
     * Inflates the menu_main resource into the options menu; returning true makes the menu
     * display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void dismissDialog() {
        // The null check makes repeated calls harmless, and setting the field to null afterwards
        // means a second call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then any dialog is dismissed so it is not left attached to a
        // destroyed activity.
        super.onDestroy();
        dismissDialog();
    }


}
