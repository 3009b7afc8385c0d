/*
 * Collects a nota, serie and CPF on the tablet screen, runs a background POST, then opens
 * Aavancarnotatablet with the three values. On creation it first sends a Volley GET to the delete
 * endpoint, before and apart from any user input. The submit button checks the fields in order and
 * starts a SubmitTask. Its onPreExecute shows a progress dialog, doInBackground sends a
 * form-encoded body built by encodeForm, and onPostExecute dismisses the dialog and navigates. The
 * inputs are read again from the views at navigation time, so the extras carry the trimmed field
 * text as it is at that moment.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.nfassinatura;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.R;

public class Aparametronotatablet extends Activity {

    /**
     * Declared as TextView but assigned EditText views in onCreate; only getText and setError are
     * used on them.
     */
    TextView notaInput;
    TextView serieInput;
    TextView cpfInput;

    Button submitButton;
    /**
     * Copies of the inputs taken on each click before validation; showResult reads the views again
     * rather than these.
     */
    String nota;
    String serie;
    String cpf;
    private boolean processing = false;
    final String[] emptyValue = {""};

    /**
     * Sends a GET with no parameters to the delete endpoint, building a new RequestQueue on each
     * call. The reply body is logged and parsed as JSON, and a body that is not JSON is caught
     * with no further effect. Network errors reach an empty listener, so the screen behaves the
     * same however the call ends.
     */
    private void deleteNota() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://app.vendas.example/AppServ/vendasapp/notafiscal/excluir.php", new Response.Listener<String>() {

            public void handleResponse(String response) {
                Log.d("A MISERAVEL", response.toString());
                try {
                    JSONObject json = new JSONObject(response);

                } catch (JSONException e) {
                }
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(stringRequest);

    }

    // monta o corpo no formato chave=valor&chave=valor a partir do JSON
    public String encodeForm(JSONObject params) throws UnsupportedEncodingException, JSONException {
        // Keys and values are each URL-encoded as UTF-8, and values go through toString, so
        // {"nota":"12 3","serie":"A&B"} becomes nota=12+3&serie=A%26B. Pairs appear in the order
        // params.keys() yields them.
        StringBuilder formBody = new StringBuilder();
        boolean first = true;
        Iterator<String> it = params.keys();

        while (it.hasNext()) {
            String key = it.next();
            Object value = params.get(key);

            // The flag puts '&' only between pairs, so no separator leads or trails.
            if (first)
                first = false;
            else
                formBody.append("&");

            formBody.append(URLEncoder.encode(key, "UTF-8"));
            formBody.append("=");
            formBody.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }

        return formBody.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aparametronotatablet);

        notaInput = (EditText) findViewById(R.id.nota);
        serieInput = (EditText) findViewById(R.id.serie);
        cpfInput = (EditText) findViewById(R.id.cpf);
        submitButton = (Button) findViewById(R.id.btnavancar);

        // Runs on every creation, including recreation after a rotation, and returns at once; its
        // reply arrives later and does not gate the button.
        deleteNota();//excluir nota

         submitButton.setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         nota = notaInput.getText().toString();
                         serie = serieInput.getText().toString();
                         cpf = cpfInput.getText().toString();

                         // Checks stop at the first empty field, so only that field shows an
                         // error. isEmpty does not trim, so a field holding only spaces passes.
                         if (nota.isEmpty()) {
                             notaInput.setError("Campo Nota obrigatório ");
                         } else if (serie.isEmpty()) {
                             serieInput.setError("Campo Serie obrigatório ");
                         } else if (cpf.isEmpty()) {
                             cpfInput.setError("Campo CPF obrigatório ");
                         } else {
                             // A new task is made on each click because an AsyncTask instance can
                             // execute only once.
                             new SubmitTask().execute();
                         }
                     }
                 });


    }


    /**
     * The string from doInBackground goes to onPostExecute, which ends in showResult whatever that
     * string holds.
     */
    public class SubmitTask extends AsyncTask<String, Void, String> {
        private ProgressDialog progress;

        /**
         * Never throws. On HTTP 200 it returns the first line of the body. On any other status it
         * returns "false : " plus the code, for example "false : 500". Any exception becomes
         * "Exception: " plus its message.
         */
        protected String sendRequest(String... params) {
            try {
                URL url = new URL("");
                JSONObject json = new JSONObject();
                Log.e("params", json.toString());
                HttpURLConnection conn =
                        (HttpURLConnection) url.openConnection();
                // Both limits are 15000 ms, so a silent server makes the connect or the read fail
                // after about 15 s. The catch below turns that failure into the "Exception:"
                // string.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // setDoOutput must come before getOutputStream. The writer is flushed and closed
                // before getResponseCode, which completes the request and reads the status.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer =
                        new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeForm(json));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in =
                            new BufferedReader(
                                    new InputStreamReader(
                                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // lê apenas a primeira linha da resposta
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        // The break exits after the first line, so a reply of several lines is cut
                        // to that first line.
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

        protected void showResult(String result) {

            // Reads the views again and trims them, so " 123 " is sent as "123". The keys tx1, tx2
            // and tx3 carry nota, serie and CPF to Aavancarnotatablet.
            Intent intent = new Intent(Aparametronotatablet.this, Aavancarnotatablet.class);
            intent.putExtra("tx1", notaInput.getText().toString().trim());
            intent.putExtra("tx2", serieInput.getText().toString().trim());
            intent.putExtra("tx3", cpfInput.getText().toString().trim());
            startActivity(intent);

        }

        @Override
        protected String doInBackground(String... params) {
            return sendRequest(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // The check covers a dialog that is already gone, for example one closed with the back
            // key, since it is cancelable.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            showResult(result);
        }

        @Override
        protected void onPreExecute() {

            // This dialog is kept in a field and dismissed in onPostExecute.
            progress = new ProgressDialog(Aparametronotatablet.this);
            progress.setMessage("Processando Aguarde...");
            progress.show();
            // Cancelable lets the user close the dialog, but the task keeps running and still
            // navigates when it finishes.
            progress.setIndeterminate(false);
            progress.setCancelable(true);
            super.onPreExecute();
        }
    }
}
