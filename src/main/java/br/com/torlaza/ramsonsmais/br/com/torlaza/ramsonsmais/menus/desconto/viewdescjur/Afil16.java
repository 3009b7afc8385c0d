/*
 * Loads and lists the discount records for a branch code received from the launching intent.
 * onCreate stores the "txt" extra, or "error" when it is absent, and then calls fetchDiscounts.
 * fetchDiscounts shows the code in the disabled PB5_FILIAL view and queues a GET request on the
 * activity's Volley queue with the code as a query parameter. parseResponse fills two lists that
 * share indices from the "descjur" JSON array: DescJurItem2 records for the adapter and
 * DescJurItem records that the click listener uses to open the detail screen for a tapped row.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import adapter.DescJurAdapter;
import model.DescJurItem;
import model.DescJurItem2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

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

public class Afil16 extends Activity {

    final Context context = this;
    private ListView listView;
    private ProgressBar progressBar;
    private RequestQueue requestQueue;
    /**
     * The adapter's backing list; entry n corresponds to entry n of entries.
     */
    private List<DescJurItem2> items;
    String txt;
    /**
     * Records read by ItemClickListener by row position; always the same length as items.
     */
    ArrayList<DescJurItem> entries ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_descont);

        listView =  findViewById(R.id.listView);
        progressBar =  findViewById(R.id.progressBar);

        // Start empty; only parseResponse appends to them.
        items = new ArrayList<>();
        entries = new ArrayList<>();

        // This queue is kept in a field and carries the request below; it is stopped at destroy.
        requestQueue = Volley.newRequestQueue(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        EditText editText =  findViewById(R.id.PB5_FILIAL);

        // With no extras, or no "txt" extra, txt becomes "error"; fetchDiscounts uses this field.
        if(extras !=null)
        {
            // Bundle.getString with a default also returns "error" when the key maps to null, so
            // txt is never null.
            txt = extras.getString("txt", "error");
        }
        else
        {
            txt = "error";
        }


        // Called once per creation; a recreated activity repeats the fetch with new empty lists.
        fetchDiscounts();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's background dispatchers together with the activity.
        requestQueue.stop();
        super.onDestroy();
    }

    private void fetchDiscounts(){

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Uses the field set in onCreate, which already holds "error" when the extra is missing.
        String txt = this.txt;

        // The same view that onCreate looks up as an EditText; it shows the code and is then
        // disabled.
        TextView textView =  findViewById(R.id.PB5_FILIAL);
        // Surrounding whitespace is trimmed off, and the request URL is built from this trimmed
        // text.
        textView.setText((txt.toString().trim()));
        textView.setEnabled(false);
        textView.setClickable(false);

        //Create request
        String url="https://app.vendas.example/AppServ/appmais/libdescont/libdescont1.php?PB5_FILIAL="+Uri.encode(textView.getText().toString().trim());

        // Uri.encode escapes the code so that spaces or "&" cannot split the query string; Volley
        // calls both listeners on the main thread.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    parseResponse(response);
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the spinner goes away; no rows are added and no click
                        // listener is attached.
                        progressBar.setVisibility(View.GONE);

                    }
                });

        // Queuing starts the request; its callbacks run after onCreate has returned.
        requestQueue.add(request);

    }

    private void parseResponse(String response) {

        // Sends the whole trimmed body to the debug log under this tag.
        Log.d( "A MISERAVEL",response.toString().trim());

        // The views switch before parsing, so the list shows even for a body that fails to parse.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {

            // Trimming allows whitespace or newlines around the JSON object.
            JSONObject jsonObject = new JSONObject(response.toString().trim());

            // Throws JSONException if "descjur" is missing or not an array, so no rows are read.
            JSONArray jsonArray = jsonObject.getJSONArray("descjur");

            // With an empty array both lists stay empty, but the adapter and listener are still
            // set.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject currentObject = jsonArray.getJSONObject(i);

                DescJurItem2 descjurItem2 = new DescJurItem2();
                // getString returns non-string values as text (a numeric 3 becomes "3") and throws
                // for a missing key, ending the loop before this element is stored and skipping
                // the adapter setup.
                descjurItem2.setSit(currentObject.getString("SIT"));
                descjurItem2.setFilial(currentObject.getString("PB5_FILIAL"));
                descjurItem2.setNum(currentObject.getString("PB5_NUM"));
                descjurItem2.setCodAut(currentObject.getString("PB5_CODAUT"));
                descjurItem2.setNome(currentObject.getString("A1_NOME"));
                descjurItem2.setProduto(currentObject.getString("PB5_PRODUT"));
                descjurItem2.setDescricao(currentObject.getString("B1_DESC"));
                descjurItem2.setQuantidade(currentObject.getString("PB5_QUANT"));
                descjurItem2.setValDes(currentObject.getString("PB5_VALDES"));
                descjurItem2.setDesconto(currentObject.getString("PB5_DESC"));
                descjurItem2.setVrUnit(currentObject.getString("PB5_VRUNIT"));
                descjurItem2.setPrecoTab(currentObject.getString("PRECO_TAB"));
                descjurItem2.setImportado(currentObject.getString("IMPORTADO"));
                descjurItem2.setForma(currentObject.getString("PB5_FORMA"));
                descjurItem2.setTipo(currentObject.getString("TIPO"));
                descjurItem2.setMgcDes(currentObject.getString("PB5_MGCDES"));
                descjurItem2.setMgsDes(currentObject.getString("PB5_MGSDES"));

                // The short record's five values are read again from the same object.
                String SIT = currentObject.getString("SIT");
                String PB5_CODAUT = currentObject.getString("PB5_CODAUT");
                String DESCRICAO = currentObject.getString("B1_DESC");
                String NUM = currentObject.getString("PB5_NUM");
                String FILIAL = currentObject.getString("PB5_FILIAL");


                // Both lists grow only after every read for the element has succeeded, so their
                // indices stay matched.
                items.add(descjurItem2);
                entries.add(new DescJurItem(SIT,DESCRICAO,PB5_CODAUT,FILIAL,NUM));
            }

            // Built over items with the application context instead of the activity.
            BaseAdapter adapter = new DescJurAdapter(items, getApplicationContext());

            listView.setAdapter(adapter);

            // Tells the list to redraw from the current contents of items.
            adapter.notifyDataSetChanged();

            // Set only after a successful parse, so a tap always finds a filled entries list.
            listView.setOnItemClickListener(new ItemClickListener(this));

        } catch (JSONException e) {
            // a malformed response leaves the list as far as it got
        }
    }

    /**
     * A static nested class that holds its activity explicitly and opens the detail screen for the
     * tapped row.
     */
    static class ItemClickListener implements AdapterView.OnItemClickListener{

        final Afil16 activity;

        ItemClickListener(Afil16 activity){
        this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
        long id) {
        Intent intent = new Intent(activity, ActivityLibDescri.class);

        // The row position indexes entries directly: row n maps to the n-th element of the
        // response array.
        DescJurItem i = activity.entries.get(position);

        // SIT goes out under the key "IMG"; the other extras keep their JSON key names.
        intent.putExtra("IMG", i.getSit());
        intent.putExtra("B1_DESC", i.getDescricao());
        intent.putExtra("PB5_CODAUT", i.getCodAut());
        intent.putExtra("PB5_FILIAL", i.getFilial());
        intent.putExtra("PB5_NUM", i.getNum());

        // Starting from the activity context keeps the detail screen in the same task without a
        // new-task flag.
        activity.startActivity(intent);
        }
    }
}
