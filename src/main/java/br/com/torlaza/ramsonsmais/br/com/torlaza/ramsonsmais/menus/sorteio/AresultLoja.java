/*
 * Shows the winners of the store draw from a gsx2json sheet. onCreate queues a config check on a
 * new Volley queue that reads "ativadolojas" from row 0 and, if it is "1", switches to AsortNo and
 * finishes. It then calls loadRows, which fetches the store results sheet via the shared
 * AppBootstrap queue and shows one WinnerLoja per row (cod and nome) through a WinnerAdapterLoja.
 * Both requests are in flight at once, and either may answer first. A failure of the results
 * request leads to the Ainternet screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import adapter.WinnerAdapterLoja;

import model.WinnerLoja;
import model.WinnerRowLoja;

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

    public class AresultLoja extends Activity {

        /**
         * Receives one WinnerRowLoja per sheet row with the same cod and nome as items.
         */
        private ArrayList rows;
        private ListView listView;
        private ProgressBar loadingBar;

        /**
         * Backs the adapter; it is reset to empty in onCreate and gets one WinnerLoja per parsed
         * row.
         */
        private List items;

        /**
         * Only queues the request; the callbacks below do the parsing and update the views on the
         * main thread.
         */
        private void loadRows() {


            // Create the Volley request using the Volley Toolbox
            JsonObjectRequest request = new
                    JsonObjectRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=RESULTS_LOJA_SHEET_ID&sheet=1", null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONArray rowArray;

                                //Hide the progress bar!
                                Log.d("A MISERAVEL", response.toString());

                                // The loading state is cleared before parsing, so a JSONException
                                // still removes the spinner and leaves an empty list with a toast.
                                loadingBar.setVisibility(View.GONE);

                                //Now display the list by setting a visibility:
                                listView.setVisibility(View.VISIBLE);

                                try {
                                    // Without a "rows" array this throws before any winner is
                                    // added.
                                    rowArray = response.getJSONArray("rows");


                                    //Looping to read the full array:
                                    for (int i = 0; i < rowArray.length(); i++) {

                                        // A non-object element throws and aborts the remaining
                                        // rows.
                                        JSONObject userData = rowArray.getJSONObject(i);

                                        WinnerLoja winnerLoja = new WinnerLoja();


                                        // A row missing "cod" or "nome" ends the loop; winners
                                        // already added stay in items, but no adapter is attached,
                                        // so the list stays empty.
                                        winnerLoja.setCod(userData.getString("cod"));
                                        winnerLoja.setNome(userData.getString("nome"));



                                        // Read again for the row object, so it mirrors the winner
                                        // just filled.
                                        String cod = userData.getString("cod");
                                        String nome = userData.getString("nome");
                                        // For example, 4 result rows give 4 winners here, in sheet
                                        // order.
                                        items.add(winnerLoja);

                                        rows.add(new WinnerRowLoja(cod, nome));
                                    }

                                    // Built once after the loop; an empty sheet yields a blank
                                    // list and no message.
                                    WinnerAdapterLoja myAdapter = new
                                            WinnerAdapterLoja
                                            (items, getApplicationContext());
                                    listView.setAdapter(myAdapter);
                                    // The adapter was just attached with its complete data.
                                    myAdapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    Toast.makeText(AresultLoja.this, "Erro !!!",Toast.LENGTH_SHORT).show();

                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley error the spinner is hidden and the list stays hidden.
                        loadingBar.setVisibility(View.GONE);



                        // Ainternet is opened without finishing this activity, so Back returns to
                        // an empty results screen.
                        Intent i = new Intent(AresultLoja.this, Ainternet.class);
                        startActivity(i);



                    }
                }


            );

            // Uses the app-wide AppBootstrap queue; the config check uses a separate new queue.
            AppBootstrap.getInstance().addToRequestQueue(request);


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Same list layout as the other screens; header1, list and progressBar must exist in
            // it.
            setContentView(R.layout.list_contact_item_headerincrica);

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.header1);
            listView = (ListView) findViewById(R.id.list);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar);

            // Must be created before loadRows so the response listener can append to them.
            items=new ArrayList();
            rows=new ArrayList();



            // Store gate check, running alongside the results request.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // Malformed JSON, no rows or a missing "ativadolojas" key lead to
                                // the catch, and the results stay on screen.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    JSONObject json = jArray.getJSONObject(0);
                                    // Reads the same column as the other store screens, so all of
                                    // them redirect together when it is "1".
                                    String status = json.getString("ativadolojas");


                                    // Only exactly "1" after trimming triggers the redirect.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AresultLoja.this, AsortNo.class);
                                        startActivity(i);
                                        // Finishing removes this screen from the back stack, so
                                        // Back from AsortNo skips it.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    Log.i("URL error", e + "");
                                    Toast.makeText(AresultLoja.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));




            // Runs after the config request is queued.
            loadRows();

        }

    }
