/*
 * Shows the winners of the administrative draw from a gsx2json sheet. onCreate queues a config
 * check on its own Volley queue: if "ativadoadministrativo" in row 0 is "1", it opens AsortNo and
 * finishes. It then calls loadRows, which fetches the results sheet through the shared
 * AppBootstrap queue and binds one WinnerAdm per row, holding only "cod" and "nome", to a
 * WinnerAdapterAdm. The requests run concurrently, so the redirect may happen before or after the
 * winners appear. A failed results request opens the Ainternet screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import adapter.WinnerAdapterAdm;

import model.WinnerAdm;
import model.WinnerRowAdm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppBootstrap;

    public class AresultAdm extends Activity {

        /**
         * Receives one WinnerRowAdm per sheet row, holding the same cod and nome as items.
         */
        private ArrayList rows;
        private ListView listView;
        private ProgressBar loadingBar;

        /**
         * Backs the adapter; it starts empty in onCreate and grows by one WinnerAdm per sheet row.
         */
        private List items;

        /**
         * Queues the results request; parsing and UI changes happen in the main-thread callbacks
         * below.
         */
        private void loadRows() {


            // Create the Volley request using the Volley Toolbox
            JsonObjectRequest request = new
                    JsonObjectRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=RESULTS_ADM_SHEET_ID&sheet=1", null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONArray rowArray;

                                //Hide the progress bar!
                                Log.d("A MISERAVEL", response.toString());

                                // The bar is hidden and the list revealed before parsing, so a
                                // JSONException leaves an empty list with a toast rather than a
                                // spinner.
                                loadingBar.setVisibility(View.GONE);

                                //Now display the list by setting a visibility:
                                listView.setVisibility(View.VISIBLE);

                                try {
                                    // A body without "rows" throws here and no winner is added.
                                    rowArray = response.getJSONArray("rows");


                                    //Looping to read the full array:
                                    for (int i = 0; i < rowArray.length(); i++) {

                                        // A non-object element throws and ends the loop.
                                        JSONObject userData = rowArray.getJSONObject(i);

                                        WinnerAdm winnerAdm = new WinnerAdm();


                                        // Only "cod" and "nome" are required; a row lacking either
                                        // stops the loop. Earlier winners remain in items, but the
                                        // adapter is never set, so none are shown.
                                        winnerAdm.setCod(userData.getString("cod"));
                                        winnerAdm.setNome(userData.getString("nome"));



                                        // Read a second time for the row object, so both
                                        // structures hold the same strings.
                                        String cod = userData.getString("cod");
                                        String nome = userData.getString("nome");
                                        // With 5 result rows, items holds 5 winners in sheet
                                        // order.
                                        items.add(winnerAdm);

                                        rows.add(new WinnerRowAdm(cod, nome));
                                    }

                                    // Created once with the complete list; with 0 rows the list is
                                    // blank and no error is shown.
                                    WinnerAdapterAdm myAdapter = new
                                            WinnerAdapterAdm
                                            (items, getApplicationContext());
                                    listView.setAdapter(myAdapter);
                                    // The adapter was just attached with its final data.
                                    myAdapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    Toast.makeText(AresultAdm.this, "Erro !!!",Toast.LENGTH_SHORT).show();

                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure clears the spinner without revealing the list.
                        loadingBar.setVisibility(View.GONE);



                        // Ainternet opens on top; this screen is not finished, so Back returns to
                        // it with no winners.
                        Intent i = new Intent(AresultAdm.this, Ainternet.class);
                        startActivity(i);



                    }
                }


            );

            // Goes through the shared AppBootstrap queue, while the config check builds its own
            // queue.
            AppBootstrap.getInstance().addToRequestQueue(request);


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reuses the list layout, which must supply header1, list and progressBar.
            setContentView(R.layout.list_contact_item_headerincrica);

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.header1);
            listView = (ListView) findViewById(R.id.list);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar);

            // Must exist before loadRows, because the response listener appends to both lists.
            items=new ArrayList();
            rows=new ArrayList();



            // Gate check on the config sheet, queued before loadRows and answered independently.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // Bad JSON, an empty "rows" array or a missing flag key end in the
                                // catch, leaving the winners list in place.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    JSONObject json = jArray.getJSONObject(0);
                                    // The admin results screen reads the "ativadoadministrativo" flag.
                                    String status = json.getString("ativadoadministrativo");


                                    // Only the trimmed text "1" redirects; any other value keeps
                                    // the results visible.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AresultAdm.this, AsortNo.class);
                                        startActivity(i);
                                        // Finishing means Back from AsortNo does not return to
                                        // this results screen.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    Log.i("URL error", e + "");
                                    Toast.makeText(AresultAdm.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));




            // The config request is already queued when loadRows runs.
            loadRows();

        }

    }
