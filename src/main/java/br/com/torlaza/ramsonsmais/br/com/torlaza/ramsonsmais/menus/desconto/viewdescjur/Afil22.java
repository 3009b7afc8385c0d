/*
 * Loads the discount records of a single branch and shows them in a list. onCreate takes the
 * branch code from the "txt" intent extra, builds the views, lists and Volley queue, and then
 * calls fetchDescJur. fetchDescJur shows the code in a locked field and requests it as PB5_FILIAL.
 * The success callback goes to parseItems, which fills items with DescJurItem2 rows and summaries
 * with matching DescJurItem entries. It then binds DescJurAdapter and attaches
 * DescJurOverviewClickListener.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import adapter.DescJurAdapter;
import model.DescJurItem;
import model.DescJurItem2;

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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Afil22 extends Activity {

    private ProgressBar progressBar;

    private ListView listView;
    /**
     * Adapter data; each parsed record adds one DescJurItem2, and nothing removes them.
     */
    private List items;
    /**
     * Holds parallel summaries: entry i describes the same record as items entry i.
     */
    ArrayList<DescJurItem> summaries;

    private RequestQueue requestQueue;
    /**
     * Branch code sent to the server; it is null only if the extras lack "txt", and fetchDescJur
     * handles that case.
     */
    String searchText;

    final Context context = this;

    private void parseItems(String jsonResponse) {
        Log.d("A MISERAVEL", jsonResponse.toString().trim());
        // The loading state ends before the JSON is parsed, whatever the parse outcome.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            JSONObject obj = new JSONObject(jsonResponse.toString().trim());
            // A reply without a "descjur" array throws here, and the empty catch leaves the list
            // without an adapter.
            JSONArray descjur = obj.getJSONArray("descjur");

            for (int i = 0; i < descjur.length(); i++) {
                JSONObject descjurObj = descjur.getJSONObject(i);

                // Every key is read with getString, which throws JSONException for a missing key;
                // records before the bad one stay in both lists.
                DescJurItem2 descjurItem = new DescJurItem2();
                descjurItem.setSit(descjurObj.getString("SIT"));
                descjurItem.setFilial(descjurObj.getString("PB5_FILIAL"));
                descjurItem.setNum(descjurObj.getString("PB5_NUM"));
                descjurItem.setCodAut(descjurObj.getString("PB5_CODAUT"));
                descjurItem.setNomeCliente(descjurObj.getString("A1_NOME"));
                descjurItem.setProduto(descjurObj.getString("PB5_PRODUT"));
                descjurItem.setDescricaoProduto(descjurObj.getString("B1_DESC"));
                descjurItem.setQuantidade(descjurObj.getString("PB5_QUANT"));
                descjurItem.setValorDesconto(descjurObj.getString("PB5_VALDES"));
                descjurItem.setDesconto(descjurObj.getString("PB5_DESC"));
                descjurItem.setValorUnitario(descjurObj.getString("PB5_VRUNIT"));
                descjurItem.setPrecoTabela(descjurObj.getString("PRECO_TAB"));
                descjurItem.setImportado(descjurObj.getString("IMPORTADO"));
                descjurItem.setForma(descjurObj.getString("PB5_FORMA"));
                descjurItem.setTipo(descjurObj.getString("TIPO"));
                descjurItem.setMargemGrupo(descjurObj.getString("PB5_MGCDES"));
                descjurItem.setMargemSubgrupo(descjurObj.getString("PB5_MGSDES"));

                String sit = descjurObj.getString("SIT");
                String codAut = descjurObj.getString("PB5_CODAUT");
                String b1desc = descjurObj.getString("B1_DESC");

                String pb5num = descjurObj.getString("PB5_NUM");
                String pb5filial = descjurObj.getString("PB5_FILIAL");

                // Both adds sit in the same pass, so the lists keep equal length and matching
                // order.
                this.items.add(descjurItem);
                this.summaries.add(new DescJurItem(sit, b1desc, codAut, pb5filial,pb5num));

            }

            // The adapter wraps the complete list once the loop has finished.
            BaseAdapter adapter = new DescJurAdapter(items, getApplicationContext());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // This runs only after the adapter is set, so taps act on rows that are already bound.
            listView.setOnItemClickListener(new DescJurOverviewClickListener(this));

        } catch (JSONException e) {
        }
    }

    private void fetchDescJur() {


        // Replaces a missing branch code with "error" before it is displayed and sent.
        String search = searchText != null ? searchText : "error";

        TextView edtSearchText = (TextView) findViewById(R.id.txt_filial);
        edtSearchText.setText(search.toString().trim());
        edtSearchText.setEnabled(false);
        // Locking the field keeps the query value equal to the one shown.
        edtSearchText.setClickable(false);

        // A branch of "12" gives "?PB5_FILIAL=12"; characters such as spaces are percent-encoded
        // by Uri.encode.
        String urlSuffix = "?PB5_FILIAL="+Uri.encode(edtSearchText.getText().toString().trim());
        String url = "https://app.store.example/AppServ/storeapp/libdescont/libdescont1.php"+urlSuffix;


        // the activity's shared queue is used for every request
        this.requestQueue.add(new StringRequest(
                StringRequest.Method.GET,
                url,
                s -> parseItems(s),
                volleyError -> progressBar.setVisibility(View.GONE)
        ));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afil_lib);

        this.listView = (ListView) findViewById(R.id.listView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.items = new ArrayList();
        this.summaries = new ArrayList<DescJurItem>();
        // The queue is created here, before fetchDescJur adds the only request.
        this.requestQueue = Volley.newRequestQueue(this);

        EditText inputSearch = (EditText)findViewById(R.id.txt_filial);

        Bundle b = getIntent().getExtras();
        if(b != null){
            // A bundle without "txt" yields null here, which fetchDescJur then turns into "error".
            this.searchText = b.getString("txt");
        }else{ this.searchText = "error"; }

        // The fetch starts only after the views and lists above are ready for its callbacks.
        fetchDescJur();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue here ends its background dispatching along with the activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
