/*
 * Shows the outcome of releasing one order. On creation it reads the order number and other extras
 * from the launching intent, then posts a JSON body with a fixed branch code and the trimmed order
 * number to the release endpoint. Depending on the reply's OK field, it swaps the progress bar for
 * an approved or a rejected image and label. Failures end in a short toast. The system back button
 * closes the screen; the Voltar button first reopens Alibepedido and then closes it.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Alibpedidook extends AppCompatActivity {
    Button btnVoltar;
    EditText campoPedido;
    ProgressBar progressBar;
    /**
     * Filled from the intent extras. When no extras arrive, only pedido is set, to the marker
     * "erro", and loja and token stay null.
     */
    String pedido, loja, token;
    TextView txtAprovado, txtRecusado;
    ImageView imgAprovado, imgRecusado;
    @Override
    public void onBackPressed() {
        // Trate o clique do botão traseiro aqui
        super.onBackPressed();

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Chame o método finish() para finalizar a atividade atual e voltar para o estado anterior
        finish();
    }
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviewpedidook);
        btnVoltar=findViewById(R.id.btnVoltar);
        txtAprovado=findViewById(R.id.txtAprovado);
        txtRecusado=findViewById(R.id.txtRecusado);
        imgAprovado=findViewById(R.id.imgAprovado);
        imgRecusado=findViewById(R.id.imgRecusado);
        progressBar=findViewById(R.id.progressBarNF);
        campoPedido=findViewById(R.id.edtPedidoNF);


        //RECEBER DADOS DA TELA ANTERIOR
        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            loja =  bundle.getString("loja");
            pedido = bundle.getString("pedido");
            token = bundle.getString("mytoken");
        }else{
            pedido = "erro";
        }

        // Any exception while building the request lands in the outer catch, shows the "Erro con"
        // toast and sends no request. One example is the NullPointerException from trim when the
        // extras lack "pedido" and pedido is null.
        try{
            // Instantiate the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(this);
            // parametros
            JSONObject params = new JSONObject();
            params.put("Filial", "00");
            params.put("Pedido", pedido.trim());
            // fim parametros
            final String requestBody = params.toString();

            // Volley delivers both callbacks on the main thread, so they can update the views
            // directly. The progress bar stays visible until one of them hides it.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.lojas.example/rest/fsLibPv/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("A RESPONSE--", response.toString());
                    try{
                        JSONObject objeto = new JSONObject(response.toString());
                        // Only an OK field whose text is exactly "true" counts as approval;
                        // "false" or "True" shows the rejected image and label. A reply that is
                        // not JSON or has no OK field throws, shows the toast and leaves the
                        // progress bar visible.
                        if(objeto.getString("OK").equals("true")){
                            progressBar.setVisibility(View.INVISIBLE);
                            imgAprovado.setVisibility(View.VISIBLE);
                            txtAprovado.setVisibility(View.VISIBLE);
                        }else{
                            progressBar.setVisibility(View.INVISIBLE);
                            imgRecusado.setVisibility(View.VISIBLE);
                            txtRecusado.setVisibility(View.VISIBLE);
                        }
                    }catch (JSONException e){
                        Toast.makeText(Alibpedidook.this,"Erro na conexao !!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors are logged; the progress bar is hidden and the user
                    // is shown a message.
                    Log.d("ERROR--", error.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(Alibpedidook.this,"Erro na conexao !!!", Toast.LENGTH_SHORT).show();
                }
            }){
                // Declares the body as UTF-8 JSON, matching the bytes that getBody returns.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    try {
                        // The body text was built once before the request, e.g.
                        // {"Filial":"00","Pedido":"123"} for a pedido of " 123 ". If encoding
                        // fails, this logs and sends the request with no body.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

            };
            // The queue is created for this screen, and the request starts as soon as it is added.
            queue.add(stringRequest);

        }catch (Exception e){
            Toast.makeText(this,"Erro con !!!",Toast.LENGTH_SHORT).show();}

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voltar opens the Alibepedido screen and finishes this one so it does not stay on
                // the back stack.
                Intent i = new Intent(Alibpedidook.this, Alibepedido.class);
                startActivity(i);
                finish();
            }
        });

    }
}
