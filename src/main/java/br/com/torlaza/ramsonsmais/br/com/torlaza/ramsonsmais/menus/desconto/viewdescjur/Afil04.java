/*
 * Lists the discount requests of a single branch and lets the user open one. onCreate takes the
 * branch code from the intent's "txt" extra. requestDescontos shows that code in a disabled field
 * and fetches the branch's rows with a Volley GET. populateList parses the reply into full rows
 * for DescJurAdapter and parallel summaries. The static ItemClickListener reads those summaries by
 * position to start ActivityLibDescri. The queue created in onCreate is stopped in onDestroy.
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

public class Afil04 extends Activity {

    /**
     * Parallel to items, one DescJurItem per row; package-private because ItemClickListener reads
     * it through the activity reference.
     */
    ArrayList summaries;
    private List items;

    private ProgressBar progressBar;
    private ListView listView;
    private RequestQueue requestQueue;

    String filialCode;
    final Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desconto_03);

        listView = (ListView) findViewById(R.id.lvpedidos_popup);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_aso_jur);
        items = new ArrayList();
        summaries = new ArrayList();

        requestQueue = Volley.newRequestQueue(this);

        EditText edttxt = (EditText) findViewById(R.id.edttxtLibPb5Filial);
        Bundle extras = getIntent().getExtras();

        if (extras != null){
            // A missing "txt" key yields null rather than a default; requestDescontos checks for
            // that.
            filialCode = extras.getString("txt");
        } else {
            filialCode = "error";
        }

        requestDescontos();
    }

    private void requestDescontos(){

        // Falls back to "error" when the extra was absent, so the field and the query always get a
        // non-null string.
        String filial= filialCode != null ? filialCode : "error";
        TextView edttxt = (TextView)findViewById(R.id.edttxtLibPb5Filial);
        edttxt.setText(filial.toString().trim());
        edttxt.setEnabled(false);
        edttxt.setClickable(false);

        // Reading the trimmed text back from the field means the query uses exactly the value the
        // user sees.
        String filialid = edttxt.getText().toString().trim();

        // Uri.encode escapes reserved characters, so a code such as "01 A" is sent as "01%20A".
        String url = "https://app.example/AppServ/app/libdescont/libdescont1.php?PB5_FILIAL="+Uri.encode(filialid);

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    // Volley calls this on the main thread, which lets populateList update the
                    // views directly.
                    populateList(response);
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only hide the spinner; the list receives no adapter.
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );

        requestQueue.add(request);
    }

    private void populateList(String json) {

        Log.d("A MISERAVEL",json.toString().trim());

        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {

            // The body must be a JSON object with a "descjur" array. A malformed body or a missing
            // key throws JSONException, and the empty catch leaves the screen without rows.
            JSONObject obj = new JSONObject(json.toString().trim());
            JSONArray jsonArray = obj.getJSONArray("descjur");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jo = jsonArray.getJSONObject(i);

                DescJurItem2 item = new DescJurItem2();

                item.setSit(jo.getString("SIT"));
                item.setPb5Filial(jo.getString("PB5_FILIAL"));
                item.setPb5Num(jo.getString("PB5_NUM"));
                item.setPb5CodAut(jo.getString("PB5_CODAUT"));
                item.setA1Nome(jo.getString("A1_NOME"));
                item.setPb5Produt(jo.getString("PB5_PRODUT"));
                item.setB1Desc(jo.getString("B1_DESC"));
                item.setPb5Quant(jo.getString("PB5_QUANT"));
                item.setPb5ValDes(jo.getString("PB5_VALDES"));
                item.setPb5Desc(jo.getString("PB5_DESC"));
                item.setPb5VrUnit(jo.getString("PB5_VRUNIT"));
                item.setPrecoTab(jo.getString("PRECO_TAB"));
                item.setImportado(jo.getString("IMPORTADO"));
                item.setPb5Forma(jo.getString("PB5_FORMA"));
                item.setTipo(jo.getString("TIPO"));
                item.setPb5MgcDes(jo.getString("PB5_MGCDES"));
                item.setPb5MgsDes(jo.getString("PB5_MGSDES"));
                // The summary fields are read a second time from the same element. If any of the
                // seventeen keys above is missing, getString throws and stops the loop before the
                // adapter is built.
                String sit = jo.getString("SIT");
                String codAut = jo.getString("PB5_CODAUT");
                String b1Desc = jo.getString("B1_DESC");
                String num = jo.getString("PB5_NUM");
                String filial = jo.getString("PB5_FILIAL");

                // Appending to both lists in the same step keeps their indexes aligned. For
                // example, the second array element lands at index 1 in items and in summaries.
                items.add(item);
                summaries.add(new DescJurItem(sit,b1Desc,codAut,filial,num));
            }
            // The adapter shows the DescJurItem2 rows, while clicks use summaries, so both lists
            // must keep the same order.
            BaseAdapter listViewAdapter = new DescJurAdapter(items, getApplicationContext());
            listView.setAdapter(listViewAdapter);
            listViewAdapter.notifyDataSetChanged();

            // Registered only after a successful parse, so no click can index an empty summaries
            // list.
            listView.setOnItemClickListener(new ItemClickListener(this));

        } catch (JSONException e) {
        }
    }

    static class ItemClickListener implements AdapterView.OnItemClickListener {

        final Afil04 activity;

        ItemClickListener(Afil04 activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, ActivityLibDescri.class);

            // position comes from the ListView, which shows items in the same order as summaries,
            // so the cast row is the tapped one.
            DescJurItem item = (DescJurItem) activity.summaries.get(position);

            intent.putExtra("IMG", item.getImg());
            intent.putExtra("B1_DESC", item.getB1Desc());
            intent.putExtra("PB5_CODAUT", item.getPb5CodAut());
            intent.putExtra("PB5_FILIAL", item.getPb5Filial());
            intent.putExtra("PB5_NUM", item.getPb5Num());

            activity.startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        // Halts the queue's dispatchers when the activity goes away.
        requestQueue.stop();
        super.onDestroy();
    }
}
