/*
 * Collects a date range for a commission query and then opens the next commission screen with that
 * range and the seller's store. It reads the seller's CPF and branch from the launching Intent. It
 * then fires a Volley GET that fills the shared loja[0] slot with the store code. Two date pickers
 * write yyyyMMdd text into the start and end fields. The search button starts RequestComissaoTask,
 * whose completion hands the CPF, loja[0] and both dates to Acomissao2 and closes this activity.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.R;
import network.ParamsJsonRequest;

public class Acomissao1 extends Activity {
    EditText cpfField;
    String cpf;

    TextView dataInicioField;
    TextView dataFimField;
    String dataInicio;
    String dataFim;
    Button buscarButton;

    String filial;

    /**
     * Single-slot holder for the store code that the Volley listener fills in. It stays "" until
     * that lookup succeeds, so a search run before the response arrives, or after a failed lookup,
     * forwards an empty "loja" extra.
     */
    final String[] loja = {""};

    /**
     * Builds an application/x-www-form-urlencoded body by joining URL-encoded key=value pairs with
     * '&' in the JSONObject's own key order. For example, {"a":"1 2","b":"x"} gives "a=1+2&b=x",
     * and an empty object gives "".
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            // Only pairs after the first get a leading '&', so the result never starts or ends
            // with a separator.
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return stringBuilder.toString();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_icomissao_1);

        dataInicioField = findViewById(R.id.data_inicio);
        dataFimField = findViewById(R.id.data_fim);

        EditText editText = findViewById(R.id.gdCPF);
        buscarButton = findViewById(R.id.buscar);
        float scale = getResources().getDisplayMetrics().density;


        // When no extras arrive, cpf becomes the literal "error" and the store lookup below is
        // still sent with it; filial stays null in that case.
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            cpf = extras.getString("cpf");
            filial = extras.getString("filial");

        } else {
            cpf = "error";
        }

        // The CPF is trimmed and appended unencoded as the A3_CGC query value of the store lookup.
        String cpf2 = "http://app.vendas.example/AppServ/appmais/comissao/comissao_ljorig2.php?A3_CGC=" + cpf.toString().trim();

        RequestQueue stringRequest = Volley.newRequestQueue(Acomissao1.this);
        // The response is handled on the main thread. Only the A3_LJORIGE field is read; if the
        // field is absent, the JSONException is logged and loja[0] keeps its previous value.
        Request jsObjRequest = new ParamsJsonRequest(Request.Method.GET, cpf2, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleLoja(response);
                    }

                    public void handleLoja(JSONObject response) {
                        Log.d("acertou garantia", response.toString());
                        try {
                            String valorg = response.getString("A3_LJORIGE");

                            loja[0] = valorg;
                        } catch (JSONException e13) {
                            Log.d("Erro na consulta1", response.toString());

                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na consulta2", error.toString());

                    }

                });

        // Volley grows the timeout by timeout × multiplier on each retry, so with these values the
        // one retry is allowed up to 120 s after a first 60 s attempt.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(

                //- Define o tempo da requisição em milisegundos
                60000,

                //- Define a quantidade de novas tentativas
                1,

                //- Define o Multiplicador do tempo limite da requisição
                1));

        stringRequest.add(jsObjRequest);


        // This is the same view as editText above, since both look up R.id.gdCPF. It only carries
        // the CPF and is disabled and hidden so the user can neither see nor change it.
        cpfField = findViewById(R.id.gdCPF);
        cpfField.setText(cpf);
        cpfField.setEnabled(false);
        cpfField.setClickable(false);
        cpfField.setVisibility(View.INVISIBLE);


        // Both pickers open on today's date, taken from the device's default calendar and time
        // zone.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // The end-date picker writes the chosen date as year plus zero-padded month and day. For
        // example, monthOfYear 2 and dayOfMonth 5 in year Y become Y + "03" + "05", which keeps
        // the text sortable as yyyyMMdd.
        DatePickerDialog datePickerDialogFim = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        //AJUSTE O MES BASE UM
                        int monthOfYearAjust = monthOfYear + 1;
                        // DatePicker months are zero-based, so the +1 above happens before
                        // padding; a one-digit value gets a leading "0" and a two-digit one is
                        // used as is.
                        String mesFinal = "";
                        String mesConcat = String.valueOf(monthOfYearAjust);
                        String mesNovo;
                        int strlength = mesConcat.length();
                        if (strlength == 1) {
                            mesNovo = "0" + monthOfYearAjust;
                            mesFinal += mesNovo;
                        } else {
                            mesFinal += String.valueOf(monthOfYearAjust);
                        }


                        String diaFinal = "";
                        String diaConcat = String.valueOf(dayOfMonth);
                        String diaNovo;
                        int diastrlength = diaConcat.length();
                        if (diastrlength == 1) {
                            diaNovo = "0" + dayOfMonth;
                            diaFinal += diaNovo;
                        } else {
                            diaFinal += String.valueOf(dayOfMonth);
                        }
                        dataFimField.setText(String.valueOf(year) + mesFinal + (diaFinal));
                    }
                }, mYear, mMonth, mDay);
        // Shown immediately on creation. The start picker is shown later below, so it sits on top
        // and is answered first.
        datePickerDialogFim.show();

        dataFimField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePickerDialogFim.show();
            }
        });
        // The picker opens on any focus change, both gaining and losing focus, because hasFocus is
        // not checked.
        dataFimField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                datePickerDialogFim.show();
            }

        });


        // Same formatting as the end picker, but it writes into dataInicioField.
        DatePickerDialog datePickerDialogInicio = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        //AJUSTE O MES BASE UM
                        int monthOfYearAjust = monthOfYear + 1;
                        String mesFinal = "";
                        String mesConcat = String.valueOf(monthOfYearAjust);
                        String mesNovo;
                        int strlength = mesConcat.length();
                        if (strlength == 1) {
                            mesNovo = "0" + monthOfYearAjust;
                            mesFinal += mesNovo;
                        } else {
                            mesFinal += String.valueOf(monthOfYearAjust);
                        }


                        String diaFinal = "";
                        String diaConcat = String.valueOf(dayOfMonth);
                        String diaNovo;
                        int diastrlength = diaConcat.length();
                        if (diastrlength == 1) {
                            diaNovo = "0" + dayOfMonth;
                            diaFinal += diaNovo;
                        } else {
                            diaFinal += String.valueOf(dayOfMonth);
                        }
                        dataInicioField.setText(String.valueOf(year) + mesFinal + (diaFinal));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialogInicio.show();

        dataInicioField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePickerDialogInicio.show();
            }
        });
        dataInicioField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                datePickerDialogInicio.show();
            }

        });


        // The search proceeds only when both date fields hold text. The error is always placed on
        // the start field, even when only the end field is empty.
        buscarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataInicioField.getText().toString().isEmpty() || dataFimField.getText().toString().isEmpty()) {
                    dataInicioField.setError("Campo vazio Informe as data");
                } else {
                    // The dates are copied into fields before the task starts, and the task's
                    // next-screen step later reads the views again directly.
                    dataInicio = dataInicioField.getText().toString();
                    dataFim = dataFimField.getText().toString();

                    new RequestComissaoTask().execute();

                }

            }
        });
    }

    /**
     * Runs a form POST off the main thread and, once it finishes, moves on to Acomissao2 whatever
     * the outcome.
     */
    public class RequestComissaoTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // The dialog is local to this method and cancelable, so the user can dismiss it while
            // the request runs.
            ProgressDialog productDialog = new ProgressDialog(Acomissao1.this);
            productDialog.setMessage("Consultando Comissão Aguarde..."); // Setting Message
            productDialog.show(); // Display Progress Dialog
            productDialog.setIndeterminate(false);
            productDialog.setCancelable(true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The address is fixed, and the string arguments passed to execute() are not used.
            final String address = "http://app.vendas.example/AppServ/appmais/comissao";
            try {
                HttpURLConnection urlConnection = null;
                URL url = new URL(address);
                JSONObject params = new JSONObject();
                Log.e("params", params.toString());
                urlConnection = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 15 s. A timeout surfaces as an exception
                // and ends up in the "Exception: " result below.
                urlConnection.setReadTimeout(15000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // The body is encoded as a form with encodeParams and written as UTF-8. The writer
                // and stream are closed before getResponseCode, which completes the request.
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(params));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = urlConnection.getResponseCode();
                // Only HTTP 200 reads the body. Other status codes return "false : " plus the
                // code, for example "false : 500", and any thrown error returns "Exception: " plus
                // its message, so the method never returns null.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    urlConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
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

        @Override
        protected void onPostExecute(String result) {
            openNextScreen(result);
        }

        /**
         * Builds the next screen's Intent from activity state rather than from the result: the
         * CPF, whatever loja[0] holds at this moment, and the trimmed start and end dates as tx1
         * and tx2.
         */
        protected void openNextScreen(String result) {

            Intent intent = new Intent(Acomissao1.this, Acomissao2.class);
            intent.putExtra("cpf", cpf);
            intent.putExtra("loja", loja[0]);
            intent.putExtra("tx1", dataInicioField.getText().toString().trim());
            intent.putExtra("tx2", dataFimField.getText().toString().trim());
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing Back in Acomissao2
            // does not return here.
            finish();

        }
    }

}
