/*
 * Shows the detail of one delivery taken from the launching intent's extras, lists its items
 * fetched from the server, and lets the user confirm the delivery. onCreate fills the text views
 * from extras and issues a Volley GET for the item list. The confirm button opens a yes/no dialog,
 * and its positive answer runs FinalizeDeliveryTask. When that task completes it queues two
 * further GET requests (observation and route status) and then replaces this screen with Arotaok,
 * forwarding the mat, tx1 and tx2 extras. Each request method reads PCF_FILORI, PCF_DOC and
 * PCF_SERIE from the intent again, so those extras must be present.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.torlaza.ramsonsmais.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.PlaceDetectionClient;
import com.google.android.libraries.places.compat.Places;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.RouteAdapter;
import helper.DataHelper;
import helper.DataHelperFactory;
import model.RouteEntry;
import model.RouteItem;
import network.ParamsJsonRequest;

public class ActivityARotas2 extends FragmentActivity {
    Button confirmButton;
    private DataHelper dataHelper;
    private GeoDataClient geoDataClient;
    TextView labelView;
    TextView photoNameText;
    /**
     * Filled alongside itemList: for each row of the items response, one RouteEntry holding the
     * B1DESC text is added here, while the adapter is built from itemList alone.
     */
    private ArrayList itemLabels;
    EditText observationInput;
    private PlaceDetectionClient placeDetectionClient;
    String registration;
    String secondText;
    String firstText;
    /**
     * Defaults to 0, which startCaptureByType maps to a plain camera capture with request code
     * 103; onRequestPermissionsResult replays the capture with this value.
     */
    int photoStep;
    /**
     * File Uri handed to the camera as EXTRA_OUTPUT for capture type 9, so the full image is
     * written to that file instead of being returned as a thumbnail.
     */
    private Uri photoUri;
    /**
     * Filesystem path of the file created for capture type 9, kept next to photoUri.
     */
    String photoPath;
    TextView photoNameView;
    private ListView itemsList;
    /**
     * Points first to progressBar and is then reassigned in onCreate to progressBar2. Every
     * response and error listener hides whatever bar the field holds when the callback runs, which
     * is progressBar2.
     */
    private ProgressBar loadingBar;
    private List itemList;
    /**
     * Request code used for capture type 9; the same value 1 is the only request code
     * onRequestPermissionsResult acts on.
     */
    final int initialCode = 1;
    private boolean busy = false;

    /**
     * Reports the route status for the current document through a GET built from the intent's
     * document extras. The response is only logged, and it is parsed as JSON just to log its
     * rotaentregue array.
     */
    private void refreshRouteStatus() {
        Intent intent = getIntent();
        String fil = intent.getStringExtra("PCF_FILORI");
        String doc = intent.getStringExtra("PCF_DOC");
        String serie = intent.getStringExtra("PCF_SERIE");
        // Values are trimmed before concatenation but not URL-encoded: a PCF_FILORI extra of " 01
        // " becomes PCE_FILORI=01. If an extra is missing, trim() throws a NullPointerException.
        String url = "https://app.entregas.example/AppServ/appmais/motorista/aturotasim2.php?PCE_FILORI=" + fil.trim() + "&PCE_DOC=" + doc.trim() + "&PCE_SERIE=" + serie.trim();
        // A new Volley queue is created on each call rather than shared with the other requests in
        // this class.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            public void handleResponse(String response) {
                                Log.d("A MISERAVEL", response.toString());
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                try {
                                    JSONObject jResponse = new JSONObject(response);
                                    // A response that is not a JSON object, or that has no
                                    // rotaentregue array, throws JSONException. The exception is
                                    // swallowed, and the spinner has already been hidden above.
                                    JSONArray jArray = jResponse.getJSONArray("rotaentregue");
                                    Log.d("ENTREGUE", jArray.toString());
                                } catch (JSONException e) {
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                handleResponse(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On any network or HTTP error the spinner is hidden and a short
                                // toast is shown. No retry policy is set, so Volley's default
                                // applies.
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                Toast.makeText(ActivityARotas2.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
                            }
                        });
        queue.add(stringRequest);
    }

    /**
     * Sends the delivery observation for the current document as a GET request. The text comes
     * from observationInput, trimmed.
     */
    private void sendDeliveryObservation() {
        Intent intent = getIntent();
        String fil = intent.getStringExtra("PCF_FILORI");
        String doc = intent.getStringExtra("PCF_DOC");
        String serie = intent.getStringExtra("PCF_SERIE");
        String obs = this.observationInput.getText().toString().trim();
        // An empty or whitespace-only observation is replaced by a fixed success message, so
        // PCF_OBS is never sent empty.
        if (this.observationInput.getText().toString().trim().isEmpty()) {
            obs = "PRODUTO FOI ENTREGUE COM SUCESSO";
        }
        // Only the observation is percent-encoded with Uri.encode, so "caixa ok" becomes
        // caixa%20ok. The document values are trimmed and inserted raw.
        String url = "https://app.entregas.example/AppServ/appmais/motorista/aturotasim.php?PCF_FILORI=" + fil.trim() + "&PCF_DOC=" + doc.trim() + "&PCF_SERIE=" + serie.trim() + "&PCF_OBS=/" + Uri.encode(obs);
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            public void handleResponse(String response) {
                                Log.d("A MISERAVEL", response.toString());
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                try {
                                    JSONObject jResponse = new JSONObject(response);
                                    // Handled the same way as in refreshRouteStatus: the parsed
                                    // array is only logged and parse errors are ignored.
                                    JSONArray jArray = jResponse.getJSONArray("rotaentregue");
                                    Log.d("ENTREGUE", jArray.toString());
                                } catch (JSONException e) {
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                handleResponse(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                Toast.makeText(ActivityARotas2.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
                            }
                        });
        queue.add(stringRequest);
    }

    /**
     * Returns the external storage root as a path string; the call in onCreate discards the
     * result.
     */
    private String getExternalStoragePath() {
        File externalStorage = Environment.getExternalStorageDirectory();

        return externalStorage.toString();
    }

    /**
     * Launches the capture or picker that matches type, with a distinct request code per branch so
     * returned results can be told apart. Types 0 to 6 open the camera with no output file, 8
     * opens a PDF chooser and 9 captures into a named file. Type 7, and any value outside 0 to 9,
     * does nothing.
     */
    private void startCaptureByType(int type) {

        if(type==0){

            // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result data.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            startActivityForResult(intent, 103);

        }

        if(type==1){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 104);

        }

        if(type==2){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Types 2 to 6 map in order to request codes 1041 to 1045.
            startActivityForResult(intent, 1041);

        }

        if(type==3){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 1042);

        }

        if(type==4){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 1043);

        }

        if(type==5){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 1044);

        }

        if(type==6){

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(intent, 1045);

        }


        if(type==8){
            // setAction below overwrites the action given here, so the chooser is built for
            // ACTION_GET_CONTENT restricted to PDF files.
            Intent intent= new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setAction(Intent.ACTION_GET_CONTENT);

            // Request code 102 identifies the picked document when the result comes back.
            startActivityForResult(Intent.createChooser(intent, "Escolha o arquivo para carregar"), 102);

        }


        if(type==9){

            Intent intent = getIntent();
            String nomcli = intent.getStringExtra("PCE_NOMCLI");
            String cpfrec = intent.getStringExtra("PCE_CGC");
            // The pattern dd-MM-yyyy_HH_mm_ss uses only hyphens and underscores, so the timestamp
            // can go straight into a file name.
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HH_mm_ss").format(new Date());
            // The name joins the client name, the trimmed PCE_CGC extra, the timestamp and a fixed
            // suffix. For example, client ANA with CGC "123 " gives
            // ANA123-<timestamp>-fotoNAOENTREGUE.PNG in the external storage root. If PCE_CGC is
            // missing, trim() throws.
            File photo = new File(Environment.getExternalStorageDirectory(),  nomcli+cpfrec.trim()+"-"+timeStamp +  "-fotoNAOENTREGUE.PNG");
            try {
                // The Uri is stored in a field so it is still available after the camera returns.
                photoUri = Uri.fromFile(photo);

                Intent intentAB= new Intent("android.media.action.IMAGE_CAPTURE");
                intentAB.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intentAB, initialCode);

                // startActivityForResult returns immediately, so the empty file is created before
                // the capture actually happens.
                photo.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // These run after the catch, so the name and path are recorded even when createNewFile
            // failed.
            photoNameView.setText(photo.getName() + "");
            photoPath = photo.getPath();

        }


    }

    /**
     * Builds the screen from the intent extras, wires the confirm dialog and starts loading the
     * item list. The layout must be set before any findViewById call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalhe_coleta);

        // The permission prompt is asynchronous, so onCreate continues without waiting for the
        // answer.
        requestStoragePermissions();

        this.itemsList = (ListView) findViewById(R.id.activityListView);
        this.loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        this.itemList = new ArrayList();
        this.itemLabels = new ArrayList();
        this.geoDataClient = Places.getGeoDataClient(this);
        this.placeDetectionClient = Places.getPlaceDetectionClient(this);
        this.dataHelper = DataHelperFactory.create(this);
        Intent intent = getIntent();
        String fil = intent.getStringExtra("PCF_FILORI");
        String doc = intent.getStringExtra("PCF_DOC");
        String serie = intent.getStringExtra("PCF_SERIE");

        String PCF_STATUS = intent.getStringExtra("_STATUS_");
        String PCF_DESTIN = intent.getStringExtra("PCF_DESTIN");
        String PCF_PORTO = intent.getStringExtra("PCF_PORTO");
        String PCF_BARCO = intent.getStringExtra("PCF_BARCO");
        String CONFERENTE = intent.getStringExtra("CONFERENTE");
        String FORMAENTREGA = intent.getStringExtra("FORMAENTREGA");
        String DATAEMBARQ = intent.getStringExtra("DATAEMBARQ");
        String OBSENTREGADOR = intent.getStringExtra("OBSENTREGADOR");

        String PCE_BAIRRO = intent.getStringExtra("PCE_BAIRRO");
        String PCF_NOMMOT = intent.getStringExtra("PCF_NOMMOT");
        String PCE_NOMCLI = intent.getStringExtra("PCE_NOMCLI");
        // The return value is dropped; startCaptureByType reads PCE_CGC again for capture type 9.
        intent.getStringExtra("PCE_CGC");
        String OBSCLIENTE = intent.getStringExtra("OBSCLIENTE");

        Bundle extras = getIntent().getExtras();
        // mat, tx1 and tx2 are only carried through to Arotaok. With no extras bundle,
        // registration becomes "error" and the two texts stay null.
        if (extras != null) {
            registration = extras.getString("mat");
            firstText = extras.getString("tx1");
            secondText = extras.getString("tx2");

        } else {
            registration = "error";
        }

        LinearLayout cameraContainer = (LinearLayout) findViewById(R.id.cameraContainer);

        TextView pedfilo = (TextView) findViewById(R.id.PCF_FILORIT);
        TextView peddoc = (TextView) findViewById(R.id.PCF_DOCT);
        TextView pedserie = (TextView) findViewById(R.id.PCF_SERIET);

        TextView pedstatus = (TextView) findViewById(R.id.PCF_STATUST);
        TextView pedfildest = (TextView) findViewById(R.id.PCF_DESTINT);
        TextView pedlocal = (TextView) findViewById(R.id.PCF_PORTOT);
        TextView pedmaquina = (TextView) findViewById(R.id.PCF_BARCOT);
        TextView emissao = (TextView) findViewById(R.id.PCF_USERT);
        TextView nomecomp = (TextView) findViewById(R.id.PCF_NOMMORTST);
        TextView celular = (TextView) findViewById(R.id.PCF_FORMPAGTOT);
        TextView datarepasse = (TextView) findViewById(R.id.PCF_DATSAIDA);

        TextView barrio = (TextView) findViewById(R.id.PCF_BAIRROT);
        TextView motreceb = (TextView) findViewById(R.id.PCF_MOTRECEBT);
        TextView cliente = (TextView) findViewById(R.id.PCF_CLIENTET);

        TextView obscli = (TextView) findViewById(R.id.PCF_OBSCLIT);

        labelView = findViewById(R.id.photoLabel);
        photoNameText = findViewById(R.id.photoName);

        confirmButton = findViewById(R.id.confirmButton);

        // Replaces the progressBar reference set earlier, so every later listener hides
        // progressBar2.
        loadingBar = (ProgressBar) findViewById(R.id.progressBar2);

        observationInput = findViewById(R.id.observationInput);

        getExternalStoragePath();

        pedfilo.setText(fil);
        peddoc.setText(doc);
        pedserie.setText(serie);

        pedstatus.setText(PCF_STATUS);
        pedfildest.setText(PCF_DESTIN);
        pedlocal.setText(PCF_PORTO);
        pedmaquina.setText(PCF_BARCO);
        emissao.setText(CONFERENTE);
        nomecomp.setText(FORMAENTREGA);
        celular.setText(DATAEMBARQ);
        datarepasse.setText(OBSENTREGADOR);

        barrio.setText(PCE_BAIRRO);
        motreceb.setText(PCF_NOMMOT);
        cliente.setText(PCE_NOMCLI);
        obscli.setText(OBSCLIENTE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // input_dialog is inflated with a null parent only to serve as the dialog body;
                // nothing is read back from it.
                View mView = ActivityARotas2.this.getLayoutInflater().inflate(R.layout.input_dialog, null);
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ActivityARotas2.this);
                alertDialogBuilderUserInput.setView(mView);

                alertDialogBuilderUserInput.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // A new task instance is created on each confirmation, because an
                        // AsyncTask can be executed only once.
                        new FinalizeDeliveryTask()
                                .execute();
                    }
                });
                // The handler is empty; the builder's buttons dismiss the dialog on their own.
                alertDialogBuilderUserInput.setNegativeButton("NÃO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                            }
                        });

                AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                alertDialogAndroid.show();

            }
        });

        // The same trimmed, unencoded document values are sent here as D2_FILIAL, D2_DOC and
        // D2_SERIE.
        String url = "https://app.entregas.example/AppServ/appmais/motorista/rotasitens.php?D2_FILIAL="+fil.trim()+"&D2_DOC="+doc.trim()+"&D2_SERIE="+serie.trim();

        RequestQueue queue = Volley.newRequestQueue(this);

        // ParamsJsonRequest gets a null body, and its listener receives the response already
        // parsed as a JSONObject.
        Request request = new ParamsJsonRequest(Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                            public void handleResponse(JSONObject response) {
                                Log.d("acertou-ROTAS", response.toString());
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                // The list is made visible as soon as any response arrives, even
                                // one with no items.
                                ActivityARotas2.this.itemsList.setVisibility(View.VISIBLE);
                                try {
                                    JSONArray jArray = response.getJSONArray("rotaitens");
                                    // Each element must carry B1DESC. A missing key throws
                                    // JSONException, which ends the loop and shows the no-routes
                                    // toast; rows added before that stay in both lists, but no
                                    // adapter is set.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonObject = jArray.getJSONObject(i);

                                        RouteItem item = new RouteItem();
                                        item.setDescription(jsonObject.getString("B1DESC"));
                                        String nome = jsonObject.getString("B1DESC");
                                        ActivityARotas2.this.itemList.add(item);
                                        ActivityARotas2.this.itemLabels.add(new RouteEntry(nome));
                                    }
                                    // The adapter is built only after the loop and wraps itemList;
                                    // itemLabels is filled in step but never displayed.
                                    BaseAdapter adapter = new RouteAdapter(ActivityARotas2.this.itemList, ActivityARotas2.this.getApplicationContext());
                                    ActivityARotas2.this.itemsList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    Log.d("Erro na consulta1", response.toString());
                                    Toast.makeText(ActivityARotas2.this, "Não existe Rotas no Momento... ", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onResponse(JSONObject response) {
                                handleResponse(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On error the spinner is hidden and the failure is only logged;
                                // the list is not made visible here.
                                ActivityARotas2.this.loadingBar.setVisibility(View.GONE);
                                Log.d("Erro na consulta2", error.toString());
                            }
                        });
        // Allows 60000 ms per attempt, with Volley's default retry count and backoff multiplier,
        // instead of the 2500 ms default timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    /**
     * Runs performRequest on a background thread; when it finishes, onPostExecute finalizes the
     * delivery on the main thread through goToNextScreen.
     */
    public class FinalizeDeliveryTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Shows a cancelable progress message while the background request runs.
            ProgressDialog progressDialog = new ProgressDialog(ActivityARotas2.this);
            progressDialog.setMessage("Finalizando Entrega Aguarde...");
            progressDialog.show();
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            super.onPreExecute();
        }

        /**
         * result is ignored: whatever performRequest returned, this queues the observation and
         * status requests, opens Arotaok with mat, tx1 and tx2, and finishes this activity so Back
         * does not return to it.
         */
        protected void goToNextScreen(String result) {

            // Both requests are only queued here; they complete asynchronously, after
            // startActivity and finish have already run.
            ActivityARotas2.this.sendDeliveryObservation();
            ActivityARotas2.this.refreshRouteStatus();

            Intent i = new Intent(ActivityARotas2.this, Arotaok.class);
            i.putExtra("mat", registration);
            i.putExtra("tx1", firstText);
            i.putExtra("tx2", secondText);
            startActivity(i);

            finish();

        }

        @Override
        protected void onPostExecute(String result) {
            goToNextScreen(result);
        }

        /**
         * Posts a form-encoded body built from an empty JSONObject and returns a status string. On
         * HTTP 200 it is the first response line; for other codes it is "false : <code>"; if
         * anything throws it is "Exception: <message>".
         */
        protected String performRequest(String... url) {

            String stream;

            try {
                URL mURL = new URL("");

                JSONObject params = new JSONObject();
                Log.e("params", params.toString());

                HttpURLConnection urlConnection = (HttpURLConnection) mURL.openConnection();
                // Connect and read timeouts of 15000 ms each bound how long doInBackground can
                // block.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // With the empty params object the query string is empty, so an empty body is
                // written.
                writer.write(buildQueryString(params));
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode sends the request if it has not been sent yet and blocks until
                // the status line is read.
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // Only the first line of the response is kept
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();

                    stream = sb.toString();
                } else {
                    stream = new String("false : " + responseCode);
                }
            } catch (Exception e) {
                stream = new String("Exception: " + e.getMessage());
            }
            return stream;
        }

        @Override
        protected String doInBackground(String... params) {
            return performRequest(params);
        }
    }

    /**
     * Joins every key of params as name=value pairs separated by &, URL-encoding both sides as
     * UTF-8. Pairs follow the JSONObject key iterator's order, and an empty object yields an empty
     * string.
     */
    public String buildQueryString(JSONObject params) throws UnsupportedEncodingException, JSONException {

        StringBuilder queryString = new StringBuilder();
        boolean isFirst = true;
        Iterator<String> paramNames = params.keys();

        while (paramNames.hasNext()) {

            String name = paramNames.next();
            Object value = params.get(name);

            // isFirst suppresses the separator before the first pair, so keys a and b give
            // a=...&b=....
            if (isFirst){
                isFirst = false;
            }
            else{
                queryString.append("&");
            }

            queryString.append(URLEncoder.encode(name, "UTF-8"));
            queryString.append("=");

            value=value+"erroconexao";
            queryString.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }

        return queryString.toString();
    }


    /**
     * Requests read and write external storage with request code 200 through the platform Activity
     * method.
     */
    protected void requestStoragePermissions(){

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int requestCode = 200;

        requestPermissions(permissions, requestCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled here. If the first permission is granted, it shows a
        // toast and replays startCaptureByType with photoStep; otherwise it shows a denial toast.
        if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                Toast.makeText(this, "Permissão com sucesso", Toast.LENGTH_SHORT).show();
                startCaptureByType(photoStep);

            }else{
                Toast.makeText(this, "Permissão negada", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
