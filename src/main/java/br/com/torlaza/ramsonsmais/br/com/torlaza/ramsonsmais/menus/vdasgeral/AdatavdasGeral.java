/*
 * Screen that collects a start and an end date, runs a background POST, and then opens the general
 * sales result screen with those dates. onCreate reads cpf from the launching intent into a hidden
 * field and opens two date pickers at once, each writing a year-month-day string into its field.
 * The search button checks that both fields are filled, copies them, and starts SalesFetchTask.
 * That task shows a progress dialog, posts the form-encoded body built by encodeParams off the
 * main thread, then opens AVendasGeral with the dates as "tx1" and "tx2" and finishes this screen.
 * The options menu adds a filter entry that opens AdatafiltroGeral.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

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

import br.com.torlaza.ramsonsmais.R;

public class AdatavdasGeral extends AppCompatActivity {

    Button searchButton;
    /**
     * Date copies are taken from the fields when search is clicked; cpf comes from the intent
     * extras or is the literal "error".
     */
    String endDate, startDate, cpf;
    TextView endDateView, startDateView;
    final String[] lock = {""};
    EditText cpfView;

    /**
     * Turns every key of params into key=value, joins the pairs with &, and URL-encodes both sides
     * in UTF-8 after calling toString on the value. For example, {"a":"x y","b":1} gives
     * a=x+y&b=1, because URLEncoder writes a space as +. An object with no keys gives an empty
     * string, and the pair order follows params.keys().
     */
    public String encodeParams(final JSONObject params)
            throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);

            // The first pair gets no separator and every later pair is preceded by &, so the
            // result never starts or ends with &.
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

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_adatvdas_geral);
        this.startDateView = (EditText)findViewById(R.id.starDateView);
        this.endDateView = (EditText)findViewById(R.id.dataEnd);
        this.cpfView = (EditText)findViewById(R.id.cpfAcessoView);
        this.searchButton = (Button)findViewById(R.id.searchDataButton);
        // Without any extras, cpf falls back to "error", so the hidden field never receives a null
        // from this branch.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            cpf = extras.getString("cpf");
        }else{
            cpf = "error";
        }
        cpfView = findViewById(R.id.cpfAcessoView);
        cpfView.setText(cpf);
        cpfView.setEnabled(false);
        cpfView.setClickable(false);
        // The CPF field is filled but disabled and invisible, so the user can neither see nor
        // change it.
        cpfView.setVisibility(View.INVISIBLE);
        // Both pickers start on today's date; Calendar.MONTH is zero-based, as DatePickerDialog
        // expects, so mMonth is passed unchanged.
        Calendar newCalendar = Calendar.getInstance();
        int mYear = newCalendar.get(Calendar.YEAR);
        int mMonth = newCalendar.get(Calendar.MONTH);
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1, and one-digit parts are padded with a
                // leading 0. For example, monthOfYear 2 and dayOfMonth 7 give month 3, then "03"
                // and "07", so the field shows the year followed by 0307.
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
                endDateView.setText("" + year + fomMonth + fomDay);
            }
        }, mYear, mMonth, mDay);
        // The end-date picker opens as soon as the screen is created, before any tap.
        datePickerDialog.show();
        endDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        // show the date picker dialog whenever the focus changes
        endDateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // hasFocus is not checked, so the picker opens both when the field gains focus and
            // when it loses it.
            public void onFocusChange(final View v, final boolean hasFocus) {
                datePickerDialog.show();
            }
        });
        final DatePickerDialog dateStarPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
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
                startDateView.setText("" + year + fomMonth  + fomDay);
            }
        }, mYear, mMonth, mDay);
        // The start picker also opens right away, so both dialogs are open when the screen first
        // appears.
        dateStarPickerDialog.show();
        startDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateStarPickerDialog.show();
            }
        });
        // show the date picker dialog whenever the focus changes
        startDateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(final View v, final boolean hasFocus) {
                dateStarPickerDialog.show();
            }
        });

        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The error is always set on the start field, even when only the end field is
                // empty.
                if (startDateView.getText().toString().isEmpty()
                        || endDateView.getText().toString().isEmpty()) {
                    startDateView.setError("Campo vazio Informe as data");
                } else {
                    startDate = startDateView.getText().toString();
                    endDate = endDateView.getText().toString();
                    // Passing one String[] makes it the varargs array itself, which is why
                    // doInBackground can cast Object[] to String[]; separate arguments would build
                    // an Object[] and make that cast throw.
                    new SalesFetchTask().execute(new String[0]);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater adatInflater = getMenuInflater();
        // Inflates menu_adat into the bar; returning true lets the menu be shown.
        adatInflater.inflate(R.menu.menu_adat, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The filter entry opens AdatafiltroGeral on top of this screen without finishing it;
            // any other item goes to the superclass.
            case R.id.data_filter:
                Intent filterIntent = new Intent(this, AdatafiltroGeral.class);
                    startActivity(filterIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Raw AsyncTask: onPreExecute shows the dialog on the UI thread, doInBackground runs
     * sendRequest on a worker thread, and onPostExecute opens the next screen back on the UI
     * thread.
     */
    public class SalesFetchTask extends AsyncTask {

        /**
         * Returns a String on every path. On HTTP 200 it returns the first line of the body. On
         * any other status it returns "false : " plus the code, for example "false : 404". When
         * anything throws, including URL parsing, connecting or a timeout, it returns "Exception:
         * " plus the message.
         */
        protected String sendRequest(String... strings) {

            try {

                URL url = new URL("");

                // 1. create the content
                JSONObject jsonParam = new JSONObject();

                Log.e("params", jsonParam.toString());

                // 2. make POST request to the given URL
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Both limits are 15000 ms, so a connect or read stalled for 15 s throws and ends
                // in the catch block.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // 3. write the content as form-encoded parameters
                OutputStream os = conn.getOutputStream();

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The body has to be written and the stream closed before getResponseCode, because
                // that call sends the request and reads the status.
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
                    // Because the loop breaks after one line, an empty body returns an empty
                    // string. The reader uses the platform default charset.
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
                // getMessage() can be null, which gives "Exception: null".
                return new String("Exception: " + e.getMessage());
            }

        }

        /**
         * The next screen gets the trimmed texts of both date fields as "tx1" and "tx2". finish()
         * removes this screen, so Back from AVendasGeral does not return here.
         */
        protected void openNextScreen(String result) {
            Intent intentScreen = new Intent(AdatavdasGeral.this, AVendasGeral.class);
            intentScreen.putExtra("tx1", startDateView.getText().toString().trim());
            intentScreen.putExtra("tx2", endDateView.getText().toString().trim());
            startActivity(intentScreen);
            finish();
        }

        @Override

        protected Object doInBackground(Object[] objects) {
            // Runs on the worker thread; the connection must stay here because Android rejects
            // network access on the main thread.
            return sendRequest((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The cast holds because sendRequest returns a String on every path.
            openNextScreen((String)o);
        }

        @Override
        protected void onPreExecute() {
            ProgressDialog dialog = new ProgressDialog(AdatavdasGeral.this);
            dialog.setMessage("Processando Vendas Aguarde...");
            dialog.show();
            dialog.setIndeterminate(false);
            // Being cancelable lets Back close the dialog, but that does not cancel the task,
            // which still opens the next screen when it ends.
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }
}
