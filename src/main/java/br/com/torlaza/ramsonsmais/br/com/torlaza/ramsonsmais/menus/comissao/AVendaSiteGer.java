/*
 * Shows a sales summary for two dates passed in by the caller, and can save and share an image of
 * it. onCreate reads the cpf and the two dates from the intent extras, fills read-only header
 * fields, and then sends four independent GET requests whose handlers fill the list, the total,
 * the guarantee value and the net value. Each handler reads a JSON object whose array sits under a
 * fixed key, and each success or error handler hides the progress bar. From the menu, the generate
 * action runs a background fetch, and when it finishes the report layout is drawn into a PNG under
 * Pictures/VENDASITEGER; the share action sends that PNG, and another action opens ADevoSiteGer
 * with the same dates.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.VendaSiteAdapter;
import br.com.torlaza.ramsonsmais.R;
import model.VendaSiteItem;

public class AVendaSiteGer extends AppCompatActivity {

    private ListView listView;
    private boolean loading = false;
    private ProgressBar progressBar;

    private ArrayList vendasCache;

    /**
     * Items appended by populateVendas and handed to the list adapter; it is created in onCreate
     * before any request is queued, so a response handler always finds it non-null.
     */
    private List vendas;

    final Context context = this;

    /**
     * Shown in the disabled cpfField; it is set to "error" when the activity starts without
     * extras.
     */
    String cpf;

    String errorMsg;

    /**
     * Emission and typing dates from the extras; they seed the date fields, end up as query
     * parameters of all four requests and are forwarded to ADevoSiteGer.
     */
    String tx1;
    String tx2;


    EditText cpfField;

    EditText dataEmissaoField;
    EditText dataDigitacaoField;
    TextView totalText;
    /**
     * Holds the last value parsed by its handler, because each loop iteration overwrites it; with
     * two array entries, only the second one is shown.
     */
    String valorTotal;

    TextView liquidoLabel;
    TextView liquidoText;
    String valorLiquido;

    TextView garantiaText;
    String valorGarantia;

    private Menu menu;

    private void shareImageWhatsapp() {
        // getUriForFile throws IllegalArgumentException unless a FileProvider is registered under
        // this authority with paths that cover the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASITEGER" + "/VENDASITEGER.png"));
        Intent intent = ShareCompat.IntentBuilder.from(this).setText("Vendas").setType("image/*").setStream(uri).getIntent();
        // Limits the share intent to the com.whatsapp package; startActivity throws
        // ActivityNotFoundException if no activity in that package can handle it.
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }


    /**
     * Runs at the start of onCreate so that an image from an earlier run is not shared by mistake.
     * File.delete returns false instead of throwing, and it removes a directory only when the
     * directory is empty.
     */
    private void deleteImageFiles() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASITEGER");
        File file2 = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASITEGER" + "/VENDASITEGER.png");
        file.delete();
        file2.delete();
    }


    /**
     * Renders the vendaSite layout into a bitmap and saves it as the PNG that shareImageWhatsapp
     * sends; it runs on the UI thread from FetchVendasTask.onPostExecute.
     */
    private void captureViewToFile() {

        View viewCapture = (LinearLayout) findViewById(R.id.vendaSite);

        // The view must already be laid out: a width or height of zero makes createBitmap throw,
        // and that happens outside the try block.
        Bitmap bmp = Bitmap.createBitmap(viewCapture.getWidth(), viewCapture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        viewCapture.draw(canvas);

        try {

            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASITEGER");
            File file2 = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASITEGER" + "/VENDASITEGER.png");
            PdfDocument document = new PdfDocument();
            // Page size is given in PostScript points (900 by 5000), and 2 is the page number.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(900, 5000, 2).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            viewCapture.draw(page.getCanvas());
            document.finishPage(page);
            // Creates the folder and any missing parents on first use, because the
            // FileOutputStream below fails if the folder does not exist.
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            } else {
                Log.v("Diretório Respostas", "Diretório: " + Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASITEGER já existe.");
            }
            // createNewFile returns false if the file already exists, and the stream below
            // truncates it in either case, so an older image is overwritten.
            file2.createNewFile();
            FileOutputStream fos = new FileOutputStream(file2);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The permission is checked only after the write; a request raised here takes effect on
        // later attempts.
        checkStoragePermission();

    }


    /**
     * Turns the list response into VendaSiteItem rows and shows them through a new
     * VendaSiteAdapter.
     */
    private void populateVendas(String response) {
        String str = "A MISERAVEL";
        Log.d(str, response.toString().trim());
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);


        try {
            // Any JSONException, such as a missing "sitger" array or a missing key in the third
            // element, stops the loop; rows already added stay in vendas, but no adapter is set,
            // so the list stays empty.
            JSONArray jsonArray = new JSONObject(response.toString().trim()).getJSONArray("sitger");
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.getJSONObject(x);
                VendaSiteItem vendaSiteItem = new VendaSiteItem();
                vendaSiteItem.setVendedor(jsonObject.getString("VENDENDOR"));
                vendaSiteItem.setValor(jsonObject.getString("VALOR"));
                vendaSiteItem.setDevolucao(jsonObject.getString("DEVOLUCAO"));
                vendaSiteItem.setServico(jsonObject.getString("SERVICO"));
                vendaSiteItem.parseValor(jsonObject.getString("VALOR_LIQ"));
                vendaSiteItem.setDevolu(jsonObject.getString("DEVOLU"));
                vendas.add(vendaSiteItem);
            }
            // A fresh adapter is built on each response; the list shows whatever vendas holds at
            // that moment.
            VendaSiteAdapter vendaSiteAdapter = new VendaSiteAdapter(vendas, getApplicationContext());
            listView.setAdapter(vendaSiteAdapter);
            vendaSiteAdapter.notifyDataSetChanged();
        } catch (JSONException ignored) {
        }
    }


    /**
     * Shows the total from the "sitger" array; the progress bar is hidden before parsing, so it
     * disappears even when the JSON is malformed.
     */
    private void showValorTotal(String response) {
        String str = "A MISERAVEL";
        Log.d(str, response.toString().trim());
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            JSONArray jsonArray = new JSONObject(response.toString().trim()).getJSONArray("sitger");
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.getJSONObject(x);
                VendaSiteItem vendaSiteItem = new VendaSiteItem();
                valorTotal = vendaSiteItem.parseValor(jsonObject.getString("VALOR"));

            }
            // With an empty array, valorTotal keeps its previous value, which is null the first
            // time.
            totalText.setText(valorTotal);
        } catch (JSONException ignored) {
        }

    }


    /**
     * vl is a one-element array so that the lambda in onCreate can capture it as effectively final
     * while this handler still updates its content.
     */
    private void showValorGarantia(Double[] vl, NumberFormat nf, String response) {
        String str = "A MISERAVEL";
        Log.d(str, response.toString().trim());
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            JSONArray jsonArray = new JSONObject(response.toString().trim()).getJSONArray("sitgergar");
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.getJSONObject(x);
                VendaSiteItem vendaSiteItem = new VendaSiteItem();
                valorGarantia = vendaSiteItem.parseValor(jsonObject.getString("VALORG"));
                // Only the last entry's value survives the loop; with an empty array, vl[0] keeps
                // the 0 set in onCreate.
                vl[0] = Double.parseDouble((valorGarantia));

            }
            // nf is the pt-BR currency format, so 1234.5 is shown roughly as R$ 1.234,50, and 0 as
            // R$ 0,00.
            garantiaText.setText(nf.format(vl[0]));
        } catch (JSONException ignored) {
        }

    }


    /**
     * Shows the net value from the "VALOR_LIQ" field of the last entry in the "sitger" array.
     */
    private void showValorLiquido(String response) {
        String str = "A MISERAVEL";
        Log.d(str, response.toString().trim());
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        try {
            JSONArray jsonArray = new JSONObject(response.toString().trim()).getJSONArray("sitger");
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.getJSONObject(x);
                VendaSiteItem vendaSiteItem = new VendaSiteItem();
                valorLiquido = vendaSiteItem.parseValor(jsonObject.getString("VALOR_LIQ"));
            }
            // The label is made visible only after the array has been parsed without error.
            liquidoLabel.setVisibility(View.VISIBLE);
            liquidoText.setText(valorLiquido);
        } catch (JSONException ignored) {
        }

    }


    // Captures the screen through a root shell
    private void takeScreenshot() {
        File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASITEGER" + "/VENDASITEGER.png");
        try {
            // Starts a shell through su, which works only on a device that grants root to this
            // app; without root, exec throws IOException, which is printed and then ignored.
            Process process = Runtime.getRuntime().exec("su", null, null);
            OutputStream outputStream = process.getOutputStream();
            // The command is written to the shell's standard input rather than passed as an
            // argument.
            outputStream.write("/system/bin/screencap -p /sdcard/img.png".getBytes("ASCII"));
            outputStream.flush();
            // Closing standard input ends the shell's input, so it can exit once the command has
            // run; without this, waitFor could block forever.
            outputStream.close();
            // Blocks the calling thread until the shell exits; here the caller is onPostExecute,
            // which runs on the UI thread.
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Returns true when write access to external storage is granted; otherwise it asks for it with
     * request code 1 and returns false right away, before the user answers.
     */
    public boolean checkStoragePermission() {
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.v("Storage Permission", "A permissão é concedida");
            return true;
        }
        Log.v("Storage Permission", "A permissão é revogada");
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        Bundle extras;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_env_site_gear);

        EditText editText = findViewById(R.id.gdCPF);
        // Without extras, cpf and errorMsg become "error" and tx1 and tx2 stay null.
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            cpf = extras.getString("cpf");
            tx1 = extras.getString("tx1");
            tx2 = extras.getString("tx2");

        } else {
            cpf = "error";
            errorMsg = "error";
        }

        cpfField = findViewById(R.id.gdCPF);
        cpfField.setText(cpf);
        cpfField.setEnabled(false);
        cpfField.setClickable(false);

        dataEmissaoField = findViewById(R.id.data_emissao);
        dataEmissaoField.setText(tx1);

        dataDigitacaoField = findViewById(R.id.data_digitacao);
        dataDigitacaoField.setText(tx2);

        totalText = findViewById(R.id.total);
        garantiaText = findViewById(R.id.Garantia);

        liquidoLabel = findViewById(R.id.txt_data);
        liquidoText = findViewById(R.id.Liquido);

        listView = findViewById(R.id.listview_vi);

        progressBar = findViewById(R.id.progress_bar);
        vendas = new ArrayList();
        vendasCache = new ArrayList();

        // Runs before any request is sent, so the only image left on disk is one saved in this
        // session.
        deleteImageFiles();

        // Starts at 0 so that the guarantee field formats as zero currency when the response has
        // no entries.
        Double[] vl = new Double[1];
        vl[0] = 0d;

        // The dates are taken from the fields, which onCreate has just filled from tx1 and tx2,
        // and are trimmed before they go into the query.
        String urlTotal = "http://app.vendas.example/AppServ/appmais/vendsite/vendsitegertot.php?D2_EMISSAO=" + dataEmissaoField.getText().toString().trim() + "&D1_DTDIGIT=" + dataDigitacaoField.getText().toString().trim();

        // The guarantee endpoint takes the same two dates under the parameter names C5_EMISSAO and
        // C6_YCANGAR.
        String urlGarantia = "http://app.vendas.example/AppServ/appmais/vendsite/vendsitegergarantia.php?C5_EMISSAO=" + dataEmissaoField.getText().toString().trim() + "&C6_YCANGAR=" + dataDigitacaoField.getText().toString().trim();

        String url4 = "http://app.vendas.example/AppServ/appmais/vendsite/vendsiteger.php?D2_EMISSAO=" + dataEmissaoField.getText().toString().trim() + "&D1_DTDIGIT=" + dataDigitacaoField.getText().toString().trim();

        String urlLiquido = "http://app.vendas.example/AppServ/appmais/vendsite/vendsitegertotal.php?D2_EMISSAO=" + dataEmissaoField.getText().toString().trim() + "&D1_DTDIGIT=" + dataDigitacaoField.getText().toString().trim();


        // Each request gets its own queue, so the four responses can arrive in any order, and each
        // handler writes only to its own views.
        RequestQueue stringRequest4 = Volley.newRequestQueue(AVendaSiteGer.this);
        StringRequest stringRequest5 = new StringRequest(Request.Method.GET, url4,

                response -> populateVendas(response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

        stringRequest4.add(stringRequest5);


        RequestQueue stringRequest = Volley.newRequestQueue(AVendaSiteGer.this);
        StringRequest stringRequest2 = new StringRequest(Request.Method.GET, urlTotal,

                response -> showValorTotal(response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

        stringRequest.add(stringRequest2);


        RequestQueue stringRequestGarantia = Volley.newRequestQueue(AVendaSiteGer.this);
        // Created once and shared by the guarantee handler for every response it formats.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        StringRequest stringRequest3 = new StringRequest(Request.Method.GET, urlGarantia,

                response -> showValorGarantia(vl, nf, response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        stringRequestGarantia.add(stringRequest3);


        RequestQueue stringRequestLiquido = Volley.newRequestQueue(AVendaSiteGer.this);
        StringRequest stringRequest6 = new StringRequest(Request.Method.GET, urlLiquido,

                response -> showValorLiquido(response),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        stringRequestLiquido.add(stringRequest6);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vd_ger_menu, menu);
        // Kept so that other code in the activity can reach the inflated menu items.
        this.menu = menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the three handled items; any other item is passed to the superclass.
        switch (item.getItemId()) {

            case R.id.action_gear:
                Intent intent2 = new Intent(this, ADevoSiteGer.class);
                intent2.putExtra("tx1", tx1.trim());
                intent2.putExtra("tx2", tx2.trim());
                startActivity(intent2);
                return true;

            case R.id.action_gerar:
                // The task runs in the background; the toast below is shown at once, before the
                // image is saved.
                new FetchVendasTask().execute();

                Toast.makeText(this, "VENDAS GRAVADA COM SUCESSO!!! ", Toast.LENGTH_SHORT).show();

                return true;

            case R.id.action_ajuda:
                // Shares the PNG saved by the last generate action; on a fresh start, onCreate has
                // already deleted it.
                shareImageWhatsapp();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * The ProgressDialog is created in onPreExecute, which always runs before onPostExecute, so it
     * exists when onPostExecute dismisses it.
     */
    private class FetchVendasTask extends AsyncTask<Void, Void, String> {
        ProgressDialog downloadReport;
        HttpURLConnection connection;
        String response;
        BufferedReader reader;

        private FetchVendasTask() {
            this.connection = null;
            this.reader = null;
            // Starts as an empty string, so a failed connection returns "" instead of null.
            this.response = "";
        }

        protected String doInBackground(Void... params) {
            try {
                connection = (HttpURLConnection) new URL("http://###########################").openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // Lines are joined with no separator, so line breaks in the body are lost.
                StringBuffer sb = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                response = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }


        /**
         * Runs on the UI thread, which is required because captureViewToFile draws views.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            captureViewToFile();
            captureViewToFile();
            takeScreenshot();
            downloadReport.dismiss();
        }

        /**
         * Shows an indeterminate-free progress dialog that the user can cancel while the fetch
         * runs.
         */
        protected void onPreExecute() {
            downloadReport = new ProgressDialog(AVendaSiteGer.this);
            downloadReport.setMessage("Gerando Arquivo Aguarde...");
            downloadReport.show();
            downloadReport.setIndeterminate(false);
            downloadReport.setCancelable(true);
            super.onPreExecute();

        }
    }
}
