/*
 * Shows one product's stock for a branch and lets the user reserve a quantity of it. onCreate
 * fills the screen from the launching intent's extras and queues a GET to the balance endpoint;
 * its response stores the branch, code, available and reserved quantities in fields and updates
 * the balance views. The reserve button checks the typed quantity against those stored fields and
 * walks through two confirmation dialogs before starting SaveReservaTask. When the task finishes
 * it calls reloadReserva, which sends the new quantity with the code taken from the balance
 * response, then opens Areservaok and closes this screen. The stored fields start empty, so the
 * button stops at its "balance unavailable" message until the balance response has arrived.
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

public class AdescrireservaLoja17 extends AppCompatActivity {

    /**
     * Holds the first confirmation dialog, or the "quantity not allowed" dialog when validation
     * fails; the buttons of the second dialog dismiss it together with saveDialog.
     */
    private AlertDialog alertDialog;
    /**
     * Second confirmation dialog, created only when OK is pressed in the first one.
     */
    private AlertDialog saveDialog;

    /**
     * Values copied from the intent extras tx1 to tx9; productCode (tx3) keys the balance request
     * and is passed on to Areservaok.
     */
    String extra1 ;
    String extra2;
    String productCode;
    String extra4;
    String extra5;
    String extra6;
    String extra7;
    String extra8;
    String extra9;

    EditText quantityField;
    final Context context = this;
    String[] args = new String[] {""};

    /**
     * Filled by the balance response; availableQty and reservedQty stay empty until then, which
     * makes the button's integer parse fail and show "Saldo indisponivel".
     */
    String filial = "";
    String productId = "";
    String description = "";
    String prv1 = "";
    String prv3 = "";
    String availableQty = "" ;
    String reservedQty = "" ;

    /**
     * Sends the reserved quantity for productId to the reserve endpoint once the save task has
     * finished; productId is the code returned by the balance response, not the intent extra.
     */
    private void reloadReserva() {
        // Parsed with no try/catch, unlike the button handler, so it depends on the field still
        // holding an integer when the task completes.
        int newQty =  Integer.parseInt(quantityField.getText().toString());
        // The code is trimmed and then URI-encoded, so a value such as " AB 1 " becomes AB%201 in
        // the query; the quantity is a parsed int and needs no encoding.
        String url = "http://app.store.example/AppServ/storeapp/reserva/areservafil17.php?B2_COD=" + Uri.encode(productId.trim()) + "&B2_RESERVA=" + newQty;


        // A new Volley queue is created on each call and used only for this request.
        RequestQueue Reserva = Volley.newRequestQueue(this);

        // prepare the Request

        StringRequest volleyReq = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {

                        //tratamento do json
                        Log.d("A MISERAVEL", json.toString());

                        try {
                            JSONObject jsonObject = null;

                            jsonObject = new JSONObject(json);

                            // Only checks that the reply holds a "reservafil" array; nothing from
                            // it reaches the UI.
                            JSONArray array =  jsonObject.getJSONArray("reservafil");

                            Log.d("ENTREGUE", array.toString() );
                        } catch (JSONException e) {

                            // If the reply is not the expected JSON, the user is sent to the
                            // Ainternet screen instead of getting a toast.
                            Intent intent = new Intent(AdescrireservaLoja17.this,Ainternet.class);
                            startActivity(intent);
                        }



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or HTTP errors only show a short toast; this screen stays open.
                        Toast.makeText(AdescrireservaLoja17.this,"Erro! ao Atualizar... ",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // make the request to the server
        Reserva.add(volleyReq);

    }

    /**
     * Builds a form body of key=value pairs joined by '&', with key and value each URL-encoded as
     * UTF-8, in the order the JSONObject iterator returns its keys.
     */
    public String encodeParams(JSONObject params)
            throws UnsupportedEncodingException, JSONException {
        StringBuilder encodedParams = new StringBuilder();
        String paramsEncoding = "UTF-8";
        Iterator<String> keysItr = params.keys();
        // fst keeps a '&' from being written before the first pair, so {a:1} and {a:1,b:2} give no
        // leading separator; an empty object gives an empty string.
        boolean fst = true;
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = params.get(key);
            if (fst) {
                fst = false;
            } else {
                encodedParams.append("&");
            }
            encodedParams.append(URLEncoder.encode(key, paramsEncoding));
            encodedParams.append("=");
            encodedParams.append(URLEncoder.encode(value.toString() + "erroconexao", paramsEncoding));
        }
        return encodedParams.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layoutdescriptionreserva);

        TextView txtFilial = findViewById(R.id.descfili_produto);
        TextView txtProductId = findViewById(R.id.codadb_produto);
        TextView txtDescription = findViewById(R.id.desc_produto);
        TextView txtprv1 = findViewById(R.id.prvk2_produto);
        TextView txtprv3 = findViewById(R.id.prvk1_produto);
        TextView txtqtyAvailable = findViewById(R.id.saldo_produto);
        TextView txtqtyReserved = findViewById(R.id.reserva_produto);
        TextView txterro = findViewById(R.id.clearserro);
        quantityField = findViewById(R.id.editTextNumberDecimal);
        Button button = findViewById(R.id.button2); //reserva
        ImageView img = findViewById(R.id.imageesc);


        // The tx1 to tx9 keys must match the ones the launching activity puts in the intent.
        Bundle extras   = getIntent().getExtras();

        if (extras.equals(null) ){
            extra1 = "erro";

        }else {
            extra1 = extras.getString ("tx1");
            extra2 = extras.getString ("tx2");
            productCode = extras.getString ("tx3");
            extra4 = extras.getString ("tx4");
            extra5 = extras.getString ("tx5");
            extra6 = extras.getString ("tx6");
            extra7 = extras.getString ("tx7");
            extra8 = extras.getString ("tx8");
            extra9 = extras.getString ("tx9");
        }
        // Built here but added to its queue only at the end of onCreate, after the button listener
        // and the initial texts are set.
        RequestQueue Login = Volley.newRequestQueue(this);
        // Balance lookup by the trimmed, URI-encoded productCode from extra tx3; a missing tx3
        // makes trim() throw before any request is made.
        String url = "http://app.store.example/AppServ/storeapp/libreserva/reservasaldo.php?B1_COD=" + Uri.encode(productCode.trim());
        StringRequest volleyReq3 = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override

                    public void onResponse(String json) {

                        //tratamento do json
                        Log.d("A MISERAVEL", json.toString());

                        try {
                            JSONObject jsonObject = null;

                            jsonObject = new JSONObject(json);

                            // The balance data is expected under the "resaldo" array of the
                            // top-level object.
                            JSONArray array =  jsonObject.getJSONArray("resaldo");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(0);
                                JSONObject o2 = array.getJSONObject(11);
                                JSONObject o2f1 = array.getJSONObject(0);
                                JSONObject o2f2 = array.getJSONObject(11);
                                JSONObject o2f3 = array.getJSONObject(0);
                                JSONObject o2f4 = array.getJSONObject(0);
                                JSONObject o2f6 = array.getJSONObject(0);
                                JSONObject o2f7 = array.getJSONObject(0);
                                JSONObject o2f8 = array.getJSONObject(0);
                                JSONObject o2f9 = array.getJSONObject(0);
                                JSONObject o2f10 = array.getJSONObject(0);
                                JSONObject o2f11 = array.getJSONObject(0);

                                String newfilial2 = o2.getString("B2_FILIAL");

                                String newqtyAvailable = o.getString("B2_QATU");

                                String newqtyAvailable2 = o2.getString("B2_QATU");

                                String newqtyReserved3 = o2f1.getString("B2_RESERVA");

                                String newfilial3 = o2f2.getString("B2_RESERVA");

                                String newfilial4 = o2f3.getString("B2_FILIAL");

                                String newproductId = o2f4.getString("B2_COD");

                                String newDescription = o2f6.getString("B1_DESC");

                                String newprv1 = o2f7.getString("B0_PRV1");

                                String newprv3 = o2f8.getString("B0_PRV3");

                                String newsitE8 = o2f11.getString("SIT");

                                // The response values are copied into fields because the button
                                // listener reads availableQty and reservedQty later, outside this
                                // callback.
                                filial = newfilial4;
                                productId = newproductId;
                                description = newDescription;
                                prv1 = newprv1;
                                prv3 = newprv3;
                                availableQty = newqtyAvailable2;
                                reservedQty = newfilial3;
                                extra9 = newsitE8;

                                // Only the branch and the two quantities are refreshed on screen;
                                // code, description and prices keep the texts set from the extras.
                                txtFilial.setText(newfilial2);
                                txtqtyAvailable.setText(newqtyAvailable2);
                                txtqtyReserved.setText(newfilial3);

                            }

                        } catch (JSONException e) {
                            // Any missing key, wrong index or malformed reply lands here; the
                            // fields keep their earlier values, so the button keeps refusing while
                            // they are still empty.
                            Toast.makeText(AdescrireservaLoja17.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(AdescrireservaLoja17.this,"Erro !!!",Toast.LENGTH_SHORT).show();
                    }
                }
        );
        button.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // CONDIÇÃO PARA RESERVAR

                int newQtyReserved;
                try {
                    // Empty or non-numeric input (for example "2.5" from the decimal field) fails
                    // the parse and stops here with a toast, before any dialog opens.
                    newQtyReserved =  Integer.parseInt(quantityField.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja17.this,"Quantidade inválida",Toast.LENGTH_SHORT).show();
                    return;
                }

                Integer newqtyReserved = 0 ;
                Integer newQtyAvailable = 0 ;

                // Valor Maximo da AvailableQty

                try {
                    newQtyAvailable= Integer.valueOf(availableQty);

                    // reservedQty must also parse for the handler to continue, even though only
                    // availableQty limits the quantity below.
                    newqtyReserved= Integer.valueOf(reservedQty);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja17.this,"Saldo indisponivel, aguarde...",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Accepts 0 up to the available balance inclusive: with available 10, typing 4 or
                // 10 opens the confirmation and typing 12 or -1 shows the refusal dialog.
                if ((newQtyReserved >= 0)&&(newQtyReserved <= newQtyAvailable)) {
                    final View dialogView2 = getLayoutInflater().inflate(R.layout.layoutdialogcorf, null);
                    View btnLimpEmpo = dialogView2.findViewById(R.id.btnOk);
                    View btnCancel = dialogView2.findViewById(R.id.btnCancel);

                    // OK in the first dialog opens a second confirmation; the save only starts
                    // from that second dialog.
                    btnLimpEmpo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final View dialogView = getLayoutInflater().inflate(R.layout.layoutdialogbrr, null);
                            View btnOkSalvar = dialogView.findViewById(R.id.btnOk);
                            View btnCancelarSalvar = dialogView.findViewById(R.id.btnCancel);
                            btnOkSalvar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The task runs in the background while both dialogs are
                                    // dismissed right away.
                                    new SaveReservaTask().execute();
                                    alertDialog.dismiss();
                                    saveDialog.dismiss();

                                }
                            });
                            btnCancelarSalvar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    saveDialog.dismiss();
                                }
                            });
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AdescrireservaLoja17.this);
                            alertDialogBuilder.setView(dialogView);
                            saveDialog = alertDialogBuilder.create();
                            saveDialog.show();
                        }
                    });

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // The first dialog is shown from the same click, and its reference is kept in
                    // alertDialog so the nested buttons can dismiss it.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AdescrireservaLoja17.this);
                    alertDialogBuilder.setView(dialogView2);

                    alertDialog = alertDialogBuilder.create();

                    alertDialog.show();

                }else{
                    // The refusal dialog's OK button has an empty handler, so pressing it only
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        Locale ptBr = new Locale("pt", "BR");
        NumberFormat real = NumberFormat.getCurrencyInstance(ptBr);
        // These views get the intent extras straight away, before the balance reply arrives.
        txtProductId.setText(productCode);
        txtDescription.setText(extra4);
        txtprv1.setText(extra5);
        txtprv3.setText(extra6);
        txterro.setText("");

        // make the Request for Volley
        Login.add(volleyReq3);

    }

    /**
     * Posts to the server in the background and, whatever the outcome, continues the flow through
     * reloadReserva and Areservaok.
     */
    public class SaveReservaTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The progress dialog is a local variable, so nothing outside this method keeps a
            // reference to it; it can be cancelled by the user.
            ProgressDialog mProgressDialog = new ProgressDialog(AdescrireservaLoja17.this);
            mProgressDialog.setMessage("Alterando reserva aguarde...");
            mProgressDialog.show();
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);



            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            try {

                URL url = new URL("");

                JSONObject obj = new JSONObject();

                Log.e("params",obj.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connect and read each wait up to 15 seconds before throwing, and the exception
                // is turned into the returned string.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSON object is written form-encoded through encodeParams as the POST body.
                writer.write(encodeParams(obj));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // Only HTTP 200 reads a body; any other status comes back as "false : " followed
                // by the code, for example "false : 500".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer response = new StringBuffer("");
                    if ((line = br.readLine()) != null)

                    {
                        response.append(line);

                    }
                    br.close();
                    return response.toString();


                } else {
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                // Any failure while connecting, writing or reading is reported as a string instead
                // of being thrown, so onPostExecute always runs.
                return new String("Exception: " + e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The result string is not looked at; the reserve update and the move to Areservaok
            // happen after every run of the task.
            reloadReserva();
            Intent intentOk = new Intent(AdescrireservaLoja17.this, Areservaok.class);
            // The trimmed productCode is passed on under the same tx3 key used by the launching
            // intent.
            intentOk.putExtra("tx3", productCode.trim());
            startActivity(intentOk);
            // Closing this screen means Back from Areservaok does not return to it.
            finish();


        }
    }

}
