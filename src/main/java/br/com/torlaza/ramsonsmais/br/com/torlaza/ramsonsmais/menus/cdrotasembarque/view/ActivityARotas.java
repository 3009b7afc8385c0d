/*
 * Shows one delivery's data, taken from Intent extras, beside a map, and lets the user request a
 * route to one of two fixed points, attach a document and a photo for upload, and finish the
 * delivery. onCreate fills the text views and wires the buttons, while the map callback a(l2.c_2)
 * stores the map, checks location permission, asks for the current location and adds the items
 * selected by the PCE_BAIRRO extra. When b(n2.e_2) receives an item whose text matches a string
 * resource, it arms the suggestion button with selectLocalRoute or selectCdRoute; those set
 * destination and call requestRoute, whose OpenRouteService reply is drawn by drawRoutePolyline
 * and framed by showRouteBounds. Results of openFilePicker's requests come back through
 * onActivityResult into documentPath and photoPath, which UploadFileTask sends on a background
 * thread. Finalizing runs FinalizeRouteTask, which then queues the GETs in markDelivered and
 * fetchRouteStatus and moves to Arotaok with mat, tx1 and tx2.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments.MapMenuFragment;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments.SugestFragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.PlaceDetectionClient;
import com.google.android.libraries.places.compat.Places;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import n2.f_2;
import n2.h_2;
import n2.i_2;

import bootstrap.AppBootstrap;

import org.json.JSONException;
import org.json.JSONObject;

import t2.g_2;

import t5.A_2;
import t5.t_2;
import t5.u_2;
import t5.v_2;
import t5.y_2;
import t5.z_2;

import utils.FilePathResolver;
import utils.RouteParser;

/**
 * Acts as the callback target for both interfaces it implements: a(l2.c_2) receives the map
 * object, and b(n2.e_2) is handed to googleMap.g inside a(l2.c_2). Much of the state below is
 * filled either in onCreate from the Intent or later by those callbacks, so methods that touch
 * googleMap, currentLocation or destination assume the matching callback has already run.
 */
public class ActivityARotas extends AppCompatActivity
                                implements l2.e_2, l2.c_2.b_2   {

    /**
     * Null until a(l2.c_2) runs. requestCurrentLocation, addNeighborhoodMarkers, refreshMap,
     * drawRoutePolyline and showRouteBounds all dereference it, and the shown call paths reach
     * them only from that callback or later.
     */
    private l2.c_2 googleMap;

    private PlaceDetectionClient placeDetectionClient;

    private GeoDataClient geoDataClient;

    /**
     * Looked up by id in onCreate and never null-checked; b(n2.e_2) reads its visibility and sets
     * its image, text and actionButton listener.
     */
    private SugestFragment suggestFragment;

    int pickerMode = 0;

    Button uploadButton;

    /**
     * uploadStatusView is found in onCreate by R.id.tvRespostaServidor and shown by UploadFileTask
     * before and after each upload; photoNameView, photoView and documentNameView show what
     * onActivityResult received.
     */
    TextView uploadStatusView, photoNameView, documentNameView;
    ImageView photoView;
    /**
     * Shared by UploadFileTask, which shows it in onPreExecute and hides it in showUploadResult,
     * and by every Volley listener in markDelivered and fetchRouteStatus, each of which hides it
     * on both success and error.
     */
    ProgressBar progressBar;
    Button finalizeButton;

    // Caminhos para upload de arquivos
    String photoPath, documentPath;

    private MapMenuFragment mapMenuFragment;


    /**
     * Gate for requestCurrentLocation, which does nothing while it is false.
     * checkLocationPermission sets it when the permission is already held and
     * onRequestPermissionsResult sets it on a later grant; nothing here sets it back to false.
     */
    private boolean locationPermissionGranted = false;

    /**
     * Created in onCreate by h2.e_2.a(this); requestCurrentLocation asks it for the Location
     * through b().f(...).
     */
    private h2.b_2 locationClient;

    /**
     * Rebuilt by configureLocationRequest on each call of a(l2.c_2).
     */
    private LocationRequest locationRequest;

    /**
     * Null until requestCurrentLocation's success callback gets a non-null Location.
     * selectLocalRoute and selectCdRoute return early while it is null, which covers
     * showRouteBounds too, since that method reads it unchecked and is reached only through
     * requestRoute started by those two.
     */
    private Location currentLocation;

    private float markerAnchor = 0.5f;

    /**
     * Fixed coordinates. localPoint and cdPoint are the two possible route destinations and are
     * added by every call of addNeighborhoodMarkers; many of the others are added only when the
     * PCE_BAIRRO extra contains the token tied to them in that method.
     */
    private final LatLng localPoint = new LatLng(-3.129907, -4.129907);
    private final LatLng cdPoint = new LatLng(-3.0707331, -60.0284922);
    private final LatLng nascimentoPoint = new LatLng(-3.0181128, -59.9642490);
    private final LatLng aguasClarasPoint = new LatLng(-3.0616884, -59.9909208);
    private final LatLng avBrasilPoint = new LatLng(-3.107142, -60.0554554);
    private final LatLng constantinoPoint = new LatLng(-3.0940691, -60.0288983);
    private final LatLng avTorresPoint = new LatLng(-3.0178049, -59.9874485);
    private final LatLng avTurismoPoint = new LatLng(-3.0269533, -60.0638237);
    private final LatLng avTorquatoPoint = new LatLng(-3.0302749, -60.0201663);
    private final LatLng avExpedicionariosPoint = new LatLng(-3.0920978, -60.0532779);
    private final LatLng adrianopolisPoint = new LatLng(-3.1007937, -60.0171374);
    private final LatLng amazoninoPoint = new LatLng(-3.0473841, -59.9513218);
    private final LatLng antonioAleixoPoint = new LatLng(-3.1004348, -59.9216944);
    private final LatLng aleixoPoint = new LatLng(-3.0884403, -60.0081032);
    private final LatLng aliancaPoint = new LatLng(-3.0677925, -59.9488078);
    private final LatLng alvoradaPoint = new LatLng(-3.0744671, -60.0510627);
    private final LatLng armandoPoint = new LatLng(-3.0891417, -59.9480873);
    private final LatLng uniaoPoint = new LatLng(-2.9753798, -60.0421396);
    private final LatLng fatimaPoint = new LatLng(-3.0185973, -59.9450587);
    private final LatLng varguesPoint = new LatLng(-3.1204332, -60.0346529);
    private final LatLng bragaPoint = new LatLng(-3.0289137, -59.9409597);
    private final LatLng pazPoint = new LatLng(-3.0622969, -60.0366611);
    private final LatLng betaniaPoint = new LatLng(-3.1344835, -60.0006983);
    private final LatLng cachoeirinhaPoint = new LatLng(-3.1257050, -60.0147191);
    private final LatLng deusPoint = new LatLng(-3.0285814, -59.9684156);
    private final LatLng franciscaPoint = new LatLng(-3.0189068, -59.9659910);
    private final LatLng douradoPoint = new LatLng(-3.0213325, -59.9755339);
    private final LatLng realPoint = new LatLng(-3.0234343, -59.9721667);
    private final LatLng oswaldoPoint = new LatLng(-3.0160361, -59.9777167);
    private final LatLng mestrinhoPoint = new LatLng(-3.0771591, -59.9431391);
    private final LatLng buritiPoint = new LatLng(-3.1445633, -59.9752044);
    private final LatLng bancariosPoint = new LatLng(-3.1157918, -60.0462394);
    private final LatLng chapadaPoint = new LatLng(-3.0942191, -60.0420664);
    private final LatLng dumontPoint = new LatLng(-3.0549481, -60.0376378);
    private final LatLng sinaiPoint = new LatLng(-3.0290657, -60.0003076);
    private final LatLng azulPoint = new LatLng(-2.9583365, -60.0127973);
    private final LatLng coloniaPoint = new LatLng(-3.0342312, -60.0218939);
    private final LatLng pauloPoint = new LatLng(-2.9802095, -59.9921484);
    private final LatLng coloniaAleixoPoint = new LatLng(-3.1004348, -59.9217373);
    private final LatLng terraNovaColoniaPoint = new LatLng(-2.9838838, -60.0141105);
    private final LatLng sharpPoint = new LatLng(-3.0949158, -59.9482879);
    private final LatLng centroPoint = new LatLng(-3.1291438, -60.0284192);
    private final LatLng compensaPoint = new LatLng(-3.1049666, -60.0774970);
    private final LatLng coroadoPoint = new LatLng(-3.0911036, -59.9862292);
    private final LatLng novaPoint = new LatLng(-3.0349461, -59.9914153);
    private final LatLng crespoPoint = new LatLng(-3.1357175, -59.9957670);
    private final LatLng distritoPoint = new LatLng(-3.1174719, -59.9842353);
    private final LatLng unusedPoint = new LatLng(-3.0573352, -59.9172105);
    private final LatLng batistaPoint = new LatLng(-3.0958613, -60.0262685);
    private final LatLng pedroPoint = new LatLng(-3.0873481, -60.0452723);
    private final LatLng educandosPoint = new LatLng(-3.1414564, -60.0158357);
    private final LatLng floresPoint = new LatLng(-3.0639189, -60.0258778);
    private final LatLng gloriaPoint = new LatLng(-3.1217232, -60.0391952);
    private final LatLng vitoriaPoint = new LatLng(-3.0738814, -59.9271503);
    private final LatLng japiimPoint = new LatLng(-3.1142075, -59.9840502);
    private final LatLng teixeiraPoint = new LatLng(-3.0287306, -59.9399062);
    private final LatLng mauaPoint = new LatLng(-3.1142140, -59.9319052);
    private final LatLng joaoPauloPoint = new LatLng(-2.9802095, -59.9921484);
    private final LatLng jesusPoint = new LatLng(-2.9837797, -60.0141363);
    private final LatLng lirioPoint = new LatLng(-3.0739135, -60.0779852);
    private final LatLng morroPoint = new LatLng(-3.1393602, -60.0064458);
    private final LatLng manoaPoint = new LatLng(-3.0229053, -59.9981403);
    private final LatLng mauazinhoPoint = new LatLng(-3.1158078, -59.9517004);
    private final LatLng pascoalPoint = new LatLng(-3.0138505, -60.0046733);
    private final LatLng multiraoPoint = new LatLng(-3.0498108, -59.9628982);
    private final LatLng oliveirasPoint = new LatLng(-2.9989187, -60.0061413);
    private final LatLng siaoPoint = new LatLng(-3.0255663, -59.9407779);
    private final LatLng novaCidadePoint = new LatLng(-2.9984231, -59.9949372);
    private final LatLng novaVitoriaPoint = new LatLng(-3.0556417, -59.9235263);
    private final LatLng novaFlorestaPoint = new LatLng(-3.0519591, -59.9328754);
    private final LatLng novoReinoPoint = new LatLng(-3.0598545, -59.9530852);
    private final LatLng novaEsperancaPoint = new LatLng(-3.0835347, -60.0648656);
    private final LatLng novaRepublicaPoint = new LatLng(-3.1018346, -59.9669673);
    private final LatLng novoAleixoPoint = new LatLng(-3.0505781, -59.9823125);
    private final LatLng novoIsraelPoint = new LatLng(-3.0265594, -60.0157372);
    private final LatLng verdePoint = new LatLng(-3.0780064, -59.9777932);
    private final LatLng negraPoint = new LatLng(-3.0509402, -60.1266679);
    private final LatLng petropolisPoint = new LatLng(-3.1087882, -60.0013778);
    private final LatLng praca14Point = new LatLng(-3.1221229, -60.0172644);
    private final LatLng presidenteVargasPoint = new LatLng(-3.1204332, -60.0346529);
    private final LatLng parqueMauaPoint = new LatLng(-3.1165555, -59.9501444);
    private final LatLng laranjeirasPoint = new LatLng(-3.0488287, -60.0011103);
    private final LatLng parque10Point = new LatLng(-3.0776667, -60.0172175);
    private final LatLng planaltoPoint = new LatLng(-3.0659364, -60.0662240);
    private final LatLng nacoesPoint = new LatLng(-3.1190221, -60.0239254);
    private final LatLng raizPoint = new LatLng(-3.1265289, -60.0013885);
    private final LatLng redencaoPoint = new LatLng(-3.0550786, -60.0499549);
    private final LatLng pintoPoint = new LatLng(-3.0207574, -59.9939504);
    private final LatLng riachoPoint = new LatLng(-3.0310224, -59.9767891);
    private final LatLng lazaroPoint = new LatLng(-3.1409954, -59.9989732);
    private final LatLng josePoint = new LatLng(-3.0696463, -59.9577797);
    private final LatLng etelvinaPoint = new LatLng(-2.9875410, -60.0190402);
    private final LatLng jorgePoint = new LatLng(-3.1035998, -60.0489027);
    private final LatLng franciscoPoint = new LatLng(-3.1111288, -60.0086504);
    private final LatLng santoAntonioPoint = new LatLng(-3.1145762, -60.0472665);
    private final LatLng agustinhoPoint = new LatLng(-3.0930996, -60.0708851);
    private final LatLng luziaPoint = new LatLng(-3.1397174, -60.0071763);
    private final LatLng geraldoPoint = new LatLng(-3.1085998, -60.0329292);
    private final LatLng raimundoPoint = new LatLng(-3.1244002, -60.0452876);
    private final LatLng tancredoPoint = new LatLng(-3.0548388, -59.9499378);
    private final LatLng tarumaPoint = new LatLng(-3.0229448, -60.0879518);
    private final LatLng vieiralvesPoint = new LatLng(-3.1049045, -60.0274369);
    private final LatLng pratPoint = new LatLng(-3.1076687, -60.0510556);
    private final LatLng terraNovaPoint = new LatLng(-3.0113546, -60.0186639);
    private final LatLng melhorPoint = new LatLng(-2.9663418, -59.9936093);
    private final LatLng zumbiPoint = new LatLng(-3.0785682, -59.9530567);


    /**
     * Target of the current route. selectLocalRoute or selectCdRoute assign it before calling
     * requestRoute, and requestRoute's success listener reads this field when the reply arrives,
     * so it must not change between the request and the reply.
     */
    private LatLng destination;

    private boolean locationSelectionFlag = false;

    private String selectedRoute;

    /**
     * Holds the h_2 returned by googleMap.b in addNeighborhoodMarkers; a() is called on the
     * previous one before the field is overwritten, so repeated refreshMap calls keep only one
     * such h_2 here.
     */
    private h_2 routePolyline;

    /**
     * mat, tx1 and tx2 are read from the launching Intent's extras in onCreate and passed on
     * unchanged to Arotaok when the delivery is finalized.
     */
    String mat, tx1, tx2;

    /**
     * Sends a GET whose query carries the three PCF_ extras under PCE_ parameter names. Each extra
     * must be present: trim() is called on it, so a missing one throws NullPointerException before
     * any request is built. Called from FinalizeRouteTask.onFinalized right after markDelivered.
     */
    private void fetchRouteStatus() {


        Intent intent = getIntent();
        String filori = intent.getStringExtra("PCF_FILORI");
        String doc = intent.getStringExtra("PCF_DOC");
        String serie = intent.getStringExtra("PCF_SERIE");

        String url = "https://app.entregas.example/AppServ/portal/motorista/aturotasim2.php";


        // Example: extras " 1 ", "200" and "A" are trimmed and appended as
        // ?PCE_FILORI=1&PCE_DOC=200&PCE_SERIE=A after the base url.
        String finalUrl = url + "?PCE_FILORI=" + filori.trim() + "&PCE_DOC=" + doc.trim() + "&PCE_SERIE=" + serie.trim();

        // A null body with GET sends no payload; Volley delivers both listeners on the main
        // thread, which is why they may touch progressBar and show a Toast directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(



                Request.Method.GET,
                finalUrl,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // The progress bar is hidden before getJSONArray is called, so it is
                        // hidden even when the reply lacks rotaentregue and the JSONException is
                        // swallowed; the reply is only logged and nothing else in the activity
                        // changes.
                        try {
                            Log.d("A MISERAVEL", jsonObject.toString());
                            progressBar.setVisibility(View.GONE);
                            Log.d("ENTREGUE", jsonObject.getJSONArray("rotaentregue").toString()  );


                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network or HTTP error hides the progress bar and shows a short toast;
                        // the listener itself does not resend the request.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityARotas.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Queues the request
        AppBootstrap.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Same flow as fetchRouteStatus but with PCF_ parameter names and a fixed PCF_OBS text
     * appended, so it has the same need for all three extras. Both requests are only queued from
     * onFinalized; they may finish in either order and after this activity has already been
     * finished.
     */
    private void markDelivered(){

        Intent intent = getIntent();
        String filori = intent.getStringExtra("PCF_FILORI");
        String doc = intent.getStringExtra("PCF_DOC");
        String serie = intent.getStringExtra("PCF_SERIE");

        String url = "https://app.entregas.example/AppServ/portal/motorista/aturotasim.php";


        String finalUrl = url + "?PCF_FILORI=" + filori.trim() + "&PCF_DOC=" + doc.trim() + "&PCF_SERIE=" + serie.trim() + "&PCF_OBS=PRODUTO FOI ENTREGUE COM SUCESSO";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(

                Request.Method.GET,
                finalUrl,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // Handled like fetchRouteStatus: the bar is hidden first, then
                        // rotaentregue is only logged, and a missing key is ignored.
                        try {
                            Log.d("A MISERAVEL", jsonObject.toString());
                            progressBar.setVisibility(View.GONE);
                            Log.d("ENTREGUE", jsonObject.getJSONArray("rotaentregue").toString());


                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityARotas.this, "Erro! ao Atualizar... ", Toast.LENGTH_SHORT).show();

                    }
                }
        );

        // Queues the request
        AppBootstrap.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Runs uploadFiles on a background thread and reports the result on the UI thread. The caller
     * must pass the document path first and the photo path second, as onCreate's upload listener
     * does. The suppressed StaticFieldLeak lint check concerns this non-static inner task keeping
     * a reference to the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class UploadFileTask extends AsyncTask<String, Void, String> {

        /**
         * Returns the response text on success and null in every other case, so the caller only
         * has to test for null.
         */
        protected String uploadFiles(String... paths){

            // Returns null without any network call when either path is still null, e.g. when no
            // file or no photo was chosen yet; showUploadResult turns that null into the failure
            // toast.
            if (paths[0] == null || paths[1] == null) {
                return null;
            }
            File documentsFile = new File(paths[0]);
            File photosFile = new File(paths[1]);
            String url = "https://app.entregas.example/AppServ/portal/motorista/upload.php";

            try {


                u_2 requestBody = new u_2.a_2()
                        .e(u_2.j)
                        .b("files1", documentsFile.getName(), z_2.c(t_2.c("*/*"), documentsFile))
                        .b("files2", photosFile.getName(), z_2.c(t_2.c("*/*"), photosFile))
                        .a("some_key", "some_value")
                        .a("submit", "submit")
                        .d();

                y_2 request = new y_2.a_2()
                        .h(url)
                        .f(requestBody).a();

                // Only when response is non-null and T() is true is the text from c().M()
                // returned; any other outcome, and any exception thrown while building or sending,
                // yields null.
                A_2 response = new v_2().a(request).c();


                if (response != null && response.T()) {
                    String provResult = response.c().M();
                    return provResult;
                } else {
                    return null;
                }


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the UI thread through onPostExecute. Any non-null result, even an empty string,
         * counts as success; uploadStatusView is shown on success and again after both branches.
         */
        protected void showUploadResult(String result){
            super.onPostExecute(result);

            if (result != null) {
                Toast.makeText(ActivityARotas.this, "Upload Realizado com Sucesso!", Toast.LENGTH_SHORT).show();
                uploadStatusView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(ActivityARotas.this, "Falha no upload do arquivo", Toast.LENGTH_SHORT).show();
            }


            // Runs after either branch, so the bar is hidden after a failed upload as well.
            progressBar.setVisibility(View.GONE);
            uploadStatusView.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the UI thread, so uploadFiles must not touch any view.
         */
        @Override
        protected String doInBackground(String... strings) {
            return uploadFiles(strings);
        }

        @Override
        protected void onPostExecute(String s){
            showUploadResult(s);
        }

        /**
         * Shows the bar and status view on the UI thread before doInBackground starts;
         * showUploadResult hides the bar again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            uploadStatusView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Posts a form in the background, then on the UI thread marks the delivery, requests the route
     * status, opens Arotaok and finishes this activity. It is started with no arguments from the
     * SIM button of the confirmation dialog set up in onCreate.
     */
    public class FinalizeRouteTask extends AsyncTask<String, String, String> {


        /**
         * Built when the task object is constructed, taking this activity as context; onPreExecute
         * shows it.
         */
        ProgressDialog pdLoading = new ProgressDialog(ActivityARotas.this);
        HttpURLConnection conn;
        URL url = null;


        /**
         * Never throws: an HTTP 200 returns text read from the response, any other status returns
         * "false : " plus the code (e.g. "false : 500"), and any exception returns "Exception: "
         * plus its message. The form body is encodeForm of an empty JSONObject, which is an empty
         * string.
         */
        protected String postFinalize(String... strings) {


            try {

                url = new URL("");

                JSONObject postData = new JSONObject();

                Log.e("params",postData.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are in milliseconds, so connecting and each read may wait up to 15
                // seconds before a timeout ends up in the catch branch.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The writer is flushed and closed, then the stream, before getResponseCode, so
                // the whole body has been handed to the connection before the reply is read.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeForm(postData));

                writer.flush();
                writer.close();
                os.close();

                // Only 200 counts as success; a 201 or 204 also returns the "false : " form.
                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();
                } else {
                    return new String("false : "+responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }

        }

        /**
         * postOut is not read, so these steps run whether the POST gave a body, a status string or
         * an exception string. The two GETs are only queued here; their listeners run later, after
         * finish() below.
         */
        protected void onFinalized (String postOut){

            markDelivered();

            fetchRouteStatus();

            // mat, tx1 and tx2 go out under the same keys they were read with in onCreate.
            Intent intent = new Intent(ActivityARotas.this, Arotaok.class);

            intent.putExtra("mat", mat);
            intent.putExtra("tx1", tx1);
            intent.putExtra("tx2", tx2);
            startActivity(intent);

            // finish() after startActivity removes this screen from the back stack, so leaving
            // Arotaok does not return here.
            finish();

        }

        @Override
        protected String doInBackground(String... strings) {
            return postFinalize(strings);
        }

        @Override
        protected void onPostExecute(String s){
            onFinalized(s);
        }

        /**
         * Shows the progress dialog on the UI thread before postFinalize starts;
         * setCancelable(true) lets the back key dismiss it.
         */
        @Override
        protected void onPreExecute() {
            pdLoading.setMessage("Finalizando Entrega Aguarde...");
            pdLoading.show();
            pdLoading.setIndeterminate(false);
            pdLoading.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded string from the object's keys in iterator order,
     * encoding both key and value.toString() as UTF-8. Example: {"a":"x y","b":2} gives
     * "a=x+y&b=2", and an empty object gives "". A JSONObject.NULL value is written as the text
     * null.
     */
    public String encodeForm(JSONObject params) throws UnsupportedEncodingException,
            JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The first flag puts '&' only between pairs, never before the first pair or after the
            // last.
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
     * Returns the external storage root as a path string; onCreate keeps it in a local variable.
     */
    private String getExternalStoragePath() {
        File external = Environment.getExternalStorageDirectory();

            return external.toString();

    }

    /**
     * Stores the map, then runs the location and drawing steps in an order that matters: googleMap
     * must be stored first because every later step uses it, and checkLocationPermission must
     * precede requestCurrentLocation, which does nothing unless the flag is set. If permission is
     * not held yet, onRequestPermissionsResult calls requestCurrentLocation again after a grant.
     */
    @Override
    public void a(l2.c_2 map){
        this.googleMap = map;

        this.googleMap.d().a(false);

        checkLocationPermission();

        configureLocationRequest();

        // Get the current location of the device and set the position of the map.
        requestCurrentLocation();

        // Passes googleMap.f an l2.c_2.a_2 whose v(LatLng) override is empty, so nothing in this
        // class reacts to that callback.
        googleMap.f(new l2.c_2.a_2() {
            @Override
            public void v(LatLng latLng) {
            }
        });

        // Passes this activity, whose b(n2.e_2) override below arms the suggestion button.
        this.googleMap.g(this);

        // addNeighborhoodMarkers needs the PCE_BAIRRO extra; it reads it from the Intent on every
        // call.
        addNeighborhoodMarkers();

    }

    /**
     * Compares the item's a() text with two string resources; on a match it shows the suggestion
     * fragment with that text and points its actionButton at selectLocalRoute or selectCdRoute,
     * replacing any earlier listener. An item matching neither leaves the fragment as it was.
     * Afterwards c() chooses between calling b() and f() on the item, and true is always returned.
     */
    @Override
    public boolean b(n2.e_2 marker){


        // The resource strings are looked up on each call, so they follow the current
        // configuration.
        String[] titleMarker = {

                getResources().getString(R.string.map_local_btn),
                getResources().getString(R.string.map_cd_btn),
        };


        // titleMarker[0] is the same resource string that addNeighborhoodMarkers passes to w() for
        // localPoint, so that item arms the local route.
        if(marker.a().equals((titleMarker[0]))) {
            if (!suggestFragment.isSuggestionVisible()){
                suggestFragment.setSuggestionVisible(true);
            }

            suggestFragment.setSuggestionImage(R.drawable.ic_multilocations_route_purple);
            suggestFragment.setSuggestionText(getResources().getString(R.string.map_local_btn));
            suggestFragment.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectLocalRoute();
                }
            });

        } else if(marker.a().equals((titleMarker[1]))) {
            if (!suggestFragment.isSuggestionVisible()){
                suggestFragment.setSuggestionVisible(true);
            }

            suggestFragment.setSuggestionImage(R.drawable.ic_multilocations_route_purple);
            suggestFragment.setSuggestionText(getResources().getString(R.string.map_cd_btn));
            suggestFragment.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCdRoute();
                }
            });
        }

        if(marker.c()) {
            marker.b();
        }else {
            marker.f();
        }

        return true;
    }

    /**
     * Does nothing while locationPermissionGranted is false. Otherwise it asks locationClient for
     * a Location: a non-null one is stored in currentLocation, used for a new f_2 item passed to
     * googleMap.a and for l2.b_2.b passed to googleMap.e; a null one leaves currentLocation
     * unchanged and shows the rotas_local dialog, whose OK button cancels it. A SecurityException
     * from the location call is only logged.
     */
    private void requestCurrentLocation(){
        try{
            if(locationPermissionGranted){

                        locationClient.b().f(new g_2<Location>(){
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            currentLocation = location;
                            googleMap.a(new f_2()
                                    .u(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                                    .w("Localização Atual")
                                    .p(n2.b_2.a(210.0f)))
                                    .d(3);

                            googleMap.e(l2.b_2
                                    .b(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())
                                            , 11.7f));
                        }else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityARotas.this);

                            builder.setMessage(R.string.rotas_local)
                                    .setPositiveButton(R.string.ok_dialog_btn, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            builder.create().show();
                        }
                    }



                });
            }
        }catch (SecurityException e)  {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    // Delete old files
    private void deleteOldFiles(){

        Intent intent = getIntent();
        String pce_nomcli = intent.getStringExtra("PCE_NOMCLI");

        // The pattern dd-MM-yyyy_HH_mm_ss puts the day first and uses underscores in the time
        // part, so the name contains no colons.
        String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HH_mm_ss").format(new Date());
        File fdelete = new File(Environment.getExternalStorageDirectory().toString()+"/Pictures/ROTAS");
        File idelete = new File(Environment.getExternalStorageDirectory() + "/Pictures/ROTAS/"+pce_nomcli+"-Data_Hora_"+timeStamp+"-ROTAS.pdf");

        String fPath = fdelete.toString();
        String iPath = idelete.toString();
        File fd = new File(fPath);
        File id = new File(iPath);

        fd.delete();
        id.delete();

    }

    /**
     * Sets the flag only when permission is already held. Otherwise it asks with request code 1,
     * whose answer arrives in onRequestPermissionsResult. That handler sets this flag on a grant.
     */
    private void checkLocationPermission(){
            // When permissions are already granted
            if(ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED){
                locationPermissionGranted = true;
            }else{
                // When permission is not granted, request for permission
                ActivityCompat
                        .requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
            }
    }

    private void configureLocationRequest(){
        // load the values for location
        locationRequest = LocationRequest.e();
        locationRequest.u(10000);
        locationRequest.t(5000);
        locationRequest.v(100);
    }

    /**
     * Asks the OpenRouteService directions endpoint for a driving-car route. Coordinates go
     * through formatCoordinate so the decimal separator is always '.', and each point is written
     * longitude first, then latitude. A new Volley queue is created on every call instead of using
     * AppBootstrap's queue. On success the parsed points are drawn and framed; on error a dialog's
     * OK button calls resetRouteSelection.
     */
    private void requestRoute(LatLng startPoint, LatLng endPoint){

        String apikey = "YOUR_OPENROUTESERVICE_API_KEY";
        String requestString = "https://api.openrouteservice.org/v2/directions/driving-car?api_key=%s&start=%s,%s&end=%s,%s";

        // Example: start (-3.1, -60.0) and end (-3.25, -60.5) fill
        // start=-60.000000000,-3.100000000 and end=-60.500000000,-3.250000000.
        String formatRequest = String.format(requestString, apikey, formatCoordinate(startPoint.longitude), formatCoordinate(startPoint.latitude), formatCoordinate(endPoint.longitude), formatCoordinate(endPoint.latitude));

        Volley.newRequestQueue(ActivityARotas.this)
                .add(new StringRequest(Request.Method.GET, formatRequest,  new Response.Listener<String>() {

                    @Override
                    public void onResponse(String provResponse){
                        // RouteParser.parse's list is drawn first, then showRouteBounds frames the
                        // current location, the destination field and every parsed point.
                        ArrayList<LatLng> routePoints = RouteParser.parse(provResponse);
                        drawRoutePolyline(routePoints);
                        showRouteBounds(destination, routePoints);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityARotas.this);

                        builder.setMessage(R.string.local_error)
                                .setPositiveButton(R.string.ok_dialog_btn, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        resetRouteSelection();
                                    }
                                });

                        // OK is the dialog's only action, and it both closes the dialog and resets
                        // the route selection.
                        builder.create().show();
                    }
                }));

    }

    /**
     * Adds the two fixed items for localPoint and cdPoint, replaces the field's h_2 with a new one
     * built from two equal points, then adds one item for each token found in the PCE_BAIRRO
     * extra. The extra must be present: a missing one makes the first toLowerCase call throw
     * NullPointerException after the fixed items were added. Matching is a case-insensitive
     * substring test and every check is independent, so one value can add several items.
     */
    private void addNeighborhoodMarkers(){

        // Plot the marker instance
        f_2 markerOptions = new f_2().u(localPoint).w(getResources().getString(R.string.map_local_btn));
        f_2 markerOptions1 = new f_2().u(cdPoint).w("Distribuidora Exemplo - CD");

        // Both fixed items are added on each call, so every refreshMap adds them again.
        n2.e_2 incidentMarker = googleMap.a(markerOptions);
        incidentMarker.d(0);

        n2.e_2 cdMarker = googleMap.a(markerOptions1);
        cdMarker.d(0);
        // Add polyline route
        List<LatLng> hiddenRoute = new ArrayList<>();

        hiddenRoute.add(new LatLng(-3.0796545,-60.0463688));
        hiddenRoute.add(new LatLng(-3.0796545,-60.0463688));

        // Calls a() on the previous h_2 before the field is overwritten, so refreshMap does not
        // leave older copies referenced here.
        if(routePolyline != null){
            routePolyline.a();
        }

        i_2 hiddenPolyline = new i_2()
                .v(5)
                .h(Color.RED)
                .i(true);


        // Both entries of hiddenRoute are equal, so e() receives the same LatLng twice.
        for(int i = 0; i < hiddenRoute.size(); i++)
            hiddenPolyline.e(hiddenRoute.get(i));

        routePolyline = googleMap.b(hiddenPolyline);

        String neighborhood = getIntent().getStringExtra("PCE_BAIRRO");

        // Both sides are lower-cased, so "Conj. Pinto" and "PINTO" alike match this token,
        // anywhere in the value.
        if (neighborhood.toLowerCase().contains("PINTO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pintoPoint)
                    .w("Renato Souza Pinto")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NASCIMENTO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(nascimentoPoint)
                    .w("Alfreto Nascimento")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("AGUAS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(aguasClarasPoint)
                    .w("Aguas Claras")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BRASIL".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(avBrasilPoint)
                    .w("Av. Brasil")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("CONSTANTINO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(constantinoPoint)
                    .w("Constatino Nery")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TORRES".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(avTorresPoint)
                    .w("Av Torres")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TURISMO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(avTurismoPoint)
                    .w("Av Turismo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TORQUATO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(avTorquatoPoint)
                    .w("Av Torquato")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("EXPEDICIONARIOS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(avExpedicionariosPoint)
                    .w("Av Expedicionarios")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ADRIANOPOLIS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(adrianopolisPoint)
                    .w("Adrianopolis")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("AMAZONINOMENDES".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(amazoninoPoint)
                    .w("Amazonino Mendes")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // ANTONIO, ALEIXO and the later ANTONIO ALEIXO check are independent: a value containing
        // "ANTONIO ALEIXO" adds three items, at antonioAleixoPoint, aleixoPoint and
        // coloniaAleixoPoint, while "NOVO ALEIXO" adds aleixoPoint and novoAleixoPoint.
        if (neighborhood.toLowerCase().contains("ANTONIO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(antonioAleixoPoint)
                    .w("Antonio Aleixo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ALEIXO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(aleixoPoint)
                    .w("Aleixo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ALIANCA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(aliancaPoint)
                    .w("Alianca c/ Deus")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ALVORADA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(alvoradaPoint)
                    .w("Alvorada")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // FRANCISCA and the later FRANCISCO are distinct tokens: a value containing one of them
        // does not match the other.
        if (neighborhood.toLowerCase().contains("FRANCISCA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(franciscaPoint)
                    .w("Francisca Mendes")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("UNIAO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(uniaoPoint)
                    .w("Bairro Uniao")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("FATIMA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(fatimaPoint)
                    .w("Nossa Senhora Fatima")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // VARGAS also matches every value the later PRESIDENTE VARGAS check matches, so
        // "PRESIDENTE VARGAS" adds two items, at varguesPoint and presidenteVargasPoint, which
        // hold equal coordinates.
        if (neighborhood.toLowerCase().contains("VARGAS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(varguesPoint)
                    .w("Bariri-Pres Vargas")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BRAGA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(bragaPoint)
                    .w("Braga Mendes")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // PAZ is short, so any value containing those three letters in a row matches, not only the
        // whole word.
        if (neighborhood.toLowerCase().contains("PAZ".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pazPoint)
                    .w("Bairro Paz")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BETANIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(betaniaPoint)
                    .w("Betania")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("CACHOEIRINHA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(cachoeirinhaPoint)
                    .w("Cachoeirinha")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("DEUS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(deusPoint)
                    .w("Cidade Deus")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("DOURADO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(douradoPoint)
                    .w("Campo Dourado")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ARMANDO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(armandoPoint)
                    .w("Armando Mendes")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // REAL matches inside longer words too; a value such as "REALEZA" would add realPoint.
        if (neighborhood.toLowerCase().contains("REAL".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(realPoint)
                    .w("Vila Real")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("OSWALDO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(oswaldoPoint)
                    .w("Oswaldo Frota")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MESTRINHO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(mestrinhoPoint)
                    .w("Gilberto Mestrinho")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BURITI".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(buritiPoint)
                    .w("Vila Buriti")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BANCARIOS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(bancariosPoint)
                    .w("Conjunto dos Bancarios")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("CHAPADA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(chapadaPoint)
                    .w("Chapada")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("DUMONT".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(dumontPoint)
                    .w("Santos Dumont")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("SINAI".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(sinaiPoint)
                    .w("Monte Sinai")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("AZUL".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(azulPoint)
                    .w("Lagoa Azul")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // COLONIA also matches "COLONIA ANTONIO ALEIXO", which then adds coloniaPoint besides the
        // three ALEIXO-related items.
        if (neighborhood.toLowerCase().contains("COLONIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(coloniaPoint)
                    .w("Colonia Santo Antonio")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // PAULO overlaps the JOAO PAULO check further down; "JOAO PAULO" adds pauloPoint and
        // joaoPauloPoint, which hold equal coordinates.
        if (neighborhood.toLowerCase().contains("PAULO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pauloPoint)
                    .w("Conjunto Joao Paulo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ANTONIO ALEIXO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(coloniaAleixoPoint)
                    .w("Colonia Antonio Aleixo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // A value of "COLONIA TERRA NOVA" passes COLONIA, TERRA, NOVA and TERRA NOVA, adding four
        // items.
        if (neighborhood.toLowerCase().contains("TERRA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(terraNovaColoniaPoint)
                    .w("Colonia Terra Nova")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("SHARP".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(sharpPoint)
                    .w("Comunidade Sharp")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("CENTRO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(centroPoint)
                    .w("Centro")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("COMPENSA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(compensaPoint)
                    .w("Compensa")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("COROADO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(coroadoPoint)
                    .w("Coroado")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // NOVA is contained in every NOVA CIDADE, NOVA VITORIA, NOVA FLORESTA, NOVA ESPERANCA and
        // NOVA REPUBLICA value, so each of those also adds novaPoint; NOVA VITORIA additionally
        // passes VITORIA. Values with NOVO do not match here.
        if (neighborhood.toLowerCase().contains("NOVA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaPoint)
                    .w("Cidade Nova")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("CRESPO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(crespoPoint)
                    .w("Crespo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("DISTRITO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(distritoPoint)
                    .w("Distrito")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("BATISTA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(batistaPoint)
                    .w("Djalma Batista")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PEDRO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pedroPoint)
                    .w("Dom Pedro")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("EDUCANDOS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(educandosPoint)
                    .w("Educandos")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("FLORES".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(floresPoint)
                    .w("Flores")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("GLORIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(gloriaPoint)
                    .w("Gloria")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("VITORIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(vitoriaPoint)
                    .w("Grande Vitoria")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("JAPIIM".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(japiimPoint)
                    .w("Japiim")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TEIXEIRA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(teixeiraPoint)
                    .w("Jorge Teixeira")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // MAUA is a prefix of MAUAZINHO and part of PARQUE MAUA, so both of those values also add
        // mauaPoint.
        if (neighborhood.toLowerCase().contains("MAUA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(mauaPoint)
                    .w("Jardim Maua")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("JOAO PAULO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(joaoPauloPoint)
                    .w("Joao Paulo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("JESUS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(jesusPoint)
                    .w("Jesus MeDeu")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("LIRIO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(lirioPoint)
                    .w("Lirio do Vale")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MORRO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(morroPoint)
                    .w("Moro da Liberdade")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MANOA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(manoaPoint)
                    .w("Manoa")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MAUAZINHO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(mauazinhoPoint)
                    .w("Mauazinho")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PASCOAL".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pascoalPoint)
                    .w("Monte Pascal")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MULTIRAO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(multiraoPoint)
                    .w("Multirao")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("OLIVEIRAS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(oliveirasPoint)
                    .w("Monte das Oliveiras")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("SIAO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(siaoPoint)
                    .w("Monte Siao")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVA CIDADE".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaCidadePoint)
                    .w("Nova Cidade")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVA VITORIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaVitoriaPoint)
                    .w("Nova Vitoria")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVA FLORESTA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaFlorestaPoint)
                    .w("Nova Floresta")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVO REINO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novoReinoPoint)
                    .w("Novo Reino")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVA ESPERANCA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaEsperancaPoint)
                    .w("Nova Esperança")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVA REPUBLICA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novaRepublicaPoint)
                    .w("Nova Republica")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVO ALEIXO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novoAleixoPoint)
                    .w("Novo Aleixo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NOVO ISRAEL".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(novoIsraelPoint)
                    .w("Novo Israel")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("VERDE".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(verdePoint)
                    .w("Ouro Verde")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NEGRA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(negraPoint)
                    .w("Ponta Negra")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PETROPOLIS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(petropolisPoint)
                    .w("Petropolis")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PRACA 14".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(praca14Point)
                    .w("Praca 14")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PRESIDENTE VARGAS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(presidenteVargasPoint)
                    .w("Presidente Vargas")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PARQUE MAUA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(parqueMauaPoint)
                    .w("Parque Maua")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("LANJEIRAS".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(laranjeirasPoint)
                    .w("Parque das Laranjeiras")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PARQUE 10".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(parque10Point)
                    .w("Parque 10")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PLANALTO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(planaltoPoint)
                    .w("Planalto")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("NACOES".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(nacoesPoint)
                    .w("Parque das Naçoes")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("RAIZ".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(raizPoint)
                    .w("Raiz")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("REDENCAO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(redencaoPoint)
                    .w("Redenção")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("RIACHO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(riachoPoint)
                    .w("Riacho Doce")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("LAZARO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(lazaroPoint)
                    .w("São Lazaro")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // JOSE matches any value with those four letters in a row, including longer words that
        // contain them.
        if (neighborhood.toLowerCase().contains("JOSE".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(josePoint)
                    .w("São Jose")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("ETELVINA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(etelvinaPoint)
                    .w("Santa Etelvina")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("JORGE".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(jorgePoint)
                    .w("São Jorge")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("FRANCISCO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(franciscoPoint)
                    .w("São Francisco")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("SANTO ANTONIO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(santoAntonioPoint)
                    .w("Santo Antonio")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("AGUSTINHO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(agustinhoPoint)
                    .w("Santo Agustinho")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("LUZIA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(luziaPoint)
                    .w("Santa Luzia")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("GERALDO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(geraldoPoint)
                    .w("São Geraldo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("RAIMUNDO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(raimundoPoint)
                    .w("São Raimundo")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TRANCREDO".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(tancredoPoint)
                    .w("Tancredo Neves")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("TARUMA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(tarumaPoint)
                    .w("Taruma")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("VIERALVES".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(vieiralvesPoint)
                    .w("Vieiralves")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("PRATA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(pratPoint)
                    .w("Vila da Prata")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // Every value that passes TERRA NOVA has already passed TERRA and NOVA above, so it adds
        // at least three items.
        if (neighborhood.toLowerCase().contains("TERRA NOVA".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(terraNovaPoint)
                    .w("Terra Nova")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        if (neighborhood.toLowerCase().contains("MELHOR".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(melhorPoint)
                    .w("Viver Melhor")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

        // Last of the independent checks; a value matching no token leaves only the two fixed
        // items and the h_2 added above.
        if (neighborhood.toLowerCase().contains("ZUMBI".toLowerCase())){
            f_2 aguasClarasMarker = new f_2().u(zumbiPoint)
                    .w("Zumbi")
                    .p(n2.b_2.a(30));

            n2.e_2 incidentMarker9 = googleMap.a(aguasClarasMarker);
            incidentMarker9.d(0);

        }

    }

    /**
     * Used by resetRouteSelection: calls googleMap.c(), then repeats the location lookup and the
     * PCE_BAIRRO drawing in the same order a(l2.c_2) uses. It needs googleMap to be set.
     */
    private void refreshMap(){
        googleMap.c();
        requestCurrentLocation();
        addNeighborhoodMarkers();

    }

    /**
     * Always nine decimals with '.' as separator whatever the device locale, because the symbols
     * are copied from the default locale and only the decimal separator is replaced. Examples:
     * -60.5 becomes "-60.500000000", 0 becomes "0.000000000".
     */
    private String formatCoordinate(double value){

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');

        return new DecimalFormat("0.000000000", symbols).format(value);
    }

    /**
     * Passes each parsed point, in order, to e() of a new i_2 and hands it to googleMap.b. The
     * returned h_2 lives in a local variable that shadows the routePolyline field, so the a() call
     * on the field in addNeighborhoodMarkers does not reach it. An empty list still calls
     * googleMap.b with no points.
     */
    private void drawRoutePolyline(ArrayList<LatLng> provRoutePoints){

        i_2 routeOptions = new i_2();
        routeOptions.g(false);

        for(LatLng latLng : provRoutePoints){
            routeOptions.e(latLng);
        }

        h_2 routePolyline = googleMap.b(routeOptions);
        routePolyline.c(("A"));
        routePolyline.b(R.color.colorPrimary);


    }

    /**
     * The parameter shadows the destination field, but requestRoute's listener passes that field,
     * so they are equal. The bounds include the current location, the destination and each route
     * point, so the builder never works on an empty set. currentLocation must be non-null, which
     * the two select methods check before requesting the route. An item at the destination gets
     * the map_destination_location text, then l2.b_2.a(bounds, 100) goes to googleMap.e.
     */
    private void showRouteBounds(LatLng destination, ArrayList<LatLng> routePoints){

        LatLng providedDepartureLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(providedDepartureLocation);
        builder.include(destination);

        for(LatLng position : routePoints){
            builder.include(position);
        }

        LatLngBounds routeBounds = builder.build();
        googleMap.a(new f_2().u(destination)).e(getResources().getString(R.string.map_destination_location));
        // Set the bounds of the map to show the origin and the destination
        googleMap.e(l2.b_2.a(routeBounds, 100));

    }

    /**
     * Reached from the suggestion button armed by b(n2.e_2). Without a current location it only
     * shows the rotas_local toast. Otherwise it puts the menu into its route state (cancel
     * disabled, confirm enabled, container shown, search text fixed and locked) and requests a
     * route from the current position to localPoint; resetRouteSelection undoes these view
     * changes.
     */
    private void selectLocalRoute(){

        if (currentLocation == null) {
            Toast.makeText(ActivityARotas.this, R.string.rotas_local, Toast.LENGTH_SHORT).show();
            return;
        }

        mapMenuFragment.cancelButton.setEnabled(false);
        mapMenuFragment.cancelButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_cancel_disabled_state));

        mapMenuFragment.confirmButton.setEnabled(true);
        mapMenuFragment.confirmButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_confirm));

        mapMenuFragment.mapContainer.setVisibility(View.VISIBLE);

        mapMenuFragment.searchField.setText(getResources().getString(R.string.map_local_btn));
        mapMenuFragment.searchField.setEnabled(false);

        // Must be assigned before requestRoute, whose success listener reads this field rather
        // than its own argument.
        destination = localPoint;


        requestRoute(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                destination);


    }


    /**
     * Same steps as selectLocalRoute with cdPoint and the map_cd_btn text; the two must be changed
     * together to stay in step with resetRouteSelection.
     */
    private void selectCdRoute(){

        if (currentLocation == null) {
            Toast.makeText(ActivityARotas.this, R.string.rotas_local, Toast.LENGTH_SHORT).show();
            return;
        }

        mapMenuFragment.cancelButton.setEnabled(false);
        mapMenuFragment.cancelButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_cancel_disabled_state));

        mapMenuFragment.confirmButton.setEnabled(true);
        mapMenuFragment.confirmButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_confirm));

        mapMenuFragment.mapContainer.setVisibility(View.VISIBLE);

        mapMenuFragment.searchField.setText(getResources().getString(R.string.map_cd_btn));
        mapMenuFragment.searchField.setEnabled(false);

        destination = cdPoint;


        requestRoute(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                destination);

    }

    /**
     * Restores the menu to its pre-route state, the reverse of the select methods, and sets
     * mapReady to false. It then redraws the map through refreshMap and clears selectedRoute.
     * Called from the OK button of requestRoute's error dialog.
     */
    public void resetRouteSelection(){
        mapMenuFragment.searchField.setText("");
        mapMenuFragment.mapReady = false;

        mapMenuFragment.mapContainer.setVisibility(View.GONE);

        mapMenuFragment.confirmButton.setEnabled(false);
        mapMenuFragment.confirmButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_confirm_disabled_state));

        mapMenuFragment.cancelButton.setEnabled(true);
        mapMenuFragment.cancelButton.setBackground(ContextCompat.getDrawable(ActivityARotas.this, R.drawable.button_cancel));

        mapMenuFragment.searchField.setEnabled(true);
        refreshMap();

        selectedRoute = "";

    }



    /**
     * Handles only RESULT_OK answers to openFilePicker's two request codes, 103 for the camera and
     * 102 for the file chooser; any other code or result is ignored. PCE_NOMCLI is read on every
     * call because it names the saved photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Intent intent = getIntent();
        String pce_nomcli = intent.getStringExtra("PCE_NOMCLI");


        if(resultCode == RESULT_OK){
            if(requestCode == 103){
                // A null Intent means nothing came back, so no file is written and photoPath keeps
                // its earlier value.
                if(data == null) {
                    return;
                }

                String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HH_mm_ss").format(new Date());
                Date currentDate = Calendar.getInstance().getTime();
                DateFormat.getTimeInstance();
                // The camera result arrives as a Bitmap under the data extra and is compressed to
                // PNG bytes; PNG is lossless, so the quality of 100 has no effect. The file goes
                // to the external storage root named PCE_NOMCLI, then "Data_Hora_-", the timestamp
                // and "-img.PNG"; a file of that name from the same second is deleted first.
                Bitmap bmp = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                File destination = new File(Environment.getExternalStorageDirectory(),
                        pce_nomcli + "Data_Hora_-" + timeStamp + "-img.PNG");
                if (destination.exists()) {
                    destination.delete();
                }
                // A write failure is only printed; the name, preview and photoPath below are
                // updated regardless.
                try{
                    FileOutputStream fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.d("File Path ", " " + destination.getPath());
                photoNameView.setText("" + destination.getName());
                photoView.setImageBitmap(bmp);
                photoPath = destination.getPath();

           }

            // The chosen content Uri is turned into a path by FilePathResolver. The name view
            // changes only for a non-null path, yet documentPath is always assigned, so a null
            // path makes the next upload stop at uploadFiles' null check.
            if(requestCode == 102){
                if(data == null)
                    return;
                String path = FilePathResolver.getPath(this, data.getData());

                Log.d("File Path : ",""+ path);

                if(path != null){
                    documentNameView.setText("" + new File(path).getName());
                }

                documentPath = path;
            }

        }
    }

    /**
     * Starts the chooser or the camera whose answer onActivityResult handles: mediaType 0 uses
     * request code 102, 1 uses 103, and any other value starts nothing.
     */
    private void openFilePicker(int mediaType){

        if(mediaType == 0) {
            // To select a file from file system
            Intent filePickerIntent = new Intent();
            filePickerIntent.setType("*/*");
            filePickerIntent.setAction(Intent.ACTION_GET_CONTENT);


            startActivityForResult(Intent.createChooser(filePickerIntent , "Escolha o arquivo para carregar"), 102);
        }

        if(mediaType == 1){
            // To open camera
            Intent camIntent = new Intent();
            camIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);


            // With no output Uri extra, the camera returns only a small Bitmap in the result's
            // data extra, which is what onActivityResult reads for code 103.
            startActivityForResult(camIntent, 103);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            // Request code 1 is the location permission asked for in checkLocationPermission. On a
            // grant this sets locationPermissionGranted and requests the current location.
            case 1:
                // Condition to check if the request is granted or not
                if((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                    // When the permission is granted

                    Toast.makeText(ActivityARotas.this,
                            "Permissão com sucesso",
                            Toast.LENGTH_SHORT)
                            .show();

                    locationPermissionGranted = true;
                    requestCurrentLocation();
                }else{
                    // When permissions is not granted
                    Toast.makeText(ActivityARotas.this,
                            "Permissão negada",
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    /**
     * Wires the screen in this order: layout, map fragment, Places and location clients,
     * suggestion fragment, Intent extras, views, button listeners, old-file cleanup and finally
     * the text fields. The map-dependent steps live in a(l2.c_2).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arotas);

        SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Passes this activity, which implements l2.e_2; its a(l2.c_2) override is where googleMap
        // gets set.
        mapFrag.k(this);

        placeDetectionClient = Places.getPlaceDetectionClient(this);

        locationClient = h2.e_2.a(this);


        // Must be found here because b(n2.e_2) uses it without a null check.
        suggestFragment = (SugestFragment) getSupportFragmentManager().findFragmentById(R.id.suggestion_fragment);

        geoDataClient = Places.getGeoDataClient(this);

        Intent intent = getIntent();
        final String pcf_filori = intent.getStringExtra("PCF_FILORI");
        final String pcf_doc = intent.getStringExtra("PCF_DOC");
        final String pcf_serie = intent.getStringExtra("PCF_SERIE");

        final String pcf_status = intent.getStringExtra("_STATUS_");
        final String pcf_destin = intent.getStringExtra("PCF_DESTIN");
        final String pcf_porto = intent.getStringExtra("PCF_PORTO");

        final String pcf_barco = intent.getStringExtra("PCF_BARCO");
        final String conferente = intent.getStringExtra("CONFERENTE");
        final String formaentrega = intent.getStringExtra("FORMAENTREGA");

        final String dataembarq = intent.getStringExtra("DATAEMBARQ");
        final String obsentregador = intent.getStringExtra("OBSENTREGADOR");
        final String pce_bairro = intent.getStringExtra("PCE_BAIRRO");


        final String pcf_nommot = intent.getStringExtra("PCF_NOMMOT");
        final String pce_nomcli = intent.getStringExtra("PCE_NOMCLI");
        final String obscliente = intent.getStringExtra("OBSCLIENTE");

        // getExtras() returns null when the Intent carries no extras; then mat becomes "error"
        // while tx1 and tx2 stay null, and all three are forwarded to Arotaok as they are.
        Bundle bundleCliente = getIntent().getExtras();
        if(bundleCliente!=null){
            mat = bundleCliente.getString("mat");
        }else{
            mat = "error";
        }

        Bundle bundleCliente1 = getIntent().getExtras();
        if(bundleCliente1!=null){
            tx1 = bundleCliente1.getString("tx1");
        }

        Bundle bundleCliente2 = getIntent().getExtras();
        if(bundleCliente2!=null){
            tx2 = bundleCliente2.getString("tx2");
        }

        LinearLayout menu = findViewById(R.id.menuarotas);
        TextView tvfilori = (TextView) findViewById(R.id.tvfilori);
        TextView tvdoc    = (TextView) findViewById(R.id.tvdoc);
        TextView tvserie  = (TextView) findViewById(R.id.tvserie);

        TextView tvstatus   = (TextView) findViewById(R.id.tvstatus);
        TextView tvdestin   = (TextView) findViewById(R.id.tvdestin);
        TextView tvporto    = (TextView) findViewById(R.id.tvporto);

        TextView tvbarco      = (TextView) findViewById(R.id.tvbarco);
        TextView tvconferente = (TextView) findViewById(R.id.tvconferente);
        TextView tvformaentrega       = (TextView) findViewById(R.id.tvformaentrega);

        TextView tvdataembarq       = (TextView) findViewById(R.id.tvdataembarq);
        TextView tvobrentregador    = (TextView) findViewById(R.id.tvobrentregador);
        TextView tvbairro           = (TextView) findViewById(R.id.tvbairro);

        TextView tvnomemot    = (TextView) findViewById(R.id.tvnomemot);
        TextView tvnomecli    = (TextView) findViewById(R.id.tvnomecli);
        TextView tvobrcliente = (TextView) findViewById(R.id.tvobrcliente);


        uploadStatusView = (TextView) findViewById(R.id.tvRespostaServidor);

        finalizeButton = (Button)findViewById(R.id.btnFinalizarRota);
        progressBar = (ProgressBar) findViewById(R.id.rot_progressBar);

        // Passes documentPath before photoPath because uploadFiles reads paths[0] as the document
        // and paths[1] as the photo; both fields are read at click time, so picks made after
        // onCreate are included.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new UploadFileTask().execute(documentPath, photoPath);

            }
        });

        String exStoreagePath = getExternalStoragePath();

        // Delete old files
        deleteOldFiles();


        // Set values to UI
        tvfilori.setText(pcf_filori);
        tvdoc.setText(pcf_doc);
        tvserie.setText(pcf_serie);

        tvstatus.setText(pcf_status);
        tvdestin.setText(pcf_destin);
        tvporto.setText(pcf_porto);

        tvbarco.setText(pcf_barco);
        tvconferente.setText(conferente);
        tvformaentrega.setText(formaentrega);

        tvdataembarq.setText(dataembarq);
        tvobrentregador.setText(obsentregador);
        tvbairro.setText(pce_bairro);

        tvnomemot.setText(pcf_nommot);
        tvnomecli.setText(pce_nomcli);
        tvobrcliente.setText(obscliente);


        // Asks for confirmation first: only SIM starts FinalizeRouteTask, while NÃO's empty
        // listener just lets the dialog close.
        finalizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.finaliza_rotas, null);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityARotas.this);
                alertDialog.setView(dialogView)
                        .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // execute() is called with no arguments; postFinalize does not
                                // read its parameters.
                                new FinalizeRouteTask().execute();
                            }

                        })

                        .setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog.show();

            }
        });

    }


}
