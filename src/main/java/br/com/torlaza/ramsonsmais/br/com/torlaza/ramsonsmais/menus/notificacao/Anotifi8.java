/*
 * Loads the notificacao8 notification. onCreate POSTs an empty parameter map through
 * ParamsJsonRequest, and the listener copies TITULO and MENSAGEM from the JSON reply into the
 * title and message views. A failed request or a reply lacking either key is only logged, so the
 * layout's default text stays on screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.notificacao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.R;
import network.ParamsJsonRequest;

public class Anotifi8 extends Activity {
    //Criação de objetos de VIEW

    TextView titleView;
    TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificacao);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);

        LinearLayout notificationLayout = (LinearLayout) findViewById(R.id.notificationLayout);
        // Stays empty, so no data from this screen goes with the request.
        HashMap<String, String> params = new HashMap();

        // A separate queue for each creation, so each creation sends one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        ParamsJsonRequest request = new ParamsJsonRequest(Request.Method.POST,
                "http://app.vendas.example/AppServ/vendasapp/notificacao/notificacao8.php",
                params, new Response.Listener<JSONObject>() {
            @SuppressLint("LongLogTag")
            public void handleResponse(JSONObject response) {
                Log.d("acertou a miseravel", response.toString());

                try {
                    // Reading both strings before setting either view keeps the update all or
                    // nothing: a missing key throws before any setText runs.
                    String titulo = response.getString("TITULO");
                    String mensagem = response.getString("MENSAGEM");
                    // Volley calls this on the main thread, so the views are set directly.
                    titleView.setText(titulo);
                    messageView.setText(mensagem);

                } catch (JSONException e) {
                    Log.d("Erro na consulta", response.toString());
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logged only; the views show the text they had from the layout.
                Log.d("Erro na consulta",error.toString());

            }
        });

        requestQueue.add(request);
    }
}
