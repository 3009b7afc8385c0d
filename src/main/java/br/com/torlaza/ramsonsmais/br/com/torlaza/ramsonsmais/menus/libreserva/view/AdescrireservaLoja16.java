/*
 * Shows and changes the stock reservation of one product. Product fields arrive as intent extras,
 * and a Volley GET then fills the branch, available and reserved quantities into both the screen
 * and the activity's fields. The confirm button checks the typed quantity against those fields and
 * opens two prompts in turn. The last prompt runs ReservaUpdateTask, which posts a form in the
 * background and then calls reloadReservation and opens Areservaok. The balance response must
 * arrive before confirming: until then availableQuantity is empty and parsing it fails.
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

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;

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
 * Screen that reads one product's stock balance, lets the user type a new reserved quantity and
 * confirms it through two stacked dialogs.
 */
public class AdescrireservaLoja16 extends AppCompatActivity {

    /**
     * Typed reserved quantity; both the confirm handler and reloadReservation parse it as a whole
     * number.
     */
    EditText quantityInput;


    /**
     * Activity reference kept for dialog builders created inside anonymous listeners, where this
     * would point at the listener.
     */
    final Context context = this;

    /**
     * Filled from the intent extras tx1 to tx9 in onCreate; situation is later replaced by the SIT
     * value from the balance response.
     */
    String extra1, extra2, productCode, extra4, extra5, extra6, extra7, extra8, situation;
    /**
     * Holds whichever dialog was created last by the confirm button, either the quantity warning
     * or the first prompt; nested handlers dismiss it through this field.
     */
    private AlertDialog quantityDialog;
    String[] emptyArgs = {""};

    /**
     * Balance fields start empty and are overwritten by the balance response; the confirm handler
     * and reloadReservation read them afterwards.
     */
    String branch = "";
    String itemCode = "";
    String productDescription = "";
    String price1 = "";
    String price3 = "";
    String availableQuantity = "";
    String reservedQuantity = "";
    /**
     * Second prompt, created only when the first prompt's confirm view is tapped; its own buttons
     * dismiss it together with quantityDialog.
     */
    private AlertDialog confirmDialog;


    /**
     * Sends the typed quantity and the item code from the balance response as a GET query. It is
     * called from onSaveDone, after the confirm handler has already checked that the quantity
     * parses.
     */
    private void reloadReservation() {

        // Throws NumberFormatException if the field is not a plain integer; nothing here catches
        // it.
        final int utilizado = Integer.parseInt(quantityInput.getText().toString());

        // itemCode is trimmed because the balance service may return padded codes; if the balance
        // never arrived it is empty.
        String usableUrl = "http://app.shop.example/AppServ/app/reserva/areservafil16.php?B2_COD=" + itemCode.trim() + "&B2_RESERVA="+utilizado;

        // A new queue is made per call, so each reload has its own request queue.
        RequestQueue reserva = Volley.newRequestQueue(this);
        StringRequest reservadatask = new StringRequest(Request.Method.GET, usableUrl,
                new Response.Listener<String>() {

                    // The parsed array is only logged; no field or view changes after a successful
                    // reload.
                    public void handleResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            JSONArray reservadata = new JSONObject(response).getJSONArray("reservafil");
                            Log.d("ENTREGUE", reservadata.toString());


                        } catch (JSONException e) {
                            // A body that is not JSON, or has no reservafil array, sends the user
                            // to the Ainternet activity.
                            Intent verificainternet = new Intent(AdescrireservaLoja16.this, Ainternet.class);//Intent verificação da internet
                            startActivity(verificainternet);

                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }
                },

                new Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show only a short toast; the screen stays as it
                        // is.
                        Toast.makeText(AdescrireservaLoja16.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();


                    }
                });

        reserva.add(reservadatask);
    }

    /**
     * Joins the object's keys and values into an application/x-www-form-urlencoded string, keys in
     * iterator order. An empty object gives an empty string.
     */
    public String buildFormBody(JSONObject params) throws UnsupportedEncodingException, JSONException {

        StringBuilder result = new StringBuilder();

        boolean first = true;

        for (Iterator<String> idx = params.keys(); idx.hasNext(); ) {

            String key = idx.next();

            Object value = params.get(key);


            // The flag puts '&' between pairs and never before the first: with two keys, '&' is
            // written once, before the second key.
            if (first) {

                first = false;

            } else {

                result.append("&");

            }

            // URLEncoder turns spaces into '+' and escapes reserved characters, so a key such as
            // "a b" is written as "a+b".
            result.append(URLEncoder.encode(key, "UTF-8"));

            result.append("=");

            result.append(URLEncoder.encode(value.toString() + "erroconexao", "UTF-8"));

        }

        return result.toString();

    }

    /**
     * Builds the screen, reads the extras, starts the balance request and wires the confirm
     * button. The labels filled at the end come from the extras and do not wait for the network.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.descricao_reserva);

        TextView productBranch = findViewById(R.id.filialdes);
        TextView productCodeText = findViewById(R.id.codigodes);
        TextView productDescriptionField = findViewById(R.id.descdes);
        TextView productGroup = findViewById(R.id.grupodes);
        TextView productSubGroup = findViewById(R.id.subdes);
        TextView productAvailableField = findViewById(R.id.saldisdes);
        TextView productReservedField = findViewById(R.id.reserados);
        TextView highlightLabel = findViewById(R.id.producao);
        quantityInput = findViewById(R.id.reservaid);
        Button confirmButton = findViewById(R.id.alterareserva);
        ImageView quantityListButton = findViewById(R.id.quantimudanca);
        Intent r = getIntent();
        Bundle params = r.getExtras();
        // Extras tx1 to tx9 fill the fields; productCode (tx3) must be present because it is
        // trimmed below to build the balance query.
        if (!params.equals(null)) {
            extra1 = params.getString("tx1");
            extra2 = params.getString("tx2");
            productCode = params.getString("tx3");
            extra4 = params.getString("tx4");
            extra5 = params.getString("tx5");
            extra6 = params.getString("tx6");
            extra7 = params.getString("tx7");
            extra8 = params.getString("tx8");
            situation = params.getString("tx9");


        } else extra1 = "erro";


        // Armazena a estrutura de dados acessando o webservice.


        RequestQueue reserva = Volley.newRequestQueue(this);
        // Balance query for this product; the response sets the branch, quantities and situation
        // used later.
        String usableUrl0 = "http://app.shop.example/AppServ/app/libreserva/reservasaldo.php?B1_COD=" + productCode.trim();

        StringRequest reservadatask = new StringRequest(Request.Method.GET, usableUrl0,
                new Response.Listener<String>() {
                    public void handleResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());

                        try {
                            // Any missing array, entry or key throws JSONException, caught below
                            // with the "Erro ao carregar saldo!" toast, leaving the fields at
                            // their last values.
                            JSONArray reservadata = new JSONObject(response).getJSONArray("resaldo");

                            // Each pass rewrites the same fields from the same entries, so several
                            // passes leave the result one pass gives; an empty array leaves the
                            // fields and views untouched.
                            for (int i = 0; i < reservadata.length(); ++i) {

                                JSONObject rec = reservadata.getJSONObject(0);
                                JSONObject rec1 = reservadata.getJSONObject(10);
                                JSONObject rec2 = reservadata.getJSONObject(0);
                                JSONObject rec3 = reservadata.getJSONObject(10);
                                JSONObject rec4 = reservadata.getJSONObject(0);
                                JSONObject rec5 = reservadata.getJSONObject(0);
                                JSONObject rec6 = reservadata.getJSONObject(0);
                                JSONObject rec7 = reservadata.getJSONObject(0);
                                JSONObject rec8 = reservadata.getJSONObject(0);
                                JSONObject rec9 = reservadata.getJSONObject(0);
                                JSONObject rec10 = reservadata.getJSONObject(0);
                                JSONObject rec11 = reservadata.getJSONObject(0);

                                String vendedor = rec1.getString("B2_FILIAL");
                                String qtdisponivel = rec.getString("B2_QATU");
                                String qdisponivel = rec1.getString("B2_QATU");
                                String alocado = rec2.getString("B2_RESERVA");
                                String alocado1 = rec3.getString("B2_RESERVA");
                                branch = rec4.getString("B2_FILIAL");
                                itemCode = rec5.getString("B2_COD");
                                productDescription = rec6.getString("B1_DESC");
                                price1 = rec7.getString("B0_PRV1");
                                price3 = rec8.getString("B0_PRV3");
                                // These two strings are what the confirm handler parses as the
                                // available and already reserved amounts.
                                availableQuantity = qdisponivel;
                                reservedQuantity = alocado1;
                                situation = rec11.getString("SIT");


                                // Volley delivers responses on the main thread, so the views can
                                // be set directly here.
                                productBranch.setText(vendedor);
                                productAvailableField.setText(qdisponivel);
                                productReservedField.setText(alocado1);


                            }


                        } catch (JSONException e) {
                            Toast.makeText(AdescrireservaLoja16.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }
                },

                new Response.ErrorListener()

                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(AdescrireservaLoja16.this, "Erro !!!", Toast.LENGTH_SHORT).show();


                    }
                });


        reserva.add(reservadatask);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // All three values must parse as integers; if any fails, for example because the
                // balance has not arrived and availableQuantity is still empty, a toast is shown
                // and nothing else happens.
                final int utilizado;
                Integer disponivel;
                Integer alocado;
                try {
                    utilizado = Integer.parseInt(quantityInput.getText().toString());
                    disponivel = Integer.valueOf(availableQuantity);
                    alocado = Integer.valueOf(reservedQuantity);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja16.this, "Quantidade ou saldo inválido.", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Accepts 0 up to the available amount: with availableQuantity "10", typing 12 or
                // -1 shows the warning, while 5 or 10 opens the confirmation prompt.
                if ((utilizado < 0) || (utilizado > disponivel)) {
                    AlertDialog.Builder verificasaldo = new AlertDialog.Builder(context);
                    verificasaldo.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    verificasaldo.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {


                                }
                            });

                    // The warning dialog is stored in quantityDialog too, replacing any earlier
                    // prompt held there.
                    quantityDialog = verificasaldo.create();

                    // show it

                    quantityDialog.show();


                } else {

                    // get prompt_detalhes_loja.xml view
                    LayoutInflater elements = getLayoutInflater();
                    // First prompt; its confirm view opens the second prompt and its cancel view
                    // closes it.
                    View promptView = elements.inflate(R.layout.prompt_detalhes_loja, null);
                    View confirmarimg = promptView.findViewById(R.id.confimarreserva);
                    confirmarimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // get prompt_exclusao_reserva.xml view
                            LayoutInflater removereserva = getLayoutInflater();
                            View promptViewremove = removereserva.inflate(R.layout.prompt_exclusao_reserva, null);
                            View confirmaexc = promptViewremove.findViewById(R.id.confimarreserva);
                            confirmaexc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts the background post; the dialogs are then dismissed
                                    // while the task runs.
                                    new ReservaUpdateTask().execute();
                                    // Both fields still point at the two open prompts, since
                                    // quantityDialog was last set when this prompt chain began.
                                    quantityDialog.dismiss();
                                    confirmDialog.dismiss();


                                }
                            });

                            View cancelaexc = promptViewremove.findViewById(R.id.negarreserva);
                            cancelaexc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    quantityDialog.dismiss();
                                    confirmDialog.dismiss();


                                }
                            });

                            AlertDialog.Builder contexto = new AlertDialog.Builder(AdescrireservaLoja16.this);

                            // set prompt_exclusao_reserva.xml to alertdialog builder
                            contexto.setView(promptViewremove);

                            // create alert dialog
                            confirmDialog = contexto.create();

                            // show it
                            confirmDialog.show();

                        }
                    });

                    // Cancel on the first prompt closes only that dialog; no request is sent.
                    View cancembaixar = promptView.findViewById(R.id.negarreserva);
                    cancembaixar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            quantityDialog.dismiss();


                        }
                    });

                    // Stored so the nested handlers above can dismiss this prompt once it is
                    // shown.
                    AlertDialog.Builder builderlt = new AlertDialog.Builder(AdescrireservaLoja16.this);

                    // define prompt_detalhes_loja.xml
                    builderlt.setView(promptView);

                    // build alert dialog
                    quantityDialog = builderlt.create();

                    // show alert dialog
                    quantityDialog.show();

                }

            }
        });

// Formatador de preços no padrão R$

        NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        String productCodeLabel = productCode;
        productCodeText.setText(productCodeLabel);

        String productGroupLabel = extra5;
        productGroup.setText(productGroupLabel);

        String productSubGroupLabel = extra6;
        productSubGroup.setText(productSubGroupLabel);

        String productDescriptionLabel = extra4;
        productDescriptionField.setText(productDescriptionLabel);


        // Cleared on every start; no other line in this code sets this label.
        highlightLabel.setText("");


    }

    /**
     * Posts the reservation change off the main thread, then on the main thread refreshes and
     * moves on to Areservaok.
     */
    public class ReservaUpdateTask extends AsyncTask<String, Void, String> {


        /**
         * Sends a POST with 15-second connect and read timeouts. It returns the first response
         * line on HTTP 200, "false : " plus the status code otherwise, or "Exception: " plus the
         * message if anything throws.
         */
        protected String sendRequest(String... params) {

            try {

                URL enderecoservidor = new URL("");
                JSONObject params12 = new JSONObject();

                Log.e("params", params12.toString());

                HttpURLConnection conn = (HttpURLConnection) enderecoservidor.openConnection();

                conn.setReadTimeout(15000);

                conn.setConnectTimeout(15000);

                conn.setRequestMethod("POST");

                conn.setDoInput(true);

                conn.setDoOutput(true);

                // The body has to be written and the stream closed before getResponseCode, which
                // finishes the request and reads the status.
                OutputStream bodyhttp = conn.getOutputStream();

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(bodyhttp, "UTF-8"));

                writer.write(buildFormBody(params12));

                writer.flush();

                writer.close();

                bodyhttp.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    // Do normal input or output stream reading

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer result = new StringBuffer("");

                    // Only the first line of the body is kept; an empty body gives an empty
                    // string.
                    String linhas = in.readLine();

                    if (linhas != null) result.append(linhas);

                    in.close();

                    return result.toString();

                } else {

                    return new String("false : " + responseCode);

                }

            } catch (Exception e) {

                return new String("Exception: " + e.getMessage());

            }



        }

        /**
         * Does not look at the result, so success, a status text or an exception text all lead to
         * the same reload and screen change.
         */
        protected void onSaveDone(String result) {

            reloadReservation();
            Intent intent = new Intent(AdescrireservaLoja16.this, Areservaok.class);

            // Passes the trimmed product code under tx3, the same key this screen reads its own
            // code from.
            intent.putExtra("tx3", productCode.trim());
            startActivity(intent);
            // Ends this screen so going back does not return to the edited reservation.
            finish();

        }


        @Override
        protected String doInBackground(String... params) {

            // Runs on a worker thread, keeping the network call off the main thread.
            return sendRequest(params);

        }

        @Override
        protected void onPostExecute(String result) {

            // Called on the main thread with the string sendRequest returned, so starting
            // activities there is allowed.
            onSaveDone(result);

        }

        @Override
        protected void onPreExecute() {

            // Shown before the request starts, while onPreExecute still runs on the main thread;
            // setCancelable(true) lets the user close it with the back key.
            ProgressDialog progressDialog = new ProgressDialog(AdescrireservaLoja16.this);

            progressDialog.setMessage("Alterando reserva aguarde...");

            progressDialog.show();

            progressDialog.setIndeterminate(false);

            progressDialog.setCancelable(true);

            super.onPreExecute();

        }


    }

}
