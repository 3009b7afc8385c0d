/*
 * Screen for service-sales queries: it collects three date fields, runs a background POST, and
 * then opens Afilservico. onCreate asks for storage permission, reads cpf from the intent into a
 * hidden field, and opens pickers that write year-month-day strings into the first two fields. The
 * third field only gets typed text. Search requires all three fields, then starts
 * ServiceSalesFetchTask. That task shows a dialog, posts the body built by encodeParams, dismisses
 * the dialog, and opens Afilservico with cpf and the three dates while this screen stays open.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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

public class Adatvendaserv extends Activity {
    Button searchButton;
    String date1, date2, date3, cpf;
    TextView date1View, date2View, date3View;
    final String[] pendingLock = {""};
    final String[] spareLock = {""};
    EditText cpfView;

    /**
     * Builds a form body: each key of params becomes key=value, the pairs are joined by &, and
     * both sides are URL-encoded in UTF-8 from toString. For example, {"d":"1/2","n":3} gives
     * d=1%2F2&n=3. A JSONObject with no keys yields an empty string.
     */
    public String encodeParams(final JSONObject params)
            throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);

            // Only pairs after the first are preceded by &, so no stray separator appears at
            // either end.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }

        return result.toString();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_adatvdas);
        this.date1View = (EditText)findViewById(R.id.starDateView);
        this.date2View = (EditText)findViewById(R.id.dataEnd);
        this.date3View = (EditText)findViewById(R.id.datafim_id);
        this.cpfView = findViewById(R.id.cpfAcessoView);
        this.searchButton = (Button)findViewById(R.id.searchDataButton);
        // The permission request is asynchronous, so the rest of onCreate goes on without waiting
        // for the user's answer.
        requestStoragePermission();
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            cpf = extras.getString("cpf");
        }else{
            // Without extras cpf is "error", and that value is still forwarded to Afilservico as
            // the "cpf" extra.
            cpf = "error";
        }
        cpfView = findViewById(R.id.cpfAcessoView);
        cpfView.setText(cpf);
        cpfView.setEnabled(false);
        cpfView.setClickable(false);
        // The field holds cpf but is disabled and invisible, so the user cannot see or edit it.
        cpfView.setVisibility(View.INVISIBLE);
        Calendar newCalendar = Calendar.getInstance();
        int mYear = newCalendar.get(Calendar.YEAR);
        int mMonth = newCalendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, matching DatePickerDialog, so both pickers open on today's
        // date without adjustment.
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                // The picker's month is zero-based, so +1, and one-digit values get a leading 0.
                // For example, monthOfYear 9 and dayOfMonth 30 give month 10, which stays "10",
                // and "30", so date2View shows the year followed by 1030.
                int month = monthOfYear + 1;
                String fomDay, fomMonth;
                if (String.valueOf(month).length() == 1) {
                    fomMonth = "0" + month;
                } else {
                    fomMonth = String.valueOf(month);
                }
                if (String.valueOf(dayOfMonth).length() == 1) {
                    fomDay = "0" + dayOfMonth;
                } else {
                    fomDay = String.valueOf(dayOfMonth);
                }
                date2View.setText("" + year + fomMonth + fomDay);
            }
        }, mYear, mMonth, mDay);
        // The second-date picker opens immediately in onCreate.
        datePickerDialog.show();
        date2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        // show the date picker dialog whenever the focus changes
        date2View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // hasFocus is ignored, so gaining or losing focus both reopen the picker.
            public void onFocusChange(final View v, final boolean hasFocus) {
                datePickerDialog.show();
            }
        });
        final DatePickerDialog dateStarPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                // Same padding as the other picker: monthOfYear 0 and dayOfMonth 5 give "01" and
                // "05", so date1View shows the year followed by 0105.
                int month = monthOfYear + 1;
                String fomDay, fomMonth;
                if (String.valueOf(month).length() == 1) {
                    //appending 0 to month field
                    fomMonth = "0" + month;
                } else {
                    fomMonth = String.valueOf(month);
                }
                if (String.valueOf(dayOfMonth).length() == 1) {
                    //appending 0 to day field
                    fomDay = "0" + dayOfMonth;
                } else {
                    fomDay = String.valueOf(dayOfMonth);
                }
                date1View.setText("" + year + fomMonth  + fomDay);
            }
        }, mYear, mMonth, mDay);
        // The first-date picker also opens immediately, so both dialogs are up when the screen
        // appears.
        dateStarPickerDialog.show();
        date1View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateStarPickerDialog.show();
            }
        });
        // show the date picker dialog whenever the focus changes
        date1View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                dateStarPickerDialog.show();
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // All three fields must be non-empty. date3View has no listener in this class, so
                // its text comes only from typing. The error is always shown on date1View,
                // whichever field is empty.
                if (date1View.getText().toString().isEmpty()
                        || date2View.getText().toString().isEmpty()
                        || date3View.getText().toString().isEmpty()) {
                    date1View.setError("Campo vazio Informe as data");
                } else {
                    date1 = date1View.getText().toString();
                    date2 = date2View.getText().toString();
                    date3 = date3View.getText().toString();
                    // A single String[] argument becomes the varargs array itself, which keeps the
                    // String[] cast in doInBackground from throwing.
                    new ServiceSalesFetchTask().execute(new String[0]);
                }
            }
        });
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it asks the system
     * with request code 1 and returns false at once, since the user's answer arrives later through
     * the activity's permission-result callback. Activity.checkSelfPermission needs API 23 or
     * later.
     */
    public boolean requestStoragePermission(){

        //If the storage permission is granted
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v("Storage Permission", "A permiss\u00e3o \u00e9 concedida");
            //Storage Permission Granted : True
            return true;
        }
        //If the storage permission is not granted
        else {
            Log.v("Storage Permission", "A permiss\u00e3o \u00e9 revogada");
            //Requesting Storage Permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            //Storage Permission Granted : False
            return false;
        }
    }

    public class ServiceSalesFetchTask extends AsyncTask {
        /**
         * Kept as a field so that onPostExecute can dismiss the dialog that onPreExecute created.
         */
        ProgressDialog dialog;


        /**
         * Always returns a String. On HTTP 200 it returns the first body line. On any other status
         * it returns "false : " plus the code, for example "false : 500". When connecting, writing
         * or reading throws, it returns "Exception: " plus the message.
         */
        protected String sendRequest(String... strings) {

            try {

                URL url = new URL("");

                // 1. create the content
                JSONObject jsonParam = new JSONObject();

                Log.e("params", jsonParam.toString());

                // 2. make POST request to the given URL
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // With a 15000 ms limit on both connect and read, a stalled server ends in the
                // catch block after 15 s.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // 3. write the content as form-encoded parameters
                OutputStream os = conn.getOutputStream();

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The body must be fully written and closed before getResponseCode, which sends
                // the request and reads the status.
                writer.write(encodeParams(jsonParam));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // 4. read the first line of the response if the request succeeded
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // Only the first line is kept, so a body with no lines gives an empty string.
                    // The platform default charset decodes it.
                    while((line = br.readLine()) != null) {
                        sb.append(line);
                        break;
                    }

                    br.close();
                    return sb.toString();

                }else {
                    return new String("false : "+responseCode);
                }
            } catch (Exception e) {
                // A null message produces "Exception: null".
                return new String("Exception: " + e.getMessage());
            }

        }

        /**
         * Sends cpf and the trimmed texts of the three date fields as "cpf", "tx1", "tx2" and
         * "tx3". No finish() follows, so Back from Afilservico returns to this screen.
         */
        protected void openServiceScreen(String result) {
            Intent screen = new Intent(Adatvendaserv.this,Afilservico.class);
            screen.putExtra("cpf", cpf);
            screen.putExtra("tx1", date1View.getText().toString().trim());
            screen.putExtra("tx2", date2View.getText().toString().trim());
            screen.putExtra("tx3", date3View.getText().toString().trim());
            startActivity(screen);
        }

        @Override

        protected Object doInBackground(Object[] objects) {
            // Runs on the worker thread, where Android allows the network access that sendRequest
            // performs.
            return sendRequest((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The checks skip dismissing when no dialog was made or the user already cancelled it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The cast holds because sendRequest returns a String on every path.
            openServiceScreen((String)o);
        }

        @Override
        protected void onPreExecute() {
            // The dialog stays until the request finishes or the user cancels it.
            dialog = new ProgressDialog(Adatvendaserv.this);
            dialog.setMessage("Consultando Venda C/ Servi\u00e7o Aguarde...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }
}
