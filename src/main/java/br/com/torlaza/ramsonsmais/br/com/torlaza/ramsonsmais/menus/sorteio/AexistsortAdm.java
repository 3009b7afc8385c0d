/*
 * Shows the administrative draw sign-up screen. The CPF passed in by the launching Intent goes
 * into a locked field. Two independent GET requests to the gsx2json service fill in the rest: one
 * reads the "ativadoadministrativo" flag from the first row of the config sheet and, when the flag
 * is "1", replaces this screen with AsortNo. The other copies "descadministrativo" from the
 * description sheet into the description text. Both answers arrive asynchronously and in no fixed
 * order, so the description may be set on a screen that is then finished. The button opens
 * SignatureActivity.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    @SuppressLint("NewApi")
    public class AexistsortAdm extends Activity {
        /**
         * Taken from the shared signature layout; its only behaviour here is the click listener
         * set at the end of onCreate, which opens SignatureActivity.
         */
        Button signatureButton;

    TextView descriptionText;
    /**
     * Holds the "cpf" extra from the launching Intent, or the literal "error" when the Intent has
     * no extras at all; a Bundle that exists but lacks the key leaves this null.
     */
    String cpf;

    EditText cpfField;




        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.signatureactivity);

            EditText edittext = (EditText) findViewById(R.id.GFTextCPF);

            signatureButton = (Button) findViewById(R.id.GFButtonClearSignature);
            descriptionText = (TextView) findViewById(R.id.GFTextDescription);


            // getExtras returns null when the caller attached nothing, which is why the "error"
            // fallback below exists.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                cpf = extras.getString("cpf");

            }else{
                cpf="error";
            }

            cpfField = (EditText)findViewById(R.id.GFTextCPF);
            // Disabling the field and making it unclickable keeps the caller-supplied CPF fixed,
            // so the user can see it but not edit it.
            cpfField.setText(cpf);
            cpfField.setEnabled(false);
            cpfField.setClickable(false);


            // Create the Volley request using the Volley Toolbox
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // Any malformed body, a missing "rows" array, an empty array or a
                                // missing flag key raises JSONException and falls into the catch,
                                // leaving the user on this screen.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    // Only row 0 of the config sheet is consulted; further rows
                                    // are ignored.
                                    JSONObject json = jArray.getJSONObject(0);
                                    String status = json.getString("ativadoadministrativo");


                                    // trim tolerates surrounding whitespace, so " 1 " switches
                                    // screens, while "0", "1.0" or an empty value keep the sign-up
                                    // form open.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AexistsortAdm.this, AsortNo.class);
                                        startActivity(i);
                                        // finish drops this activity from the back stack, so
                                        // pressing Back on AsortNo does not return to the form.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    // Parse errors are logged and shown as a short toast; the
                                    // network error listener below ignores failures entirely.
                                    Log.i("URL error", e + "");
                                    Toast.makeText(AexistsortAdm.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));

            // This request gets its own new queue and does not wait for the config check, so both
            // requests run concurrently.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=DESCRIPTION_SHEET_ID&sheet=1", new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            String descricao;

                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jArray = jObj.getJSONArray("rows");

                                JSONObject json = jArray.getJSONObject(0);
                                // The description comes from the first row of the description
                                // sheet; a missing key skips setText and shows the "Erro
                                // Descricao" toast instead.
                                descricao = json.getString("descadministrativo");

                                descriptionText.setText(descricao);

                            } catch (JSONException e) {

                                Log.i("URLerror", e + "");
                                Toast.makeText(AexistsortAdm.this, "Erro Descricao!!!",Toast.LENGTH_SHORT).show();

                            }



                        }
                    }, new Response.ErrorListener() {
                //Resposta desconsiderada em caso de falha
                @Override
                public void onErrorResponse(VolleyError error) {


                }
            }

            ));

            // The listener is attached after both requests are queued but works even before either
            // has answered.
            signatureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // SignatureActivity is started without the CPF extra and without finishing
                    // this screen, so Back returns here.
                    Intent i = new Intent(AexistsortAdm.this, SignatureActivity.class);
                    startActivity(i);



                }
            });

        }
    }
