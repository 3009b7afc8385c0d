/*
 * Loads one product's balance from reservasaldo.php using the tx3 extra, shows branch, balance and
 * reserved quantity, and lets the user reserve a quantity no larger than that balance. A
 * reservation passes two stacked confirmation dialogs before ReservationUpdateTask runs. The
 * task's onPostExecute calls refreshReservation, which sends the SKU and quantity to
 * areservafil07.php, and then opens Areservaok and finishes. Only the balance reply sets
 * productSku, availableQuantity and reservedQuantity, so the button cannot proceed, and the update
 * cannot be reached, until that reply has been handled.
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

/**
 * The fields are shared by the balance listener, the button handler and the task's onPostExecute,
 * and all three run on the main thread under Volley's and AsyncTask's default delivery.
 */
public class AdescrireservaLoja07 extends AppCompatActivity {
    /**
     * The button reassigns this to either the over-balance alert or the first confirmation; the
     * second confirmation's buttons dismiss whichever it holds, along with finalDialog.
     */
    private AlertDialog confirmDialog;
    private AlertDialog finalDialog;
    String productCode;
    String extraTwo;
    String extraFour;
    EditText quantityField;
    String extraFive;
    String extraSix;
    String extraSeven;
    String extraEight;
    String extraOne;
    final Context context = this;
    String[] defaultArgs = new String[]{""};
    /**
     * These are empty strings until the balance reply sets them; Integer.valueOf("") throws, and
     * that is how the button detects that no balance has loaded.
     */
    String branchCode = "";
    String productSku = "";
    String productName = "";
    String unitPrice = "";
    String standardPrice = "";
    String availableQuantity = "";
    String reservedQuantity = "";
    /**
     * The tx9 extra fills this first, and the balance reply then replaces it with the SIT field.
     */
    String situation;

    /**
     * Reports the reserved quantity for productSku through a GET, and is called from onPostExecute
     * whatever the POST returned. A well-formed reply is only logged; unparsable JSON or a missing
     * "reservafil" array opens Ainternet, and a Volley error shows a toast.
     */
    private void refreshReservation() {
        // This is reached only after the button handler has parsed the same field, so "7" becomes
        // 7 and the URL ends in B2_RESERVA=7.
        int i = Integer.parseInt(quantityField.getText().toString());
        String resUrl1 = "http://app.retailapp.example/AppServ/storeapp/reserva/areservafil07.php?B2_COD=" + productSku.trim() + "&B2_RESERVA=" + i;
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, resUrl1, new Response.Listener<String>() {
            public void onResponse(String string) {
                Log.d("A MISERAVEL", string.toString());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONArray jsonArray = jsonObject.getJSONArray("reservafil");
                    Log.d("ENTREGUE", jsonArray.toString());

                } catch (JSONException e) {
                    Intent intent = new Intent(AdescrireservaLoja07.this, Ainternet.class);
                    AdescrireservaLoja07.this.startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AdescrireservaLoja07.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Runs the POST on a background thread, after the progress dialog of onPreExecute and before
     * the navigation of onPostExecute, which does not look at the returned string.
     */
    public class ReservationUpdateTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... strings) {
            try {
                URL url = new URL("");
                JSONObject postData = new JSONObject();
                Log.e("params", postData.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 15000 ms is the limit both for connecting and for each read; hitting either one
                // throws, and the catch reports it as text.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(postData));
                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();
                // A non-200 status skips the body and returns its code, for example "false : 404".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // One append and then a break, so the result holds only the first line of the
                    // body, or "" when the body is empty.
                    while((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();

                }
                else {
                    return new String("false : "+responseCode);
                }

            } catch (Exception e) {
                // Catching Exception keeps every failure inside doInBackground, so onPostExecute
                // always runs.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(AdescrireservaLoja07.this);
            pDialog.setMessage("Alterando reserva aguarde...");
            pDialog.show();
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            super.onPreExecute();
        }
        /**
         * Whatever the result, the order is fixed: refreshReservation queues its GET, Areservaok
         * starts with the trimmed productCode under tx3, and finish() closes this screen.
         */
        @Override
        protected void onPostExecute(String result) {
            refreshReservation();
            Intent intent = new Intent(AdescrireservaLoja07.this, Areservaok.class);
            intent.putExtra("tx3", productCode.trim());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Joins each key/value pair as key=value with "&" between pairs, adding the literal suffix to
     * the value before UTF-8 form encoding; {"qty":5} gives qty=5erroconexao, and an empty object
     * gives "".
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString() + "erroconexao", "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Views are looked up before the listeners that capture them are created, and extras are read
     * before productCode goes into the balance URL. Because Volley delivers the reply through the
     * main thread, the text set at the end of this method is always in place before the balance
     * listener runs.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_areserva);
        final TextView editText = (TextView) findViewById(R.id.edit_Filial);
        final TextView editText2 = (TextView) findViewById(R.id.edit_Produto);
        final TextView editText3 = (TextView) findViewById(R.id.edit_CodCliente);
        final TextView editText4 = (TextView) findViewById(R.id.edit_NomeCliente);
        final TextView editText5 = (TextView) findViewById(R.id.edit_CodFabricante);
        final TextView editText6 = (TextView) findViewById(R.id.edit_QuantidadeReservada);
        final TextView editText7 = (TextView) findViewById(R.id.edit_SALDO);
        final TextView editText8 = (TextView) findViewById(R.id.edit_DescProduto);
        quantityField = (EditText) findViewById(R.id.edit_PedidoVenda);
        Button button1 = (Button) findViewById(R.id.btReservar);
        final ImageView saldoDisponivel = (ImageView) findViewById(R.id.iSituacao);
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // getString yields null for any absent key; the tx3 value must be non-null because it is
        // trimmed for the URL.
        if (!bd.equals(null)) {
            extraOne = bd.getString("tx1");
            extraTwo = bd.getString("tx2");
            productCode = bd.getString("tx3");
            extraFour = bd.getString("tx4");
            extraFive = bd.getString("tx5");
            extraSix = bd.getString("tx6");
            extraSeven = bd.getString("tx7");
            extraEight = bd.getString("tx8");
            situation = bd.getString("tx9");
        } else {
            this.extraOne = "erro";
        }
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A tx3 of " 456" produces a URL ending in B1_COD=456.
        String resUrl3 = "http://app.retailapp.example/AppServ/storeapp/libreserva/reservasaldo.php?B1_COD=" + productCode.trim();
        requestQueue.add(new StringRequest(Request.Method.GET, resUrl3, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                Log.d("A MISERAVEL", string.toString());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONArray jsonArray = jsonObject.getJSONArray("resaldo");
                    // The body ignores i and reads fixed rows on every pass. An array with fewer
                    // than 5 rows makes getJSONObject(4) throw, and the catch says the balance
                    // did not load.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Branch, balance and reservation shown are read from row 4
                        JSONObject reservaSaldo = jsonArray.getJSONObject(0);
                        JSONObject reservaSaldo2 = jsonArray.getJSONObject(4);
                        JSONObject reservaSaldo2per = jsonArray.getJSONObject(0);
                        JSONObject reservaSaldo3 = jsonArray.getJSONObject(4);
                        JSONObject resFil = jsonArray.getJSONObject(0);
                        JSONObject resProd = jsonArray.getJSONObject(0);
                        JSONObject resDesc = jsonArray.getJSONObject(0);
                        JSONObject resPrice = jsonArray.getJSONObject(0);
                        JSONObject resPrice3 = jsonArray.getJSONObject(0);
                        JSONObject resPed1 = jsonArray.getJSONObject(0);
                        JSONObject resPed5 = jsonArray.getJSONObject(0);
                        JSONObject situacaosaldo = jsonArray.getJSONObject(0);

                        String B2FILIAL2 = reservaSaldo2.getString("B2_FILIAL");
                        String B2QATU = reservaSaldo.getString("B2_QATU");
                        String B2QATU2 = reservaSaldo2.getString("B2_QATU");
                        String B2RESERVA = reservaSaldo2per.getString("B2_RESERVA");
                        String B2RESERVA2 = reservaSaldo3.getString("B2_RESERVA");

                        // Row 0 supplies the SKU, name, prices and SIT, while availableQuantity
                        // and reservedQuantity come from row 4, so the button bounds the quantity
                        // by row 4's balance and the update later sends row 0's SKU.
                        branchCode = resFil.getString("B2_FILIAL");
                        productSku = resProd.getString("B2_COD");
                        productName = resDesc.getString("B1_DESC");
                        unitPrice = resPrice.getString("B0_PRV1");
                        standardPrice = resPrice3.getString("B0_PRV3");
                        // With B2_QATU "20" in row 4, quantities 0 through 20 are accepted.
                        availableQuantity = B2QATU2;
                        reservedQuantity = B2RESERVA2;
                        situation = situacaosaldo.getString("SIT");

                        editText.setText(B2FILIAL2);
                        editText7.setText(B2QATU2);
                        editText6.setText(B2RESERVA2);

                    }
                } catch (JSONException e) {
                    // Short arrays and missing keys both end here; any field already assigned in
                    // the failing pass keeps its new value.
                    Toast.makeText(AdescrireservaLoja07.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Volley routes connection failures and non-2xx statuses here, and the balance
                // fields stay empty.
                Toast.makeText(AdescrireservaLoja07.this, "Erro !!!", Toast.LENGTH_SHORT).show();
            }
        }));

        button1.setOnClickListener(new View.OnClickListener() {

            // Until the balance reply has arrived, availableQuantity is "" and the tap only shows
            // an error message.
            public void onClick(View v) {
                int pedidoVenda;
                Integer saldoDisp;
                Integer saldoReser;
                try {
                    // A blank or non-numeric entry, or balance strings that are still empty, throw
                    // NumberFormatException here.
                    pedidoVenda = Integer.parseInt(quantityField.getText().toString());
                    saldoDisp = Integer.valueOf(availableQuantity);
                    saldoReser = Integer.valueOf(reservedQuantity);
                } catch (NumberFormatException e) {
                    // The parse failure shows the same text as a failed balance request, so the
                    // two cases look alike to the user.
                    Toast.makeText(AdescrireservaLoja07.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Bounds are inclusive: with saldoDisp 20, entries 0 and 20 reach the
                // confirmation, while -1 and 21 get this alert.
                if (pedidoVenda < 0 || pedidoVenda > saldoDisp) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    confirmDialog = builder.create();
                    confirmDialog.show();
                } else {
                    // The first confirmation's finalize button only opens the second one; the
                    // update starts from the second.
                    View alterReserve = getLayoutInflater().inflate(R.layout.dialog_alterarreserva, null);
                    alterReserve.findViewById(R.id.btfinalizar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View finalReserve = getLayoutInflater().inflate(R.layout.dialog_alterarreservafinal, null);
                            finalReserve.findViewById(R.id.btfinalizar).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The task starts first, then both dialogs close while it
                                    // runs, and onPostExecute later leaves the screen.
                                    new ReservationUpdateTask().execute();
                                    confirmDialog.dismiss();
                                    finalDialog.dismiss();
                                }
                            });
                            finalReserve.findViewById(R.id.btfnao).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    finalDialog.dismiss();
                                }
                            });
                            AlertDialog.Builder finalBuilder = new AlertDialog.Builder(AdescrireservaLoja07.this);
                            finalBuilder.setView(finalReserve);
                            finalDialog = finalBuilder.create();
                            finalDialog.show();
                        }
                    });
                    // Cancelling the first confirmation closes it and leaves the entered quantity
                    // in place.
                    alterReserve.findViewById(R.id.btfnao).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(AdescrireservaLoja07.this);
                    builder2.setView(alterReserve);
                    confirmDialog = builder2.create();
                    confirmDialog.show();
                }
            }
        });


        Locale locale = new Locale("pt", "BR");
        NumberFormat currencyFormatterCustomer = NumberFormat.getCurrencyInstance(locale);
        // These fields come straight from the extras and the description view is cleared; branch,
        // balance and reservation stay blank until the reply is handled.
        editText2.setText(productCode);
        editText3.setText(extraFour);
        editText4.setText(extraFive);
        editText5.setText(extraSix);
        editText8.setText("");
    }
}
