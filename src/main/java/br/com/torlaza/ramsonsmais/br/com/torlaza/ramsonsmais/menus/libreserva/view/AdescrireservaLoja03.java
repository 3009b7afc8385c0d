/*
 * Shows a product's stock at a branch and lets the user reserve a quantity of it. onCreate reads
 * the product code from the launching intent's extras and requests the balance over HTTP with
 * Volley. It keeps the returned quantity and reserve strings in fields that the button handler
 * later parses. Confirming goes through two nested dialogs and then runs AlterarReservaTask, whose
 * onPostExecute calls atualizarReservaFil to send the quantity for that product and opens
 * Areservaok with the same code. The balance reply must arrive before the button can pass its
 * numeric check, because B2_QATU and B2_RESERVA start empty.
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

public class AdescrireservaLoja03 extends AppCompatActivity {

    /**
     * Holds either the outer reservation dialog or the refusal alert, whichever the last tap
     * created; the confirmation dialog's buttons dismiss it together with confirmDialog, so both
     * layers close at once.
     */
    private AlertDialog reservaDialog;
    /**
     * Read twice: in the button check and again in atualizarReservaFil, so the quantity sent to
     * the server is the text present when the background task ends.
     */
    EditText quantidadeInput;

    final Context context = this;
    private AlertDialog confirmDialog;

    String tx1Extra;
    String  tx2Extra;
    /**
     * Holds the tx3 extra, the product code that the balance request queries and that Areservaok
     * receives; both uses call trim() on it, so that extra must be present.
     */
    String  codigoSaldo;
    String  tx4Extra;
    String  tx5Extra;
    String  tx6Extra;
    String  tx7Extra;
    String  tx8Extra;
    /**
     * Starts as the tx9 extra and is replaced by the SIT value of the first "resaldo" element when
     * the balance reply is parsed.
     */
    String  situacao;




    String[] valores = new String[]{""};
    String filial = "";
    /**
     * B2_COD through B0_PRV3 come from element 0 of the balance reply; B2_COD is the code that
     * atualizarReservaFil sends.
     */
    String B2_COD = "";
    String B1_DESC = "";
    String B0_PRV1 = "";
    String B0_PRV3 = "";
    /**
     * B2_QATU and B2_RESERVA stay empty until the balance reply is parsed, so a tap before that
     * fails Integer.valueOf and shows the invalid-quantity toast.
     */
    String B2_QATU = "";
    String B2_RESERVA = "";

    // ------------------------ ATUALIZAR RESERVA FIL ------------------------
    private void atualizarReservaFil() {
        // The quantity is parsed again from the input here rather than passed in from the click
        // handler.
        int a;
        a = Integer.parseInt(quantidadeInput.getText().toString());

        // Parameters are joined into the query by concatenation: for B2_COD " 123 " and quantity 5
        // they become B2_COD=123&B2_RESERVA=5.
        String url1 = "http://app.lojamais.example/AppServ/lojamais/reserva/areservafil03.php?B2_COD="+B2_COD.trim()+"&B2_RESERVA="+a;
        StringRequest newsReq = new StringRequest(Request.Method.GET, url1,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonTrail = null;
                        JSONArray jsonMainNode = null;


                        Log.d("A MISERAVEL",response.toString());
                        try {


                                jsonTrail = new JSONObject(response);
                                // A reply counts as success when it is a JSON object with a
                                // "reservafil" array; the array's content is only logged.
                                jsonMainNode = jsonTrail.getJSONArray("reservafil");

                            Log.d("ENTREGUE",jsonMainNode.toString());

                            } catch (JSONException e1) {
                            // An unparseable reply, or one without the array, opens the Ainternet
                            // screen instead of showing a toast.
                            Intent intent = new Intent(AdescrireservaLoja03.this, Ainternet.class);
                            AdescrireservaLoja03.this.startActivity(intent);
                            }

                        }

                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Network failures and HTTP error statuses only show a toast; nothing is
                        // retried.
                        Toast.makeText(AdescrireservaLoja03.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
                    }
                });
        // Each call creates its own request queue rather than reusing the one from onCreate.
        Volley.newRequestQueue(this).add(newsReq);



    }
    // --------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493067);

        TextView tx1 = (TextView) findViewById(2131297600);
        TextView tx2 = (TextView) findViewById(2131297590);
        TextView tx3 = (TextView) findViewById(2131297626);
        TextView tx4 = (TextView) findViewById(2131297624);
        TextView tx5 = (TextView) findViewById(2131297621);
        TextView tx6 = (TextView) findViewById(2131297620);
        TextView tx7 = (TextView) findViewById(2131297549);
        TextView tx8 = (TextView) findViewById(2131297628);

        quantidadeInput = (EditText) findViewById(2131296750);
        Button buttonSeguir = (Button) findViewById(2131296258);
        ImageView dialogButton = (ImageView) findViewById(2131296881);






        // Copies the tx1 to tx9 extras into fields; tx3 becomes codigoSaldo and tx9 seeds
        // situacao.
        Bundle extras = getIntent().getExtras();
        if(!extras.equals(null)) {
             tx1Extra = extras.getString("tx1");
             tx2Extra = extras.getString("tx2");
             codigoSaldo = extras.getString("tx3");
             tx4Extra = extras.getString("tx4");
             tx5Extra = extras.getString("tx5");
             tx6Extra = extras.getString("tx6");
             tx7Extra = extras.getString("tx7");
             tx8Extra = extras.getString("tx8");
             situacao  = extras.getString("tx9");



        }

        else {
           // Only tx1Extra gets a value in this branch; codigoSaldo stays unset.
           tx1Extra = "erro";

        }



        // --------------------------------------------------------------------------------------
        RequestQueue queue = Volley.newRequestQueue(this);

        // The balance query takes the trimmed product code as its B1_COD parameter.
        final String url = "http://app.lojamais.example/AppServ/lojamais/libreserva/reservasaldo.php?B1_COD="+codigoSaldo.trim();
        StringRequest jsArrayRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("A MISERAVEL",response.toString());


                        JSONObject jsonTrail = null;
                        JSONArray jsonMainNode = null;
                        JSONObject jsonChildNode = null;
                        JSONObject jsonChildNode2 = null;
                        JSONObject jsonChildNode3 = null;
                        JSONObject jsonChildNode4 = null;
                        JSONObject jsonChildNode5 = null;
                        JSONObject jsonChildNode6 = null;
                        JSONObject jsonChildNode7 = null;
                        JSONObject jsonChildNode8 = null;
                        JSONObject jsonChildNode9 = null;
                        JSONObject jsonChildNode10 = null;
                        JSONObject jsonChildNode11 = null;

                        String valb2f = "";
                        String valqatu = "";
                        String valreserva = "";


                        try {
                            //Looping through the array elements
                            jsonTrail = new JSONObject(response);
                            // The reply must be an object holding a "resaldo" array, or the catch
                            // below shows the load error.
                            jsonMainNode = jsonTrail.getJSONArray("resaldo");

                            // Each pass reads the same fixed indexes, so every iteration stores
                            // identical values. With an empty array the loop body never runs and
                            // the fields keep "". With a single element, getJSONObject(1) throws
                            // and the catch shows the load error.
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                jsonChildNode = jsonMainNode.getJSONObject(0);
                                jsonChildNode2 = jsonMainNode.getJSONObject(1);
                                jsonChildNode3 = jsonMainNode.getJSONObject(0);
                                jsonChildNode4 = jsonMainNode.getJSONObject(1);
                                jsonChildNode5 = jsonMainNode.getJSONObject(0);
                                jsonChildNode6 = jsonMainNode.getJSONObject(0);
                                jsonChildNode7 = jsonMainNode.getJSONObject(0);
                                jsonChildNode8 = jsonMainNode.getJSONObject(0);
                                jsonChildNode9 = jsonMainNode.getJSONObject(0);
                                jsonChildNode10 = jsonMainNode.getJSONObject(0);
                                jsonChildNode11 = jsonMainNode.getJSONObject(0);
                                // The branch, quantity and reserve that are shown and checked end
                                // up coming from element 1, because the element-0 reads are
                                // overwritten.
                                valb2f = jsonChildNode2.getString("B2_FILIAL");
                                valqatu = jsonChildNode.getString("B2_QATU");
                                valqatu = jsonChildNode2.getString("B2_QATU");
                                valreserva = jsonChildNode3.getString("B2_RESERVA");
                                valreserva = jsonChildNode4.getString("B2_RESERVA");
                                jsonChildNode5.getString("B2_QATU");


                                // Product details (branch, code, description, both prices, SIT)
                                // are taken from element 0.
                                filial = jsonChildNode6.getString("B2_FILIAL");
                                B2_COD = jsonChildNode7.getString("B2_COD");
                                B1_DESC = jsonChildNode8.getString("B1_DESC");
                                B0_PRV1 = jsonChildNode9.getString("B0_PRV1");
                                B0_PRV3 = jsonChildNode10.getString("B0_PRV3");
                                // Stored as strings; the button handler converts them with
                                // Integer.valueOf on each tap.
                                B2_QATU = valqatu;
                                B2_RESERVA = valreserva;
                                situacao = jsonChildNode11.getString("SIT");



                                // tx1 shows the branch, tx8 the quantity and tx3 the reserve, all
                                // from element 1.
                                tx1.setText(valb2f);
                                tx8.setText(valqatu);
                                tx3.setText(valreserva);
                            }

                        } catch (JSONException e) {
                            // A missing key or index stops the parse midway; fields assigned
                            // before the failing read keep their new values.
                            Toast.makeText(AdescrireservaLoja03.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

                // On a network failure the balance fields stay empty, so every later tap ends in
                // the invalid-quantity toast.
                Toast.makeText(AdescrireservaLoja03.this, "Erro !!!", Toast.LENGTH_SHORT ).show();
            }
        });

        // Volley delivers the reply on the main thread after onCreate returns, so the extras set
        // at the end of this method appear first.
        queue.add(jsArrayRequest);
        // --------------------------------------------------------------------------------------
        buttonSeguir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                int a;
                Integer b = 0;
                Integer c = 0;
                try {
                    // All three values must parse as integers. For example, an empty input or a
                    // balance of "10.5" lands in the catch and returns without opening any dialog.
                    a = Integer.parseInt(quantidadeInput.getText().toString());
                    b = Integer.valueOf(B2_QATU);
                    c = Integer.valueOf(B2_RESERVA);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja03.this, "Quantidade ou saldo inv\u00e1lido", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Accepts anything from 0 up to the available quantity: with B2_QATU "10", an
                // input of 10 opens the dialog and 11 shows the refusal. B2_RESERVA is not part of
                // this comparison.
                if (a >= 0 && a <= b) {


                    LayoutInflater layoutInflater = AdescrireservaLoja03.this.getLayoutInflater();
                    // The outer dialog's Sim button opens a second confirmation dialog on top of
                    // it rather than acting directly.
                    View dialogView = layoutInflater.inflate(2131492986, null);

                    //Button Sim
                    dialogView.findViewById(2131296558).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            LayoutInflater layoutInflater = AdescrireservaLoja03.this.getLayoutInflater();
                            View dialogView = layoutInflater.inflate(2131492983, null);

                            //Button Sim
                            dialogView.findViewById(2131296558).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // The task starts before both dialogs are dismissed; its
                                    // progress dialog appears as the two confirmation layers
                                    // close.
                                    new AlterarReservaTask().execute();
                                    reservaDialog.dismiss();
                                    confirmDialog.dismiss();



                                }
                            });

                            //Button Não
                            dialogView.findViewById(2131296559).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Não closes both layers without sending anything.
                                    reservaDialog.dismiss();
                                    confirmDialog.dismiss();

                                }
                            });

                            AlertDialog.Builder builderAdescrevendo = new AlertDialog.Builder(AdescrireservaLoja03.this);
                            builderAdescrevendo.setView(dialogView);
                            // confirmDialog is assigned before show(), so the inner buttons that
                            // dismiss it always find it set.
                            confirmDialog = builderAdescrevendo.create();
                            confirmDialog.show();

                        }
                    });

                    //Button Cancelar
                    dialogView.findViewById(2131296559).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelar closes only the outer dialog; no confirmation exists yet at
                            // this point.
                            reservaDialog.dismiss();

                        }
                    });

                    AlertDialog.Builder builderAdescrevendo = new AlertDialog.Builder(AdescrireservaLoja03.this);
                    builderAdescrevendo.setView(dialogView);
                    // The listeners above read reservaDialog when they are clicked, so assigning
                    // it after wiring them is enough.
                    reservaDialog = builderAdescrevendo.create();
                    reservaDialog.show();



                } else {


                    // Refusal path; AlertDialog buttons dismiss the dialog by default, so the
                    // empty OK handler just closes it.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("voc\u00ea n\u00e3o pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            });

                    reservaDialog = alertDialogBuilder.create();
                    reservaDialog.show();
                }
            }
        });

        final NumberFormat format = NumberFormat
                .getCurrencyInstance(new Locale("pt", "BR"));


        // Extras are shown immediately, while tx1, tx3 and tx8 wait for the balance reply.
        tx2.setText(codigoSaldo);
        tx4.setText(tx4Extra);
        tx5.setText(tx5Extra);
        tx6.setText(tx6Extra);
        tx7.setText("");

    }








    /**
     * Turns a JSON object into a form-encoded body of key=value pairs joined by "&", with keys in
     * the iterator's order; an empty object yields "".
     */
    public String encodeParams(JSONObject jsonObject) throws UnsupportedEncodingException, JSONException {
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = jsonObject.keys();
        boolean firstKey = true;
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            // The flag puts "&" only between pairs: two keys give "k1=v1&k2=v2", with no leading
            // or trailing separator.
            if (firstKey) {
                firstKey = false;
            } else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(key, "UTF-8"));
            sb.append("=");
            // Each value is turned into text, given a fixed suffix and then URL-encoded in UTF-8,
            // as the key is.
            sb.append(URLEncoder.encode(value.toString()+"erroconexao", "UTF-8"));
        }
        return sb.toString();
    }


    /**
     * Does the POST off the main thread and hands a status string to onPostExecute, which runs
     * back on the main thread.
     */
    public class AlterarReservaTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... args) {


                try {

                    URL url;


                    HttpURLConnection urlConnection = null;
                    url = new URL("");



                    // The parameter object is left empty, so encodeParams produces an empty
                    // request body.
                    JSONObject jsonParam = new JSONObject();

                    Log.e("params", jsonParam.toString());
                    urlConnection = (HttpURLConnection) url
                            .openConnection();
                    // Connect and read each give up after 15 seconds, which surfaces as an
                    // exception caught below.
                    urlConnection.setReadTimeout(15 * 1000 /* milliseconds */);
                    urlConnection.setConnectTimeout(15 * 1000 /* milliseconds */);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    OutputStream os = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(encodeParams(jsonParam));

                    writer.flush();
                    writer.close();
                    os.close();

                    // getResponseCode blocks until the server answers, after the body stream has
                    // been closed.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                urlConnection.getInputStream()));
                        StringBuffer sb = new StringBuffer("");
                        String line = "";
                        // The break keeps only the first line of the response body.
                        while ((line = in.readLine()) != null) {

                            sb.append(line);
                            break;
                        }
                        in.close();
                        return sb.toString();

                    } else {
                        // A status other than 200 comes back as a string such as "false : 500"
                        // rather than as an error.
                        return new String("false : " + responseCode);
                    }

                }
                catch (Exception e) {

                    // Every failure is returned as text instead of thrown, so onPostExecute still
                    // runs.
                    return new String("Exception: " + e.getMessage());

                }


        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is a local, shown before doInBackground starts.
            final ProgressDialog progress = new ProgressDialog(AdescrireservaLoja03.this);
            progress.setMessage("Alterando reserva aguarde...");
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(true);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {

            // The result is not inspected: the update request is queued, Areservaok opens with the
            // trimmed code, and this screen finishes without waiting for that request's reply.
            atualizarReservaFil();
            Intent intent = new Intent(AdescrireservaLoja03.this, Areservaok.class);
            intent.putExtra("tx3",codigoSaldo.trim());


            AdescrireservaLoja03.this.startActivity(intent);
            AdescrireservaLoja03.this.finish();
        }




    }

}
