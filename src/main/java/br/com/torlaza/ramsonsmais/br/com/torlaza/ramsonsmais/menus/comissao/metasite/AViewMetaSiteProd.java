/*
 * Lists rows returned by a server for the period chosen on the previous screen. onCreate fills the
 * header from the intent extras and splits the start date into month and year. It then sends a
 * single Volley GET with the two dates in the query. On success, every element of the "sitger"
 * array becomes a MetaItem shown through MetaItemAdapter. On failure, the Ainternet screen is
 * opened.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adapter.MetaItemAdapter;
import app.AppBootstrap;
import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import model.MetaItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AViewMetaSiteProd extends AppCompatActivity {

    private ProgressBar progressBar;
    private ListView listView;
    TextView txtLabel1,txtLabel2,txtLabel3,txtLabel4,txtLabel5,txtAno,txtMes,txtMeta;
    EditText editDataInicio,editDataFim;
    /**
     * Holds the parsed rows shown by the adapter. It is allocated before the request goes out, so
     * the response listener can always append to it.
     */
    private List itens;
    private ArrayList buffer;
    private boolean loaded = false;
    String tipoMeta,dataInicio,dataFim;
    final Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aview_meta_cabgarant);

        EditText titulo = (EditText) findViewById(R.id.cd2);

        // Adatametaprod.openNextActivity supplies these extras: the label under "metaprod" and the
        // two trimmed dates under "tx1" and "tx2".
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tipoMeta = extra.getString("metaprod");
            dataInicio = extra.getString("tx1");
            dataFim = extra.getString("tx2");

        }
        editDataInicio = (EditText) findViewById(2131297695);
        editDataInicio.setText(dataInicio);

        editDataFim = (EditText) findViewById(R.id.cd3);
        editDataFim.setText(dataFim);

        txtMeta = (TextView) findViewById(R.id.cd7);
        txtMeta.setText(tipoMeta);

        txtLabel3 = (TextView) findViewById(R.id.cd4);
        txtLabel4 = (TextView) findViewById(R.id.cd1);

        txtLabel1 = (TextView) findViewById(R.id.cd8);
        txtLabel2 = (TextView) findViewById(R.id.cd9);

        txtLabel5 = (TextView) findViewById(R.id.cd);
        txtMes = (TextView) findViewById(R.id.cd5);
        // With the YYYYMMDD start date, characters 4–5 are the month and 0–3 the year. Text
        // shorter than six characters makes substring throw StringIndexOutOfBoundsException.
        txtMes.setText(dataInicio.substring(4,6));
        txtAno = (TextView) findViewById(R.id.cd6);
        txtAno.setText(dataInicio.substring(0,4));




        listView = (ListView) findViewById(R.id.list_viewmetacabgarant);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        itens = new ArrayList();
        buffer = new ArrayList();


        // DATA1 and DATA2 come from the edit fields set above, trimmed but otherwise unchanged, so
        // those fields must be filled before this point.
        final String url = "https://app.vendas.example/AppServ/portal/vendsite/metaprodutocabsitedoc.php?DATA1=" + editDataInicio.getText().toString().trim() + "&DATA2=" + editDataFim.getText().toString().trim();
        final String url2 = "https://app.vendas.example/AppServ/portal/vendsite/metaprodutositeger.php?DATA1=" + editDataInicio.getText().toString().trim() + "&DATA2=" + editDataFim.getText().toString().trim();
        final String urlj = "https://app.vendas.example/AppServ/portal/vendsite/metaprodutocabsite.php?DATA1=" + editDataInicio.getText().toString().trim() + "&DATA2=" + editDataFim.getText().toString().trim();



        // Volley expects the reply to be a JSON object and passes it to the first listener, or
        // passes the failure to the second.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url2, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // This listener runs on the main thread, so it updates views directly. The
                        // list is made visible before parsing starts, even if parsing later fails.
                        Log.d("A MISERAVEL", response.toString());
                        progressBar.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        try {
                            // A missing "sitger" array or a missing field in any row throws
                            // JSONException. Parsing stops there and no adapter is attached,
                            // although earlier rows remain in itens. An empty array shows an empty
                            // list.
                            JSONArray jsonArray = response.getJSONArray("sitger");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject resultado = jsonArray.getJSONObject(i);


                                MetaItem metaItem = new MetaItem();
                                metaItem.setNome(resultado.getString("NOME"));
                                metaItem.setSaida(resultado.getString("SAIDA"));
                                metaItem.setEntrada(resultado.getString("ENTRADA"));
                                metaItem.setDesconto(resultado.getString("DESCONTO"));
                                metaItem.setMeta(resultado.getString("META"));
                                metaItem.setRealizado(resultado.getString("REALIZADO"));


                                itens.add(metaItem);
                            }

                            // The adapter wraps the finished list once all rows are added.
                            final BaseAdapter adapter = new MetaItemAdapter(itens,getApplicationContext());
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch(JSONException e){
                            Toast.makeText(AViewMetaSiteProd.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure reported by Volley, such as a timeout or an error status,
                        // leads here. The progress bar hides and Ainternet opens on top, and this
                        // activity is not finished.
                        progressBar.setVisibility(View.GONE);
                        Intent regiaoIntent = new Intent(AViewMetaSiteProd.this, Ainternet.class);
                        startActivity(regiaoIntent);
                    }
                });
        // Queuing is asynchronous, so onCreate ends before any response arrives.
        AppBootstrap.getInstance().addToRequestQueue(request);




    }
}
