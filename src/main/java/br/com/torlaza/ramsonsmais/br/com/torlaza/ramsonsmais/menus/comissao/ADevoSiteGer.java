/*
 * Shows a list of rows fetched for two text values passed in by the calling screen. onCreate
 * copies the name, tx1 and tx2 extras into a read-only field and two text fields, deletes a saved
 * image under external Pictures, then sends one Volley GET built from the two text fields through
 * the shared AppBootstrap queue. On success the "sitger" array becomes VendaSiteItem objects in
 * devolucaoItems, shown through a DevolucaoAdapter, with tapping a row giving only a toast; on any
 * request error the Ainternet screen opens.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adapter.DevolucaoAdapter;
import app.AppBootstrap;
import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;
import model.VendaSiteItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADevoSiteGer extends AppCompatActivity {
    String name;
    String errorMessage;
    EditText nameInput;
    TextView headerLabel;
    String initialTx1;
    String initialTx2;
    EditText tx1Input;
    EditText tx2Input;


    private ProgressBar loadingBar;
    private ListView resultList;
    /**
     * Starts empty in onCreate and is filled only by the response handler, one item appended per
     * array entry.
     */
    private List devolucaoItems;
    private ArrayList pendingItems;
    private boolean isLoading = false;
    final Context activityContext = this;

    /**
     * Deletes the VENDASITEGER folder under external Pictures and then its image file. Any result
     * of the deletes is ignored.
     */
    private void clearSiteImages() {
        // Both paths are built from the external storage root; File.delete returns false instead
        // of throwing when a path does not exist, so this runs the same whether or not anything
        // was saved.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASITEGER");
        File image = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASITEGER/VENDASITEGER.png");
        folder.delete();
        image.delete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avenderror);
        EditText ede = (EditText) findViewById(R.id.edpass);
        Bundle extras = getIntent().getExtras();
        // Without extras, name and errorMessage become the literal "error" while initialTx1 and
        // initialTx2 stay null, so both text fields show empty and the request goes out with empty
        // query values.
        if (extras != null) {
            this.name = extras.getString("name");
            this.initialTx1 = extras.getString("tx1");
            this.initialTx2 = extras.getString("tx2");
        } else {
            this.name = "error";
            this.errorMessage = "error";
        }
        EditText editText = (EditText) findViewById(R.id.edpass);
        this.nameInput = editText;
        editText.setText(this.name);
        // The name field is for display only; disabling it keeps the passed-in value from being
        // edited.
        this.nameInput.setEnabled(false);
        this.nameInput.setClickable(false);
        this.tx1Input = (EditText) findViewById(R.id.tx1);
        this.tx1Input.setText(this.initialTx1);
        this.tx2Input = (EditText) findViewById(R.id.tx2);
        this.headerLabel = (TextView) findViewById(R.id.txvendsite);
        tx2Input.setText(initialTx2);

        this.resultList = (ListView) findViewById(R.id.lvItemvendsianalitico);
        this.loadingBar = (ProgressBar) findViewById(R.id.pgbarVendSite);
        this.devolucaoItems = new ArrayList();
        this.pendingItems = new ArrayList();
        clearSiteImages();
        // Each value is the trimmed field text, percent-encoded by Uri.encode so spaces or slashes
        // cannot break the query string; for example " a b " is trimmed to "a b" and sent as
        // "a%20b".
        String url = "https://app.salesportal.example/AppServ/salesapp/vendsite/vendsitenomedevolu.php?D2_EMISSAO=" + Uri.encode(tx1Input.getText().toString().trim()) +
                "&D1_DTDIGIT=" + Uri.encode(tx2Input.getText().toString().trim());

        String urll = "https://app.salesportal.example/AppServ/salesapp/vendsite/vendsitenome.php?D2_EMISSAO=" + Uri.encode(tx1Input.getText().toString().trim()) +
                "&D1_DTDIGIT=" + Uri.encode(tx2Input.getText().toString().trim());

        // The listener is a raw Response.Listener, so Volley calls onResponse(Object), which casts
        // the body to JSONObject and passes it to handleResponse.
        JsonObjectRequest inArrayRequest = new JsonObjectRequest(Request.Method.GET, urll, null, new Response.Listener() {

            public void handleResponse(JSONObject response) {
                Log.d("A MISERAVEL", response.toString());
                // Volley delivers responses on the main thread, so views are changed directly; the
                // spinner is hidden and the list shown before parsing, so they switch even when
                // parsing fails.
                ADevoSiteGer.this.loadingBar.setVisibility(View.GONE);
                ADevoSiteGer.this.resultList.setVisibility(View.VISIBLE);
                try {
                    // A missing key or an entry that is not an object throws JSONException, ends
                    // the loop and shows the error toast; rows added before the failure stay in
                    // devolucaoItems, but no adapter is attached, so nothing is listed.
                    JSONArray rows = response.getJSONArray("sitger");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        VendaSiteItem vendaItem = new VendaSiteItem();
                        vendaItem.setVendor(row.getString("VENDENDOR"));
                        vendaItem.setValue(row.getString("VALOR"));
                        vendaItem.setDevolucao(row.getString("DEVOLUCAO"));
                        vendaItem.setServico(row.getString("SERVICO"));
                        vendaItem.setValorLiquido(row.getString("VALOR_LIQ"));
                        vendaItem.setDevolu(row.getString("DEVOLU"));
                        ADevoSiteGer.this.devolucaoItems.add(vendaItem);
                    }
                    // The adapter is built over the whole list only after every row has been read.
                    BaseAdapter resultAdapter = new DevolucaoAdapter(ADevoSiteGer.this.devolucaoItems, ADevoSiteGer.this.getApplicationContext());
                    ADevoSiteGer.this.resultList.setAdapter(resultAdapter);
                    resultAdapter.notifyDataSetChanged();
                    ADevoSiteGer.this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent wi = new Intent(ADevoSiteGer.this, ActivityLibDescri.class);
                            // A tap only shows a toast with the row's zero-based position, such as
                            // 0 for the first row.
                            Toast.makeText(ADevoSiteGer.this, "Conferido..... " + position, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    Toast.makeText(ADevoSiteGer.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                }
            }

            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Any network or server error hides the spinner and opens Ainternet; the list is
                // not filled.
                loadingBar.setVisibility(View.GONE);
                Intent k = new Intent(ADevoSiteGer.this, Ainternet.class);
                startActivity(k);
            }
        });
        // The request goes on the app-wide queue held by AppBootstrap rather than a queue made for
        // this activity.
        AppBootstrap.getInstance().addToRequestQueue(inArrayRequest);
    }


}
