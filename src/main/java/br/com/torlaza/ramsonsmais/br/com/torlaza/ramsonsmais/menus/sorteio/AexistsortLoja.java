/*
 * Shows the store-side draw sign-up screen. The CPF from the launching Intent goes into a locked
 * field. Two concurrent GET requests to the gsx2json service fill in the rest: the config request
 * reads "ativadolojas" from row 0 and, if it is "1", swaps this screen for AsortNo. The
 * description request copies "desclojas" into the description text, and a value of "0" is turned
 * into a fixed "no draw registered" message. The two responses can arrive in either order, and
 * network failures are silently ignored. The button opens SignatureActivity.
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
    public class AexistsortLoja extends Activity {
        /**
         * Comes from the shared signature layout; here it only carries the click listener that
         * opens SignatureActivity.
         */
        Button signatureButton;

    TextView descriptionText;
    /**
     * Set from the Intent's "cpf" extra; becomes "error" only when the Intent has no extras, and
     * null when extras exist without that key.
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


            // getExtras is null when the caller attached no extras, hence the explicit fallback.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                cpf = extras.getString("cpf");

            }else{
                cpf="error";
            }

            cpfField = (EditText)findViewById(R.id.GFTextCPF);
            // Shown read-only, since disabling and blocking clicks stops the user from editing the
            // CPF chosen by the caller.
            cpfField.setText(cpf);
            cpfField.setEnabled(false);
            cpfField.setClickable(false);


            // Create the Volley request using the Volley Toolbox
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=CONFIG_SHEET_ID&sheet=1", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // A bad body, a missing "rows" array, an empty array or a missing
                                // "ativadolojas" key all land in the catch, so the form stays open
                                // with an error toast.
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    JSONArray jArray = jObj.getJSONArray("rows");

                                    JSONObject json = jArray.getJSONObject(0);
                                    // Same config sheet as the administrative screens, but this
                                    // column governs the store draw.
                                    String status = json.getString("ativadolojas");


                                    // After trimming, only the exact text "1" redirects: " 1"
                                    // does, while "true", "1.0" or "0" do not.
                                    if(status.toString().trim().equals("1")){

                                        Intent i = new Intent(AexistsortLoja.this, AsortNo.class);
                                        startActivity(i);
                                        // Finishing removes this form from the back stack, so Back
                                        // from AsortNo skips it.
                                        finish();
                                    }


                                } catch (JSONException e) {

                                    // Failures are logged at info level and shown as a short
                                    // toast; VolleyErrors are handled by the empty listener below
                                    // and produce nothing.
                                    Log.i("URL error", e + "");
                                    Toast.makeText(AexistsortLoja.this, "Erro!!!",Toast.LENGTH_SHORT).show();

                                }

                            }
                        }, new Response.ErrorListener() {
                    //Resposta desconsiderada em caso de falha
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }

            ));

            // Queued independently of the config request on a fresh queue, so it can finish before
            // or after the redirect check.
            Volley.newRequestQueue(this).add(new StringRequest
                    (Request.Method.GET, "https://gsx2json.com/api?id=DESCRIPTION_SHEET_ID&sheet=1", new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            String descricao;

                            try {
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jArray = jObj.getJSONArray("rows");

                                JSONObject json = jArray.getJSONObject(0);
                                // Only the first row's "desclojas" cell is used.
                                descricao = json.getString("desclojas");

                                descriptionText.setText(descricao);
                                // The raw value is set first and then overwritten in the same
                                // callback, so a "0" cell never stays on screen; "0 " with a
                                // trailing space is not matched because nothing is trimmed here.
                                if (descricao.equals("0")){

                                    descriptionText.setText("Nao Existe Sorteio Cadastrado");

                                }

                            } catch (JSONException e) {

                                // Missing rows or keys end here with a toast, and the description
                                // text keeps whatever the layout defines.
                                Log.i("URLerror", e + "");
                                Toast.makeText(AexistsortLoja.this, "Erro !!!",Toast.LENGTH_SHORT).show();

                            }



                        }
                    }, new Response.ErrorListener() {
                //Resposta desconsiderada em caso de falha
                @Override
                public void onErrorResponse(VolleyError error) {


                }
            }

            ));

            // Attached after both requests are queued; clicking works regardless of whether either
            // has answered yet.
            signatureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens SignatureActivity without passing the CPF and without finishing, so
                    // Back returns to this form.
                    Intent i = new Intent(AexistsortLoja.this, SignatureActivity.class);
                    startActivity(i);



                }
            });

        }
    }
