/*
 * Lists rows for the cpf and two text values received from AVendaSite as extras tx1, tx2 and tx3.
 * onCreate builds one Volley GET from them; populateList reads the "sitanalitico" array into
 * VendaSiteAnaliticoItem objects in salesItems and shows them through a VendaAnaliticoAdapter. A
 * request error only hides the spinner.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import adapter.VendaAnaliticoAdapter;
import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteAnaliticoItem;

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

public class AVendaSiteAnalitico extends AppCompatActivity {
    String cpfValue;
    String errorMessage;
    String emissionDate;
    String digitationDate;

    private ListView resultList;
    private List salesItems;
    private ProgressBar progressBar;
    final Context activityContext = this;
    private boolean isLoading = false;

    /**
     * The spinner is hidden and the list shown before parsing, and the body is trimmed first so
     * surrounding whitespace is tolerated. A JSONException is caught with no message, and since
     * the adapter is set only after the loop, rows read before the failure are not shown.
     */
    private void populateList(String response) {
        Log.d("A MISERAVEL", response.toString().trim());
        progressBar.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        try {
            JSONArray rows = new JSONObject(response.toString().trim()).getJSONArray("sitanalitico");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                VendaSiteAnaliticoItem VendaItem = new VendaSiteAnaliticoItem();
                // getString returns any non-null value as text, so numeric values in these four
                // keys are stored in their string form.
                VendaItem.setPedido(row.getString("PEDSITE"));
                VendaItem.setValor(row.getString("VALOR"));
                VendaItem.setDevolucao(row.getString("DEVOLUCAO"));
                VendaItem.setData(row.getString("DATA"));
                salesItems.add(VendaItem);
            }
            BaseAdapter resultAdapter = new VendaAnaliticoAdapter(salesItems, getApplicationContext());
            resultList.setAdapter(resultAdapter);
            resultAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avendasite_analitico);
        this.progressBar = (ProgressBar) findViewById(R.id.pgbarVendSite);
        Bundle extras = getIntent().getExtras();
        // Without extras, cpfValue becomes the literal "error" while the other two values stay
        // null.
        if (extras != null) {
            this.cpfValue = extras.getString("tx1");
            this.emissionDate = extras.getString("tx2");
            this.digitationDate = extras.getString("tx3");
        } else {
            this.cpfValue = "error";
            this.errorMessage = "error";
        }
        this.resultList = (ListView) findViewById(R.id.lvItemvendsianalitico);
        salesItems = new ArrayList();
        // Unlike AVendaSite, the values are encoded as received, without trimming.
        String url = "https://app.salesportal.example/AppServ/salesapp/vendsite/vendsiteanalitico.php?A3_CGC=" + Uri.encode(cpfValue) + "&D2_EMISSAO=" + Uri.encode(emissionDate) + "&D1_DTDIGIT=" + Uri.encode(digitationDate);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url,
                response -> populateList(response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the spinner is hidden; this path neither shows the list
                        // nor displays a message.
                        AVendaSiteAnalitico.this.progressBar.setVisibility(View.GONE);
                    }
                }));
    }


}
