/*
 * Lets the user pick a start and an end date, each written into a text field as YYYYMMDD by its
 * own DatePickerDialog. The consult button, which works only when both fields hold text, runs a
 * background task. The task posts a key=value body built by toQueryString and hands its string
 * result to openNextActivity on the main thread. openNextActivity starts AViewMetaSiteGarant with
 * the label "GARANTIA" and the trimmed dates, then closes this screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.R;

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

public class Adatametagarant extends Activity {

    Button btnConsultar;
    TextView txtDataInicio,txtDataFim;
    String dataInicio,dataFim;

    final String[] holder = {""};

    /**
     * Joins each key and value as key=value with & between pairs, both URL-encoded as UTF-8, in
     * the order json.keys() yields them. URLEncoder turns a space into "+", so {"a":"x y"} becomes
     * "a=x+y". An object with no keys gives an empty result.
     */
    public String toQueryString(JSONObject json)
            throws UnsupportedEncodingException, JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
            String key = iterator.next();
            Object value = json.get(key);
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            stringBuilder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.datadoc);

        txtDataInicio = (EditText) findViewById(R.id.dat);
        txtDataFim =  (EditText) findViewById(R.id.dat2);
        EditText titulo = (EditText) findViewById(R.id.cd2);
        btnConsultar = (Button) findViewById(R.id.btnCons);

        final Calendar c = Calendar.getInstance();
        int anoAtual = c.get(Calendar.YEAR);
        int mesAtual = c.get(Calendar.MONTH);
        int diaAtual = c.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog dataFim = new DatePickerDialog(Adatametagarant.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String monthText;
                String dayText;
                // DatePicker reports months zero-based, so 1 is added. Single-digit values get a
                // leading zero, so month index 2 and day 7 become "03" and "07". Because monthText
                // is a String, year + monthText concatenates instead of adding, which gives the
                // eight-character text that AViewMetaSiteGarant slices.
                int saveMonth = month + 1;

                if (String.valueOf(saveMonth).length() == 1) {
                    monthText = "0" + saveMonth;
                } else {
                    monthText = String.valueOf(saveMonth);
                }
                if (String.valueOf(day).length() == 1) {
                    dayText = "0" + day;
                } else {
                    dayText = String.valueOf(day);
                }
                txtDataFim.setText(year + monthText + dayText);
            }


        }, anoAtual, mesAtual, diaAtual);
        // Both dialogs open as soon as the screen is created, the end-date one first and the
        // start-date one after it.
        dataFim.show();

        txtDataFim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataFim.show();
            }
        });
        // The focus flag is ignored, so the picker opens both when the field gains focus and when
        // it loses focus.
        txtDataFim.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                dataFim.show();
            }
        });

        final DatePickerDialog dataInicio = new DatePickerDialog(Adatametagarant.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String monthText;
                String dayText;
                int saveMonth = month + 1;

                if (String.valueOf(saveMonth).length() == 1) {
                    monthText = "0" + saveMonth;
                } else {
                    monthText = String.valueOf(saveMonth);
                }
                if (String.valueOf(day).length() == 1) {
                    dayText = "0" + day;
                } else {
                    dayText = String.valueOf(day);
                }
                txtDataInicio.setText(year + monthText + dayText);
            }

        }, anoAtual, mesAtual, diaAtual);
        dataInicio.show();

        txtDataInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataInicio.show();
            }
        });
        txtDataInicio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                dataInicio.show();
            }
        });


        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked. The task never starts while either field is blank.
                if ((!txtDataInicio.getText().toString().isEmpty() && !txtDataFim.getText().toString().isEmpty())) {

                    // These are qualified with the outer class because the local dataInicio and
                    // dataFim in onCreate are the picker dialogs, which shadow these String
                    // fields.
                    Adatametagarant.this.dataInicio = txtDataInicio.getText().toString();
                    Adatametagarant.this.dataFim = txtDataFim.getText().toString();

                    // execute receives the String[0] itself as its varargs array, so the cast back
                    // to String[] in doInBackground succeeds.
                    new FetchMetaGarantTask().execute(new String[0]);
                } else {
                    // The error marker goes on the start field even when only the end field is
                    // blank.
                    txtDataInicio.setError("Campo vazio Informe as data");
                    Toast.makeText(Adatametagarant.this, "preencha as datas", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Declared with the raw AsyncTask type, so params and result are plain Objects, and
     * doInBackground and onPostExecute cast them.
     */
    public class FetchMetaGarantTask extends AsyncTask {
        /**
         * Runs on the background thread and turns every outcome into a string instead of throwing.
         * It returns the reply text on HTTP 200, "false : " with the status otherwise, or
         * "Exception: " with the message when anything fails.
         */
        protected String postRequest(String... params) {
            try {

                // Create URL
                URL connectURL = new URL("");

                JSONObject json = new JSONObject();


                //  HttpURLConnection object
                HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();


                //  Set connection parameters.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // getOutputStream opens the connection, so the timeouts, method and input/output
                // flags must be set before this call.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                writer.write(toQueryString(json));

                // The writer is flushed and closed so the whole body is sent before
                // getResponseCode waits for the status.
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer response = new StringBuffer("");
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                        break;
                    }

                    br.close();
                    return response.toString();
                } else {
                    // A non-200 status comes back as text; for example, a 404 yields "false :
                    // 404".
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }
        /**
         * Puts the extra keys that AViewMetaSiteGarant reads, with the dates read again from the
         * text fields and trimmed.
         */
        protected void openNextActivity(String result) {
            Intent i = new Intent(Adatametagarant.this, AViewMetaSiteGarant.class);
            i.putExtra("metagarant", "GARANTIA");
            i.putExtra("tx1", txtDataInicio.getText().toString().trim());
            i.putExtra("tx2", txtDataFim.getText().toString().trim());
            startActivity(i);
            // finish removes this screen, so Back from the result screen does not return to the
            // date pickers.
            finish();
        }
        @Override
        protected Object doInBackground(Object[] params) {
            return postRequest((String[]) params);
        }
        @Override
        protected void onPostExecute(Object result) {
            openNextActivity((String)result);
        }
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. setCancelable(true) lets Back dismiss
            // the dialog.
            ProgressDialog pDialog = new ProgressDialog(Adatametagarant.this);
            pDialog.setMessage("Consultando Comissão Site Aguarde...");
            pDialog.show();
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);


            super.onPreExecute();
        }
    }

}
