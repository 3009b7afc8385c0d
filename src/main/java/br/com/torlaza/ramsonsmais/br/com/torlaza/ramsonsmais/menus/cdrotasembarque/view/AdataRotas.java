/*
 * Lets the user pick a start and end date and then opens the driver routes list. onCreate reads
 * the caller's extras, requests location permission, and opens two pickers that fill their fields
 * with yyyyMMdd strings. The submit handler stores both texts in startDate and endDate and runs
 * RouteRequestTask. The task's onPostExecute calls openNextScreen, which starts ARotasMotorista
 * with tx1, tx2 and mat and closes this screen. The mat extra must have been supplied, because
 * openNextScreen dereferences matricula.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

public class AdataRotas extends Activity {

    final String[] emptyParams = {""};
    EditText cpfField;
    String cpf;
    String secondUserId;
    String thirdUserId;
    String matricula;
    TextView startDateField, endDateField;
    String startDate, endDate;
    Button submitButton;
    /**
     * True only when requestLocationPermission finds the permission already granted at creation.
     */
    private boolean locationGranted = false;

    private String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Records an existing grant of fine location; otherwise asks for it with request code 1, as
     * onCreate also does.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            locationGranted = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
        }
    }

    /**
     * Builds a form body from the object: each key and its value's toString() is URL-encoded as
     * UTF-8 and joined as key=value, with & between pairs but not before the first. For example,
     * keys x=1 and y=2 give x=1&y=2; no keys give an empty string.
     */
    public String encodeParams(JSONObject object) throws UnsupportedEncodingException, JSONException {
        StringBuilder encodedParams = new StringBuilder();
        boolean isFirst = true;
        Iterator paramKeys = object.keys();

        while (paramKeys.hasNext()) {
            String key = (String) paramKeys.next();
            Object value = object.get(key);

            if (isFirst) {
                isFirst = false;
            } else {
                encodedParams.append("&");
            }

            encodedParams.append(URLEncoder.encode(key, "UTF-8"));
            encodedParams.append("=");
            encodedParams.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }

        return encodedParams.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492921);

        startDateField = findViewById(2131296716);
        endDateField = findViewById(2131296715);
        EditText passwordField = findViewById(2131297539);
        submitButton = findViewById(2131296578);

        // This request is made regardless of the current grant; requestLocationPermission below
        // checks the grant first.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);

        // With no extras, cpf becomes "error" and matricula stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cpf = extras.getString("cpf");
            secondUserId = extras.getString("user2");
            thirdUserId = extras.getString("user3");
            matricula = extras.getString("mat");
        } else {
            cpf = "error";
        }

        requestLocationPermission();
        getExternalStoragePath();

        // The CPF field is kept only as a hidden, read-only holder
        cpfField = findViewById(2131297539);
        cpfField.setText(cpf);
        cpfField.setEnabled(false);
        cpfField.setClickable(false);
        cpfField.setVisibility(View.INVISIBLE);

        // The pickers start on today's date, using the zero-based month that DatePickerDialog
        // expects.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog endDatePicker = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so it is incremented. Single-digit
                        // month and day are padded with a leading 0: month 8 becomes 9 and then
                        // 09, and day 12 stays 12, giving the year followed by 0912.
                        month++;
                        String formattedMonth = String.valueOf(month).length() == 1
                                ? "0" + month
                                : String.valueOf(month);

                        String formattedDay = String.valueOf(dayOfMonth).length() == 1
                                ? "0" + dayOfMonth
                                : String.valueOf(dayOfMonth);

                        // Date is written as yyyyMMdd
                        endDateField.setText(year + formattedMonth + formattedDay);
                    }
                },
                year,
                month,
                day
        );

        // Shown at once in onCreate, as is the start picker further down, so both dates are
        // requested on entry.
        endDatePicker.show();

        endDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDatePicker.show();
            }
        });

        // Opens the picker on every focus change, gained or lost, since hasFocus is ignored.
        endDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                endDatePicker.show();
            }
        });

        final DatePickerDialog startDatePicker = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        month++;
                        String formattedMonth = String.valueOf(month).length() == 1
                                ? "0" + month
                                : String.valueOf(month);

                        String formattedDay = String.valueOf(dayOfMonth).length() == 1
                                ? "0" + dayOfMonth
                                : String.valueOf(dayOfMonth);

                        // Date is written as yyyyMMdd
                        startDateField.setText(year + formattedMonth + formattedDay);
                    }
                },
                year,
                month,
                day
        );

        startDatePicker.show();

        startDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDatePicker.show();
            }
        });

        startDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                startDatePicker.show();
            }
        });

        // Requires both date fields non-empty; otherwise the error goes on the start field, even
        // when only the end field is blank, and nothing is sent.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!startDateField.getText().toString().isEmpty()
                        && !endDateField.getText().toString().isEmpty()) {
                    startDate = startDateField.getText().toString();
                    endDate = endDateField.getText().toString();
                    // The String[] becomes the params array itself, so the cast in doInBackground
                    // succeeds.
                    new RouteRequestTask().execute(new String[0]);
                } else {
                    startDateField.setError("Campo vazio Informe as data");
                }
            }
        });
    }

    /**
     * The progress dialog is shown in onPreExecute, sendRouteRequest runs in doInBackground, and
     * onPostExecute moves on to the next screen with its result.
     */
    public class RouteRequestTask extends AsyncTask {
        /**
         * Any Exception is caught and returned as "Exception: " plus its message. A non-200 status
         * returns "false : " plus the code, such as "false : 404". On 200, only the first response
         * line is returned, or "" when the body is empty.
         */
        protected String sendRouteRequest(String... params) {
            String responseCode;

            try {
                URL url = new URL("");

                JSONObject jsonParams = new JSONObject();

                Log.e("params", jsonParams.toString());

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                // 15000 ms limits for connecting and for reading; exceeding either ends in the
                // catch block.
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                writer.write(encodeParams(jsonParams));

                // Flushing and closing the output before reading the status ensures the encoded
                // body has been written.
                writer.flush();
                writer.close();
                os.close();

                int responseCodeStatus = connection.getResponseCode();

                if (responseCodeStatus == HttpURLConnection.HTTP_OK) {
                    BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    StringBuffer responseStringBuffer = new StringBuffer("");

                    // Any body lines after the first are not read.
                    String line = responseReader.readLine();

                    if (line != null) {
                        responseStringBuffer.append(line);
                    }

                    responseReader.close();

                    responseCode = responseStringBuffer.toString();
                } else {
                    responseCode = new String("false : " + responseCodeStatus);
                }
            } catch (Exception exception) {
                responseCode = new String("Exception: " + exception.getMessage());
            }

            return responseCode;
        }

        /**
         * Sends the trimmed field texts rather than startDate and endDate, then finishes so this
         * screen leaves the back stack.
         */
        protected void openNextScreen(String userCpf) {
            Intent intent = new Intent(AdataRotas.this, ARotasMotorista.class);

            intent.putExtra("tx1", startDateField.getText().toString().trim());
            intent.putExtra("tx2", endDateField.getText().toString().trim());
            // matricula.toString() throws NullPointerException when no mat extra was supplied.
            intent.putExtra("mat", matricula.toString().trim());

            startActivity(intent);
            finish();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return sendRouteRequest(((String[]) objects));
        }

        @Override
        protected void onPostExecute(Object result) {
            String response = (String) result;

            openNextScreen(response);
        }

        @Override
        protected void onPreExecute() {
            // Kept only as a local; cancelable, so back dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(AdataRotas.this);

            progressDialog.setMessage("Processando Entregas Aguarde...");
            progressDialog.show();
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);

            super.onPreExecute();
        }
    }
}
