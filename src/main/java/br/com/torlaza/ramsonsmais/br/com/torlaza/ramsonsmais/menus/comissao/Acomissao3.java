/*
 * Shows the cpf and basesalao values from the launching intent as read-only fields, and fills one
 * text view from a remote lookup. onCreate binds the views and copies the extras into disabled
 * fields, with the cpf field hidden. It then queues a Volley GET whose listener writes the PC2_INI
 * value of the first element of the comisregrasalao array into tx2. The screen's content therefore
 * arrives in two steps: the extras right away, and the network value later on the main thread once
 * the response is delivered.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.R;
import network.ParamsJsonRequest;

public class Acomissao3 extends Activity {

    private ListView listView; // create ListView reference
    private List<HashMap<String, String>> listItems;
    private ArrayList<HashMap<String, String>> itemsList;
    EditText cpfField;
    EditText baseSalaoField;
    EditText dataEmissaoField;
    EditText dataDigitacaoField;
    String cpf;
    String baseSalao;
    private ProgressBar progressBar;
    final Context context = this;
    TextView tx1;
    TextView tx2;
    TextView tx3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acomissao3);

        listView = (ListView) findViewById(R.id.lvlistview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        listItems = new ArrayList<>();
        itemsList = new ArrayList<>();

        // tx1 and tx2 are looked up by literal resource ids rather than R constants. tx2 is the
        // view the response listener writes into, so that id must exist in this layout or setText
        // in the listener hits a null view.
        tx1 = (TextView) findViewById(2131296483);
        tx2 = (TextView) findViewById(2131297169);
        tx3 = (TextView) findViewById(R.id.texto3);

        EditText textocpf = (EditText)findViewById(R.id.textocpf);

        // Without extras, cpf becomes the literal "error" and baseSalao stays null, so the base
        // field is shown empty.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            cpf = extras.getString("cpf");
            baseSalao = extras.getString("basesalao");
        } else {
            cpf = "error";
        }
        // The cpf field keeps its value but is disabled and invisible; INVISIBLE still reserves
        // the field's space in the layout, unlike GONE.
        cpfField = (EditText) findViewById(R.id.textocpf);
        cpfField.setText(cpf);
        cpfField.setEnabled(false);
        cpfField.setClickable(false);
        cpfField.setVisibility(View.INVISIBLE);

        baseSalaoField = (EditText) findViewById(R.id.textoel);
        baseSalaoField.setText(baseSalao);
        baseSalaoField.setEnabled(false);
        baseSalaoField.setClickable(false);
        baseSalaoField.setVisibility(View.VISIBLE);

        // Both date fields are shown disabled, for display only; nothing in this activity sets
        // their text.
        dataEmissaoField = (EditText) findViewById(2131297166);
        dataEmissaoField.setEnabled(false);
        dataEmissaoField.setClickable(false);
        dataEmissaoField.setVisibility(View.VISIBLE);

        dataDigitacaoField = (EditText) findViewById(2131297165);
        dataDigitacaoField.setEnabled(false);
        dataDigitacaoField.setClickable(false);
        dataDigitacaoField.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("txtKeyword",cpfField.getText().toString());

        // A fresh request queue is created on each onCreate. Volley delivers listener callbacks on
        // the main thread, which is why onResponse can update tx2 directly.
        RequestQueue reque = com.android.volley.toolbox.Volley.newRequestQueue(this);
        ParamsJsonRequest req1 = new ParamsJsonRequest(
                Request.Method.GET,
                "http://app.vendas.example/AppServ/appmais/comissao/comissao_regrasalao.php",
                null,
                new Response.Listener<JSONObject>() {
                    public void onResponse(
                            JSONObject response) {
                        Log.d("acertou a miseravel",
                                response.toString());
                        try {
                            // Only element 0 is read. An empty array, a missing key or a non-array
                            // value throws JSONException, which is logged below and leaves tx2
                            // unchanged.
                            JSONArray jsonArray = response.getJSONArray(
                                    "comisregrasalao");
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String mesc = jsonObject.getString("PC2_INI");
                            tx2.setText(mesc);
                        }
                        catch (JSONException err){
                            Log.d("Erro na consulta1", response.toString());
                        }


                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP failures are only logged; tx2 keeps whatever it showed
                    // before.
                    public void onErrorResponse(
                            VolleyError error) {
                        Log.d("Erro na consulta2",
                                error.toString());
                    }
                });

        reque.add(
                req1);




    }



     }
