/*
 * Shows the stock balance for one product code and lets the user reserve part of it. onCreate
 * reads the code and user details from intent extras, fetches the balance with Volley, and fills
 * the fields that the reserve button later checks. A valid quantity goes through two confirmation
 * dialogs to UpdateReservaTask. When that task completes, reloadReserva sends the reserved
 * quantity to the server, and Areservaok opens with the code. No reservation can pass validation
 * until the first balance response has filled the quantity fields.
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

public class AdescrireservaLoja24 extends AppCompatActivity {

    String extra1;
    String extra2;
    /**
     * Product code from extra tx3. It is used in the balance query, shown on screen, and passed
     * trimmed to Areservaok.
     */
    String balanceCode;
    String extra4;
    String extra5;
    String extra6;
    String extra7;
    String extra8;
    EditText quantityInput;
    /**
     * Holds whichever dialog the reserve button showed last, either the out-of-range message or
     * the first confirmation. The nested confirmation buttons dismiss it.
     */
    private AlertDialog quantityDialog;
    /**
     * Second confirmation dialog, created only from the first dialog's confirm button.
     */
    private AlertDialog confirmDialog;
    final Context context = this;
    /**
     * Comes from extra tx9, then is overwritten by the SIT field of the balance response.
     */
    String situation;

    String[] emptyArgs = {""};
    String branchCode = "";
    String itemCode = "";
    String description = "";
    String forecastOne = "";
    String forecastThree = "";
    /**
     * Both start empty and are set only by the balance response. A click before that response
     * makes the integer parse fail and shows the invalid-quantity toast.
     */
    String availableQuantity = "";
    String reservedQuantity = "";

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.adescrireservaloja24);

        TextView branchTextView = (TextView) findViewById(R.id.txtFil);
        TextView codeTextView = (TextView) findViewById(R.id.etxtcodigo);
        TextView userCodeTextView = (TextView) findViewById(R.id.etxtjn);
        TextView storeTextView = (TextView) findViewById(R.id.etxtlj);
        TextView loginTextView = (TextView) findViewById(R.id.etxtlogin);
        TextView availableTextView = (TextView) findViewById(R.id.etxtdisp);
        TextView reservedTextView = (TextView) findViewById(R.id.etxtirreserva);
        TextView situationTextView = (TextView) findViewById(R.id.etxtirnote);
        quantityInput = (EditText) findViewById(R.id.etxtQtde);
        Button reserveButton = (Button) findViewById(R.id.btncreserva);
        ImageView logoImageView = (ImageView) findViewById(R.id.imgsit);

        // Each extra from tx1 to tx9 maps to one field. Only tx3 feeds the balance query.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            extra1 = intentExtras.getString("tx1");
            extra2 = intentExtras.getString("tx2");
            balanceCode = intentExtras.getString("tx3");
            extra4 = intentExtras.getString("tx4");
            extra5 = intentExtras.getString("tx5");
            extra6 = intentExtras.getString("tx6");
            extra7 = intentExtras.getString("tx7");
            extra8 = intentExtras.getString("tx8");
            situation = intentExtras.getString("tx9");
        } else {
            extra1 = "erro";
        }

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The trimmed code goes in the B1_COD query parameter, so code "123 " gives
        // ...reservasaldo.php?B1_COD=123.
        String balanceUrl = "http://app.store.example/AppServ/loja/libreserva/reservasaldo.php?B1_COD=" + balanceCode.trim();
        // Volley delivers these callbacks on the main thread, so the text views are updated
        // directly inside the listener.
        StringRequest balanceRequest = new StringRequest(Request.Method.GET, balanceUrl, new Response.Listener() {
            public void handleResponse(String response) {
                Log.d("A MISERAVEL", response.toString());
                try {
                    // Expects a JSON object whose resaldo key holds an array of row objects. Any
                    // other shape throws JSONException and shows the error toast.
                    JSONArray balanceArray = new JSONObject(response).getJSONArray("resaldo");
                    // Every pass reads the same fixed rows, so the result is the same however many
                    // times the loop runs. Branch, available and reserved come from row 17, and
                    // everything else from row 0. With fewer than 18 rows, getJSONObject(17)
                    // throws before any field is set. With an empty array nothing is set and no
                    // toast appears.
                    for (int i = 0; i < balanceArray.length(); i++) {
                        JSONObject entry = balanceArray.getJSONObject(0);
                        JSONObject availableField = balanceArray.getJSONObject(17);
                        JSONObject reservedField = balanceArray.getJSONObject(0);
                        JSONObject reservedField2 = balanceArray.getJSONObject(17);
                        JSONObject branchField = balanceArray.getJSONObject(0);
                        JSONObject itemCodeField = balanceArray.getJSONObject(0);
                        JSONObject descriptionField = balanceArray.getJSONObject(0);
                        JSONObject forecastOneField = balanceArray.getJSONObject(0);
                        JSONObject forecastThreeField = balanceArray.getJSONObject(0);
                        balanceArray.getJSONObject(0);
                        balanceArray.getJSONObject(0);
                        JSONObject situationField = balanceArray.getJSONObject(0);

                        String branchValue = availableField.getString("B2_FILIAL");

                        entry.getString("B2_QATU");
                        String availableQuantityValue = availableField.getString("B2_QATU");

                        reservedField.getString("B2_RESERVA");
                        String reservedQuantityValue = reservedField2.getString("B2_RESERVA");

                        branchCode = branchField.getString("B2_FILIAL");
                        itemCode = itemCodeField.getString("B2_COD");
                        description = descriptionField.getString("B1_DESC");
                        forecastOne = forecastOneField.getString("B0_PRV1");
                        forecastThree = forecastThreeField.getString("B0_PRV3");
                        // The reserve button later parses these two strings as whole numbers, so a
                        // server value such as "12.5" fails that parse.
                        availableQuantity = availableQuantityValue;
                        reservedQuantity = reservedQuantityValue;
                        situation = situationField.getString("SIT");

                        branchTextView.setText(branchValue);
                        availableTextView.setText(availableQuantityValue);
                        reservedTextView.setText(reservedQuantityValue);
                    }
                } catch (JSONException e) {
                    Log.e("AdescrireservaLoja24", "resaldo", e);
                    Toast.makeText(AdescrireservaLoja24.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                }
            }

            // Volley calls this raw-typed method, which casts to String because StringRequest
            // delivers strings.
            public void onResponse(Object response) {
                handleResponse((String) response);
            }
        }, new Response.ErrorListener() {
            // On a network or HTTP error only the toast appears, and the balance fields stay
            // empty.
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AdescrireservaLoja24.this, "Erro !!!", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(balanceRequest);

        reserveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int quantity;
                Integer available;
                Integer reserved;
                try {
                    // All three values must parse as integers, including the two balance strings,
                    // or only the toast appears. An empty input counts as invalid.
                    quantity = Integer.parseInt(quantityInput.getText().toString());
                    available = Integer.valueOf(availableQuantity);
                    reserved = Integer.valueOf(reservedQuantity);
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "Quantidade inválida", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the available quantity bounds the request, and zero passes. With available
                // 12, entering 15 shows this message, while entering 5 goes on to confirmation.
                if (quantity < 0 || quantity > available) {
                    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
                    errorBuilder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    errorBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    quantityDialog = errorBuilder.create();
                    quantityDialog.show();
                    return;
                }
                // This first dialog's confirm button opens the second dialog. Only the second
                // dialog's confirm starts the update.
                View confirmLayout = getLayoutInflater().inflate(R.layout.areservaloja12, null);
                confirmLayout.findViewById(R.id.btnconfi).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        View innerLayout = getLayoutInflater().inflate(R.layout.apercent12, null);
                        innerLayout.findViewById(R.id.btnconfi).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Starts the POST in the background and closes both dialogs at
                                // once, without waiting for the result.
                                new UpdateReservaTask().execute();
                                quantityDialog.dismiss();
                                confirmDialog.dismiss();
                            }
                        });
                        innerLayout.findViewById(R.id.btncanc).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                quantityDialog.dismiss();
                                confirmDialog.dismiss();
                            }
                        });
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja24.this);
                        builder.setView(innerLayout);
                        confirmDialog = builder.create();
                        confirmDialog.show();
                    }
                });
                confirmLayout.findViewById(R.id.btncanc).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Closes only the first dialog, because the second one is not open at this
                        // point.
                        quantityDialog.dismiss();
                    }
                });
                AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(AdescrireservaLoja24.this);
                confirmBuilder.setView(confirmLayout);
                quantityDialog = confirmBuilder.create();
                quantityDialog.show();
            }
        });

        NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        codeTextView.setText(balanceCode);
        userCodeTextView.setText(extra4);
        storeTextView.setText(extra5);
        loginTextView.setText(extra6);
        situationTextView.setText("");
    }

    /**
     * Runs sendUpdate off the main thread. Then, on the main thread, it sends the reload request
     * and moves on to Areservaok.
     */
    public class UpdateReservaTask extends AsyncTask<String, Void, String> {
        /**
         * Posts the encoded params as a UTF-8 body with 15-second timeouts and returns a status
         * string. On HTTP 200 that is the body's first line; otherwise it is "false : " plus the
         * response code, or "Exception: " plus the message if anything throws.
         */
        protected String sendUpdate(String... urlArg) {
            URL url;
            HttpURLConnection conn;
            JSONObject params = new JSONObject();

            int responseCode;
            String serverResponse = "";

            try {
                url = new URL("");
                Log.e("params", params.toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(params));
                writer.flush();
                writer.close();
                os.close();
                responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is read
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                        break;
                    }
                    reader.close();
                    serverResponse = buffer.toString();
                } else {
                    serverResponse = new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
            return serverResponse;
        }

        /**
         * Does not look at the response string. Whatever sendUpdate returned, it queues the reload
         * request, opens Areservaok with the trimmed code under tx3, and closes this screen.
         */
        protected void afterUpdate(String response) {
            reloadReserva();
            Intent intent = new Intent(AdescrireservaLoja24.this, Areservaok.class);
            intent.putExtra("tx3", balanceCode.trim());
            startActivity(intent);
            finish();
        }

        @Override
        protected String doInBackground(String... params) {
            return sendUpdate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            afterUpdate(result);
        }

        @Override
        protected void onPreExecute() {
            // Shown before doInBackground starts. setCancelable(true) lets the user close it with
            // back.
            ProgressDialog progressDialog = new ProgressDialog(AdescrireservaLoja24.this);
            progressDialog.setMessage("Alterando reserva aguarde...");
            progressDialog.show();
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            super.onPreExecute();
        }
    }
    /////Reatualiza reserva///////
    private void reloadReserva(){
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Reads the input again. The click handler has already checked that it parses as an
        // integer.
        final int reserveAmount = Integer.parseInt(quantityInput.getText().toString());
        String reloadUrl = "http://app.store.example/AppServ/loja/reserva/areservafil24.php?B2_COD=" +itemCode.trim()+ "&B2_RESERVA="+reserveAmount;
        StringRequest reloadRequest = new StringRequest(Request.Method.GET, reloadUrl, new Response.Listener() {
            public void handleResponse(String response) {
                Log.d("A MISERAVEL", response.toString());
                try {
                    // Only checks that the response holds a reservafil array and logs it. A
                    // response without one opens Ainternet.
                    Log.d("ENTREGUE", new JSONObject(response).getJSONArray("reservafil").toString());
                } catch (JSONException e) {
                    Intent intentError = new Intent(AdescrireservaLoja24.this, Ainternet.class);
                    startActivity(intentError);
                }
            }

            public void onResponse(Object response) {
                handleResponse((String) response);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Shown for network or HTTP errors, which do not open Ainternet.
                Toast.makeText(AdescrireservaLoja24.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(reloadRequest);
    }

    /**
     * Builds key=value pairs joined by "&", each part URL-encoded as UTF-8, with the fixed text
     * erroconexao appended to every value before encoding. For example, a=1 and b="x y" give
     * a=1erroconexao&b=x+yerroconexao, in the JSON object's key order.
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder encoded = new StringBuilder();
        boolean isFirst = true;
        Iterator iter = params.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Object value = params.get(key);
            // Keeps a "&" from appearing before the first pair.
            if (isFirst) {
                isFirst = false;
            } else {
                encoded.append("&");
            }
            encoded.append(URLEncoder.encode(key, "UTF-8"));
            encoded.append("=");
            encoded.append(URLEncoder.encode(value.toString() + "erroconexao", "UTF-8"));
        }
        return encoded.toString();
    }
}
