/*
 * Reserves stock of one product at one branch. onCreate shows the code, description and two prices
 * from the Intent extras, while a Volley GET fetches the branch's current balance and reserved
 * quantity into labels. The reserve button parses the typed quantity and checks it against the
 * balance extra, and for branch 00 with a pending quantity against that too, then shows a quantity
 * dialog and a confirmation dialog. Confirming runs ReserveTask, whose onPostExecute calls
 * reserveStock; when its response holds a reservafil array, Areservaok opens and this screen
 * finishes.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public class AdescrireservaLoja00 extends AppCompatActivity {

    /**
     * Runs sendRequest off the main thread, then calls reserveStock on the main thread once it
     * returns; a new instance is needed per run because an AsyncTask executes only once.
     */
    public class ReserveTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

            ProgressDialog pd = new ProgressDialog(AdescrireservaLoja00.this);
            pd.setMessage("Alterando reserva aguarde...");
            pd.show();

            super.onPreExecute();
            // Indeterminate and cancelable are set after show(); being cancelable lets the user
            // close it with Back.
            pd.setIndeterminate(false);
            pd.setCancelable(true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The button passes new String[0]; with the raw AsyncTask that array reaches here as
            // params itself, so the cast to String[] holds.
            return sendRequest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, which reserveStock needs for reading quantityField and
            // showing toasts.
            openConfirmation((String) result);
        }

        /**
         * Returns the first line of the body on HTTP 200, false : followed by the code for any
         * other status, or Exception: with the message when anything throws, including opening or
         * writing the connection; it never throws itself.
         */
        protected String sendRequest(String... params) {
            String urlServer ="";

            try {

                URL url = new URL(urlServer);
                // No entries are added, so encodeParams writes a body with no pairs.
                JSONObject requestParams = new JSONObject();

                Log.e("params",requestParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15000 ms; when either expires the exception ends in the catch
                // below and becomes the Exception: result.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(requestParams));

                // The writer is flushed and closed so the whole body is written before
                // getResponseCode reads the status.
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                        // The break stops after the first line, so a multi-line body is cut to
                        // that line.
                        break;
                    }

                    in.close();

                    return sb.toString();

                } else {
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }



        /**
         * The result string is not inspected; reserveStock runs whether sendRequest returned a
         * body, a status or an exception message.
         */
        protected void openConfirmation(String result){

            reserveStock();

        }

    }





    /**
     * Both dialogs live in fields so nested listeners can dismiss them; quantityDialog also holds
     * the latest warning dialog, so dismissals act on whichever was shown last.
     */
    private AlertDialog quantityDialog;
    private AlertDialog confirmDialog;

    EditText quantityField;

    /**
     * Product fields copied from the Intent extras in onCreate; situation is later overwritten by
     * the balance lookup response.
     */
    String productCode;
    String productDesc;
    String price1;
    String price3;
    String balance;
    String reserved;
    String situation;
    String filial;
    String pendingOrder;

    String unusedTextX = "";
    String unusedTextY = "";
    String unusedTextZ = "";
    String unusedTextA = "";
    String unusedTextB = "";

    /**
     * Filled from the balance lookup response; the reserve button's checks read balance and
     * reserved from the Intent extras instead.
     */
    String remoteBalance = "";
    String remoteReserved = "";



    /**
     * Sends the typed quantity as B2_RESERVA with the trimmed, URL-encoded product code and
     * branch, e.g. code AB 12, branch 01 and 5 units give
     * B2_COD=AB%2012&B2_FILIAL=01&B2_RESERVA=5.
     */
    private void reserveStock() {


        // Atualiza o estoque com a reserva
        int sendReservedQuantity = Integer.parseInt(quantityField.getText().toString());


        String url = "";

            url = "http://app.company.example/AppServ/app/reserva/areservafil00.php?B2_COD=" + Uri.encode(productCode.trim()) + "&B2_FILIAL=" + Uri.encode(filial.trim()) + "&B2_RESERVA=" + sendReservedQuantity;


        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            JSONObject temp = new JSONObject(response.toString());


                            // Success is only the presence of a reservafil array; its contents are
                            // logged but not checked.
                            JSONArray tm = temp.getJSONArray("reservafil");
                            Log.d("ENTREGUE", tm.toString());

                            Intent myIntent = new Intent(AdescrireservaLoja00.this, Areservaok.class);

                            myIntent.putExtra("tx3", productCode.trim());

                            AdescrireservaLoja00.this.startActivity(myIntent);
                            // Finishing removes this screen so Back from the next screen does not
                            // return to a stale form.
                            AdescrireservaLoja00.this.finish();

                        } catch (JSONException e1) {
                                // A body without reservafil, or one that is not JSON, opens
                                // Ainternet while this screen stays on the back stack.
                                Intent myIntent = new Intent(AdescrireservaLoja00.this, Ainternet.class);
                            AdescrireservaLoja00.this.startActivity(myIntent);
                            }
                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Volley errors such as timeouts or statuses outside 200 to 299 only show
                        // a toast; the form stays open for another try.
                        Toast.makeText(AdescrireservaLoja00.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();

                    }

                }));
    }

    /**
     * Joins each key and value as key=value pairs separated by &, URL-encoding both in UTF-8 and
     * appending the literal erroconexao to every value first; for example a key qtd with value 5
     * becomes qtd=5erroconexao. Pair order follows JSONObject.keys().
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The first flag puts an ampersand before every pair except the first.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString()+"erroconexao", "UTF-8"));

        }

        return result.toString();
    }


    /**
     * Keeps the activity reachable as a Context inside anonymous listeners, where this would be
     * the listener.
     */
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadescrireservaloja00);


        TextView tx1 = (TextView) findViewById(R.id.o_textView1);
        TextView tx2 = (TextView) findViewById(R.id.o_textView2);
        TextView tx3 = (TextView) findViewById(R.id.o_textView3);
        TextView tx4 = (TextView) findViewById(R.id.o_textView4);
        TextView tx5 = (TextView) findViewById(R.id.o_textView5);
        TextView tx6 = (TextView) findViewById(R.id.o_textView6);
        TextView tx7 = (TextView) findViewById(R.id.textView16);

        TextView tx11 = (TextView) findViewById(R.id.o_textView11);

        quantityField = (EditText) findViewById(R.id.o_editText3);
        Button reserveButton = (Button) findViewById(2131296258);

        ImageView produto = (ImageView)findViewById(R.id.imageProduto);

        Bundle extras = getIntent().getExtras();

        if (extras.equals(null)) {
            pendingOrder = "erro";
        } else {
            // pendingOrder picks the validation path in the reserve button: empty means no pending
            // quantity, otherwise it must be an integer string.
            pendingOrder = extras.getString("tx1");
        }

        Intent intent = getIntent();
        filial = intent.getStringExtra("B2_FILIAL");
        productCode= intent.getStringExtra("B2_COD");
        productDesc = intent.getStringExtra("B1_DESC");
        price1 = intent.getStringExtra("B0_PRV1");
        price3 = intent.getStringExtra("B0_PRV3");
        balance = intent.getStringExtra("B2_QATU");
        reserved = intent.getStringExtra("B2_RESERVA");
        situation = intent.getStringExtra("SIT");

        // tx11 shows the pending quantity only when one was passed; otherwise it keeps its layout
        // text.
        if(!pendingOrder.equals(""))
        {
            tx11.setText(pendingOrder);

        }

            RequestQueue queue = Volley.newRequestQueue(this);
            // Current balance lookup for this product and branch; the response arrives later on
            // the main thread, after onCreate has already filled the other labels.
            String url = "http://app.company.example/AppServ/app/reserva/filialreservasaldo.php?B2_COD=" + Uri.encode(productCode.trim()) + "&B2_FILIAL=" + Uri.encode(filial.trim());
            queue.add(new StringRequest(Request.Method.GET, url,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("A MISERAVEL", response.toString());
                            try {
                                JSONObject temp = new JSONObject(response.toString());
                                JSONArray tm = temp.getJSONArray("resaldo");

                                // Each pass reads element 0, so the labels and fields always take
                                // the first record however many the array holds; an empty array
                                // leaves them unchanged.
                                for (int i = 0; i < tm.length(); i++) {
                                    JSONObject b2_filial = tm.getJSONObject(0);
                                    JSONObject b2_qatu = tm.getJSONObject(0);
                                    JSONObject b2_reserva = tm.getJSONObject(0);
                                    JSONObject x = tm.getJSONObject(0);
                                    JSONObject y = tm.getJSONObject(0);
                                    JSONObject z = tm.getJSONObject(0);
                                    JSONObject a1 = tm.getJSONObject(0);
                                    JSONObject b1 = tm.getJSONObject(0);
                                    JSONObject sit = tm.getJSONObject(0);


                                    String myB2_FILIAL = b2_filial.getString("B2_FILIAL");
                                    String myB2_QATU = b2_qatu.getString("B2_QATU");
                                    String myB2_RESERVA = b2_reserva.getString("B2_RESERVA");
                                    String sit1 = sit.getString("SIT");


                                    // Stored alongside the tx3 and tx5 labels; situation is
                                    // replaced by the server's SIT value.
                                    remoteBalance = myB2_QATU;
                                    remoteReserved = myB2_RESERVA;
                                    situation = sit1;

                                    tx1.setText(myB2_FILIAL);
                                    tx3.setText(myB2_QATU);
                                    tx5.setText(myB2_RESERVA);

                                }
                            } catch (JSONException e1) {

                            }
                        }


                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Network or HTTP failures show a short toast and leave the balance
                            // labels as laid out.
                            Toast.makeText(AdescrireservaLoja00.this, "Erro !!!", Toast.LENGTH_SHORT).show();

                        }

                    }));

                // Configura o botão
                reserveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Configura a quantidade a ser reservada
                        int reservedQuantity;
                        try {
                            // Empty or non-numeric text, or a value beyond int range, throws
                            // NumberFormatException; the toast is shown and no dialog opens.
                            reservedQuantity = Integer.parseInt(quantityField.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(AdescrireservaLoja00.this, "Quantidade inválida", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // verificar o estoque
                        if(pendingOrder.equals("")) {

                            // Recupera a quantidade disponível para reserva
                            Integer currentBalance = Integer.valueOf(balance);
                            // balance and reserved come from the B2_QATU and B2_RESERVA extras and
                            // must be integer strings; a decimal text such as 5.0 makes
                            // Integer.valueOf throw NumberFormatException outside the try above.
                            Integer currentReserved = Integer.valueOf(reserved);

                            // Verifica se a quantidade a ser reservada não ultrapassa o disponível


                            if (reservedQuantity < 0 || reservedQuantity > currentBalance) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                        context);

                                alertDialogBuilder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                quantityDialog = alertDialogBuilder.create();
                                quantityDialog.show();
                            } else {

                                // Two-step confirmation: accepting the quantity dialog opens the
                                // confirmation dialog, and only its accept starts the reservation.
                                View dialogLayoutQuantity = getLayoutInflater().inflate(R.layout.dialog_quantity, null);
                                dialogLayoutQuantity.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Exibe uma confirmação antes de prosseguir
                                        View alertDialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
                                        alertDialogLayout.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A fresh ReserveTask per confirmation; both dialogs
                                                // are closed right after the task is started, before
                                                // its result arrives.
                                                new ReserveTask().execute(new String[0]);
                                                quantityDialog.dismiss();
                                                confirmDialog.dismiss();
                                            }
                                        });

                                        alertDialogLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancel in the confirmation closes both dialogs,
                                                // returning to the form without reserving.
                                                quantityDialog.dismiss();
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja00.this);
                                        builder.setView(alertDialogLayout);
                                        // confirmDialog is assigned before show, so its buttons
                                        // always find the field set.
                                        confirmDialog = builder.create();
                                        confirmDialog.show();
                                    }
                                });


                                dialogLayoutQuantity.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel here closes only the quantity dialog, since no
                                        // confirmation is open yet.
                                        quantityDialog.dismiss();

                                    }
                                });


                                AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja00.this);
                                builder.setView(dialogLayoutQuantity);
                                quantityDialog = builder.create();


                                quantityDialog.show();


                            }
                        }

                        else{

                            // Recupera a quantidade disponível para reserva
                            Integer currentBalance = Integer.valueOf(balance);
                            Integer currentReserved = Integer.valueOf(reserved);
                            // In this branch pendingOrder must also parse as an integer.
                            Integer qtdpendentenocd = Integer.valueOf(pendingOrder);



                        // Balance left after the pending quantity, e.g. balance 10 and pending 4
                        // give 6.
                        int diferencadopendencia = currentBalance - qtdpendentenocd;


                                 // For branch 00 the quantity must lie between the pending
                                 // quantity and the balance minus it: with balance 10 and pending
                                 // 4, 3 is refused here, 7 by the next check, and 4 to 6 pass.
                                 // With balance 6 and pending 4 every quantity is refused, since
                                 // the upper limit 2 is below the lower 4.
                                 if (reservedQuantity < qtdpendentenocd && filial.equals("00")) {



                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                        context);

                                alertDialogBuilder.setMessage("você não pode reserva a quantidade menor que "+qtdpendentenocd+" pois existe pedido no CD... ");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                quantityDialog = alertDialogBuilder.create();
                                quantityDialog.show();

                            }




                            else if (reservedQuantity > diferencadopendencia && filial.equals("00")) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                        context);

                                alertDialogBuilder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                quantityDialog = alertDialogBuilder.create();
                                quantityDialog.show();
                            }

                            else if (reservedQuantity < 0 || reservedQuantity > currentBalance) {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                        context);

                                alertDialogBuilder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                quantityDialog = alertDialogBuilder.create();
                                quantityDialog.show();


                            }


                            else {

                                // Same two-step quantity and confirmation dialogs as the branch
                                // without a pending quantity.
                                View dialogLayoutQuantity = getLayoutInflater().inflate(R.layout.dialog_quantity, null);
                                dialogLayoutQuantity.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Exibe uma confirmação antes de prosseguir
                                        View alertDialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
                                        alertDialogLayout.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Starts the reservation; the request itself carries
                                                // only the typed quantity, not the pending one.
                                                new ReserveTask().execute(new String[0]);
                                                quantityDialog.dismiss();
                                                confirmDialog.dismiss();
                                            }
                                        });

                                        alertDialogLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                quantityDialog.dismiss();
                                                confirmDialog.dismiss();
                                            }
                                        });
                                        AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja00.this);
                                        builder.setView(alertDialogLayout);
                                        confirmDialog = builder.create();
                                        confirmDialog.show();
                                    }
                                });


                                dialogLayoutQuantity.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        quantityDialog.dismiss();

                                    }
                                });


                                AlertDialog.Builder builder = new AlertDialog.Builder(AdescrireservaLoja00.this);
                                builder.setView(dialogLayoutQuantity);
                                quantityDialog = builder.create();


                                quantityDialog.show();


                            }
                        }

                    }


                });


        // Brazilian currency format, so 12.5 is shown as R$ 12,50.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        tx2.setText(productCode);
        tx4.setText(productDesc);


        // price1 and price3 must be dot-decimal strings such as 12.5; a null extra or other text
        // makes Double.valueOf throw.
        Double valor1 = Double.valueOf(price1);
        Double valor3 = Double.valueOf(price3);


        // tx6 shows the B0_PRV1 price and tx7 the B0_PRV3 price.
        tx6.setText(numberFormat.format(valor1));
        tx7.setText(numberFormat.format(valor3));

    }

}
