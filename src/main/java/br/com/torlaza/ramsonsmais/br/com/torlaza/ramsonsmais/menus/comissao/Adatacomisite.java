/*
 * Collects an emission date and a digitation date for a commission query, then hands them to the
 * AVendaSite screen together with the cpf from the launching intent. onCreate loads an ad banner
 * and starts a Volley GET that stores the A3_LJORIGE value for this cpf in ljOrigin. It also opens
 * both date pickers, whose listeners write the chosen dates into the two fields as yyyyMMdd text.
 * The search button checks that both fields hold text and then runs SubmitTask, which does a
 * form-encoded POST on a worker thread. Back on the main thread, SubmitTask starts AVendaSite and
 * finishes this activity.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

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

public class Adatacomisite extends Activity {

    EditText cpfField;
    TextView emissionDateField;
    TextView digitationDateField;
    Button   searchButton;
    String   emissionDate;
    String   digitationDate;
    String cpf;
    /**
     * One-element holder that the lookup listener overwrites with A3_LJORIGE; it stays "" when the
     * request fails or the key is missing.
     */
    final String[] ljOrigin = {""};


    /**
     * Builds a form-encoded body from every key of params, URL-encoding keys and values as UTF-8
     * and joining the pairs with &. For example, {"a":"1 2","b":"x"} gives "a=1+2&b=x", because
     * URLEncoder turns a space into +; an empty object gives an empty string. The order of the
     * pairs follows the object's key iterator.
     */
    public String encodeParams (JSONObject params)
        throws UnsupportedEncodingException, JSONException
    {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = params.keys();

        boolean isFirst = true;
        while (it.hasNext()) {
            String key = it.next();
            Object value = params.get(key);

            // The flag places & only between pairs, never before the first one.
            if (isFirst)
                isFirst = false;
            else
                sb.append("&");

            sb.append(URLEncoder.encode(key, "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }

        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adatacomisite);


        emissionDateField = (EditText) findViewById(R.id.texto1);
        digitationDateField = (EditText) findViewById(R.id.texto2);
        EditText textocpf = (EditText)findViewById(R.id.textocpf);

        searchButton  = (Button) findViewById(R.id.button);
        ((AdView) findViewById(R.id.adViewtela)).loadAd(new AdRequest.Builder().build());

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            cpf = extras.getString("cpf");
        } else {
            cpf = "error";
        }
        // The cpf is appended to the query string as is, without URL encoding; when the intent had
        // no extras, the literal "error" is sent.
        String urlComisLj = "http://app.vendas.example/AppServ/appmais/comissao/comissao_ljorig.php?A3_CGC="+cpf.toString().trim();
        RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);


        Request jsonObjReq = new ParamsJsonRequest(
                Request.Method.GET,
                urlComisLj,
                null,
                new Response.Listener<JSONObject>() {

                    public void onResponse(JSONObject response) {
                        Log.d("acertou comis", response.toString());
                        try {
                            String lj  = response.getString("A3_LJORIGE");
                            ljOrigin[0] = lj;
                        }
                        catch (JSONException err){
                            Log.d("Erro na consulta1", response.toString());
                        }
                    }},
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na consulta2", error.toString());
                    }});
        // Allows up to 60 seconds per attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);


        cpfField = (EditText) findViewById(R.id.textocpf);
        cpfField.setText(cpf);
        cpfField.setEnabled(false);
        cpfField.setClickable(false);
        cpfField.setVisibility(View.INVISIBLE);

        // Both pickers open on today's date. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        Calendar mcurrentDate = Calendar.getInstance();
        final   int year  = mcurrentDate.get(Calendar.YEAR);
        final   int month = mcurrentDate.get(Calendar.MONTH);
        final   int day   = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog digitationDialog = new DatePickerDialog(Adatacomisite.this,   new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                // The picker reports a zero-based month, so it is incremented before padding. For
                // month index 2 and day 5, the text becomes the year followed by "0305".
                String monthText = (String.valueOf(++selectedmonth).length()==1) ? "0"+selectedmonth : String.valueOf(selectedmonth);
                String dayText   = (String.valueOf(selectedday).length()==1)     ? "0"+selectedday   : String.valueOf(selectedday);

                digitationDateField.setText(selectedyear + monthText + dayText);
            }
        }, year, month, day);

        // The dialog is shown immediately, so both pickers appear as soon as the screen is
        // created, before any tap.
        digitationDialog.show();
        digitationDateField.setOnClickListener(new
                                                   View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           digitationDialog.show();
                                                       }
                                                   });
        // hasFocus is ignored, so the picker opens both when the field gains focus and when it
        // loses it.
        digitationDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                digitationDialog.show();
            }
        });


        final DatePickerDialog emissionDialog = new DatePickerDialog(Adatacomisite.this,   new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                String monthText = (String.valueOf(++selectedmonth).length()==1) ? "0"+selectedmonth : String.valueOf(selectedmonth);
                String dayText   = (String.valueOf(selectedday).length()==1)     ? "0"+selectedday   : String.valueOf(selectedday);

                emissionDateField.setText(selectedyear + monthText + dayText);
            }
        }, year, month, day);

        emissionDialog.show();
        emissionDateField.setOnClickListener(new
                                                   View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           emissionDialog.show();
                                                       }
                                                   });
        emissionDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                emissionDialog.show();
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either empty field blocks the search, and the error marker is placed on the
                // emission field in both cases.
                if (emissionDateField.getText().toString().isEmpty() || digitationDateField.getText().toString().isEmpty())
                {
                    emissionDateField.setError("Campo vazio Informe as data");
                    Toast toast = Toast.makeText(Adatacomisite.this, "preencha as datas", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else{
                    emissionDate   = emissionDateField.getText().toString();
                    digitationDate = digitationDateField.getText().toString();




                    // An AsyncTask instance can run only once, so each tap creates a new one.
                    new SubmitTask().execute();
                }
            }});
    }

    /**
     * Inner class, so it reads cpf and the date fields of the enclosing activity. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    public class SubmitTask extends AsyncTask<String, Void, String> {
        /**
         * Exceptions become return values instead of propagating. A reply with HTTP 200 returns
         * its first line, any other status returns "false : " plus the code (for example "false :
         * 500"), and any caught exception returns "Exception: " plus its message.
         */
        protected String doRequest(String... args) {
            try {
                String url = "";

                URL object = new URL(url);


                JSONObject jsonParam = new JSONObject();
                Log.e("params", jsonParam.toString());
                HttpURLConnection con = (HttpURLConnection) object.openConnection();
                // Connect and read each time out after 15 seconds. setDoOutput(true) must be set
                // before getOutputStream can be used to send the body.
                con.setReadTimeout(15000);
                con.setConnectTimeout(15000);
                con.setRequestMethod("POST");
                con.setDoInput(true);
                con.setDoOutput(true);

                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is written and flushed before getResponseCode, which completes the
                // request and waits for the status.
                writer.write(encodeParams(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = con.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    StringBuffer response = new StringBuffer("");
                    // readLine is called once, so only the first line of the body is kept, and a
                    // multi-line reply is cut to that line.
                    String line = br.readLine();
                    if (line != null) {
                        response.append(line);
                    }
                    br.close();
                    return response.toString();
                } else {
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }

        /**
         * Opens AVendaSite with the cpf and the trimmed date texts under the keys cpf, tx1 and
         * tx2, whatever string doRequest returned. finish() removes this screen, so back does not
         * return to it.
         */
        protected void openDetails(String res){
            Intent i = new Intent(Adatacomisite.this, AVendaSite.class);
            i.putExtra("cpf", cpf);
            i.putExtra("tx1", emissionDateField.getText().toString().trim());
            i.putExtra("tx2", digitationDateField.getText().toString().trim());
            startActivity(i);
            finish();
        }
        @Override


        protected String doInBackground(String... args) {
            return doRequest(args);
        }

        @Override
        protected void onPostExecute(String result) {
            openDetails(result);
        }//onPostExecute method

        @Override
        protected void onPreExecute()
        {
            // Shown on the main thread before the background request starts; setCancelable(true)
            // lets the back key close it.
            ProgressDialog PD_CONSULTA_COMIS = new ProgressDialog(Adatacomisite.this);
            PD_CONSULTA_COMIS.setMessage("Consultando Comissão Site Aguarde...");
            PD_CONSULTA_COMIS.show();
            PD_CONSULTA_COMIS.setIndeterminate(false);
            PD_CONSULTA_COMIS.setCancelable(true);

            super.onPreExecute();

        }


    }



}
