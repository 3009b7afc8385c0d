/*
 * Checks that CPF and password are filled in, posts them to the server's login endpoint through a
 * Volley request, and opens the main menu (Amenu) when the reply's "login" array has a record. The
 * click listener calls login only when both fields are non-empty. The success listener shows a
 * toast for an empty array, passes the first record's fields as extras, and only logs a malformed
 * reply. Any request error opens the Ainternet screen instead.
 */
package br.com.torlaza.ramsonsmais;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal.Amenu;
import network.ParamsJsonRequest;

/**
 * Login: checks CPF and password with the server and opens the main menu with the employee's data.
 */
public class ALogin extends Activity {

    /**
     * Bound in onCreate and read again on every click of the button.
     */
    EditText cpfInput;
    EditText senhaInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alogin);

        cpfInput = (EditText) findViewById(R.id.edtCpf);
        senhaInput = (EditText) findViewById(R.id.edtSenha);
        Button entrarButton = (Button) findViewById(R.id.btnEntrar);

        entrarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the CPF is trimmed: a CPF of only spaces counts as empty, while spaces in
                // the password are sent as typed.
                String cpf = cpfInput.getText().toString().trim();
                String senha = senhaInput.getText().toString();

                // Checked in order: if the CPF is empty, only its field is marked and the password
                // is not checked; either error sends no request.
                if (cpf.isEmpty()) {
                    cpfInput.setError("Campo CPF obrigatório ");
                } else if (senha.isEmpty()) {
                    senhaInput.setError("Campo Senha obrigatório ");
                } else {
                    login(cpf, senha);
                }
            }
        });
    }

    /**
     * Sends "cpf" and "senha" as POST parameters through ParamsJsonRequest, on a new request queue
     * built for each call; nothing here stops a second request if the button is tapped again.
     */
    private void login(String cpf, String senha) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cpf", cpf);
        params.put("senha", senha);

        Volley.newRequestQueue(this).add(new ParamsJsonRequest(Request.Method.POST,
                "https://app.empresa.example/AppServ/portal/login/login.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Throws JSONException when the reply has no "login" array; the catch
                            // below only logs it, so the user sees no message.
                            JSONArray login = response.getJSONArray("login");
                            if (login.length() == 0) {
                                Toast.makeText(ALogin.this, "CPF ou senha inválidos!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only the first record is used if the server returns more than one.
                            JSONObject user = login.getJSONObject(0);

                            Intent intent = new Intent(ALogin.this, Amenu.class);
                            // Each getString throws if its key is missing, so a record lacking any
                            // of these five fields starts no activity.
                            intent.putExtra("cpf", user.getString("RA_CIC"));
                            intent.putExtra("name", user.getString("RA_NOME"));
                            intent.putExtra("name2", user.getString("RA_NOMECMP"));
                            intent.putExtra("id", user.getString("RA_CATFUNC"));
                            intent.putExtra("mat", user.getString("RA_MAT"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            Log.d("Erro na consulta", response.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na consulta", error.toString());
                        // Any Volley failure opens Ainternet; this activity is not finished, so it
                        // stays on the back stack.
                        startActivity(new Intent(ALogin.this, Ainternet.class));
                    }
                }));
    }
}
