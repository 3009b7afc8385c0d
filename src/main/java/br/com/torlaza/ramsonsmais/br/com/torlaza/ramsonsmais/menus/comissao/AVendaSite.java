/*
 * Shows one sales summary for a cpf value and two text values passed in by the calling screen.
 * onCreate binds the labels, loads a banner ad, copies the cpf, tx1 and tx2 extras into a
 * read-only field and two text fields, and sends one Volley GET with those three values as query
 * parameters. populateSummary reads a single JSON object from the reply and fills the labels,
 * formatting money in the pt-BR currency style, while handleRequestError only logs and hides the
 * spinner. The options menu passes the same three values on to AVendaSiteAnalitico and closes this
 * screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AVendaSite extends AppCompatActivity {
    String cpf;
    private Menu optionsMenu;
    String errorMessage;
    String initialTx1;
    String initialTx2;
    EditText cpfInput;
    EditText emissionDateInput;
    EditText digitationDateInput;
    TextView nameLabel;
    TextView valueLabel;
    TextView returnLabel;
    TextView netValueLabel;
    TextView serviceLabel;
    TextView quantityLabel;

    private ProgressBar progressBar;
    final Context activityContext = this;

    /**
     * Gets the raw response body. The spinner is hidden first so it goes away even when parsing
     * fails; a body that is not a JSON object, a missing key or a value getDouble cannot read as a
     * number throws JSONException, which is only logged, and because every key is read before any
     * label is set, no label changes in that case.
     */
    private void populateSummary(String response) {
        Log.d("acertou a miseravel", response.toString());
        try {
            hideProgress();
            JSONObject jsonResponse = new JSONObject(response.toString());
            String name = jsonResponse.getString("VENDENDOR");
            Double value = jsonResponse.getDouble("VALOR");
            Double devolucao = jsonResponse.getDouble("DEVOLUCAO");
            Double qtdDev = jsonResponse.getDouble("QTDDEV");
            Double servico = jsonResponse.getDouble("SERVICO");
            // This value is read as text and shown as-is in quantityLabel, while the money values
            // go through the currency formatter below.
            String qtdservi = jsonResponse.getString("QTDSERVI");
            Double valorLiq = jsonResponse.getDouble("VALOR_LIQ");

            nameLabel.setText(name.toString());

            // The pt-BR currency format writes, for example, 1234.5 as R$ 1.234,50, with a dot
            // grouping thousands and a comma before the cents.
            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
            valueLabel.setText(format.format(value));
            returnLabel.setText(format.format(devolucao));
            serviceLabel.setText(format.format(servico));
            netValueLabel.setText(format.format(valorLiq));
            quantityLabel.setText(qtdservi);
        } catch (JSONException e) {
            Log.e("API_JSON_ERROR", "Error parsing JSON: " + e.getMessage());
        }
    }

    private void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    private void handleRequestError(VolleyError error) {
        Log.e("API_ERROR", "Volley error: " + error.getMessage(), error);
        // Volley calls the error listener on the main thread, so runOnUiThread runs the hide at
        // once; the labels are left untouched.
        runOnUiThread(() -> {
            hideProgress();
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avendasite);

        this.progressBar = (ProgressBar) findViewById(R.id.pgbarVendSite);
        this.nameLabel = (TextView) findViewById(R.id.txnome);
        this.valueLabel = (TextView) findViewById(R.id.txvalor);
        this.returnLabel = (TextView) findViewById(R.id.txdevolu);
        this.netValueLabel = (TextView) findViewById(R.id.txvalorliq);
        this.serviceLabel = (TextView) findViewById(R.id.txservico);
        this.quantityLabel = (TextView) findViewById(R.id.txcountvds);

        // The ad request runs independently of the sales request below.
        AdView mAdView = findViewById(R.id.anuncio);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        EditText ed24 = (EditText) findViewById(R.id.edpass);
        Bundle extras = getIntent().getExtras();
        // Without extras, cpf becomes the literal "error" and initialTx1 and initialTx2 stay null,
        // so the request sends "error" as the first value and empty second and third values.
        if (extras != null) {
            this.cpf = extras.getString("cpf");
            this.initialTx1 = extras.getString("tx1");
            this.initialTx2 = extras.getString("tx2");
        } else {
            this.cpf = "error";
            this.errorMessage = "error";
        }

        this.cpfInput = (EditText) findViewById(R.id.edpass);
        cpfInput.setText(cpf);
        this.cpfInput.setEnabled(false);
        this.cpfInput.setClickable(false);

        this.emissionDateInput = (EditText) findViewById(R.id.tx1);
        this.emissionDateInput.setText(initialTx1);
        this.digitationDateInput = (EditText) findViewById(R.id.tx2);
        this.digitationDateInput.setText(initialTx2);

        HashMap<String, String> params = new HashMap<>();
        params.put("txtKeyword", cpfInput.getText().toString());

        // Each field's text is trimmed and percent-encoded, so " a b " is sent as "a%20b"; the
        // fields were just filled from the extras, so the query carries the passed-in values apart
        // from trimming.
        String url = "https://app.salesportal.example/AppServ/salesapp/vendsite/vendsite.php?A3_CGC=" + Uri.encode(cpfInput.getText().toString().trim()) +
                "&D2_EMISSAO=" + Uri.encode(emissionDateInput.getText().toString().trim()) +
                "&D1_DTDIGIT=" + Uri.encode(digitationDateInput.getText().toString().trim());

        StringRequest populateSummaryRequest = new StringRequest(Request.Method.GET, url,
                response -> populateSummary(response),
                error -> handleRequestError(error));
        // A new request queue is made on each onCreate, separate from the shared AppBootstrap
        // queue.
        Volley.newRequestQueue(this).add(populateSummaryRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_avendasite_info, menu);
        optionsMenu = menu;
        return true;
    }

    /**
     * AVendaSiteAnalitico reads its extras as tx1, tx2 and tx3, so the keys shift here: cpf goes
     * as tx1 and the two text values as tx2 and tx3. finish() closes this summary, so Back from
     * the analytic screen skips it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.anaveen) {
            Intent ti = new Intent(this, AVendaSiteAnalitico.class);
            ti.putExtra("tx1", cpf);
            ti.putExtra("tx2", initialTx1);
            ti.putExtra("tx3", initialTx2);
            startActivity(ti);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
