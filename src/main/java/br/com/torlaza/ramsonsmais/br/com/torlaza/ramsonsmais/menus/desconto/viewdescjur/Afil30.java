/*
 * Fetches and lists the discount/interest records for the branch code in the "txt" extra, and
 * opens a detail screen for a tapped row. onCreate sets up the views and two empty lists, saves
 * the extra in searchText, then runs fetchDiscounts. fetchDiscounts locks the code into a text
 * field and sends a JSON GET through the AppBootstrap queue. On success the "descjur" array fills
 * items for the adapter and summaries for the click handler in the same order. Missing fields open
 * Ainternet, and request or parse errors show a toast.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppBootstrap;

public class Afil30 extends Activity {
	
	 final Context context = this;
	 /**
	  * Untyped list of DescJurItem summaries, filled alongside items so one position addresses
	  * both.
	  */
	 private ArrayList summaries;

	private ListView listView;
	private List<DescJurItem2> items;  		
	private ProgressBar progressBar;
	/**
	 * Branch code for the query; never null, since onCreate falls back to "error".
	 */
	String searchText;
	private RequestQueue requestQueue;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alistviewdescjur);
		
		listView = (ListView) findViewById(R.id.lsDesc);		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		items = new ArrayList<DescJurItem2>();		
		summaries = new ArrayList<>();
		requestQueue = Volley.newRequestQueue(this);
		EditText txtPb5_filial = (EditText) findViewById(R.id.eAUTCODPROD2);
		//receiving text from other class
		Bundle extras = getIntent().getExtras(); 
		if(extras!=null)
		{
		   // getString with a default yields "error" when "txt" is absent or mapped to null.
		   searchText= extras.getString("txt", "error");
		}
		else
		   {	
			// getExtras is null when the intent carried no extras, which also yields the "error"
			// placeholder.
			searchText="error";
		   }
		
		// Called last, since the callbacks need listView, progressBar and both lists already
		// assigned.
		fetchDiscounts();
	}
	//method text view, strings are concatening 
	private void fetchDiscounts() {	

		// receiving text from other class
				String descjur = searchText;

				// The code is displayed in a disabled field, and the request below reads the
				// field's trimmed text back, so display and query always agree.
				TextView txtPb5_filial = (TextView) findViewById(R.id.eAUTCODPROD2);
				txtPb5_filial.setText(descjur.toString().trim());
				txtPb5_filial.setEnabled(false);
				txtPb5_filial.setClickable(false);

				
				// Uri.encode escapes the value: " 3 " is trimmed and sent as PB5_FILIAL=3, and an
				// inner space would become %20.
				String url = "https://app.vendas.example/AppServ/appmais/libdescont/libdescont1.php?PB5_FILIAL="
						+ Uri.encode(txtPb5_filial.getText().toString().trim());

				// The body is parsed into a JSONObject before onResponse; a non-object body is
				// routed to the error listener, and callbacks run on the main thread.
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								Log.d("A MISERAVEL", response.toString());
								// The spinner goes away as soon as a parsed reply arrives, before
								// the fields are read.
								hideProgressbar();
								listView.setVisibility(View.VISIBLE);
								try {
									// Without a "descjur" array this throws JSONException, handled
									// below by opening Ainternet.
									JSONArray descJurArray = response
											.getJSONArray("descjur");

									// Zero entries produce no rows, and the list is then bound to
									// an empty adapter.
									for (int i = 0; i < descJurArray.length(); i++) {
										JSONObject object = descJurArray
												.getJSONObject(i);
										DescJurItem2 item = new DescJurItem2();

										// Each getString throws on a missing key, so one
										// incomplete record among the seventeen fields aborts the
										// load; numbers are coerced to strings.
										item.setSit(object.getString("SIT"));
										item.setPb5Filial(object.getString("PB5_FILIAL"));
										item.setPb5Num(object.getString("PB5_NUM"));
										item.setPb5Codaut(object.getString("PB5_CODAUT"));
										item.setA1Nome(object.getString("A1_NOME"));
										item.setPb5Produt(object.getString("PB5_PRODUT"));
										item.setB1Desc(object.getString("B1_DESC"));
										item.setPb5Quant(object.getString("PB5_QUANT"));
										item.setPb5Valdes(object.getString("PB5_VALDES"));
										item.setPb5Desc(object.getString("PB5_DESC"));
										item.setPb5Vrunit(object.getString("PB5_VRUNIT"));
										item.setPrecoTab(object.getString("PRECO_TAB"));
										item.setImportado(object.getString("IMPORTADO"));
										item.setPb5Forma(object.getString("PB5_FORMA"));
										item.setTipo(object.getString("TIPO"));
										item.setPb5Mgcdes(object.getString("PB5_MGCDES"));
										item.setPb5Mgsdes(object.getString("PB5_MGSDES"));

										// The summary's five values are read once more from the
										// object to build DescJurItem.
										String sit = object.getString("SIT");
										String cod = object
												.getString("PB5_CODAUT");
										String prod = object.getString("B1_DESC");
										String num = object
												.getString("PB5_NUM");
										String filial = object
												.getString("PB5_FILIAL");

										// Adding to both lists in one step keeps them the same
										// size and order for the click lookup.
										items.add(item);
										summaries.add(new DescJurItem(sit, prod,
												cod, filial, num));
									}

									// Only reached after every record parsed, so a failure leaves
									// the list without an adapter.
									DescJurAdapter adapter = new DescJurAdapter(
											items, getApplicationContext());
									listView.setAdapter(adapter);

									adapter.notifyDataSetChanged();

									// Attached only after a successful load, so rows are clickable
									// only once data exists.
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent, View view,
												int position, long id) {

											// The list position indexes summaries; tapping the
											// fourth row reads summaries.get(3), correct because
											// the lists were filled in parallel.
											Intent intent = new Intent(
													Afil30.this,
													ActivityLibDescri.class);

											// pegando os objetos
											DescJurItem summary = (DescJurItem) summaries
													.get(position);

											// adicionando na intent
											intent.putExtra("IMG", summary.getImg());
											// ActivityLibDescri expects these key names, so
											// renaming one here requires the same change there.
											intent.putExtra("B1_DESC",
													summary.getB1Desc());
											intent.putExtra("PB5_CODAUT",
													summary.getPb5Codaut());
											intent.putExtra("PB5_FILIAL",
													summary.getPb5Filial());
											intent.putExtra("PB5_NUM",
													summary.getPb5Num());

											startActivity(intent);

										}
									});

								} catch (JSONException e) {
									// Reached on any missing key in the reply or in a row; the
									// user is sent to the Ainternet screen.
									Intent i = new Intent(Afil30.this,
											Ainternet.class);
									startActivity(i);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Connection, HTTP and body-parse errors hide the spinner and show
								// a short toast; no rows are added.
								hideProgressbar();
								Toast.makeText(
										Afil30.this,
										"Erro! NAO existe desconto/juros, tente novamente... ",
										Toast.LENGTH_SHORT).show();
							}
						});

				// Adicionando a requisição a fila
				AppBootstrap.getInstance().addToRequestQueue(jsonObjectRequest);
		}
	
	/**
	 * Sets the spinner GONE, so it no longer takes layout space.
	 */
	private void hideProgressbar() {
		progressBar.setVisibility(View.GONE);
	}
	

	@Override
	protected void onDestroy() {
		// Stops the queue built in onCreate; the discount request went to AppBootstrap's queue.
		requestQueue.stop();
		super.onDestroy();
	}
}
