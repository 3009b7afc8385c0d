/*
 * Looks up the current vacation period for the CPF passed in the cpf extra and fills the screen
 * with the employee's name, start and end dates and registration number. The CPF is shown in a
 * locked field and sent trimmed and URL-encoded as txtKeyword in the query string of a Volley POST
 * built with ParamsJsonRequest. A parsed record reveals two extra labels; any parse failure,
 * including an empty result, toasts and replaces this screen with NaoFerias, while a network error
 * is only logged.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ferias;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import network.ParamsJsonRequest;

public class Aferias extends Activity {
    /**
     * Called when the activity is first created.
     */

    String cpf;

    TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7;
    EditText et1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aferias);

        tx1 = (TextView) findViewById(R.id.textView3);
        tx2 = (TextView) findViewById(R.id.textView5);
        tx3 = (TextView) findViewById(R.id.textView6);
        tx4 = (TextView) findViewById(R.id.textView7);
        tx5 = (TextView) findViewById(R.id.textView11);

        tx6 = (TextView) findViewById(R.id.textView8);
        tx7 = (TextView) findViewById(R.id.textView12);

        et1 = (EditText) findViewById(R.id.editText2);

        LinearLayout adView = (LinearLayout) findViewById(R.id.adView);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            cpf = extras.getString("cpf");
        } else {
            // Without extras the literal error is shown and sent as the keyword, so the lookup
            // still runs.
            cpf = "error";
        }

        et1 = (EditText) findViewById(R.id.editText2);
        et1.setText(cpf);
        // Disabling the field keeps the query bound to the passed CPF; the user cannot edit it.
        et1.setEnabled(false);
        et1.setClickable(false);
        HashMap<String, String> params1 = new HashMap<String, String>();
        params1.put("txtKeyword", et1.getText().toString());
        String url = "http://app.company.example/AppServ/app/ferias/ferias.php?txtKeyword=" + Uri.encode(et1.getText().toString().trim());
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new ParamsJsonRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("acertou a miseravel", response.toString());
                        try {
                            JSONObject temp = new JSONObject(response.toString());
                            // Only the first element of the result array is read; a missing key,
                            // an empty array or any absent field throws JSONException and goes to
                            // the catch below.
                            temp = temp.getJSONArray("result").getJSONObject(0);

                            String Nome = temp.getString("NOME");
                            String Datai = temp.getString("DATAINI");
                            String Dataf = temp.getString("DATAFIM");
                            String Matricula = temp.getString("RH_MAT");


                            tx1.setText(Nome);
                            tx2.setText(Datai);
                            tx3.setText(Dataf);
                            tx4.setText(Matricula);


                            // These labels become visible only after all four fields parsed, so a
                            // partial record never shows them.
                            tx6.setVisibility(View.VISIBLE);
                            tx7.setVisibility(View.VISIBLE);

                        } catch (JSONException e1) {

                            Log.d("Erro na consulta1", response.toString());


                            Toast.makeText(Aferias.this, "Não possui ferias no momento!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Aferias.this, NaoFerias.class);
                            startActivity(intent);
                            // finish removes this screen from the back stack, so Back from
                            // NaoFerias does not return to an empty lookup.
                            finish();//finishing activity

                        }
                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or HTTP errors leave the screen as it was, with the text views
                        // unfilled and no message to the user.
                        Log.d("Erro na consulta2", error.toString());

                    }

                }));
    }


}
