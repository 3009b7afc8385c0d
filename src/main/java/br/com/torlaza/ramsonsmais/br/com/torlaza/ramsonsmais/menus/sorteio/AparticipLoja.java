/*
 * Lists the participants of the store draw from a gsx2json sheet. onCreate queues a config check
 * on a new Volley queue that reads "ativadolojas" from row 0 and, when it is "1", moves to AsortNo
 * and finishes. It then calls loadRows, which requests the store participant sheet through the
 * shared AppBootstrap queue and binds the parsed rows to a ParticipantAdapterLoja. The two
 * requests are concurrent and either can answer first. A list-request failure sends the user to
 * the Ainternet screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import adapter.ParticipantAdapterLoja;

import model.ParticipantLoja;
import model.ParticipantRowLoja;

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

    public class AparticipLoja extends Activity {

        /**
         * Collects one ParticipantRowLoja per sheet row, built from the same values stored in
         * items.
         */
        private ArrayList rows;
        private ListView listView;
        private ProgressBar loadingBar;

        /**
         * Backs the adapter; it starts empty in onCreate and gets one ParticipantLoja per sheet
         * row, in sheet order.
         */
        private List items;

        /**
         * Only queues the request; the list is filled later in the main-thread callback.
         */
        private void loadRows() {


            // Create the Volley request using the Volley Toolbox
            JsonObjectRequest request = new
                    JsonObjectRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=PARTICIPANTS_LOJA_SHEET_ID&sheet=1", null, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONArray rowArray;

                                //Hide the progress bar!
                                Log.d("A MISERAVEL", response.toString());

                                // The loading state is cleared before parsing, so a parse error
                                // still removes the bar and shows an empty list plus a toast.
                                loadingBar.setVisibility(View.GONE);

                                //Now display the list by setting a visibility:
                                listView.setVisibility(View.VISIBLE);

                                try {
                                    // If the body has no "rows" array, this throws and no
                                    // participant is added.
                                    rowArray = response.getJSONArray("rows");


                                    //Looping to read the full array:
                                    for (int i = 0; i < rowArray.length(); i++) {

                                        // A non-object element throws and stops the loop at that
                                        // index.
                                        JSONObject userData = rowArray.getJSONObject(i);

                                        ParticipantLoja participantLoja = new ParticipantLoja();


                                        // A row missing "cod", "cpf" or "nome" aborts the loop;
                                        // earlier participants stay in items, but the adapter is
                                        // never attached, so the screen shows nothing.
                                        participantLoja.setCod(userData.getString("cod"));
                                        participantLoja.setCpf(userData.getString("cpf"));
                                        participantLoja.setNome(userData.getString("nome"));



                                        // Read again for the row object, so the row and the
                                        // participant always hold identical strings.
                                        String cod = userData.getString("cod");
                                        String cpf = userData.getString("cpf");
                                        String nome = userData.getString("nome");
                                        // For example, 2 sheet rows produce 2 participants here
                                        // and 2 rows entries.
                                        items.add(participantLoja);

                                        rows.add(new ParticipantRowLoja(cod, cpf, nome));
                                    }

                                    // Built once with the full list; an empty "rows" array still
                                    // attaches an adapter with 0 items.
                                    ParticipantAdapterLoja myAdapter = new
                                            ParticipantAdapterLoja
                                            (items, getApplicationContext());
                                    listView.setAdapter(myAdapter);
                                    // The adapter was just attached with complete data.
                                    myAdapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    Toast.makeText(AparticipLoja.this, "Erro !!!",Toast.LENGTH_SHORT).show();

                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error hides the bar but leaves the list hidden.
                        loadingBar.setVisibility(View.GONE);



                        // Ainternet is started without finishing this activity, so Back returns to
                        // an empty list screen.
                        Intent i = new Intent(AparticipLoja.this, Ainternet.class);
                        startActivity(i);



                    }
                }


            );

            // Sent on the app-wide AppBootstrap queue, unlike the config check, which uses its own
            // new queue.
            AppBootstrap.getInstance().addToRequestQueue(request);


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Same layout as the other list screens; it must contain header1, list and
            // progressBar.
            setContentView(R.layout.list_contact_item_headerincrica);

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.header1);
            listView = (ListView) findViewById(R.id.list);
            loadingBar = (ProgressBar) findViewById(R.id.progressBar);

            // Created before loadRows so the response listener has lists to append to.
            items=new ArrayList();
            rows=new ArrayList();



            // Store gate check, run in parallel with the participant list request.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // Malformed JSON, no rows or a missing "ativadolojas" key end in
                                // the catch, and the list stays visible.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    JSONObject json = jArray.getJSONObject(0);
                                    // Same config sheet as the administrative screens; this column
                                    // controls the store draw.
                                    String status = json.getString("ativadolojas");


                                    // After trim, only exactly "1" triggers the redirect.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AparticipLoja.this, AsortNo.class);
                                        startActivity(i);
                                        // Removing this screen from the back stack keeps Back on
                                        // AsortNo from returning to the list.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    Log.i("URL error", e + "");
                                    Toast.makeText(AparticipLoja.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));




            // Runs immediately after the config request is queued.
            loadRows();

        }

    }
