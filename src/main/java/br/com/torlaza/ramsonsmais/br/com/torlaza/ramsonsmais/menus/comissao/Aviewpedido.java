/*
 * Displays one order for approval. The order number comes from the launching intent, and onCreate
 * starts two independent Volley requests. A form POST fetches an access token into a one-element
 * array. A GET loads the order header, the payment condition and the item lines, which fill the
 * labels and a ListView through ProductAdapter. The Liberar button opens Alibpedidook with the
 * order code and token current at click time, and it is hidden when the reply shows the order as
 * already released or empty. Back navigation, from the system button or the menu item, finishes
 * the activity.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import adapter.ProductAdapter;
import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import model.ProductItem;
import app.AppBootstrap;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aviewpedido extends AppCompatActivity {
    String numeroPedido;
    TextView txtTitulo, txtCliente, txtEmissao, txtPedido, txtRotuloNome, txtRotuloEmissao, txtVendedor, txtEntrega;
    TextView txtForma, txtDescricaoPag, txtParcelas, txtDesconto, txtTotalParcelas;
    private ProgressBar progressBar;
    private ListView listItens;
    /**
     * Filled once per onCreate with ProductItem objects built from the product array, then handed
     * to ProductAdapter.
     */
    private List listaProdutos;
    private ArrayList listaAuxiliar;
    private AlertDialog alertaAtual;
    ImageView imgStatus1, imgStatus2;
    EditText campoPrimeiro, campoSegundo;
    private Menu menuOpcoes; // Variável para armazenar a referência para o menu de opções
    private boolean carregado = false;
    final Context contexto = this;
    final Integer[] contador = {0};
    String[] ultimoValor = {""};
    /**
     * These one-element arrays let the anonymous listeners update values that Java requires to be
     * effectively final. totalDesconto starts empty and is set only inside the codpag loop.
     */
    final String[] totalDesconto = {""};
    Button btnLiberar;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_item_listener, menu);
        menuOpcoes = menu; // Armazena a referência para o menu de opções
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // This menu item only leads back, through onBackPressed, which finishes the screen.
            case R.id.item_adicionar_cliente:
                // Retorna para a tela anterior
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unlike Alibpedidook, this does not call super; finish() alone closes the activity.
     */
    @Override
    public void onBackPressed() {
        // Trate o clique do botão traseiro aqui
        Log.d("botão voltar", "Botão traseiro pressionado");

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Chame o método finish() para finalizar a atividade atual e voltar para o estado anterior
        finish();
    }

    @SuppressLint({"WrongViewCast", "MissingInflatedId"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviewpedido);
        //RECEBER DADOS DA TELA ANTERIOR
        Bundle bundle = getIntent().getExtras();

        // Missing extras leave "error" as the order number, and that value is then sent in the GET
        // query.
        if (bundle != null) { // Verifica se o bundle não é nulo
            numeroPedido = bundle.getString("txtcodigo");
        } else {
            numeroPedido = "error";
        }
        imgStatus1 = findViewById(R.id.imgStatus);
        imgStatus2 = findViewById(R.id.imgStatus2);

        campoPrimeiro = findViewById(R.id.editTextTelefonePhone);
        campoSegundo = findViewById(R.id.editTextTextSenha);

        //LABEL
        txtTitulo = findViewById(R.id.txvTitPosicao);
        txtRotuloEmissao = findViewById(R.id.txvR4);
        txtRotuloNome = findViewById(R.id.txvContrato);
        txtVendedor = findViewById(R.id.txvRepre);
        txtEntrega = findViewById(R.id.txvEntrega);
        txtEmissao = findViewById(R.id.txvValor);
        txtPedido = findViewById(R.id.txvPedido);
        txtCliente = findViewById(R.id.txvContato);
        //FIM LABEL
        //condpag
        txtForma = findViewById(R.id.txvForma);
        txtDescricaoPag = findViewById(R.id.txvCondicao);
        txtParcelas = findViewById(R.id.txvParcela);
        txtDesconto = findViewById(R.id.txvDesconto);
        txtTotalParcelas = findViewById(R.id.txvTotalParcela);
        listItens = findViewById(R.id.listvPedidoFat);

        progressBar = findViewById(R.id.progressBarNF);
        btnLiberar = findViewById(R.id.btnAprovado);
        //inicializar listas
        listaProdutos = new ArrayList<>();
        listaAuxiliar = new ArrayList<ProductItem>();

        // Both values are filled asynchronously by the two replies. A tap on Liberar before a
        // reply arrives passes an empty string for that value to Alibpedidook.
        final String[] pedidoAtual = {""};
        final String[] mytoken = {""};
        btnLiberar.setOnClickListener(v -> startActivity(new Intent(this, Alibpedidook.class)
                .putExtra("pedido", pedidoAtual[0]).putExtra("mytoken", mytoken[0])));
        // The token request runs on its own new queue, in parallel with the order GET. Nothing
        // waits for it to finish.
        StringRequest requisicao = new StringRequest(Request.Method.POST, "https://api.lojas.example/rest/api/oAuth2/v1/token",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Faça o tratamento da resposta JSON aqui
                        Log.d("A RESPONSE--", "resposta do token recebida");
                        try {
                            JSONObject resultado = new JSONObject(response);
                            String acctoken;
                            // A reply without access_token stores an empty token instead of
                            // failing.
                            if (resultado.has("access_token")) {
                                System.out.println("\ntoken recebido");
                                acctoken = resultado.getString("access_token");
                            } else {
                                System.out.println("erro no token");
                                acctoken = "";
                            }
                            mytoken[0] = acctoken;
                        } catch (JSONException err) {
                            // A malformed token reply is logged and leaves the token empty.
                            Log.d("ERROR--", err.toString());
                            mytoken[0] = "";
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed token request only logs, so mytoken keeps its initial empty string.
                Log.d("ERROR--", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                try {
                    Map<String, String> headers = new HashMap<String, String>();
                    // NO_WRAP keeps the Base64 text on one line, because the default flags append
                    // a line break.
                    headers.put("Authorization", String.format("Basic %s", Base64.encodeToString(String.format("%s:%s", "MICROSIGA", "PASSWORD_HERE").getBytes(), Base64.NO_WRAP)));
                    headers.put("grant_type", "password");
                    headers.put("password", "PASSWORD_HERE");
                    headers.put("username", "MICROSIGA");
                    return headers;
                } catch (Exception err) {
                    Log.d("Authentication Filure", err.toString());
                }
                return super.getParams();
            }
        };
        Volley.newRequestQueue(this).add(requisicao);

        // Trimming means an order number of " 123 " produces a query ending in numPed=123.
        String endereco = "https://api.lojas.example/rest/WSRESCONPED/fsConPv?numPed=" + numeroPedido.trim();
        //HEADER
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, endereco, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Aqui é onde você trata a resposta da solicitação
                        Log.d("A MISERAVELCABECALHO", response.toString());
                        // The spinner is hidden on every successful reply before any parsing, so a
                        // later parse error does not leave it showing.
                        progressBar.setVisibility(View.GONE);
                        NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                        // An order with nothing to show is detected by comparing the whole
                        // serialised reply with one exact string, so different key order or
                        // spacing does not match. Parsing below still runs, over the empty arrays.
                        if (response.toString().equals("{\"Next\":false,\"pedido\":[],\"codpag\":[],\"product\":[]}")) {
                            btnLiberar.setVisibility(View.INVISIBLE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                            builder.setMessage("Pedido já liberado ou faturado. ");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User clicked OK button
                                }
                            });
                            alertaAtual = builder.create();
                            // Exibe o alerta
                            alertaAtual.show();
                        }
                        try {
                            // Obtenha o JSONArray "pedido" da resposta JSON
                            JSONArray pedidoArray = response.getJSONArray("pedido");

                            // Agora você pode iterar sobre o JSONArray e acessar os elementos individuais
                            for (int i = 0; i < pedidoArray.length(); i++) {
                                // Each header entry overwrites the labels and pedidoAtual. With
                                // several entries, the last entry's values and code remain.
                                JSONObject pedidoObj = pedidoArray.getJSONObject(i);
                                // Agora você pode acessar os campos dentro de cada objeto de pedido
                                String codigo = pedidoObj.getString("PEDIDO");
                                String cliente = pedidoObj.getString("CLIENTE");
                                String nome = pedidoObj.getString("NOME");
                                String emissao = pedidoObj.getString("EMISSAO");
                                String vendedor = pedidoObj.getString("VENDEDOR");
                                String entrega = pedidoObj.getString("TIPOENTREG");
                                String liberado = pedidoObj.getString("LIBERA");
                                pedidoAtual[0] = codigo;
                                txtPedido.setText(codigo);
                                txtCliente.setText(cliente);
                                txtRotuloNome.setText(nome);
                                txtEmissao.setText(emissao);
                                txtVendedor.setText(vendedor);
                                txtEntrega.setText(entrega);
                                // LIBERA is trimmed before the comparison, so "S " also counts as
                                // released. The release button is then hidden and an alert is
                                // shown.
                                if (liberado.trim().equals("S")) {
                                    btnLiberar.setVisibility(View.INVISIBLE);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                                    builder.setMessage("Atenção, Pedido já foi liberado");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // User clicked OK button
                                        }
                                    });
                                    alertaAtual = builder.create();
                                    // Exibe o alerta
                                    alertaAtual.show();
                                }
                            }
                        } catch (JSONException e) {
                            // A missing header field stops the loop at that entry, but the payment
                            // and item blocks still run.
                            Toast.makeText(Aviewpedido.this, "Erro CAB!!!", Toast.LENGTH_SHORT).show();
                        }
                        //Recuperar forma de pagamento
                        try {
                            // Obtenha o JSONArray "codpag" do JSONObject
                            JSONObject responseObj = new JSONObject(response.toString());
                            // The reply is parsed again from its text, which gives a separate
                            // object holding the same data.
                            JSONArray codpagArray = responseObj.getJSONArray("codpag");

                            // O primeiro elemento de "codpag" é ignorado
                            for (int i = 1; i < codpagArray.length(); i++) {
                                // Because the loop starts at index 1, a codpag array of three
                                // entries shows only entries 1 and 2. Entry 2's values, written
                                // last, stay on screen.
                                JSONObject codpagObj = codpagArray.getJSONObject(i);
                                // Agora você pode acessar os campos dentro de cada objeto de pagamento
                                String forpag = codpagObj.getString("FORPAG");
                                String descpag = codpagObj.getString("DESCPAG");
                                String qtdparc = codpagObj.getString("QTDPARC");
                                // TOTDESC is stored outside the loop so the highlight check after
                                // this block can read the last value.
                                totalDesconto[0] = codpagObj.getString("TOTDESC");
                                String totalParc = codpagObj.getString("TOTALPARC");

                                txtForma.setText(forpag);
                                txtDescricaoPag.setText(descpag);
                                txtParcelas.setText(qtdparc);
                                txtTotalParcelas.setText(totalParc);
                            }
                        } catch (JSONException e) {
                            // Tratar exceção de análise JSON
                            Toast.makeText(Aviewpedido.this, "Erro CONDPG !!!", Toast.LENGTH_SHORT).show();
                        }
                        // Any discount other than the exact text "0,00" is shown in bold orange.
                        // If codpag had no entries from index 1, the value is still "", and the
                        // label gets empty text with that styling. A discount of "0,00" leaves the
                        // label's previous text unchanged.
                        if (!totalDesconto[0].equals("0,00")) {
                            txtDesconto.setTextColor(Color.parseColor("#f08c00"));
                            txtDesconto.setTypeface(null, Typeface.BOLD);
                            txtDesconto.setText(totalDesconto[0]);
                        }
                        //FIM condpag
                        //Inicio dos itens
                        try {
                            // Items are read from the reply object directly. Each entry from index
                            // 1 becomes a ProductItem whose fields are all kept as strings.
                            JSONArray productArray = response.getJSONArray("product");

                            // O primeiro elemento de "product" é ignorado
                            for (int i = 1; i < productArray.length(); i++) {
                                JSONObject productObj = productArray.getJSONObject(i);
                                ProductItem produto = new ProductItem();
                                // Agora você pode acessar os campos dentro de cada objeto de produto
                                produto.setProduto(productObj.getString("PRODUTO"));
                                produto.setItem(productObj.getString("ITEM"));
                                produto.setDescricao(productObj.getString("DESCRICAO"));
                                produto.setQtdVen(productObj.getString("QTDVEN"));
                                produto.setPercentual(productObj.getString("PERCENTUAL"));
                                produto.setVlrUnitario(productObj.getString("VLRUNITARIO"));
                                produto.setVlrDesconto(productObj.getString("VLRDESCONTO"));
                                produto.setVlrTotal(productObj.getString("VLRTOTAL"));
                                listaProdutos.add(produto);
                            }
                            // The adapter gets the filled list and the application context. It is
                            // built even when no items were added, which gives an empty list.
                            ProductAdapter adapter = new ProductAdapter(listaProdutos, getApplicationContext());

                            // Definindo o adaptador para a ListView
                            listItens.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The ListView becomes visible only after the adapter is set. A parse
                            // error before this point leaves the ListView as the layout defines
                            // it.
                            listItens.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            // Tratar exceção de análise JSON
                            Toast.makeText(Aviewpedido.this, "Erro PROD!!!", Toast.LENGTH_SHORT).show();
                        }
                        //fim dos itens
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Trate os erros aqui
                progressBar.setVisibility(View.GONE);
                // Any network or HTTP failure of the order GET opens the Ainternet screen without
                // finishing this one.
                Intent i = new Intent(Aviewpedido.this, Ainternet.class);

                startActivity(i);
            }
        });

        // Unlike the token request, the order GET goes through the queue held by the AppBootstrap
        // instance.
        AppBootstrap.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
