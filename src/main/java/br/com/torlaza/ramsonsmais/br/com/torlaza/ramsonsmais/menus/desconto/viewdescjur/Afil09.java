/*
 * Lists discount rows for the branch code passed in the intent's "txt" extra. onCreate prepares
 * views and a Volley queue, then calls requestDiscounts. requestDiscounts puts the code into a
 * disabled field and sends it as the PB5_FILIAL query parameter. populateList parses the "descjur"
 * array into DescJurItem2 rows for DescJurAdapter and keeps a parallel list of five-field
 * DescJurItem values in details. The spinner stays until a reply or an error arrives.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import model.DescJurItem;
import model.DescJurItem2;

import adapter.DescJurAdapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Afil09 extends Activity
{

    final Context context = this;

    /**
     * Tabela de dados da web e dados de exibiçao.
     */
    private ListView listView;
    private ProgressBar progressBar;
    /**
     * One DescJurItem2 per array element; only populateList fills it.
     */
    private List items;
    /**
     * Kept index-aligned with items: both are appended in the same iteration, after every field of
     * that row is read.
     */
    ArrayList details;

    /**
     * Lives from onCreate to onDestroy and carries the single discounts request.
     */
    private RequestQueue requestQueue;

    /**
     * Written in onCreate, not read by requestDiscounts, which re-reads the extra.
     */
    String filialCode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates activity_afil07, which must hold the listView, progressBar and editTextFilial
        // ids looked up below.
        setContentView(R.layout.activity_afil07);

        // Prepara a ListView e a progressBar
        listView = findViewById(R.id.listView);
        progressBar = findViewById(R.id.progressBar);

        items = new ArrayList();
        details = new ArrayList();
        requestQueue = Volley.newRequestQueue(this);

//=============== DADOS FILIAL ===========================================================

        EditText editText2 = findViewById(R.id.editTextFilial);

        // If extras exist without "txt", getString yields null here.
        Bundle extras2 = getIntent().getExtras();
        if(extras2 != null)
            filialCode = extras2.getString("txt");
        else
            filialCode = "error";

        // Runs after the queue is created because it enqueues the request on it.
        requestDiscounts();
    }

    private void populateList(String response)
    {
        final int INICIO = 0;

        Log.d("A MISERAVEL", response.toString().trim());
        // Done before parsing, so an unparsable reply leaves a visible list with no adapter.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try
        {
            // A bad body or any absent key throws JSONException and skips straight to the catch.
            JSONObject jsonObject = new JSONObject(response.toString().trim());
            JSONArray jsonArray = jsonObject.getJSONArray("descjur");
            // Zero elements still reaches setAdapter, giving an empty list.
            for(int i = INICIO; i < jsonArray.length(); i++)
            {
                JSONObject o = jsonArray.getJSONObject(i);
                DescJurItem2 item = new DescJurItem2();

                item.setSit(o.getString("SIT"));
                item.setFilial(o.getString("PB5_FILIAL"));
                item.setNum(o.getString("PB5_NUM"));
                item.setCodAut(o.getString("PB5_CODAUT"));
                item.setNome(o.getString("A1_NOME"));
                item.setProduto(o.getString("PB5_PRODUT"));
                item.setDescricao(o.getString("B1_DESC"));
                item.setQuant(o.getString("PB5_QUANT"));
                item.setValDes(o.getString("PB5_VALDES"));
                item.setDesc(o.getString("PB5_DESC"));
                item.setVrUnit(o.getString("PB5_VRUNIT"));
                item.setPrecoTab(o.getString("PRECO_TAB"));
                item.setImportado(o.getString("IMPORTADO"));
                item.setForma(o.getString("PB5_FORMA"));
                item.setTipo(o.getString("TIPO"));
                item.setMgcDes(o.getString("PB5_MGCDES"));
                item.setMgsDes(o.getString("PB5_MGSDES"));

                // These reads, like the setters above, precede both adds, so a failing row is
                // added to neither list.
                String sit = o.getString("SIT");

                String codAut = o.getString("PB5_CODAUT");
                String descri = o.getString("B1_DESC");
                String numDes = o.getString("PB5_NUM");
                String filial = o.getString("PB5_FILIAL");

                items.add(item);

                this.details.add(new DescJurItem(sit, descri, codAut, filial, numDes));
            }

            // One adapter over the full items list, created after the loop using the application
            // context.
            BaseAdapter adapter = new DescJurAdapter(items, getApplicationContext());

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            //Detect List Item Position
            listView.setOnItemClickListener(new DiscountListViewItemClickListener(this));

        }
        catch (JSONException e)
        { // resposta inválida é ignorada
        }


    }

    private void requestDiscounts()
    {
        Bundle extras = getIntent().getExtras();
        // Defaults to "error" when there are no extras or no "txt" key, so that text is shown and
        // sent.
        String value = extras != null ? extras.getString("txt", "error") : "error";
        TextView filialEdit = findViewById(R.id.editTextFilial);
        filialEdit.setText(value.toString().trim());//Setando o campo filial
        filialEdit.setEnabled(false);
        filialEdit.setClickable(false);

        // Trims the field text and percent-encodes it: " 09 " becomes "09", and a space inside is
        // sent as %20.
        String url = "https://app.vendas.example/AppServ/app/libdescont/libdescont1.php?PB5_FILIAL=" + Uri.encode(filialEdit.getText().toString().trim());

        // Volley calls back on the main thread, so view changes there need no posting.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> populateList(response), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // An error only hides the spinner; the list stays empty.
                progressBar.setVisibility(View.GONE);
            }
        }
        );
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the activity ends.
        requestQueue.stop();
        super.onDestroy();
    }
}
