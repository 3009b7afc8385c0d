/*
 * Collects a branch and a start and end date, then opens the filtered sales screen with them. The
 * date pickers write each chosen date into its field as yyyyMMdd text. The submit button checks
 * the three fields in order. When all three are filled, it runs FilterSubmitTask: doInBackground
 * posts form-encoded parameters built by encodeParams and returns the reply or an error string.
 * onPostExecute then passes the trimmed field values to AVendasfiltroGeral as tx1, tx2 and tx3 and
 * closes this screen; the returned string is not read when opening that screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class AdatafiltroGeral extends AppCompatActivity {

    TextView branchInput;
    TextView startDateInput;
    TextView endDateInput;
    Button submitButton;
    EditText hiddenField;
    /**
     * Copies of the field text, taken on submit and used for validation.
     */
    String branch,startDate,endDate;
    final String [] emptyHolder = {""};


    /**
     * Builds a form body such as a=1&b=x from the JSON object's keys and values; the first flag
     * keeps an & from coming before the first pair. Keys and value.toString() are URL-encoded as
     * UTF-8, so the value 1 2 becomes 1+2. An object with no keys gives a string with no pairs.
     * Pair order follows JSONObject.keys().
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key= itr.next();
            Object value = params.get(key);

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



    /**
     * Runs the post off the main thread and then opens the results screen. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    public class FilterSubmitTask extends AsyncTask<String, Void, String> {

        /**
         * Returns one of three strings: the reply body on HTTP 200, "false : " plus the status
         * code on any other status, or "Exception: " plus the message if any step throws an
         * Exception.
         */
        protected String sendRequest(String... values) {
            try {
                URL u = new URL("");
                JSONObject jsonParams = new JSONObject();

                Log.e("params",jsonParams.toString());
                HttpURLConnection conn = (HttpURLConnection)u.openConnection();
                // Sets 15000 ms read and connect timeouts; setDoOutput(true) must come before
                // getOutputStream so the body can be written.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is the encoded jsonParams. Closing the writer and the stream finishes
                // the body before getResponseCode reads the status.
                writer.write(encodeParams(jsonParams));
                writer.flush();
                writer.close();
                os.close();

                int responseCode=conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(
                            conn.getInputStream())
                    );
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // Reads a single line of the body; if the body has no lines, the result has
                    // nothing appended.
                    if( (line = in.readLine())!=null){
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                }

                else {
                    return new String("false : "+responseCode);
                }
            }
            catch(Exception e){
                return new String("Exception: " + e.getMessage());
            }
        }

        // Opens the filtered sales screen with the entered branch and dates
        protected void openResults(String res) {
            // The key order must match what AVendasfiltroGeral reads: tx1 is the branch, tx2 the
            // start and tx3 the end. finish() removes this form from the back stack.
            Intent i = new Intent(AdatafiltroGeral.this, AVendasfiltroGeral.class);

            i.putExtra("tx1", branchInput.getText().toString().trim());
            i.putExtra("tx2", startDateInput.getText().toString().trim());
            i.putExtra("tx3", endDateInput.getText().toString().trim());
            startActivity(i);
            finish();
        }



        @Override
        protected String doInBackground(String... values) {
            // Runs on a worker thread, so the blocking connection does not stall the UI.
            return this.sendRequest(values);
        }

        @Override
        protected void onPostExecute(String val) {
            // Runs on the main thread, so starting an activity here is allowed.
            this.openResults(val);
        }

        @Override
        protected void onPreExecute () {

            // Shows a cancelable message before the background work starts.
            final ProgressDialog progressDialog = new ProgressDialog(AdatafiltroGeral.this);
            progressDialog.setMessage("Processando Vendas Aguarde...");
            progressDialog.show();
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            super.onPreExecute();

        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners for the two pickers; each one formats the picked date and writes it to its
        // field.
        DatePickerDialog.OnDateSetListener start, end;


        super.onCreate(savedInstanceState);
        setContentView(2131492928);
        branchInput = findViewById(2131296718);
        startDateInput = findViewById(2131296716);
        endDateInput = findViewById(2131296715);
        final EditText hiddenDate = findViewById(2131297539);
        submitButton = findViewById(2131296578);
        branchInput.requestFocus();
        hiddenField = findViewById(2131297539);
        hiddenField.setVisibility(View.INVISIBLE);


        // Today's year, month and day become the starting selection of both pickers.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        end = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, so month index 2 becomes 3 here and is padded
                // to "03"; a day below 10 gets the same leading zero, so 7 becomes "07".
                month = month + 1;
                String formatedMonth;
                String formatedDay;
                if (String.valueOf(month).length() == 1) {

                    formatedMonth = "0" + month;

                } else {

                    formatedMonth = String.valueOf(month);
                }

                if (String.valueOf(dayOfMonth).length() == 1) {

                    formatedDay = "0" + dayOfMonth;

                } else {

                    formatedDay = String.valueOf(dayOfMonth);
                }
                // year is an int, but adding it to strings gives text: the year followed by a
                // two-digit month and day, the eight-character form the sales screens slice.
                endDateInput.setText(year+formatedMonth+formatedDay);


            }
        };


        final DatePickerDialog endPicker = new DatePickerDialog(AdatafiltroGeral.this, end, year, month, day);
        // Both pickers open as soon as the screen is created, the end picker first and then the
        // start picker.
        endPicker.show();

        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endPicker.show();
            }
        });

        // Opens the picker on every focus change, whatever b says, in addition to clicks.
        endDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                endPicker.show();
            }
        });


        start = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Uses the same zero-based month shift and zero padding as the end listener.
                month = month + 1;
                String formatedMonth;
                String formatedDay;
                if (String.valueOf(month).length() == 1) {

                    formatedMonth = "0" + month;

                } else {

                    formatedMonth = String.valueOf(month);
                }

                if (String.valueOf(dayOfMonth).length() == 1) {

                    formatedDay = "0" + dayOfMonth;

                } else {

                    formatedDay = String.valueOf(dayOfMonth);
                }


                startDateInput.setText(year+formatedMonth+formatedDay); // prints the correctly formated date selected here.

            }

        };

        final DatePickerDialog startPicker = new DatePickerDialog(AdatafiltroGeral.this, start, year, month, day);
        startPicker.show();

        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPicker.show();
            }
        });

        startDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                startPicker.show();
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                branch           = branchInput.getText().toString();
                startDate        = startDateInput.getText().toString();
                endDate          = endDateInput.getText().toString();


                // Checks the branch, then the start, then the end; only the first empty field gets
                // the error and the focus.
                if (TextUtils.isEmpty(branch)) {
                    branchInput.setError("Por favor insira a filial");
                    branchInput.requestFocus();
                } else if (TextUtils.isEmpty(startDate)) {
                    startDateInput.setError("Por favor insira a data");
                    startDateInput.requestFocus();
                } else if (TextUtils.isEmpty(endDate)) {
                    endDateInput.setError("Por favor insira a data");
                    endDateInput.requestFocus();
                } else if (!branch.isEmpty() && !startDate.isEmpty() && !endDate.isEmpty()) {

                    branch              = branchInput.getText().toString();
                    startDate           = startDateInput.getText().toString();
                    endDate             = endDateInput.getText().toString();

                    // An AsyncTask instance can run only once, so each valid submit creates a new
                    // task.
                    FilterSubmitTask submitTask = new FilterSubmitTask();
                    submitTask.execute();
                } else {
                    Toast.makeText(AdatafiltroGeral.this, "preencha os campos obrigatorios", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
