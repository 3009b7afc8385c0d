/*
 * Shows, as a list, the discount records for a branch code that the launching intent supplies.
 * onCreate keeps the code and calls loadItems, which puts it in a locked field and queues an
 * asynchronous Volley GET. The response goes to showItems, which parses the "descjur" array into
 * two parallel lists, binds the detailed one to a DescJurAdapter and attaches a
 * DescJurItemClickFour listener. The queue is built in onCreate and stopped in onDestroy.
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

public class Afil26 extends Activity {
    private ProgressBar progressBar;
    private ListView listView;
    /**
     * DescJurItem2 records in response order, one per array element; the adapter shows this list.
     */
    private List items;
    /**
     * DescJurItem summaries added in step with items, so both lists share indices record for
     * record.
     */
    ArrayList descItems;
    String filterText;
    private RequestQueue requestQueue;
    final Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        listView = findViewById(R.id.lista4);
        progressBar = findViewById(R.id.view_progress1);

        items = new ArrayList<>();
        descItems = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        EditText FIL = findViewById(R.id.text_f);
        Bundle extras = getIntent().getExtras();
        // No extras means "error"; extras that lack "txt" leave null, which loadItems also
        // replaces with "error".
        if (extras != null) {
            filterText = extras.getString("txt");
        } else {
            filterText = "error";
        }
        loadItems();
    }
    private void showItems(String response) {
        Log.d("A MISERAVEL", response.toString().trim());
        // Spinner and list are swapped before parsing, so the list is visible even if the JSON
        // turns out malformed.
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(response.toString().trim());
            // A body that is not a JSON object, or that has no "descjur" array, throws here before
            // anything is added.
            JSONArray jsonArray = jsonObject.getJSONArray("descjur");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                DescJurItem2 item = new DescJurItem2();
                // A missing key makes getString throw and ends the loop; earlier records stay in
                // both lists, but no adapter is set.
                item.setSituation(obj.getString("SIT"));
                item.setBranch(obj.getString("PB5_FILIAL"));
                item.setNumber(obj.getString("PB5_NUM"));
                item.setAuthCode(obj.getString("PB5_CODAUT"));
                item.setClientName(obj.getString("A1_NOME"));
                item.setProduct(obj.getString("PB5_PRODUT"));
                item.setProductDescription(obj.getString("B1_DESC"));
                item.setQuantity(obj.getString("PB5_QUANT"));
                item.setDiscountValue(obj.getString("PB5_VALDES"));
                item.setDiscount(obj.getString("PB5_DESC"));
                item.setUnitValue(obj.getString("PB5_VRUNIT"));
                item.setTablePrice(obj.getString("PRECO_TAB"));
                item.setImported(obj.getString("IMPORTADO"));
                item.setPaymentForm(obj.getString("PB5_FORMA"));
                item.setType(obj.getString("TIPO"));
                item.setDiscountGroup(obj.getString("PB5_MGCDES"));
                item.setDiscountSubgroup(obj.getString("PB5_MGSDES"));
                String sit = obj.getString("SIT");
                String PB5_CODAUT = obj.getString("PB5_CODAUT");
                String descricao = obj.getString("B1_DESC");
                String num = obj.getString("PB5_NUM");
                String filial = obj.getString("PB5_FILIAL");
                items.add(item);
                DescJurItem summary = new DescJurItem(sit, descricao, PB5_CODAUT, filial, num);
                descItems.add(summary);
            }
            BaseAdapter adapter = new DescJurAdapter(items, getApplicationContext());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new DescJurItemClickFour(this));
        } catch (JSONException e) {
            // a malformed response leaves the list as it is
        }
    }


    private void loadItems() {
        String filial = filterText != null ? filterText : "error";
        TextView filialView = (TextView) findViewById(R.id.text_f);
        filialView.setText(filial.toString().trim());
        // The field is disabled and unclickable, so it only displays the branch code being
        // queried.
        filialView.setEnabled(false);
        filialView.setClickable(false);
        // The trimmed field text is percent-encoded before being appended, so " 01 A " is sent as
        // "01%20A".
        String url = "https://app.store.example/AppServ/storeapp/libdescont/libdescont1.php?PB5_FILIAL=" + Uri.encode(filialView.getText().toString().trim());
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> showItems(response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only hides the spinner; list visibility stays as it was
                        // and no message appears.
                        progressBar.setVisibility(View.GONE);
                    }

                });
        requestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        // Stops the queue made in onCreate so its dispatcher threads end along with this activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
