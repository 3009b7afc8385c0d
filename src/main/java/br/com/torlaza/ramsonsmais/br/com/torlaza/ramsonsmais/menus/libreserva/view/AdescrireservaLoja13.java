/*
 * Shows one product's stock and reservation figures for a store and lets the user reserve a
 * quantity of it. onCreate reads the search extras, shows some of them at once, and sends a GET
 * for the product's balance. The balance response fills the views and the shared fields productId,
 * availableQty and reservedQty. The add button checks the typed quantity against availableQty,
 * then goes through two confirmation dialogs. Confirming runs ReserveTask, whose completion calls
 * reloadReservation with the code and quantity, opens Areservaok and finishes this screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.Ainternet;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * The dialog fields, the balance strings and etqtdeadd are shared between onCreate, the nested
 * click listeners and ReserveTask, so they are instance fields rather than locals.
 */
public class AdescrireservaLoja13 extends androidx.appcompat.app.AppCompatActivity {

    // Objeto de views
    EditText etqtdeadd;
    /**
     * Holds the first confirmation dialog; the second dialog's buttons dismiss it along with
     * alerta, so it must have been created before them.
     */
    private AlertDialog dialog;
    private AlertDialog alerta;

    String[] dadosarray = {""};

    /**
     * Empty strings until the balance response arrives; the add button parses availableQty and
     * reservedQty, and reloadReservation sends productId.
     */
    String branch = "";
    String productId = "";
    String productDescription = "";
    String price1 = "";
    String price3 = "";
    String availableQty = "";
    String reservedQty = "";


    // Contexto
    final Context context = this;

    /*Aqui é Recebido os códigos da Busca*/
    String v1, v2, v3, v4, v5, v6, v7, v8, v9;

    /*

        AQUI RESERVA FILIAL

     */

    private void reloadReservation() {
        // The quantity is read from the field when this runs, after ReserveTask finishes, not when
        // the button was pressed. If the user edits it meanwhile, the new value is sent.
        int quatidade = Integer.parseInt(etqtdeadd.getText().toString());
        // The product code comes from the balance response (productId), not from the tx3 extra.
        // Trimming drops padding, so code "  123 " with quantity 4 gives B2_COD=123&B2_RESERVA=4.
        String url1 =
                "http://app.varejo.example/AppServ/appmais/reserva/areservafil13.php?" +
                        "B2_COD=" + productId.trim() +
                        "&" +
                        "B2_RESERVA=" + quatidade;
        //Creating a string rewuest
        RequestQueue requestQueue1;
        // A new Volley queue is created on every call instead of reusing the one from onCreate.
        requestQueue1 = Volley.newRequestQueue(this);

        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            JSONObject jsonResponse1 = new JSONObject(response);
                            // A successful reply must carry a "reservafil" array; its contents are
                            // only logged, and nothing on screen changes.
                            JSONArray jsonArraypedido1 = jsonResponse1.getJSONArray("reservafil");

                            String extra4987 = jsonArraypedido1.toString();
                            Log.d("ENTREGUE", extra4987);

                        } catch (JSONException e) {
                            // Any response that is not JSON with a "reservafil" array sends the
                            // user to the Ainternet screen. Network errors go to the error
                            // listener instead.
                            Intent intent = new Intent(AdescrireservaLoja13.this, Ainternet.class);
                            startActivity(intent);
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Exibe informação erro de acesso
                        Toast.makeText(AdescrireservaLoja13.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        requestQueue1.add(stringRequest1);

    }

    /**
     * Joins every key of the object as key=value pairs separated by '&', URL-encoding both sides
     * in UTF-8. Each value gets "erroconexao" appended before encoding, so {"a":"1 2"} yields
     * "a=1+2erroconexao". An empty object yields "".
     */
    public String buildQueryString(JSONObject postDataParams)
            throws UnsupportedEncodingException,
            JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = postDataParams.keys(); // fetches all keys from json object.

        String key, keyVal;
        Object value;
        while (itr.hasNext()) {
            key = itr.next();
            value = postDataParams.get(key);
            // The suffix is appended to every value, including ones that are not strings, after
            // toString().
            keyVal = value.toString() + "erroconexao";

            if (first)
                first = false;
            else
                result.append("&");

            // The first pair is written without a leading '&'; the flag switches off after the
            // first key.
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(keyVal, "UTF-8"));

        }
        return result.toString();
    }


    /**
     * Runs the POST off the main thread; onPreExecute and onPostExecute run on the UI thread
     * around it.
     */
    public class ReserveTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            // execute is called with a String[] from the confirm button, so the cast holds.
            // sendRequest builds its body from its own JSONObject, not from these params.
            String result = sendRequest((String[]) objects);

            return result;
        }

        protected String sendRequest(String... params) {

            try {
                URL url = new URL("");
                // With no keys added, buildQueryString returns "" and the POST body is empty.
                JSONObject data = new JSONObject();


                Log.e("params", data.toString());

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Connect and read each give up after 15000 ms, and the resulting exception is
                // turned into the returned string.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(data));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = urlConnection.getResponseCode();

                // Only HTTP 200 reads the body; any other code returns "false : " plus the code,
                // for example "false : 500".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                        // The loop stops after the first line, so only the first line of the body
                        // is returned.
                        break;
                    }
                    reader.close();
                    return sb.toString();
                } else {
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                // Every failure, including opening the connection, comes back as a string starting
                // "Exception: " instead of being thrown.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            String result = (String) o;
            handleResult(result);
        }

        /**
         * The result text is not inspected, so the follow-up request and navigation happen for
         * success, error codes and exceptions alike.
         */
        protected void handleResult(String result) {
            // Sends the GET with productId and the current field quantity. It is asynchronous, so
            // its response arrives after this activity has already finished.
            reloadReservation();
            // Hands on only the tx3 product code, trimmed.
            Intent intent = new Intent(AdescrireservaLoja13.this, Areservaok.class);
            intent.putExtra("tx3", v3.trim());
            startActivity(intent);
            finish();
        }

        @Override
        protected void onPreExecute() {
            // The dialog lives only in this local variable and is cancelable by the user.
            final ProgressDialog progressBar = new ProgressDialog(AdescrireservaLoja13.this);
            progressBar.setMessage("Alterando reserva aguarde...");
            progressBar.show();
            progressBar.setIndeterminate(false);
            progressBar.setCancelable(true);
            super.onPreExecute();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493067);

        final TextView tvrede = (TextView) findViewById(2131297600);
        TextView tvcodigo = (TextView) findViewById(2131297590);
        TextView tvreserva = (TextView) findViewById(2131297624);
        TextView tvsaldo = (TextView) findViewById(2131297621);
        TextView tvquantidade = (TextView) findViewById(2131297620);
        final TextView tvqtdeatual = (TextView) findViewById(2131297628);
        final TextView tvreservaatual = (TextView) findViewById(2131297626);
        TextView tvnomepc = (TextView) findViewById(2131297549);
        etqtdeadd = (EditText) findViewById(2131296750);
        Button btn_add_qtde = (Button) findViewById(2131296258);
        ImageView foto = (ImageView) findViewById(2131296881);
        /*Aqui é Recebido os códigos da Busca*/

        Bundle extras = getIntent().getExtras();

        // Without extras, only v1 is set to "erro" and v2 to v9 stay null.
        if (extras != null) {
            v1 = extras.getString("tx1");
            v2 = extras.getString("tx2");
            v3 = extras.getString("tx3");
            v4 = extras.getString("tx4");
            v5 = extras.getString("tx5");
            v6 = extras.getString("tx6");
            v7 = extras.getString("tx7");
            v8 = extras.getString("tx8");
            v9 = extras.getString("tx9");

        } else {

            // v3 is still null here, and the balance URL below calls v3.trim().
            v1 = "erro";
        }

        final RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(this);
        // The balance lookup uses the tx3 extra as B1_COD.
        String url =
                "http://app.varejo.example/AppServ/appmais/libreserva/reservasaldo.php?" +
                        "B1_COD=" + v3.trim();


        //Creating a string rewuest
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray jsonArraypedido = jsonResponse.getJSONArray("resaldo");

                            // Every iteration reads the same indexes 0 and 8, so the views end up
                            // with the same values however many elements there are.
                            for (int i = 0; i < jsonArraypedido.length(); i++) {
                                // Saldo e reserva desta loja ficam na posição 8 do array
                                JSONObject jo1 = jsonArraypedido.getJSONObject(0);
                                // getJSONObject(8) throws JSONException when the array has fewer
                                // than 9 elements. The catch then shows the load-error toast, and
                                // the fields keep their previous values.
                                JSONObject jo2 = jsonArraypedido.getJSONObject(8);

                                JSONObject jo3 = jsonArraypedido.getJSONObject(0);
                                JSONObject jo4 = jsonArraypedido.getJSONObject(8);

                                JSONObject jo5 = jsonArraypedido.getJSONObject(0);
                                JSONObject jo6 = jsonArraypedido.getJSONObject(0);

                                JSONObject jo7 = jsonArraypedido.getJSONObject(0);
                                JSONObject jo8 = jsonArraypedido.getJSONObject(0);

                                JSONObject jo9 = jsonArraypedido.getJSONObject(0);
                                JSONObject jo10 = jsonArraypedido.getJSONObject(0);

                                JSONObject jo11 = jsonArraypedido.getJSONObject(0);
                                JSONObject jo12 = jsonArraypedido.getJSONObject(0);

                                final String FILIALPC4 = jo2.getString("B2_FILIAL");
                                final String FILIAL7 = jo1.getString("B2_QATU");
                                final String QTDEPC4 = jo2.getString("B2_QATU");

                                final String FILIAL9 = jo3.getString("B2_RESERVA");
                                final String QTDEPC5 = jo4.getString("B2_RESERVA");

                                // Branch, code, description and both prices are taken from element
                                // 0, while quantity and reservation below come from element 8.
                                branch = jo5.getString("B2_FILIAL");
                                productId = jo6.getString("B2_COD");
                                productDescription = jo7.getString("B1_DESC");
                                price1 = jo8.getString("B0_PRV1");
                                price3 = jo9.getString("B0_PRV3");
                                // These strings feed the add button's validation; until they are
                                // set, parsing "" fails and the button only shows the
                                // invalid-quantity toast.
                                availableQty = QTDEPC4;
                                reservedQty = QTDEPC5;

                                // Salva Status
                                v9 = jo11.getString("SIT");


                                // The branch shown is element 8's B2_FILIAL, not the one stored in
                                // branch.
                                tvrede.setText(FILIALPC4);
                                tvqtdeatual.setText(QTDEPC4);
                                tvreservaatual.setText(QTDEPC5);

                            }
                        } catch (JSONException e) {
                            // Raised for a body that is not JSON, has no "resaldo" array, has
                            // fewer than 9 elements, or lacks one of the keys read above.
                            Toast.makeText(AdescrireservaLoja13.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Trata o erro
                        Toast.makeText(AdescrireservaLoja13.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        //Adding string request to the queue
        requestQueue.add(stringRequest);


        /*

            AQUI RESERVA FILIAL

         */

        btn_add_qtde.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Recebe valores
                int qtdeadicionada;
                int xsaldo;
                int xreserva;
                try {
                    // An empty or non-numeric entry, or balance strings not yet loaded, throws
                    // here and ends the click with a toast.
                    qtdeadicionada = Integer.parseInt(etqtdeadd.getText().toString()) ;
                    // reservedQty must also parse, though only availableQty limits the request.
                    xsaldo = Integer.valueOf(availableQty);
                    xreserva = Integer.valueOf(reservedQty);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja13.this, "Informe uma quantidade válida", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Allowed range is 0 to availableQty inclusive: with availableQty "10", entering
                // 10 proceeds, 11 or -1 shows this warning.
                if (qtdeadicionada < 0 || qtdeadicionada > xsaldo) {
                    // Monta dados para mensagem
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Cria mensagem
                    dialog = builder.create();
                    dialog.show();


                } else {


                    // Monta bilder para o AlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja13.this);

                    // Infla layout para o AlertDialog
                    LayoutInflater inflaterB = getLayoutInflater();
                    // First confirmation layout: one button opens the second dialog, the other
                    // closes this one.
                    View viewB = inflaterB.inflate(2131492986, null);

                    // Configura botão view
                    View b = viewB.findViewById(2131296558);
                    // The second dialog is built and shown only when this button is pressed, and
                    // its reference is kept in alerta for the inner handlers.
                    b.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Chama layout
                            LayoutInflater inflaterB = getLayoutInflater();
                            View viewB = inflaterB.inflate(2131492983, null);
                            // Configura botão
                            View b = viewB.findViewById(2131296558);
                            b.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    // Starts the POST, then closes both dialogs immediately
                                    // without waiting for the task.
                                    new ReserveTask().execute(new String[0]);
                                    //Finaliza tudo (Fecha)
                                    dialog.dismiss();
                                    alerta.dismiss();


                                }
                            });
                            // The second dialog's other button closes both dialogs without
                            // starting ReserveTask.
                            View b2 = viewB.findViewById(2131296559);
                            b2.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    //Finaliza tudo (Fecha)
                                    dialog.dismiss();
                                    alerta.dismiss();
                                }
                            });
                            // Cria alert
                            AlertDialog.Builder alertB = new AlertDialog.Builder(AdescrireservaLoja13.this);
                            alertB.setView(viewB);
                            alerta = alertB.create();
                            alerta.show();
                        }
                    });
                    // Configura botão
                    View b2 = viewB.findViewById(2131296559);
                    // Closing from the first dialog only needs dialog, since alerta has not been
                    // shown on this path.
                    b2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            //Finaliza tudo (Fecha)
                            dialog.dismiss();
                        }
                    });
                    //Seta o layout
                    builder.setView(viewB);

                    // Cria dialog
                    dialog = builder.create();
                    // Inicia alerta
                    dialog.show();
                }

            }
        });
        // Built for the Brazilian Portuguese locale, where currency is formatted in reais.
        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        //Aqui foi criado para conseguir preencher os dados
        tvcodigo.setText(v3);
        // These come straight from the tx4 to tx6 extras and are set while the balance request is
        // still pending.
        tvreserva.setText(v4);
        tvsaldo.setText(v5);
        tvquantidade.setText(v6);
        tvnomepc.setText("");


    }
}
