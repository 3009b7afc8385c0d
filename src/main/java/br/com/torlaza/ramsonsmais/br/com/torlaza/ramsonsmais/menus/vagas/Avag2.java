/*
 * Shows one job posting. onCreate inflates the shared act_vaga layout, binds the title and
 * description views, then POSTs an empty parameter map through its own Volley queue. The reply's
 * TITULO and MENSAGEM fields fill those views, failures are only logged, and onDestroy stops the
 * queue.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.ParamsJsonRequest;

public class Avag2 extends Activity {

    TextView txvTitulo, txvDescricao;

    RequestQueue filaRequisicoes;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.act_vaga);

        // Must follow setContentView, or findViewById has no layout to search and returns null.
        txvTitulo    = (TextView)findViewById(R.id.txvTitulo);
        txvDescricao   = (TextView)findViewById(R.id.txvDescricao);

        //Acessando o Layout Principal
        LinearLayout Llayout = (LinearLayout) findViewById(R.id.Linear01);

        //URL do servidor Web
        String URL_REQUEST = "http://app.empresa.example/AppServ/portal/vagas/vagas2.php";

        //Parametros para executar o php de internet
        Map<String, String> params = new HashMap<String, String>();

        //Enviando a solicitação Web e tratando o retorno
        filaRequisicoes = Volley.newRequestQueue(this);
        // params is empty, so the POST carries no fields; the listeners run later on the main
        // thread, after onCreate has returned.
        filaRequisicoes.add(
                new ParamsJsonRequest(Request.Method.POST, URL_REQUEST, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject resposta) {

                                Log.d("acertou a miseravel", resposta.toString());

                                try {

                                    // getString throws JSONException when a key is absent, and
                                    // both reads come before either setText, so a reply lacking
                                    // MENSAGEM is only logged and leaves the title unchanged too.
                                    String Titulo = resposta.getString("TITULO");
                                    String Mensagem = resposta.getString("MENSAGEM");

                                    txvTitulo.setText(Titulo);
                                    txvDescricao.setText(Mensagem);

                                } catch (JSONException e) {
                                    Log.d("Erro na consulta", resposta.toString());
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only logged, leaving the screen as the
                        // layout drew it.
                        Log.d("Erro na consulta", error.toString());
                    }
                }
                ));
    }

    @Override
    protected void onDestroy() {
        if (filaRequisicoes != null) {
            // stop ends the dispatcher threads started by newRequestQueue; each onCreate builds a
            // fresh queue, so without this they would outlive the screen.
            filaRequisicoes.stop();
        }
        super.onDestroy();
    }
}
