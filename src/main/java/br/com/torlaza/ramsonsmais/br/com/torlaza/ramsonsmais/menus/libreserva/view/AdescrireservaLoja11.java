/*
 * Shows a reservation's details next to the stock balance of one product entry, then sends a
 * reserved quantity the user confirms. onCreate takes nine string extras from the Intent and
 * requests a balance array with Volley; entries 0 and 6 feed the fields and labels. Pressing the
 * button checks the typed amount against balanceQuantity and shows a confirmation dialog, then a
 * second one. Confirming the second starts ExecuteTask, whose onPostExecute calls
 * refreshReservation, opens Areservaok with the reservation code and closes this screen. The check
 * can only succeed after the balance response has filled balanceQuantity.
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

public class AdescrireservaLoja11 extends AppCompatActivity {

    /**
     * Refers to either the first confirmation or the rejection alert, whichever the button built
     * most recently. The second dialog's handlers dismiss it too.
     */
    private AlertDialog quantityDialog;
    /**
     * Created only by the first dialog's yes handler, so it exists whenever its own buttons are
     * pressed.
     */
    private AlertDialog confirmDialog;

    /**
     * The activity passed as Context to the rejection alert's builder.
     */
    final Context context = this   ;

    /**
     * Parsed by the button handler and again by refreshReservation once the task finishes. The
     * second parse uses the field's text at that later time.
     */
    EditText quantityInput;

    String[] args = {""};

    /**
     * Filled by the balance response. While they are still empty strings,
     * Integer.valueOf(balanceQuantity) in the button handler throws and the toast is shown.
     */
    String branch = "";
    String productCode = "";
    String productDescription  = "";
    String price = "";
    String priceThird = "";
    /**
     * Copied from the array entry at index 6. The other product fields are read from index 0.
     */
    String balanceQuantity = "";
    String reservedQuantity = "";

    /**
     * Assigned from extras tx1 to tx9 in order. status is replaced later by the response's SIT
     * value.
     */
    String extra1, extra2, reservationCode, extra4, extra5, extra6, extra7, extra8, status;

    /**
     * Sends the entered quantity and the trimmed productCode as a GET query. A JSON reply with a
     * "reservafil" array is only logged. Any reply that fails to parse that way starts Ainternet,
     * and a network or HTTP error shows a toast. parseInt throws on non-numeric text, and this
     * method does not catch it.
     */
    private void refreshReservation() {
        int quantity = Integer.parseInt(quantityInput.getText().toString());

        // For example, productCode "ABC " and quantity 3 give "...?B2_COD=ABC&B2_RESERVA=3".
        String url = "http://app.example/AppServ/appmobile/reserva/areservafil11.php?B2_COD=" + productCode.trim() +"&B2_RESERVA=" + quantity;

        // Volley runs these listeners on the main thread, where starting activities and showing
        // toasts is allowed.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        Log.d("A MISERAVEL",response.toString());
                        try {
                            JSONObject obj =  new JSONObject(response);
                            JSONArray filem11 = obj.getJSONArray("reservafil");
                            Log.d("ENTREGUE",filem11.toString());
                        }catch (JSONException exception){
                            // Runs when the body is not JSON or lacks the "reservafil" array.
                            Intent i = new Intent(AdescrireservaLoja11.this, Ainternet.class);
                            startActivity(i);
                        }
                    }
                },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AdescrireservaLoja11.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
            }
        })
        );
    }

    /**
     * Builds a form-urlencoded body from a JSONObject's keys, in iterator order, with "&" between
     * pairs. ExecuteTask passes an empty object, which produces an empty string.
     */
    public String toFormBody(JSONObject formDataJSON) throws UnsupportedEncodingException, JSONException {
        StringBuilder builder = new StringBuilder();
        Iterator<String> it = formDataJSON.keys();

        // True only before the first pair is written, so the separator precedes every pair except
        // the first: "x=…&y=…".
        boolean hasParam = true;
        while (it.hasNext()) {
            String key = it.next();
            Object value = formDataJSON.get(key);

            if(hasParam){
                hasParam = false;
            }
            else builder.append("&");

            // Both key and value are UTF-8 form-encoded, so, for example, "&" inside a value
            // becomes "%26".
            builder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(value.toString() + "erroconexao", "UTF-8"));
        }
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libreserva_saldo);

        final TextView branchTextView = (TextView) findViewById(R.id.li_filial);
        final TextView reservationCodeTextView = (TextView) findViewById(R.id.li_reserva);
        final TextView extra4TextView = (TextView) findViewById(R.id.li_quantidade);
        final TextView extra5TextView = (TextView) findViewById(R.id.li_emissao);
        final TextView extra6TextView = (TextView) findViewById(R.id.li_entrega);
        final TextView productCodeTextView = (TextView) findViewById(R.id.li_quantidade2);
        final TextView productDescriptionTextView = (TextView) findViewById(R.id.li_qtreservada);
        final TextView priceTextView = (TextView) findViewById(R.id.li_saldo2);
        quantityInput = (EditText) findViewById(R.id.li_reservaqt) ;
        final Button btn_download = (Button) findViewById(R.id.li_btnreserva);
        final ImageView voltar = (ImageView) findViewById(R.id.li_voltar);


        Bundle extras = getIntent().getExtras();
        if(!extras.equals(null)){
            extra1= extras.getString("tx1");
            extra2= extras.getString("tx2");
            // reservationCode comes from tx3. It must be non-null because the balance URL below
            // trims it.
            reservationCode = extras.getString("tx3");
            extra4 = extras.getString("tx4");
            extra5 = extras.getString("tx5");
            extra6= extras.getString("tx6");
            extra7 = extras.getString("tx7");
            extra8 = extras.getString("tx8");
            status = extras.getString("tx9");
        }else{
            extra1 = "erro";
        }

        //_ requisicao para recuperar os dados da Api_ //

        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                "http://app.example/AppServ/appmobile/libreserva/reservasaldo.php?B1_COD=" + reservationCode.trim() ,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {

                        // The body must be a JSON object whose "resaldo" array has at least seven
                        // entries.
                        Log.d("A MISERAVEL",response.toString());
                        try {
                            JSONObject obj =  new JSONObject(response);
                            JSONArray array = obj.getJSONArray("resaldo");
                            // i is never read, so every pass reads entries 0 and 6 again. With
                            // seven or fewer than seven entries missing, getJSONObject(6) throws
                            // before anything is assigned, and the catch below shows a toast.
                            for (int i =0; i < array.length(); i++){
                                JSONObject filial01 = array.getJSONObject(0);
                                JSONObject filial11 = array.getJSONObject(6);
                                JSONObject qfilial01 = array.getJSONObject(0);
                                JSONObject qfilial11 = array.getJSONObject(6);
                                JSONObject branchLocal = array.getJSONObject(0);
                                JSONObject productCodeLocal = array.getJSONObject(0);
                                JSONObject productDescriptionLocal = array.getJSONObject(0);
                                JSONObject priceLocal = array.getJSONObject(0);
                                JSONObject priceThirdLocal = array.getJSONObject(0);
                                JSONObject balanceQuantityLocal = array.getJSONObject(0);

                                JSONObject reservedQuantityLocal = array.getJSONObject(0);

                                JSONObject statusLocal = array.getJSONObject(0);


                                // This local branch hides the field. The label shows B2_FILIAL
                                // from index 6, while the field is set from index 0 through
                                // AdescrireservaLoja11.this.
                                String branch = filial11.getString("B2_FILIAL");
                                String balance = filial01.getString("B2_QATU");

                                String balanceFil11 = filial11.getString("B2_QATU");

                                String reservedBalance = qfilial01.getString("B2_RESERVA");

                                String reservedBalanceFil11 = qfilial11.getString("B2_RESERVA");

                                AdescrireservaLoja11.this.branch = branchLocal.getString("B2_FILIAL");
                                productCode = productCodeLocal.getString("B2_COD");
                                productDescription = productDescriptionLocal.getString("B1_DESC");
                                price = priceLocal.getString("B0_PRV1");
                                priceThird = priceThirdLocal.getString("B0_PRV3");

                                // These values feed the button check. For example, B2_QATU "25" at
                                // index 6 accepts quantities 0 through 25.
                                balanceQuantity = balanceFil11;

                                reservedQuantity = reservedBalanceFil11;

                                // Overrides the status that came from extra tx9.
                                status = statusLocal.getString("SIT");

                                branchTextView.setText(branch);
                                // The views with ids li_quantidade2 and li_qtreservada display the
                                // index-6 balance and reserved amounts.
                                productCodeTextView.setText(balanceFil11);
                                productDescriptionTextView.setText(reservedBalanceFil11);

                            }
                        }catch (JSONException exception){
                            // Missing keys and malformed JSON land here. Fields assigned before
                            // the failing read keep the values they received.
                            Toast.makeText(AdescrireservaLoja11.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for connection failures, timeouts and non-success HTTP
                // statuses.
                Toast.makeText(AdescrireservaLoja11.this, "Erro !!!", Toast.LENGTH_SHORT).show();
            }
        })
        );

        /** eventos */

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int enteredQuantity;
                Integer quantityConvertedAvailable;
                Integer quantityConvertedReserved;
                try {
                    // One catch covers all three parses. Blank or non-numeric input, or balances
                    // not yet loaded, shows "Quantidade inválida" and returns.
                    enteredQuantity = Integer.parseInt(quantityInput.getText().toString());
                    quantityConvertedAvailable =  Integer.valueOf(balanceQuantity);
                    quantityConvertedReserved =  Integer.valueOf(reservedQuantity);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja11.this, "Quantidade inválida", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Accepts 0 to available, inclusive. With available 25, the value 25 passes, while
                // 26 or -2 go to the rejection alert. The parsed reserved amount is not used in
                // this test.
                boolean possiveis = enteredQuantity >= 0 && enteredQuantity <= quantityConvertedAvailable;



                if(possiveis){

                        // First dialog. Its view is inflated without a parent because the dialog
                        // provides one via setView.
                        View quantitysaldo = getLayoutInflater().inflate(R.layout.reserva, null);

                        quantitysaldo.findViewById(R.id.rs_sim).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The second dialog is created only on the first yes and opens on
                                // top of the first one.
                                View confirmquantity = getLayoutInflater().inflate(R.layout.reserva_ok, null);

                                confirmquantity.findViewById(R.id.rs_sim).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An AsyncTask runs only once, so each confirmation
                                        // creates a fresh instance.
                                        ExecuteTask executeTask = new ExecuteTask();
                                        executeTask.execute();

                                        // Both dialogs close immediately. The request continues on
                                        // the worker thread, and onPostExecute follows when it
                                        // completes.
                                        quantityDialog.dismiss();
                                        confirmDialog.dismiss();

                                    }
                                });

                                confirmquantity.findViewById(R.id.rs_nao).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        quantityDialog.dismiss();
                                        confirmDialog.dismiss();
                                    }
                                });
                                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(AdescrireservaLoja11.this);
                                confirmDialogBuilder.setView(confirmquantity);
                                confirmDialog = confirmDialogBuilder.create();
                                confirmDialog.show();

                            }
                        });

                        quantitysaldo.findViewById(R.id.rs_nao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first dialog is showing here, so it alone is dismissed.
                                quantityDialog.dismiss();
                            }
                        });
                        AlertDialog.Builder unitsDialogBuilder = new AlertDialog.Builder(AdescrireservaLoja11.this);
                        unitsDialogBuilder.setView(quantitysaldo);
                        quantityDialog = unitsDialogBuilder.create();
                        quantityDialog.show();

                }else{

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing, but close the dialog
                        }
                    });
                    // The rejection alert overwrites the quantityDialog reference.
                    quantityDialog = builder.create();
                    quantityDialog.show();

                }
            }
        });

        /**_ Formatacao valor exibicao_ **/
        NumberFormat formatPrice = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

        /** Exibicao de nomes **/
        reservationCodeTextView.setText(reservationCode);
        // These labels are filled at once from the Intent. The branch and balance labels wait for
        // the asynchronous response.
        extra4TextView.setText(extra4);
        extra5TextView.setText(extra5);
        extra6TextView.setText(extra6);
        // The price label is set empty and is not updated from the response.
        priceTextView.setText("");
    }

    /**
     * The AsyncTask lifecycle runs onPreExecute on the UI thread, doInBackground on a worker
     * thread that posts the form body and returns a status string, then onPostExecute on the UI
     * thread.
     */
    public class ExecuteTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            try {
                URL u = new URL("");

                JSONObject jsonParam = new JSONObject();

                Log.e("params",jsonParam.toString());
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                // Caps both the connection and each read at 15 seconds.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Requesting the output stream opens the connection. The body is flushed and both
                // streams are closed before the status is read.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(toFormBody(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                // Waits for the server's response status.
                int responseCode = conn.getResponseCode();

                // A 200 reads the body. Any other status returns "false : <code>", such as "false
                // : 404".
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is kept
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();

                }
                else
                {
                    return new String("false : " + responseCode);
                }
            }
            catch (Exception e) {
                // Exceptions are turned into an "Exception: <message>" string instead of
                // propagating.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // result is ignored. The refresh request and the navigation run regardless of what
            // doInBackground returned.
            refreshReservation();
            Intent i = new Intent(AdescrireservaLoja11.this, Areservaok.class);
            // Sends the trimmed reservation code as tx3, the key this activity itself reads.
            i.putExtra("tx3", reservationCode.trim());

            startActivity(i);
            // Closes this activity, so pressing Back in Areservaok does not return here.
            finish();


        }

        @Override
        protected void onPreExecute() {

            // The dialog is held in a local variable only. Because it is cancelable, Back can
            // close it.
            ProgressDialog asyncDialog = new ProgressDialog(AdescrireservaLoja11.this);
            asyncDialog.setMessage("Alterando reserva aguarde...");
            asyncDialog.show();
            asyncDialog.setIndeterminate(false);
            asyncDialog.setCancelable(true);
            super.onPreExecute();
        }

    }


}
