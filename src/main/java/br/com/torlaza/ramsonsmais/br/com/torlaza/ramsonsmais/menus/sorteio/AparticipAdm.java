/*
 * Lists the participants of the administrative draw from a gsx2json sheet. onCreate first queues a
 * config check on its own Volley queue: if the "ativadoadministrativo" flag in row 0 is "1", it
 * jumps to AsortNo and finishes. It then calls loadRows, which fetches the participant sheet
 * through the shared AppBootstrap queue and fills a ParticipantAdapterAdm with one entry per row.
 * The two requests run concurrently, so the list may be shown briefly before a redirect, or the
 * redirect may come first. A network failure on the list request opens the Ainternet screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import adapter.ParticipantAdapterAdm;

import app.AppBootstrap;

import model.ParticipantAdm;
import model.ParticipantRowAdm;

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

    public class AparticipAdm extends Activity {

        /**
         * Receives one ParticipantRowAdm per sheet row, built from the same cod/cpf/nome values as
         * items.
         */
        private ArrayList rows;
        private ListView listView;
        private ProgressBar loadingBar;

        /**
         * Backs the adapter; it is created empty in onCreate before loadRows runs and gains one
         * ParticipantAdm per parsed row.
         */
        private List items;

        /**
         * Queues a single GET for the participant sheet; all parsing and UI updates happen later
         * in the response callbacks on the main thread.
         */
        private void loadRows() {


            // Create the Volley request using the Volley Toolbox
            JsonObjectRequest request = new
                    JsonObjectRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=PARTICIPANTS_ADM_SHEET_ID&sheet=1", null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONArray rowArray;

                                //Hide the progress bar!
                                Log.d("A MISERAVEL", response.toString());

                                // The bar is hidden and the list shown before parsing, so even a
                                // JSONException leaves the loading state cleared, with an empty
                                // list and a toast.
                                loadingBar.setVisibility(View.GONE);

                                //Now display the list by setting a visibility:
                                listView.setVisibility(View.VISIBLE);

                                try {
                                    // A response without a "rows" array throws here, before any
                                    // participant is added.
                                    rowArray = response.getJSONArray("rows");


                                    //Looping to read the full array:
                                    for (int i = 0; i < rowArray.length(); i++) {

                                        // Each element must be a JSON object; otherwise
                                        // getJSONObject throws and ends the whole loop.
                                        JSONObject userData = rowArray.getJSONObject(i);

                                        ParticipantAdm participantAdm = new ParticipantAdm();


                                        // getString throws if "cod", "cpf" or "nome" is missing.
                                        // The loop then stops mid-way: earlier rows are already in
                                        // items, but the adapter below is never set, so nothing is
                                        // listed.
                                        participantAdm.setCod(userData.getString("cod"));
                                        participantAdm.setCpf(userData.getString("cpf"));
                                        participantAdm.setNome(userData.getString("nome"));



                                        // The same three values are read again to build the row
                                        // object, so they always match what the setters received.
                                        String cod = userData.getString("cod");
                                        String cpf = userData.getString("cpf");
                                        String nome = userData.getString("nome");
                                        // With 3 sheet rows, items ends with 3 participants in
                                        // sheet order, and rows gets 3 matching entries.
                                        items.add(participantAdm);

                                        rows.add(new ParticipantRowAdm(cod, cpf, nome));
                                    }

                                    // The adapter is built once after the loop and receives the
                                    // whole list; with 0 rows it is set with an empty list, which
                                    // shows a blank list rather than an error.
                                    ParticipantAdapterAdm myAdapter = new
                                            ParticipantAdapterAdm
                                            (items, getApplicationContext());
                                    listView.setAdapter(myAdapter);
                                    // The adapter was just attached with its final data.
                                    myAdapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    Toast.makeText(AparticipAdm.this, "Erro !!!",Toast.LENGTH_SHORT).show();

                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure (no connection, timeout, HTTP error) hides the bar
                        // without showing the list.
                        loadingBar.setVisibility(View.GONE);



                        // Ainternet is opened on top while this activity stays alive, so Back
                        // returns to a screen with no list.
                        Intent i = new Intent(AparticipAdm.this, Ainternet.class);
                        startActivity(i);



                    }
                }


            );

            // This request uses the app-wide AppBootstrap queue, while the config check creates a
            // separate queue with Volley.newRequestQueue.
            AppBootstrap.getInstance().addToRequestQueue(request);


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must provide header1, list and progressBar, since all three are looked up
            // by ID below.
            setContentView(R.layout.list_contact_item_headerincrica);

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.header1);
            listView = (ListView) findViewById(R.id.list);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar);

            // Both lists must exist before loadRows queues its request, because the response
            // listener appends to them without null checks.
            items=new ArrayList();
            rows=new ArrayList();



            // Gate check: reads the config sheet independently of the participant list.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // A missing "rows" array, an empty array or a missing flag key
                                // ends in the catch with a toast, and the participant list stays
                                // on screen.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    JSONObject json = jArray.getJSONObject(0);
                                    // This admin screen reads the "ativadoadministrativo" flag.
                                    String status = json.getString("ativadoadministrativo");


                                    // Only the trimmed text "1" redirects; "0", "1.0" or an empty
                                    // cell leave the list visible.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AparticipAdm.this, AsortNo.class);
                                        startActivity(i);
                                        // Finishing this screen means Back from AsortNo skips the
                                        // participant list.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    Log.i("URL error", e + "");
                                    Toast.makeText(AparticipAdm.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));




            // Called right after queuing the config request.
            loadRows();

        }

    }
