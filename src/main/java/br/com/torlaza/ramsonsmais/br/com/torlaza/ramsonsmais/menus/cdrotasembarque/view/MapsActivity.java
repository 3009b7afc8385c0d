/*
 * Shows a map for a driver's route day. When the map is ready it checks the location permission,
 * puts a marker at the last known position, and asks a backend for the day's route rows. For every
 * neighbourhood name that a row's PCE_BAIRRO text contains, it drops an orange marker at a fixed
 * coordinate. Tapping the headquarters marker fills a suggestion panel whose go button ends in
 * requestRoute, and so does a typed search once a geocoding service resolves it; requestRoute
 * fetches a driving route, draws it as a polyline and fits the camera to it. Shared fields carry
 * this flow: lastLocation must be non-null before any route is requested, destination holds the
 * target the route response zooms to, and resetMenu unlocks the search menu and calls refreshMap,
 * which clears the whole map and reloads the location and route markers.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments.MapMenuFragment;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments.SugestFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.PlaceDetectionClient;
import com.google.android.libraries.places.compat.Places;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import models.RouteData;
import network.ParamsJsonRequest;
import parser.RouteJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is its own map-ready callback and its own marker-click listener. Both callbacks
 * run on the main thread after onCreate has wired the fragments, so the menu and suggestion
 * fragments are already assigned when those callbacks use them.
 */
public class MapsActivity extends FragmentActivity implements
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Search menu fragment whose searchButton, clearButton, searchText and progressLayout are
     * switched between a locked state (during a search or route request) and an open state by
     * resetMenu.
     */
    private MapMenuFragment menuFragment;
    /**
     * Suggestion panel opened by onMarkerClick; its goButton listener is replaced on every
     * qualifying tap, so it always routes to the place tapped last.
     */
    private SugestFragment suggestFragment;
    private GeoDataClient geoDataClient;
    private PlaceDetectionClient placeDetectionClient;
    /**
     * Fused location client obtained in onCreate; fetchLastLocation only reads its cached last
     * location and never asks for live updates.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Last position returned by the location client, or null until a non-null fix arrives.
     * selectHeadquarters, selectDepot and searchAddress check it before routing, and zoomToBounds
     * reads it without a check, relying on those callers.
     */
    private Location lastLocation;
    private LocationRequest locationRequest;
    private GoogleMap map;
    /**
     * True once ACCESS_FINE_LOCATION is known to be granted. checkLocationPermission sets it
     * synchronously when already granted; otherwise onRequestPermissionsResult sets it later,
     * after first resetting it to false.
     */
    private boolean locationPermissionGranted = false;
    private float defaultAlpha = 0.5F;
    /**
     * Text of the last submitted search; submitSearch sets it after starting the lookup, and
     * resetMenu clears it to an empty string.
     */
    private String lastSearch;


    //VARIAVEIS FORA DA LINHA
    String driverCpf;
    /**
     * Period start and end taken from the "tx1" and "tx2" extras, trimmed and URL-encoded into the
     * Adata and Adata2 query parameters of the route-rows request.
     */
    String startDate;
    String endDate;
    /**
     * Label from the "tx3" extra, shown as the snippet on every neighbourhood marker.
     */
    String routeLabel;
    /**
     * Name from the "user2" extra, sent trimmed as PCF_NOMMOT; loadOutOfLineRoutes calls trim on
     * it, so it must be set before the map becomes ready.
     */
    String driverName;



    //OBJETOS LATLNG
    private final LatLng headquarters = new LatLng(-3.129907, -4.129907);
    /**
     * Fixed positions in degrees as (latitude, longitude). Apart from the depot markers, each one
     * places the marker for one neighbourhood key in loadOutOfLineRoutes. Some pairs coincide or
     * nearly coincide, so two matches can stack markers on one spot.
     */
    private final LatLng mainDepot = new LatLng(-3.0707331, -60.0284922);
    private final LatLng pointE = new LatLng(-3.094104, -60.0248232);
    private final LatLng pointF = new LatLng(-3.1040995, -60.0129501);
    /**
     * Destination used by selectDepot. Its latitude equals coroado's, and the longitudes differ
     * only by 0.0000429 degrees, so a depot route ends on top of a Coroado marker.
     */
    private final LatLng secondaryDepot = new LatLng(-3.0911036, -59.9861863);
    private final LatLng alfretoNascimento = new LatLng(-3.0181128,-59.964249);
    private final LatLng aguasClaras = new LatLng(-3.0616884,-59.9909208);
    private final LatLng avBrasil = new LatLng(-3.107142,-60.0554554);
    private final LatLng constantinoNery = new LatLng(-3.0940691,-60.0288983);
    private final LatLng avTorres = new LatLng(-3.0178049,-59.9874485);
    private final LatLng avTurismo = new LatLng(-3.0269533,-60.0638237);
    private final LatLng avTorquato = new LatLng(-3.0302749,-60.0201663);
    private final LatLng avExpedicionarios = new LatLng(-3.0920978, -60.0532779);
    private final LatLng adrianopolis = new LatLng(-3.1007937,-60.0171374);
    private final LatLng amazoninoMendes = new LatLng(-3.0473841,-59.9513218);
    /**
     * Differs from coloniaAntonioAleixo only in the longitude's fifth decimal place (-59.9216944
     * vs -59.9217373); a row containing "antonio aleixo" puts both markers on practically the same
     * spot.
     */
    private final LatLng antonioAleixo = new LatLng(-3.1004348,-59.9216944);
    private final LatLng aleixo = new LatLng(-3.0884403,-60.0081032);
    private final LatLng alianca = new LatLng(-3.0677925,-59.9488078);
    private final LatLng alvorada = new LatLng(-3.0744671,-60.0510627);
    private final LatLng armandoMendes = new LatLng(-3.0891417,-59.9480873);
    private final LatLng bairroUniao = new LatLng(-2.9753798,-60.0421396);
    private final LatLng nossaSenhoraFatima = new LatLng(-3.0185973, -59.9450587);
    /**
     * Same coordinate as presidenteVargas, so a "PRESIDENTE VARGAS" row yields two markers stacked
     * exactly on one point.
     */
    private final LatLng baririPresVargas = new LatLng(-3.1204332, -60.0346529);
    private final LatLng bragaMendes = new LatLng(-3.0289137, -59.9409597);
    private final LatLng bairroPaz = new LatLng(-3.0622969, -60.0366611);
    private final LatLng betania = new LatLng(-3.1344835, -60.0006983);
    private final LatLng cachoeirinha = new LatLng(-3.125705, -60.0147191);
    private final LatLng cidadeDeus = new LatLng(-3.0285814, -59.9684156);
    private final LatLng francisca = new LatLng(-3.0189068, -59.965991);
    private final LatLng campoDourado = new LatLng(-3.0213325, -59.9755339);
    private final LatLng vilaReal = new LatLng(-3.0234343, -59.9721667);
    private final LatLng oswaldoFrota = new LatLng(-3.0160361,-59.9777167);
    private final LatLng gilbertoMestrinho = new LatLng(-3.0771591,-59.9431391);
    private final LatLng vilaBuriti = new LatLng(-3.1445633,-59.9752044);
    private final LatLng bancarios = new LatLng(-3.1157918,-60.0462394);
    private final LatLng chapada = new LatLng(-3.0942191,-60.0420664);
    private final LatLng santosDumont = new LatLng(-3.0549481,-60.0376378);
    private final LatLng monteSinai = new LatLng(-3.0290657,-60.0003076);
    private final LatLng lagoaAzul = new LatLng(-2.9583365,-60.0127973);
    private final LatLng coloniaSantoAntonio = new LatLng(-3.0342312,-60.0218939);
    /**
     * Same coordinate as joaoPauloVila; a "JOAO PAULO" row matches both the "paulo" and the "joao
     * paulo" key and stacks two markers here.
     */
    private final LatLng joaoPaulo = new LatLng(-2.9802095,-59.9921484);
    private final LatLng coloniaAntonioAleixo = new LatLng(-3.1004348,-59.9217373);
    /**
     * Within about 0.00004 degrees of jesusMeDeu, so their markers overlap visually at normal zoom
     * levels.
     */
    private final LatLng coloniaTerraNova = new LatLng(-2.9838838, -60.0141105);
    private final LatLng comunidadeSharp = new LatLng(-3.0949158, -59.9482879);
    private final LatLng centro = new LatLng(-3.1291438, -60.0284192);
    private final LatLng compensa = new LatLng(-3.0999544, -60.0580621);
    private final LatLng coroado = new LatLng(-3.0911036, -59.9862292);
    private final LatLng cidadeNova = new LatLng(-3.0349461, -59.9914153);
    private final LatLng crespo = new LatLng(-3.1357175, -59.995767);
    private final LatLng distrito = new LatLng(-3.1174719, -59.9842353);
    private final LatLng eastPoint = new LatLng(-3.0573352, -59.9172105);
    private final LatLng batista = new LatLng(-3.0958613, -60.0262685);
    private final LatLng domPedro = new LatLng(-3.0873481, -60.0452723);
    private final LatLng educandos = new LatLng(-3.1414564, -60.0158357);
    private final LatLng flores = new LatLng(-3.0639189, -60.0258778);
    private final LatLng gloria = new LatLng(-3.1217232, -60.0391952);
    private final LatLng grandeVitoria = new LatLng(-3.0738814, -59.9271503);
    private final LatLng japiim = new LatLng(-3.1142075, -59.9840502);
    private final LatLng jorgeTeixeira = new LatLng(-3.0287306, -59.9399062);
    private final LatLng jardimMaua = new LatLng(-3.114214, -59.9319052);
    private final LatLng joaoPauloVila =  new LatLng(-2.9802095, -59.9921484);
    private final LatLng jesusMeDeu =  new LatLng(-2.9837797, -60.0141363);
    private final LatLng lirioDoVale =  new LatLng(-3.0739135, -60.0779852);
    private final LatLng morroLiberdade =  new LatLng(-3.1393602, -60.0064458);
    private final LatLng manoa =  new LatLng(-3.0229053, -59.9981403);
    private final LatLng mauazinho =  new LatLng(-3.1158078, -59.9517004);
    private final LatLng montePascal =  new LatLng(-3.0138505, -60.0046733);
    private final LatLng multirao =  new LatLng(-3.0498108, -59.9628982);
    private final LatLng monteOliveiras =  new LatLng(-2.9989187, -60.0061413);
    private final LatLng monteSiao =  new LatLng(-3.0255663, -59.9407779);
    private final LatLng novaCidade =  new LatLng(-2.9984231, -59.9949372);
    private final LatLng novaVitoria =  new LatLng(-3.0556417, -59.9235263);
    private final LatLng novaFloresta =  new LatLng(-3.0519591, -59.9328754);
    private final LatLng novoReino =  new LatLng(-3.0598545, -59.9530852);
    private final LatLng novaEsperanca =  new LatLng(-3.0835347, -60.0648656);
    private final LatLng novaRepublica =  new LatLng(-3.1018346, -59.9669673);
    private final LatLng novoAleixo =  new LatLng(-3.0505781, -59.9823125);
    private final LatLng novoIsrael =  new LatLng(-3.0265594, -60.0157372);
    private final LatLng ouroVerde =  new LatLng(-3.0780064, -59.9777932);
    private final LatLng pontaNegra =  new LatLng(-3.0643371, -60.1113581);
    private final LatLng petropolis =  new LatLng(-3.1087882, -60.0013778);
    private final LatLng praca14 =  new LatLng(-3.1221229, -60.0172644);
    private final LatLng presidenteVargas =  new LatLng(-3.1204332, -60.0346529);
    private final LatLng parqueMaua =  new LatLng(-3.1165555, -59.9501444);
    private final LatLng parqueLaranjeiras =  new LatLng(-3.0488287, -60.0011103);
    private final LatLng parque10 =  new LatLng(-3.0776667, -60.0172175);
    private final LatLng planalto =  new LatLng(-3.0659364, -60.0662240);
    private final LatLng parqueNacoes =  new LatLng(-3.1190221, -60.0239254);
    private final LatLng raiz =  new LatLng(-3.1265289, -60.0013885);
    private final LatLng redencao =  new LatLng(-3.0550786, -60.0499549);
    private final LatLng renatoSouzaPinto =  new LatLng(-3.0207574, -59.9939504);
    private final LatLng riachoDoce =  new LatLng(-3.0310224, -59.9767891);
    private final LatLng saoLazaro =  new LatLng(-3.1409954, -59.9989732);
    private final LatLng saoJose =  new LatLng(-3.0696463, -59.9577797);
    private final LatLng santaEtelvina =  new LatLng(-2.987541, -60.0190402);
    private final LatLng saoJorge =  new LatLng(-3.1035998, -60.0489027);
    private final LatLng saoFrancisco =  new LatLng(-3.1111288, -60.0086504);
    private final LatLng santoAntonio =  new LatLng(-3.1145762, -60.0472665);
    private final LatLng santoAgostinho =  new LatLng(-3.0930996, -60.0708851);
    private final LatLng santaLuzia =  new LatLng(-3.1397174, -60.0071763);
    private final LatLng saoGeraldo =  new LatLng(-3.1085998, -60.0329292);
    private final LatLng saoRaimundo =  new LatLng(-3.1244002, -60.0452876);
    private final LatLng tancredoNeves =  new LatLng(-3.0548388, -59.9499378);
    private final LatLng taruma =  new LatLng(-3.0229448, -60.0879518);
    private final LatLng vieiralves =  new LatLng(-3.1049045, -60.0274369);
    private final LatLng vilaDaPrata =  new LatLng(-3.1076687, -60.0510556);
    private final LatLng terraNova =  new LatLng(-3.0113546, -60.0186639);
    private final LatLng viverMelhor =  new LatLng(-2.9663418, -59.9936093);
    private final LatLng zumbi =  new LatLng(-3.0785682, -59.9530567);
    /**
     * Target of the current route. selectHeadquarters, selectDepot and searchAddress write it, and
     * the route response reads this field, not requestRoute's end argument. The two agree only
     * because every caller passes destination as end.
     */
    private LatLng destination;

    private boolean routeLoaded =  false;

    /**
     * Builds a high-accuracy request with a 10000 ms interval and a 5000 ms fastest interval. The
     * shown code stores it without passing it to the location client.
     */
    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Joins the points in list order into one non-clickable polyline, so the order the parser
     * returns is the order drawn. An empty list adds a polyline with no points, and nothing
     * becomes visible.
     */
    private void drawRoute(ArrayList<LatLng> pointsArray) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.clickable(false);

        for (LatLng point : pointsArray) {
            polylineOptions.add(point);
        }

        Polyline polyline = map.addPolyline(polylineOptions);
        // The "A" tag marks the polyline so that a later lookup can tell it apart; map.clear in
        // refreshMap removes it along with all markers.
        polyline.setTag("A");
        polyline.setColor(R.color.tracing_blue_theme_color1);
    }

    /**
     * Formats a coordinate with exactly nine decimals for the routing URL; for example,
     * -60.0284922 becomes "-60.028492200" and -3.0707331 becomes "-3.070733100".
     */
    private String formatCoordinate(double coordinate) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // The separator is forced to a dot because a comma-decimal locale such as pt-BR would give
        // "-60,028492200". That would collide with the comma separating longitude from latitude in
        // the start and end parameters.
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("0.000000000", symbols);
        return df.format(coordinate);
    }

    // Encodes a value for use as a URL query parameter
    private String encodeQueryValue(String value) {
        // UTF-8 is a charset every Java platform must support, so the catch only satisfies the
        // checked exception. Spaces become '+' and non-ASCII letters become percent escapes, so
        // "São José" turns into "S%C3%A3o+Jos%C3%A9".
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text, which would then be placed into the URL unescaped.
            return value;
        }
    }

    /**
     * Reads the fused client's cached last location asynchronously. A non-null result becomes
     * lastLocation, gets a blue marker and centers the camera; a null result shows an error
     * dialog. Without the permission flag it does nothing, and a SecurityException from the client
     * is only logged.
     */
    private void fetchLastLocation() {
        try {
            // On the first onMapReady after a fresh install the permission request is still
            // pending, so this is false and no location marker appears. onRequestPermissionsResult
            // does not call back here; only refreshMap (via resetMenu) fetches again.
            if (locationPermissionGranted) {
                Task<Location> locationResult = locationClient.getLastLocation();

                locationResult.addOnSuccessListener(
                        new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // The provider returns null when the device holds no cached fix.
                                // In that case lastLocation keeps its previous value, which stays
                                // null if nothing was fetched before.
                                if (location != null) {
                                    lastLocation = location;

                                    MarkerOptions marker = new MarkerOptions()
                                            .position(
                                                    new LatLng(
                                                            lastLocation.getLatitude(),
                                                            lastLocation.getLongitude()))
                                            .title("Localização Atual")
                                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

                                    Marker lastLocationMarker = map.addMarker(marker);
                                    // Tag 3 sets this marker apart from the neighbourhood and
                                    // depot markers, which all carry tag 0, and from the
                                    // destination marker, which has no tag.
                                    lastLocationMarker.setTag(3);

                                    // An immediate camera jump to zoom 11.9 on the current
                                    // position; a later route response replaces this view through
                                    // zoomToBounds.
                                    map.moveCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                    new LatLng(
                                                            lastLocation.getLatitude(),
                                                            lastLocation.getLongitude()),
                                                    11.9f));
                                } else {

                                    // This dialog's button only dismisses it. Unlike
                                    // showLocationError, it does not reset the menu, because no
                                    // search is in progress at this point.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                                    builder.setMessage(R.string.location_error_dialog);

                                    builder.setPositiveButton(R.string.dialog_button_described_cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                                    AlertDialog alert = builder.create();
                                    alert.show();

                                }
                            }
                        });
            }
        } catch (SecurityException e)  {
            // The first argument is the log tag, so the entry appears under that literal text with
            // the exception message as the body.
            Log.e("Exception: %s", e.getMessage());
        }
    }



    /**
     * Sets the permission flag right away when already granted. Otherwise it asks the user with
     * request code 1, which must match the case in onRequestPermissionsResult; that answer arrives
     * later, so code running right after this call still sees the flag as false.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }


    }

    //REQUISIÇÃO DE ROTA
    //start: Current geographic coords
    //end: Desired geographic coords
    private void requestRoute(LatLng start, LatLng end) {
        // Driving-directions endpoint taking the key and then start and end as
        // "longitude,latitude" pairs. The format arguments below therefore pass longitude before
        // latitude, the reverse of LatLng's order.
        String getRouteApi =
                "https://api.openrouteservice.org/v2/"
                        + "directions/driving-car?"
                        + "api_key=%s&start=%s,%s&end=%s,%s";

        // For a start at (-3.0707331, -60.0284922) the start parameter becomes
        // "start=-60.028492200,-3.070733100".
        String requestUrl = String.format(getRouteApi,
                "YOUR_API_KEY",
                formatCoordinate(start.longitude),
                formatCoordinate(start.latitude),
                formatCoordinate(end.longitude),
                formatCoordinate(end.latitude));

        // A fresh Volley queue is created and started for every route request rather than shared
        // across calls.
        RequestQueue queue = Volley.newRequestQueue(MapsActivity.this);

        StringRequest routeRequest = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response body is handed to RouteJsonParser, whose list is both
                        // drawn and used for the camera bounds, so both use the same points in the
                        // same order.
                        ArrayList<LatLng> routePoints;
                        routePoints = RouteJsonParser.parseRoute(response);
                        drawRoute(routePoints);
                        // Passes the destination field, not the end argument; lastLocation is
                        // non-null here because every caller checked it before calling
                        // requestRoute.
                        zoomToBounds(destination, routePoints);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any network or HTTP failure shows the route error dialog. Cancelling it
                        // calls resetMenu, which unlocks the search controls and rebuilds the map.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                        builder.setMessage(R.string.route_error_dialog);

                        builder.setPositiveButton(R.string.dialog_button_described_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                resetMenu();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });

        // Volley delivers both listeners on the main thread, so they can touch the map and dialogs
        // directly.
        queue.add(routeRequest);
    }

    /*** FORA DE LINHA
     * FUNÇÃO PARA TESTAR E DESENHAR TODOS OS PONTOS DE PASSAGEM DA ROTA
     */
    private void loadOutOfLineRoutes(){

        //ADICONA MARCADORES SEMPRE VISIVEIS DA SEDE E DO CD
        MarkerOptions markerHead = new MarkerOptions()
                .position(headquarters)
                .title(getResources().getString(R.string.finish_headquartes_marker_title));


        // Two markers are added on every load regardless of the backend reply: headquarters, whose
        // title is the string resource that onMarkerClick compares against, and the main depot,
        // whose title is fixed text.
        MarkerOptions markerRam = new MarkerOptions()
                .position(mainDepot)
                .title("Norvale - CD");

        // Both fixed markers get tag 0, the same tag as the neighbourhood markers added below.
        Marker markerHH = map.addMarker(markerHead);
        markerHH.setTag(0);
        Marker markerRR = map.addMarker(markerRam);
        markerRR.setTag(0);

        //CHAMA API DE ROTAS
        String urlRotas ="https://app.norvale.example/AppServ/norvalemais/motorista/rotas.php?PCF_NOMMOT="+encodeQueryValue(driverName.toString().trim())+"&Adata="+encodeQueryValue(startDate.toString().trim())+"&Adata2="+encodeQueryValue(endDate.toString().trim());
        // Each call builds its own queue; refreshMap calls this again after every reset, so each
        // reset fires one more backend request.
        RequestQueue queue = Volley.newRequestQueue(this);
        // GET through the project's ParamsJsonRequest with a null body; the success listener
        // receives the reply already parsed as a JSONObject.
        Request jsonObject = new ParamsJsonRequest(Request.Method.GET, urlRotas, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The whole reply is logged at debug level on every load.
                Log.d("acertou FORA LINHA",  response.toString());

                JSONArray rotas = null;
                try {
                    // The reply must hold an array under "rota". If the key is missing or not an
                    // array, the catch below only logs, and the map keeps just the two fixed
                    // markers.
                    rotas = response.getJSONArray("rota");

                    // Each row is handled on its own; a row whose name matches no key adds
                    // nothing, and two rows with the same name add duplicate markers at the same
                    // spot.
                    for(int i=0; i<rotas.length(); i++){

                        JSONObject c = rotas.getJSONObject(i);
                        RouteData rotasDados = new RouteData();

                        //PEGA TODOS OS PONTOS DE PASSAGEM DA ROTA E DESENHA NO MAPA *******************************************************************************
                        rotasDados.setBairro(c.getString("PCE_BAIRRO"));
                        // A row without a PCE_BAIRRO string throws JSONException. That ends the
                        // whole loop, while markers already added for earlier rows stay on the
                        // map.
                        String pontoAtual = c.getString("PCE_BAIRRO");
                        // Every check lower-cases both sides and tests for a substring, with no
                        // else between checks, so one name can add several markers. For example,
                        // "COLONIA ANTONIO ALEIXO" matches "colonia", "antonio", "aleixo" and
                        // "antonio aleixo" and adds four markers.
                        if(pontoAtual.toLowerCase().contains(("PINTO").toLowerCase())){ //onneyson renato souza pinto
                            // Each neighbourhood block below follows this pattern: fixed position,
                            // display title, routeLabel as snippet and the orange default icon.
                            // Changing the look of route markers means editing every block.
                            MarkerOptions markerOptions3 = new MarkerOptions()
                                    .position(renatoSouzaPinto)
                                    .title("Renato Souza Pinto")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker3 = map.addMarker(markerOptions3);
                            // Tag 0 matches the fixed headquarters and depot markers, so the tag
                            // does not tell a neighbourhood marker from those two.
                            mapMarker3.setTag(0);
                        }
                        // The title string here is fixed in code, independent of how the backend
                        // spells the neighbourhood in PCE_BAIRRO.
                        if(pontoAtual.toLowerCase().contains(("NASCIMENTO").toLowerCase())){ //ALFREDO DO NASCIMENTO
                            MarkerOptions markerOptions4 = new MarkerOptions()
                                    .position(alfretoNascimento)
                                    .title("Alfreto Nascimento")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker4 = map.addMarker(markerOptions4);
                            mapMarker4.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("AGUAS").toLowerCase())){ //AGUAS CLARAS
                            MarkerOptions markerOptions5 = new MarkerOptions()
                                    .position(aguasClaras)
                                    .title("Aguas Claras")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker5 = map.addMarker(markerOptions5);
                            mapMarker5.setTag(0);
                        }
                        // "brasil" can appear inside longer names, and any row whose text contains
                        // it, anywhere and in any case, gets this marker.
                        if(pontoAtual.toLowerCase().contains(("BRASIL").toLowerCase())){ //AV BRASIL
                            MarkerOptions markerOptions6 = new MarkerOptions()
                                    .position(avBrasil)
                                    .title("Av. Brasil")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker6 = map.addMarker(markerOptions6);
                            mapMarker6.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("CONSTANTINO").toLowerCase())){ //CONSTATINO NERY
                            MarkerOptions markerOptions7 = new MarkerOptions()
                                    .position(constantinoNery)
                                    .title("Constatino Nery")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker7 = map.addMarker(markerOptions7);
                            mapMarker7.setTag(0);
                        }
                        // "torres" is matched anywhere in the text, so any neighbourhood or street
                        // name that contains the word also places the marker at avTorres.
                        if(pontoAtual.toLowerCase().contains(("TORRES").toLowerCase())){ //AV TORRES
                            MarkerOptions markerOptions8 = new MarkerOptions()
                                    .position(avTorres)
                                    .title("Av Torres")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker8 = map.addMarker(markerOptions8);
                            mapMarker8.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("TURISMO").toLowerCase())){ //AV  TURISMO
                            MarkerOptions markerOptions9 = new MarkerOptions()
                                    .position(avTurismo)
                                    .title("Av Turismo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker9 = map.addMarker(markerOptions9);
                            mapMarker9.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("TORQUATO").toLowerCase())){ //AV TORQUATO
                            MarkerOptions markerOptions10 = new MarkerOptions()
                                    .position(avTorquato)
                                    .title("Av Torquato")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker10 = map.addMarker(markerOptions10);
                            mapMarker10.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("EXPEDICIONARIOS").toLowerCase())){ //AV EXPEDICIONARIOS
                            MarkerOptions markerOptions11 = new MarkerOptions()
                                    .position(avExpedicionarios)
                                    .title("Av Expedicionarios")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker11 = map.addMarker(markerOptions11);
                            mapMarker11.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("ADRIANOPOLIS").toLowerCase())){ //ADRIANOPOLIS
                            MarkerOptions markerOptions12 = new MarkerOptions()
                                    .position(adrianopolis)
                                    .title("Adrianopolis")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker12 = map.addMarker(markerOptions12);
                            mapMarker12.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("AMAZONINOMENDES").toLowerCase())){ //AMAZONINO MENDES
                            MarkerOptions markerOptions13 = new MarkerOptions()
                                    .position(amazoninoMendes)
                                    .title("Amazonino Mendes")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker13 = map.addMarker(markerOptions13);
                            mapMarker13.setTag(0);
                        }
                        // Fires for every name containing "antonio": "SANTO ANTONIO" adds this
                        // Antonio Aleixo marker as well as the Santo Antonio one further down.
                        if(pontoAtual.toLowerCase().contains(("ANTONIO").toLowerCase())){ //ANTONIO ALEIXO
                            MarkerOptions markerOptions14 = new MarkerOptions()
                                    .position(antonioAleixo)
                                    .title("Antonio Aleixo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker14 = map.addMarker(markerOptions14);
                            mapMarker14.setTag(0);
                        }
                        // "NOVO ALEIXO" also contains "aleixo", so it adds this Aleixo marker in
                        // addition to the Novo Aleixo marker later in the sequence.
                        if(pontoAtual.toLowerCase().contains(("ALEIXO").toLowerCase())){ //ALEIXO
                            MarkerOptions markerOptions15 = new MarkerOptions()
                                    .position(aleixo)
                                    .title("Aleixo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker15 = map.addMarker(markerOptions15);
                            mapMarker15.setTag(0);
                        }
                        // "ALIANCA COM DEUS" also contains "deus", so besides this marker it
                        // triggers the Cidade Deus check further down.
                        if(pontoAtual.toLowerCase().contains(("ALIANCA").toLowerCase())){ //ALIANCA COM DEUS
                            MarkerOptions markerOptions16 = new MarkerOptions()
                                    .position(alianca)
                                    .title("Alianca c/ Deus")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker16 = map.addMarker(markerOptions16);
                            mapMarker16.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("ALVORADA").toLowerCase())){ //ALVORADA
                            MarkerOptions markerOptions17 = new MarkerOptions()
                                    .position(alvorada)
                                    .title("Alvorada")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker17 = map.addMarker(markerOptions17);
                            mapMarker17.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("FRANCISCA").toLowerCase())){ //FRANCISCA MENDES
                            MarkerOptions markerOptions18 = new MarkerOptions()
                                    .position(francisca)
                                    .title("Francisca Mendes")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker18 = map.addMarker(markerOptions18);
                            mapMarker18.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("UNIAO").toLowerCase())){ //BAIRRO UNIAO
                            MarkerOptions markerOptions19 = new MarkerOptions()
                                    .position(bairroUniao)
                                    .title("Bairro Uniao")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker19 = map.addMarker(markerOptions19);
                            mapMarker19.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("FATIMA").toLowerCase())){ //NOSSA SENHORA FATIMA
                            MarkerOptions markerOptions20 = new MarkerOptions()
                                    .position(nossaSenhoraFatima)
                                    .title("Nossa Senhora Fatima")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker20 = map.addMarker(markerOptions20);
                            mapMarker20.setTag(0);
                        }
                        // Matches any name containing "vargas"; "PRESIDENTE VARGAS" adds this
                        // marker and the Presidente Vargas one, and both use the same coordinate.
                        if(pontoAtual.toLowerCase().contains(("VARGAS").toLowerCase())){ //BARIRIPRESIDENTE VARGAS
                            MarkerOptions markerOptions21 = new MarkerOptions()
                                    .position(baririPresVargas)
                                    .title("Bariri-Pres Vargas")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker21 = map.addMarker(markerOptions21);
                            mapMarker21.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("BRAGA").toLowerCase())){ //BRAGA MENDES
                            MarkerOptions markerOptions22 = new MarkerOptions()
                                    .position(bragaMendes)
                                    .title("Braga Mendes")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker22 = map.addMarker(markerOptions22);
                            mapMarker22.setTag(0);
                        }
                        // A three-letter key, so any neighbourhood whose text contains "paz"
                        // anywhere, not only Bairro Paz, adds this marker.
                        if(pontoAtual.toLowerCase().contains(("PAZ").toLowerCase())){ //BAIRRO PAZ
                            MarkerOptions markerOptions23 = new MarkerOptions()
                                    .position(bairroPaz)
                                    .title("Bairro Paz")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker23 = map.addMarker(markerOptions23);
                            mapMarker23.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("BETANIA").toLowerCase())){ //BETANIA
                            MarkerOptions markerOptions24 = new MarkerOptions()
                                    .position(betania)
                                    .title("Betania")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker24 = map.addMarker(markerOptions24);
                            mapMarker24.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("CACHOEIRINHA").toLowerCase())){ //CACHOEIRINHA
                            MarkerOptions markerOptions25 = new MarkerOptions()
                                    .position(cachoeirinha)
                                    .title("Cachoeirinha")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker25 = map.addMarker(markerOptions25);
                            mapMarker25.setTag(0);
                        }
                        // Any name containing "deus" lands here, including "ALIANCA COM DEUS",
                        // which also matched the Alianca key above.
                        if(pontoAtual.toLowerCase().contains(("DEUS").toLowerCase())){ //CIDADE DEUS
                            MarkerOptions markerOptions26 = new MarkerOptions()
                                    .position(cidadeDeus)
                                    .title("Cidade Deus")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker26 = map.addMarker(markerOptions26);
                            mapMarker26.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("DOURADO").toLowerCase())){ //CAMPO DOURADO
                            MarkerOptions markerOptions27 = new MarkerOptions()
                                    .position(campoDourado)
                                    .title("Campo Dourado")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker27 = map.addMarker(markerOptions27);
                            mapMarker27.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("ARMANDO").toLowerCase())){ //ARMANDO MENDES
                            MarkerOptions markerOptions28 = new MarkerOptions()
                                    .position(armandoMendes)
                                    .title("Armando Mendes")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker28 = map.addMarker(markerOptions28);
                            mapMarker28.setTag(0);
                        }
                        // "real" is a short key and is matched anywhere in the text, so any name
                        // containing those four letters places this Vila Real marker.
                        if(pontoAtual.toLowerCase().contains(("REAL").toLowerCase())){ //VILA REAL
                            MarkerOptions markerOptions29 = new MarkerOptions()
                                    .position(vilaReal)
                                    .title("Vila Real")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker29 = map.addMarker(markerOptions29);
                            mapMarker29.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("OSWALDO").toLowerCase())){ //OSWALDO FROTA
                            MarkerOptions markerOptions30 = new MarkerOptions()
                                    .position(oswaldoFrota)
                                    .title("Oswaldo Frota")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker30 = map.addMarker(markerOptions30);
                            mapMarker30.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("MESTRINHO").toLowerCase())){ //GILBERTO MESTRINHO
                            MarkerOptions markerOptions31 = new MarkerOptions()
                                    .position(gilbertoMestrinho)
                                    .title("Gilberto Mestrinho")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker31 = map.addMarker(markerOptions31);
                            mapMarker31.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("BURITI").toLowerCase())){ //VILA BURITI
                            MarkerOptions markerOptions32 = new MarkerOptions()
                                    .position(vilaBuriti)
                                    .title("Vila Buriti")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker32 = map.addMarker(markerOptions32);
                            mapMarker32.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("BANCARIOS").toLowerCase())){ //CONJUNTO BANCARIOS
                            MarkerOptions markerOptions33 = new MarkerOptions()
                                    .position(bancarios)
                                    .title("Conjunto dos Bancarios")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker33 = map.addMarker(markerOptions33);
                            mapMarker33.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("CHAPADA").toLowerCase())){ //CHAPADA
                            MarkerOptions markerOptions34 = new MarkerOptions()
                                    .position(chapada)
                                    .title("Chapada")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker34 = map.addMarker(markerOptions34);
                            mapMarker34.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("DUMONT").toLowerCase())){ //SANTOS DUMONT
                            MarkerOptions markerOptions35 = new MarkerOptions()
                                    .position(santosDumont)
                                    .title("Santos Dumont")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker35 = map.addMarker(markerOptions35);
                            mapMarker35.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("SINAI").toLowerCase())){ //MONTE SINAI
                            MarkerOptions markerOptions36 = new MarkerOptions()
                                    .position(monteSinai)
                                    .title("Monte Sinai")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker36 = map.addMarker(markerOptions36);
                            mapMarker36.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("AZUL").toLowerCase())){ //LAGOA AZUL
                            MarkerOptions markerOptions37 = new MarkerOptions()
                                    .position(lagoaAzul)
                                    .title("Lagoa Azul")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker37 = map.addMarker(markerOptions37);
                            mapMarker37.setTag(0);
                        }
                        // Any name containing "colonia" adds this Santo Antonio colony marker,
                        // including "COLONIA TERRA NOVA" and "COLONIA ANTONIO ALEIXO", which also
                        // match their own keys.
                        if(pontoAtual.toLowerCase().contains(("COLONIA").toLowerCase())){ //COLONIA SANTO ANTONIO
                            MarkerOptions markerOptions38 = new MarkerOptions()
                                    .position(coloniaSantoAntonio)
                                    .title("Colonia Santo Antonio")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker38 = map.addMarker(markerOptions38);
                            mapMarker38.setTag(0);
                        }
                        // Fires for every name containing "paulo"; "JOAO PAULO" also fires the
                        // "joao paulo" check below, at the identical coordinate.
                        if(pontoAtual.toLowerCase().contains(("PAULO").toLowerCase())){ //CONJUNTO JOAO PAULO
                            MarkerOptions markerOptions39 = new MarkerOptions()
                                    .position(joaoPaulo)
                                    .title("Conjunto Joao Paulo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker39 = map.addMarker(markerOptions39);
                            mapMarker39.setTag(0);
                        }
                        // The same text always matches "antonio" and "aleixo" too, so this key
                        // never adds a marker on its own: a matching row gets at least three
                        // markers.
                        if(pontoAtual.toLowerCase().contains(("ANTONIO ALEIXO").toLowerCase())){ //COLONIA ANTONIO ALEIXO
                            MarkerOptions markerOptions40 = new MarkerOptions()
                                    .position(coloniaAntonioAleixo)
                                    .title("Colonia Antonio Aleixo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker40 = map.addMarker(markerOptions40);
                            mapMarker40.setTag(0);
                        }
                        // "terra" also fires for "TERRA NOVA", which then adds this marker, the
                        // Cidade Nova marker via "nova" and the Terra Nova marker, three in all.
                        if(pontoAtual.toLowerCase().contains(("TERRA").toLowerCase())){ //COLONIA TERRA NOVA
                            MarkerOptions markerOptions41 = new MarkerOptions()
                                    .position(coloniaTerraNova)
                                    .title("Colonia Terra Nova")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker41 = map.addMarker(markerOptions41);
                            mapMarker41.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("SHARP").toLowerCase())){ //COMUNIDADE SHARP
                            MarkerOptions markerOptions42 = new MarkerOptions()
                                    .position(comunidadeSharp)
                                    .title("Comunidade Sharp")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker42 = map.addMarker(markerOptions42);
                            mapMarker42.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("CENTRO").toLowerCase())){ //CENTRO
                            MarkerOptions markerOptions43 = new MarkerOptions()
                                    .position(centro)
                                    .title("Centro")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker43 = map.addMarker(markerOptions43);
                            mapMarker43.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("COMPENSA").toLowerCase())){ //COMPENSA
                            MarkerOptions markerOptions44 = new MarkerOptions()
                                    .position(compensa)
                                    .title("Compensa")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker44 = map.addMarker(markerOptions44);
                            mapMarker44.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("COROADO").toLowerCase())){ //COROADO
                            MarkerOptions markerOptions45 = new MarkerOptions()
                                    .position(coroado)
                                    .title("Coroado")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker45 = map.addMarker(markerOptions45);
                            mapMarker45.setTag(0);
                        }
                        // Fires for every name containing "nova": "NOVA VITORIA" adds this Cidade
                        // Nova marker plus the Grande Vitoria and Nova Vitoria markers, three in
                        // total.
                        if(pontoAtual.toLowerCase().contains(("NOVA").toLowerCase())){ //CIDADE NOVA
                            MarkerOptions markerOptions46 = new MarkerOptions()
                                    .position(cidadeNova)
                                    .title("Cidade Nova")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker46 = map.addMarker(markerOptions46);
                            mapMarker46.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("CRESPO").toLowerCase())){ //CRESPO
                            MarkerOptions markerOptions47 = new MarkerOptions()
                                    .position(crespo)
                                    .title("Crespo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker47 = map.addMarker(markerOptions47);
                            mapMarker47.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("DISTRITO").toLowerCase())){ //DISTRITO
                            MarkerOptions markerOptions48 = new MarkerOptions()
                                    .position(distrito)
                                    .title("Distrito")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker48 = map.addMarker(markerOptions48);
                            mapMarker48.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("BATISTA").toLowerCase())){ //DJALMA BATISTA
                            MarkerOptions markerOptions49 = new MarkerOptions()
                                    .position(batista)
                                    .title("Djalma Batista")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker49 = map.addMarker(markerOptions49);
                            mapMarker49.setTag(0);
                        }
                        // Any name with "pedro" anywhere adds the Dom Pedro marker, whatever
                        // precedes it.
                        if(pontoAtual.toLowerCase().contains(("PEDRO").toLowerCase())){ //DOM PEDRO
                            MarkerOptions markerOptions50 = new MarkerOptions()
                                    .position(domPedro)
                                    .title("Dom Pedro")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker50 = map.addMarker(markerOptions50);
                            mapMarker50.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("EDUCANDOS").toLowerCase())){ //EDUCANDOS
                            MarkerOptions markerOptions51 = new MarkerOptions()
                                    .position(educandos)
                                    .title("Educandos")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker51 = map.addMarker(markerOptions51);
                            mapMarker51.setTag(0);
                        }
                        // "floresta" contains "flores", so a "NOVA FLORESTA" row adds this Flores
                        // marker as well as the Cidade Nova and Nova Floresta markers.
                        if(pontoAtual.toLowerCase().contains(("FLORES").toLowerCase())){ //FLORES
                            MarkerOptions markerOptions52 = new MarkerOptions()
                                    .position(flores)
                                    .title("Flores")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker52 = map.addMarker(markerOptions52);
                            mapMarker52.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("GLORIA").toLowerCase())){ //GLORIA
                            MarkerOptions markerOptions53 = new MarkerOptions()
                                    .position(gloria)
                                    .title("Gloria")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker53 = map.addMarker(markerOptions53);
                            mapMarker53.setTag(0);
                        }
                        // Fires for both "GRANDE VITORIA" and "NOVA VITORIA"; the latter gets this
                        // marker plus its own.
                        if(pontoAtual.toLowerCase().contains(("VITORIA").toLowerCase())){ //GRANDE VITORIA
                            MarkerOptions markerOptions54 = new MarkerOptions()
                                    .position(grandeVitoria)
                                    .title("Grande Vitoria")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker54 = map.addMarker(markerOptions54);
                            mapMarker54.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("JAPIIM").toLowerCase())){ //JAPIIM
                            MarkerOptions markerOptions55 = new MarkerOptions()
                                    .position(japiim)
                                    .title("Japiim")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker55 = map.addMarker(markerOptions55);
                            mapMarker55.setTag(0);
                        }
                        // "JORGE TEIXEIRA" also contains "jorge", so it adds this marker and the
                        // São Jorge marker further down.
                        if(pontoAtual.toLowerCase().contains(("TEIXEIRA").toLowerCase())){ //JORGE TEIXEIRA
                            MarkerOptions markerOptions56 = new MarkerOptions()
                                    .position(jorgeTeixeira)
                                    .title("Jorge Teixeira")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker56 = map.addMarker(markerOptions56);
                            mapMarker56.setTag(0);
                        }
                        // Fires for "MAUAZINHO" and "PARQUE MAUA" as well, since both contain
                        // "maua"; each of those rows gets this Jardim Maua marker plus its own.
                        if(pontoAtual.toLowerCase().contains(("MAUA").toLowerCase())){ //JARDIM MAUA
                            MarkerOptions markerOptions57 = new MarkerOptions()
                                    .position(jardimMaua)
                                    .title("Jardim Maua")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker57 = map.addMarker(markerOptions57);
                            mapMarker57.setTag(0);
                        }
                        // The single space is part of the key, so "JOAO PAULO" matches but a name
                        // written without it does not; the "paulo" check above fires either way.
                        if(pontoAtual.toLowerCase().contains(("JOAO PAULO").toLowerCase())){ //JOAO PAULO
                            MarkerOptions markerOptions58 = new MarkerOptions()
                                    .position(joaoPauloVila)
                                    .title("Joao Paulo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker58 = map.addMarker(markerOptions58);
                            mapMarker58.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("JESUS").toLowerCase())){ //JESUSMEDEU
                            MarkerOptions markerOptions59 = new MarkerOptions()
                                    .position(jesusMeDeu)
                                    .title("Jesus MeDeu")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker59 = map.addMarker(markerOptions59);
                            mapMarker59.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("LIRIO").toLowerCase())){ //LIRIO DO VALE
                            MarkerOptions markerOptions60 = new MarkerOptions()
                                    .position(lirioDoVale)
                                    .title("Lirio do Vale")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker60 = map.addMarker(markerOptions60);
                            mapMarker60.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("MORRO").toLowerCase())){ //MORRODA LIBERDADE
                            MarkerOptions markerOptions61 = new MarkerOptions()
                                    .position(morroLiberdade)
                                    .title("Moro da Liberdade")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker61 = map.addMarker(markerOptions61);
                            mapMarker61.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("MANOA").toLowerCase())){ //MANOA
                            MarkerOptions markerOptions62 = new MarkerOptions()
                                    .position(manoa)
                                    .title("Manoa")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker62 = map.addMarker(markerOptions62);
                            mapMarker62.setTag(0);
                        }
                        // Any row reaching this check has already matched "maua" above, so
                        // Mauazinho always comes with a Jardim Maua marker.
                        if(pontoAtual.toLowerCase().contains(("MAUAZINHO").toLowerCase())){ //MAUAZINHO
                            MarkerOptions markerOptions63 = new MarkerOptions()
                                    .position(mauazinho)
                                    .title("Mauazinho")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker63 = map.addMarker(markerOptions63);
                            mapMarker63.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("PASCOAL").toLowerCase())){ //MONTEPASCOAL
                            MarkerOptions markerOptions64 = new MarkerOptions()
                                    .position(montePascal)
                                    .title("Monte Pascal")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker64 = map.addMarker(markerOptions64);
                            mapMarker64.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("MULTIRAO").toLowerCase())){ //MULTIRAO
                            MarkerOptions markerOptions65 = new MarkerOptions()
                                    .position(multirao)
                                    .title("Multirao")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker65 = map.addMarker(markerOptions65);
                            mapMarker65.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("OLIVEIRAS").toLowerCase())){ //MONTEOLIVEIRAS
                            MarkerOptions markerOptions66 = new MarkerOptions()
                                    .position(monteOliveiras)
                                    .title("Monte das Oliveiras")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker66 = map.addMarker(markerOptions66);
                            mapMarker66.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("SIAO").toLowerCase())){ //MONTESIAO
                            MarkerOptions markerOptions67 = new MarkerOptions()
                                    .position(monteSiao)
                                    .title("Monte Siao")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker67 = map.addMarker(markerOptions67);
                            mapMarker67.setTag(0);
                        }
                        // Word order matters: "NOVA CIDADE" matches here and on "nova", while
                        // "CIDADE NOVA" does not contain "nova cidade" and matches only the "nova"
                        // key.
                        if(pontoAtual.toLowerCase().contains(("NOVA CIDADE").toLowerCase())){ //NOVACIDADE
                            MarkerOptions markerOptions68 = new MarkerOptions()
                                    .position(novaCidade)
                                    .title("Nova Cidade")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker68 = map.addMarker(markerOptions68);
                            mapMarker68.setTag(0);
                        }
                        // A row that reaches this check has also matched "nova" and "vitoria", so
                        // it carries two extra markers besides this one.
                        if(pontoAtual.toLowerCase().contains(("NOVA VITORIA").toLowerCase())){ //NOVA VITORIA
                            MarkerOptions markerOptions69 = new MarkerOptions()
                                    .position(novaVitoria)
                                    .title("Nova Vitoria")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker69 = map.addMarker(markerOptions69);
                            mapMarker69.setTag(0);
                        }
                        // A matching row also matched "nova" and "flores", giving three markers at
                        // three different spots.
                        if(pontoAtual.toLowerCase().contains(("NOVA FLORESTA").toLowerCase())){ //NOVAFLORESTA
                            MarkerOptions markerOptions70 = new MarkerOptions()
                                    .position(novaFloresta)
                                    .title("Nova Floresta")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker70 = map.addMarker(markerOptions70);
                            mapMarker70.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("NOVO REINO").toLowerCase())){ //NOVO REINO
                            MarkerOptions markerOptions71 = new MarkerOptions()
                                    .position(novoReino)
                                    .title("Novo Reino")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker71 = map.addMarker(markerOptions71);
                            mapMarker71.setTag(0);
                        }
                        // Needs the unaccented spelling with a single space; an accented
                        // "ESPERANÇA" does not contain "esperanca" and only matches the "nova"
                        // key.
                        if(pontoAtual.toLowerCase().contains(("NOVA ESPERANCA").toLowerCase())){ //NOVA ESPERANCA
                            MarkerOptions markerOptions72 = new MarkerOptions()
                                    .position(novaEsperanca)
                                    .title("Nova Esperança")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker72 = map.addMarker(markerOptions72);
                            mapMarker72.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("NOVA REPUBLICA").toLowerCase())){ //NOVA REPUBLICA
                            MarkerOptions markerOptions73 = new MarkerOptions()
                                    .position(novaRepublica)
                                    .title("Nova Republica")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker73 = map.addMarker(markerOptions73);
                            mapMarker73.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("NOVO ALEIXO").toLowerCase())){ //NOVO ALEIXO
                            MarkerOptions markerOptions74 = new MarkerOptions()
                                    .position(novoAleixo)
                                    .title("Novo Aleixo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker74 = map.addMarker(markerOptions74);
                            mapMarker74.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("NOVO ISRAEL").toLowerCase())){ //NOVO ISRAEL
                            MarkerOptions markerOptions75 = new MarkerOptions()
                                    .position(novoIsrael)
                                    .title("Novo Israel")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker75 = map.addMarker(markerOptions75);
                            mapMarker75.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("VERDE").toLowerCase())){ //OURO VERDE
                            MarkerOptions markerOptions76 = new MarkerOptions()
                                    .position(ouroVerde)
                                    .title("Ouro Verde")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker76 = map.addMarker(markerOptions76);
                            mapMarker76.setTag(0);
                        }
                        // Matched anywhere in the text, so any name containing "negra" places the
                        // Ponta Negra marker.
                        if(pontoAtual.toLowerCase().contains(("NEGRA").toLowerCase())){ //PONTA NEGRA
                            MarkerOptions markerOptions77 = new MarkerOptions()
                                    .position(pontaNegra)
                                    .title("Ponta Negra")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker77 = map.addMarker(markerOptions77);
                            mapMarker77.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("PETROPOLIS").toLowerCase())){ //PETROPOLIS
                            MarkerOptions markerOptions78 = new MarkerOptions()
                                    .position(petropolis)
                                    .title("Petropolis")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker78 = map.addMarker(markerOptions78);
                            mapMarker78.setTag(0);
                        }
                        // The digits and the single space must appear exactly as "praca 14" after
                        // lower-casing; an accented "PRAÇA 14" does not match.
                        if(pontoAtual.toLowerCase().contains(("PRACA 14").toLowerCase())){ //PRACA 14
                            MarkerOptions markerOptions79 = new MarkerOptions()
                                    .position(praca14)
                                    .title("Praca 14")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker79 = map.addMarker(markerOptions79);
                            mapMarker79.setTag(0);
                        }
                        // Always accompanied by the "vargas" match above, and both markers share
                        // one coordinate, so the map shows one pin with another beneath it.
                        if(pontoAtual.toLowerCase().contains(("PRESIDENTE VARGAS").toLowerCase())){ //PRESIDENTE VARGAS
                            MarkerOptions markerOptions80 = new MarkerOptions()
                                    .position(presidenteVargas)
                                    .title("Presidente Vargas")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker80 = map.addMarker(markerOptions80);
                            mapMarker80.setTag(0);
                        }
                        // Any row reaching this check has also matched "maua", so Parque Maua
                        // comes with a Jardim Maua marker at a different spot.
                        if(pontoAtual.toLowerCase().contains(("PARQUE MAUA").toLowerCase())){ //PARQUE MAUA
                            MarkerOptions markerOptions81 = new MarkerOptions()
                                    .position(parqueMaua)
                                    .title("Parque Maua")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker81 = map.addMarker(markerOptions81);
                            mapMarker81.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("LANJEIRAS").toLowerCase())){ //PARQUELARANJEIRAS
                            MarkerOptions markerOptions82 = new MarkerOptions()
                                    .position(parqueLaranjeiras)
                                    .title("Parque das Laranjeiras")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker82 = map.addMarker(markerOptions82);
                            mapMarker82.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("PARQUE 10").toLowerCase())){ //PARQUE 10
                            MarkerOptions markerOptions83 = new MarkerOptions()
                                    .position(parque10)
                                    .title("Parque 10")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker83 = map.addMarker(markerOptions83);
                            mapMarker83.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("PLANALTO").toLowerCase())){ //PLANALTO
                            MarkerOptions markerOptions84 = new MarkerOptions()
                                    .position(planalto)
                                    .title("Planalto")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker84 = map.addMarker(markerOptions84);
                            mapMarker84.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("NACOES").toLowerCase())){ //PARQUENACOES
                            MarkerOptions markerOptions85 = new MarkerOptions()
                                    .position(parqueNacoes)
                                    .title("Parque das Naçoes")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker85 = map.addMarker(markerOptions85);
                            mapMarker85.setTag(0);
                        }
                        // "raiz" is matched anywhere in the text, so any name containing those
                        // letters places this marker.
                        if(pontoAtual.toLowerCase().contains(("RAIZ").toLowerCase())){ //RAIZ
                            MarkerOptions markerOptions86 = new MarkerOptions()
                                    .position(raiz)
                                    .title("Raiz")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker86 = map.addMarker(markerOptions86);
                            mapMarker86.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("REDENCAO").toLowerCase())){ //REDENCAO
                            MarkerOptions markerOptions87 = new MarkerOptions()
                                    .position(redencao)
                                    .title("Redenção")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker87 = map.addMarker(markerOptions87);
                            mapMarker87.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("RIACHO").toLowerCase())){ //RIACHO DOCE
                            MarkerOptions markerOptions88 = new MarkerOptions()
                                    .position(riachoDoce)
                                    .title("Riacho Doce")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker88 = map.addMarker(markerOptions88);
                            mapMarker88.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("LAZARO").toLowerCase())){ //SAO LAZARO
                            MarkerOptions markerOptions89 = new MarkerOptions()
                                    .position(saoLazaro)
                                    .title("São Lazaro")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker89 = map.addMarker(markerOptions89);
                            mapMarker89.setTag(0);
                        }
                        // Any name containing "jose" places the São José marker, in whatever
                        // position the word appears.
                        if(pontoAtual.toLowerCase().contains(("JOSE").toLowerCase())){ //SAO JOSE
                            MarkerOptions markerOptions90 = new MarkerOptions()
                                    .position(saoJose)
                                    .title("São Jose")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker90 = map.addMarker(markerOptions90);
                            mapMarker90.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("ETELVINA").toLowerCase())){ //SANTA ETELVINA
                            MarkerOptions markerOptions91 = new MarkerOptions()
                                    .position(santaEtelvina)
                                    .title("Santa Etelvina")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker91 = map.addMarker(markerOptions91);
                            mapMarker91.setTag(0);
                        }
                        // Also fires for "JORGE TEIXEIRA", which then carries both the Jorge
                        // Teixeira and the São Jorge markers.
                        if(pontoAtual.toLowerCase().contains(("JORGE").toLowerCase())){ //SAO JORGE
                            MarkerOptions markerOptions92 = new MarkerOptions()
                                    .position(saoJorge)
                                    .title("São Jorge")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker92 = map.addMarker(markerOptions92);
                            mapMarker92.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("FRANCISCO").toLowerCase())){ //SAO FRANCISCO
                            MarkerOptions markerOptions93 = new MarkerOptions()
                                    .position(saoFrancisco)
                                    .title("São Francisco")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker93 = map.addMarker(markerOptions93);
                            mapMarker93.setTag(0);
                        }
                        // Any row reaching this check has also matched "antonio", so Santo Antonio
                        // always adds the Antonio Aleixo marker too.
                        if(pontoAtual.toLowerCase().contains(("SANTO ANTONIO").toLowerCase())){ //SANTO ANTONIO
                            MarkerOptions markerOptions94 = new MarkerOptions()
                                    .position(santoAntonio)
                                    .title("Santo Antonio")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker94 = map.addMarker(markerOptions94);
                            mapMarker94.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("AGUSTINHO").toLowerCase())){ //SANTO AGOSTINHO
                            MarkerOptions markerOptions95 = new MarkerOptions()
                                    .position(santoAgostinho)
                                    .title("Santo Agustinho")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker95 = map.addMarker(markerOptions95);
                            mapMarker95.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("LUZIA").toLowerCase())){ //SANTA LUZIA
                            MarkerOptions markerOptions96 = new MarkerOptions()
                                    .position(santaLuzia)
                                    .title("Santa Luzia")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker96 = map.addMarker(markerOptions96);
                            mapMarker96.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("GERALDO").toLowerCase())){ //SAO GERALDO
                            MarkerOptions markerOptions97 = new MarkerOptions()
                                    .position(saoGeraldo)
                                    .title("São Geraldo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker97 = map.addMarker(markerOptions97);
                            mapMarker97.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("RAIMUNDO").toLowerCase())){ //SAO RAIMUNDO
                            MarkerOptions markerOptions98 = new MarkerOptions()
                                    .position(saoRaimundo)
                                    .title("São Raimundo")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker98 = map.addMarker(markerOptions98);
                            mapMarker98.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("TRANCREDO").toLowerCase())){ //TANCREDO NEVES
                            MarkerOptions markerOptions99 = new MarkerOptions()
                                    .position(tancredoNeves)
                                    .title("Tancredo Neves")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker99 = map.addMarker(markerOptions99);
                            mapMarker99.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("TARUMA").toLowerCase())){ //TARUMA
                            MarkerOptions markerOptions100 = new MarkerOptions()
                                    .position(taruma)
                                    .title("Taruma")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker100 = map.addMarker(markerOptions100);
                            mapMarker100.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("VIERALVES").toLowerCase())){ //VIERALVES
                            MarkerOptions markerOptions101 = new MarkerOptions()
                                    .position(vieiralves)
                                    .title("Vieiralves")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker101 = map.addMarker(markerOptions101);
                            mapMarker101.setTag(0);
                        }
                        // Any name containing "prata" places the Vila da Prata marker.
                        if(pontoAtual.toLowerCase().contains(("PRATA").toLowerCase())){ //VILA DA PRATA
                            MarkerOptions markerOptions102 = new MarkerOptions()
                                    .position(vilaDaPrata)
                                    .title("Vila da Prata")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker102 = map.addMarker(markerOptions102);
                            mapMarker102.setTag(0);
                        }
                        // A "TERRA NOVA" row also matches "terra" and "nova", so the map gets
                        // three markers for one neighbourhood.
                        if(pontoAtual.toLowerCase().contains(("TERRA NOVA").toLowerCase())){ //TERRA NOVA
                            MarkerOptions markerOptions103 = new MarkerOptions()
                                    .position(terraNova)
                                    .title("Terra Nova")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker103 = map.addMarker(markerOptions103);
                            mapMarker103.setTag(0);
                        }
                        if(pontoAtual.toLowerCase().contains(("MELHOR").toLowerCase())){ //VIVER MELHOR
                            MarkerOptions markerOptions104 = new MarkerOptions()
                                    .position(viverMelhor)
                                    .title("Viver Melhor")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker104 = map.addMarker(markerOptions104);
                            mapMarker104.setTag(0);
                        }
                        // Last key checked. After the loop the camera stays where
                        // fetchLastLocation left it; the neighbourhood markers do not change the
                        // view.
                        if(pontoAtual.toLowerCase().contains(("ZUMBI").toLowerCase())){ //ZUMBI
                            MarkerOptions markerOptions105 = new MarkerOptions()
                                    .position(zumbi)
                                    .title("Zumbi")
                                    .snippet(routeLabel)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                            Marker mapMarker105 = map.addMarker(markerOptions105);
                            mapMarker105.setTag(0);
                        }
                        //FIM - CARREGA AS LOCALIZAÇÕES DOS PONTOS DE PASSAGEM ************************************************************************************


                    }

                } catch (JSONException e){
                    // Logs the whole reply under this tag; markers placed before the failing row
                    // are kept.
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged; the user sees the map without
                // neighbourhood markers and gets no dialog.
                Log.d("Erro na consulta2", error.toString());
            }
        });
        // Allows 60000 ms for the first attempt and keeps Volley's default retry count and backoff
        // multiplier, so a slow backend is given a full minute before failing.
        jsonObject.setRetryPolicy(new DefaultRetryPolicy(60000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObject);

    }



    /**
     * Clearing first is required: without it, each reset would add another location marker and
     * another full set of neighbourhood markers on top of the old ones. The clear also removes any
     * drawn route and destination marker.
     */
    private void refreshMap() {
        map.clear();
        fetchLastLocation();
        loadOutOfLineRoutes(); //FORA DA LINHA
    }

    /**
     * Builds one box that spans the current position, the destination and every route point, marks
     * the destination with a default marker and jumps the camera to fit the box.
     */
    private void zoomToBounds(LatLng finish, ArrayList<LatLng> routePoints) {
        LatLng current = new LatLng(
                lastLocation.getLatitude(),
                lastLocation.getLongitude());

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Both endpoints are included even when the route list is empty, so the box still spans
        // start and finish and the build call has points to work on.
        boundsBuilder.include(current);
        boundsBuilder.include(finish);

        for (LatLng point : routePoints) {
            boundsBuilder.include(point);
        }

        LatLngBounds bounds = boundsBuilder.build();

        MarkerOptions markerOptions = new MarkerOptions()
                .position(finish);
        // The destination marker has no tag and takes its title from a string resource, so
        // onMarkerClick treats it only as an info-window toggle.
        Marker mapMarker = map.addMarker(markerOptions);
        mapMarker.setTitle(getResources()
                .getString(R.string.destination_marker_default_title));


        // The padding is in screen pixels, so the margin around the route looks larger on
        // low-density screens than on high-density ones.
        int padding = 100; //px
        map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    // Shows the location error dialog; cancelling it resets the menu.
    private void showLocationError() {
        // Unlike the dialog in fetchLastLocation, this one is shown while the menu is locked, so
        // its button also calls resetMenu to unlock it.
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        builder.setMessage(R.string.location_error_dialog);
        builder.setPositiveButton(R.string.dialog_button_described_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                resetMenu();
            }
        });
        builder.create().show();
    }

    /**
     * Routes from the last known location to headquarters. Shows the location error dialog when
     * lastLocation is null.
     */
    private void selectHeadquarters() {
        // The menu is locked and the progress layout shown before lastLocation is checked. On the
        // null path, only showLocationError's button, through resetMenu, brings the controls back.
        menuFragment.searchButton.setEnabled(false);
        menuFragment.searchButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_search_button_down));

        menuFragment.clearButton.setEnabled(true);
        menuFragment.clearButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_clear_button));

        menuFragment.progressLayout.setVisibility(View.VISIBLE);
        menuFragment.searchText.setText(getResources().getString(R.string.finish_headquartes_marker_title));
        menuFragment.searchText.setEnabled(false);
        // Set before the null check, so the field holds headquarters even when no route request
        // follows.
        destination = headquarters;
        if (lastLocation == null) {
            showLocationError();
            return;
        }

        LatLng start = new LatLng(
                lastLocation.getLatitude(),
                lastLocation.getLongitude());

        // The route response later reads destination, which was set just above to the same point
        // passed here.
        requestRoute(start, destination);
    }

    /**
     * Same sequence as selectHeadquarters with secondaryDepot and its title string; the two
     * methods must be changed together to keep the menu states consistent.
     */
    private void selectDepot() {
        menuFragment.searchButton.setEnabled(false);
        menuFragment.searchButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_search_button_down));

        menuFragment.clearButton.setEnabled(true);
        menuFragment.clearButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_clear_button));

        menuFragment.progressLayout.setVisibility(View.VISIBLE);
        menuFragment.searchText.setText(getResources().getString(R.string.finish_secondary_depot_marker_title));
        menuFragment.searchText.setEnabled(false);
        // Set before the location check for the same reason as in selectHeadquarters.
        destination = secondaryDepot;
        if (lastLocation == null) {
            showLocationError();
            return;
        }

        LatLng start = new LatLng(
                lastLocation.getLatitude(),
                lastLocation.getLongitude());

        requestRoute(start, destination);
    }

    /**
     * Geocodes free text into destination, then routes there from lastLocation. The query asks for
     * one JSON result in Brazilian Portuguese, and the term is URL-encoded so spaces and accents
     * survive.
     */
    public void searchAddress(String searchTerm) {
        String GeoSearchApi = "https://us1.locationiq.com/v1/search.php?"
                + "key=%s"
                + "&q=%s"
                + "&format=json"
                + "&limit=1"
                + "&accept-language=pt-br";

        // The search term goes through encodeQueryValue; an empty term is still sent as an empty q
        // parameter.
        String requestUrl = String.format(
                GeoSearchApi,
                "YOUR_API_KEY",
                encodeQueryValue(searchTerm));

        RequestQueue queue = Volley.newRequestQueue(MapsActivity.this);

        StringRequest request = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Overwrites destination with whatever the parser returns before
                        // lastLocation is checked.
                        destination = RouteJsonParser.parseLocation(response);
                        // Without a known location the error dialog is shown instead.
                        if (lastLocation == null) {
                            // Shows the dialog whose button resets the menu, because submitSearch
                            // left the controls locked.
                            showLocationError();
                            return;
                        }
                        requestRoute(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), destination);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Geocoding failures use a separate message from the routing error; cancelling
                // either one resets the menu.
                AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                builder.setMessage(R.string.find_location_dialog_message);

                builder.setPositiveButton(R.string.dialog_button_described_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        resetMenu();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        queue.add(request);
    }

    /**
     * Reverses the locked state set by submitSearch, selectHeadquarters and selectDepot: it
     * empties and re-enables the text, hides progress, disables clear and re-enables search. It
     * then rebuilds the map and forgets the last search.
     */
    public void resetMenu() {
        menuFragment.searchText.setText("");
        // The flag lives in MapMenuFragment and is cleared here so that the fragment sees no
        // search in progress.
        menuFragment.searchActive = false;
        menuFragment.progressLayout.setVisibility(View.GONE);

        menuFragment.clearButton.setEnabled(false);
        menuFragment.clearButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_clear_button_down));

        menuFragment.searchButton.setEnabled(true);
        menuFragment.searchButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_search_button));

        menuFragment.searchText.setEnabled(true);

        // Rebuilding the map removes the drawn route and destination marker, re-adds the location
        // marker if a fix exists, and requests the backend rows again.
        refreshMap();

        lastSearch = "";
    }

    /**
     * Locks the menu and starts the geocoding lookup. Unlike the place selections it does not show
     * progressLayout; the controls stay locked until an error dialog or the clear button calls
     * resetMenu.
     */
    public void submitSearch() {
        menuFragment.searchButton.setEnabled(false);
        menuFragment.searchButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_search_button_down));

        menuFragment.clearButton.setEnabled(true);
        menuFragment.clearButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.rounded_layout_clear_button));

        menuFragment.searchText.setEnabled(false);

        // Reads the field text at this moment; the field is already disabled, so the value saved
        // into lastSearch below is the same string.
        searchAddress(menuFragment.searchText.getText().toString());

        lastSearch = menuFragment.searchText.getText().toString();
    }

    /**
     * Runs once the map fragment's map exists. The order matters: map must be stored before any
     * helper touches it, and the permission check must run before fetchLastLocation reads the
     * flag.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Hides the map toolbar that would otherwise appear after a marker tap.
        googleMap.getUiSettings().setMapToolbarEnabled(false);



        // When the permission was granted earlier, this sets the flag at once, so
        // fetchLastLocation below can place the location marker.
        checkLocationPermission();



        createLocationRequest();
        // With the permission still pending this does nothing; the location marker first appears
        // after a later refreshMap.
        fetchLastLocation();

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
        // Marker taps go to onMarkerClick, which replaces the default centering behaviour.
        map.setOnMarkerClickListener(this);


        //DESENHA AS ROTAS DE TODOS OS PONTOS FORA DA LINHA
        loadOutOfLineRoutes();


    }

    /**
     * Compares the tapped marker's title with two string resources. A match opens the suggestion
     * panel with that place's title and makes the go button route there; any tap then toggles the
     * info window and consumes the event.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Index 0 is the headquarters title, also used for the fixed headquarters marker; index 1
        // is the secondary depot title used by selectDepot and the suggestion panel.
        String[] markerPlaceNames = {
                getResources().getString(R.string.finish_headquartes_marker_title),
                getResources().getString(R.string.finish_secondary_depot_marker_title)};

        // Each marker in the shown code has a title set, so getTitle returns text here.
        if (marker.getTitle().equals(markerPlaceNames[0])) {
            // Opens the panel only when closed, so repeated taps keep it open and just refresh its
            // content.
            boolean flag = suggestFragment.isOpen();
            if (!flag) {

                suggestFragment.setOpen(true);
            }

            suggestFragment.setIcon(R.drawable.ic_garage_white_24dp);
            suggestFragment.setTitle(getResources().getString(R.string.finish_headquartes_marker_title));
            // The listener is replaced on every tap, so the go button always acts on the place
            // tapped last.
            suggestFragment.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectHeadquarters();
                }
            });
        } else if (marker.getTitle().equals(markerPlaceNames[1])) {
            boolean flag1 = suggestFragment.isOpen();
            if (!flag1) {

                suggestFragment.setOpen(true);
            }

            suggestFragment.setIcon(R.drawable.ic_garage_white_24dp);
            suggestFragment.setTitle(getResources().getString(R.string.finish_secondary_depot_marker_title));
            suggestFragment.goButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDepot();
                        }
                    });
        }

        // Because the method returns true, the map does not show the info window itself, so it is
        // toggled by hand here.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        // Returning true consumes the tap, so the camera does not recenter on the marker.
        return true;
    }


    /**
     * Reads the trip parameters from the intent, asks for the map asynchronously, creates the
     * Places and location clients, and wires the menu buttons. The fragment lookups finish before
     * onMapReady can run, because getMapAsync delivers its callback later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);




        // Recuperando dados da lista anterior
        Bundle parametros = getIntent().getExtras();
        // When the intent carries no extras, only driverCpf gets a value. driverName, startDate
        // and endDate stay null, and the trim calls in loadOutOfLineRoutes then throw.
        if (parametros != null) {
            driverCpf = parametros.getString("cpf");
            driverName = parametros.getString("user2");
            startDate = parametros.getString("tx1");
            endDate = parametros.getString("tx2");
            routeLabel = parametros.getString("tx3");

        } else {
            driverCpf  = "error";
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The callback is posted rather than run inline, so menuFragment and suggestFragment,
        // which are assigned below, are in place before onMapReady runs.
        mapFragment.getMapAsync(this);

        geoDataClient = Places.getGeoDataClient(this);
        placeDetectionClient = Places.getPlaceDetectionClient(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // The menu fragment must already be attached to the layout, since its buttons are used
        // right away to set the listeners.
        menuFragment = (MapMenuFragment)
                getSupportFragmentManager()
                        .findFragmentById(R.id.map_menu_content);

        menuFragment.searchButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search button starts the geocode-then-route flow.
                        submitSearch();
                    }
                });

        menuFragment.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button resets the menu and rebuilds the map.
                resetMenu();
            }
        });

        // Looked up after getMapAsync but still before the map callback can run, so onMarkerClick
        // always finds it assigned.
        suggestFragment = (SugestFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_suggest_content);

    }

    /**
     * Receives the answer to checkLocationPermission's request. It only updates the flag and does
     * not fetch a location, so the location marker appears on the next refreshMap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The flag is cleared first, so a cancelled dialog, which delivers an empty grantResults,
        // or any other request code leaves it false.
        locationPermissionGranted = false;

        switch (requestCode) {
            case 1:
                // Checks only the first result, which matches the single permission requested with
                // code 1; after this the case falls through to the default break and does nothing
                // more.
                if ((grantResults.length > 0)
                        && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)) {
                    locationPermissionGranted = true;
                }
            default:
                break;
        }
    }

}
