/*
 * Shows a service-sales summary for the branch and date range passed in the launching intent, and
 * can save it as a PNG and share it. onCreate binds the views and asks a commission endpoint for
 * the user's branch, role and name. By that answer it finishes, runs loadValuesDiv17 for branch
 * "17", or runs loadValues and starts eight AsyncTasks whose onPostExecute each calls one
 * single-field loader. Every loader queues Volley GET requests on the one queue from
 * getRequestQueue. Each listener stores the first array element's number in a one-element Double
 * array and refreshes TextViews in pt-BR currency, while the options menu drives saveReport,
 * GenerateReportTask and the share intent, all on one PNG path under Pictures/VENDASGER.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv;

import android.Manifest;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Format;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.torlaza.ramsonsmais.R;
import network.ParamsJsonRequest;

/**
 * Its state is split between view fields bound in onCreate, one-element string boxes filled by the
 * commission response, and the lazily built request queue. onCreate must finish binding before any
 * loader runs, because every loader reads date1Edit, date2Edit and date3Edit and writes into the
 * TextView and ProgressBar fields without null checks.
 */
public class Afilservico extends AppCompatActivity {
    private ListView listView;
    String cpf;
    /**
     * One-element arrays so the anonymous commission listener in onCreate can replace the value
     * after the fact; each starts as "" and receives the raw strings from A3_LJORIGE, CARGO and
     * A3_NOME, and every comparison against them trims first.
     */
    final String[] filial = new String[]{""};
    final String[] cargo = new String[]{""};
    final String[] nome = new String[]{""};
    /**
     * One bar per figure on screen; each loader hides its own bar once its answer has been parsed
     * or has failed to parse, and most of the combined requests in loadValues and loadValuesDiv17
     * share progressI0.
     */
    private ProgressBar progressI0, progressJ0, progressK0, progressL0, progressM0, progressN0, progressO0, progressP0, progressQ0;
    EditText cpfEdit, date1Edit, date2Edit, date3Edit;
    String date1, date2, date3;
    TextView txtW, txtX, txtY, txtZ, txtA, txtB, txtC, txtD, txtE, txtF, txtG, txtH, txtI, txtJ, txtK, txtL, txtM, txtN, txtO, txtP, txtQ, txtR, txtS, txtT, txtU, txtV, txtW0,
            txtX0, txtY0, txtZ0, txtA1, txtB1, txtC0, txtD0, txtE0, txtF0, txtG0, txtH0;

    final Context context = this;

    /**
     * Instance-level boxes kept in one-element arrays like the locals in the loaders; loadProdutos
     * copies the product total into holder6 on each successful answer, and because these are
     * fields the value outlives the method call.
     */
    final Double[] holder0 = new Double[]{0.00};
    final Double[] holder1 = new Double[]{0.00};
    final Double[] holder2 = new Double[]{0.00};
    final Double[] holder3 = new Double[]{0.00};
    final Double[] holder4 = new Double[]{0.00};
    final Double[] holder5 = new Double[]{0.00};
    final Double[] holder6 = new Double[]{0.00};
    final Double[] holder7 = new Double[]{0.00};
    final Double[] holder8 = new Double[]{0.00};
    /**
     * Built on first use by getRequestQueue and stopped and cleared in onDestroy, so every request
     * this activity sends goes through one queue.
     */
    private RequestQueue requestQueue;
    /**
     * Outcome of the most recent saveReport: cleared when it starts and set to true only after the
     * PNG has been written, flushed and closed; the save menu item reads it for its toast.
     */
    private boolean reportSaved;

    /**
     * Lazily builds one Volley queue for this activity so all loaders share its cache and dispatch
     * threads; after onDestroy sets the field to null, a later call would build a fresh queue
     * instead of reusing the stopped one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Afilservico.this);
        }
        return requestQueue;
    }


    /**
     * Shares the PNG written by saveReport through a content URI, so the receiving app reads it
     * via the FileProvider rather than a raw file path. The authority must match a provider
     * declared as the package name plus ".fileprovider", and the file must lie inside that
     * provider's configured paths, or getUriForFile throws IllegalArgumentException.
     */
    private void shareToWhatsapp() {
        Uri myUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASGER/VENDASGER.png"));
        Intent whatsappIntent = ShareCompat.IntentBuilder.from(Afilservico.this)
                .setText("Vendas").setType("image/*")
                .setStream(myUri)
                .getIntent();
        // Pins the intent to a single package instead of showing a chooser; if that package is not
        // installed, startActivity throws ActivityNotFoundException.
        whatsappIntent.setPackage("com.whatsapp");
        startActivity(whatsappIntent);

    }

    /**
     * Removes the report folder and PNG left by an earlier run; onCreate calls it before anything
     * is loaded, so a fresh screen starts without the old image.
     */
    private void deleteTempFiles(){

        final File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASGER");
        final File filePicture = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASGER/VENDASGER.png");
        // File.delete removes a directory only when it is empty, so while VENDASGER.png is still
        // inside, this call returns false and the folder stays; the next call then removes the
        // file itself. Neither boolean result is checked.
        dir.delete();
        filePicture.delete();

    }

    /**
     * Branch-"17" variant. It reveals the extra rows hidden in onCreate, locks the date fields to
     * the intent extras, then queues sixteen requests, most in pairs of a base endpoint and its
     * "-2" counterpart. Every listener stores its number in its own local slot and recomputes txtE
     * from fourteen slots, so the total is right whatever order the answers come in, with
     * unanswered slots counting as 0.00. dev feeds only txtF, and SRESOLVE only txtE0.
     */
    private void loadValuesDiv17() {

        // The tx1, tx2 and tx3 extras are read again here rather than taken from the date1, date2
        // and date3 fields; these locals shadow those fields for the rest of the method.
        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        // R.id.ezd3a is the same view that onCreate binds as date3Edit, so the branch parameter
        // sent in every URL below is the trimmed tx3 text written into date3Edit a few steps
        // further down.
        TextView textView12 = findViewById(R.id.ezd3a);

        // These rows were set GONE in onCreate and are shown only on this path; txtC0, txtD0 and
        // txtE0 are not in this list, so they keep the visibility onCreate gave them.
        txtK.setVisibility(View.VISIBLE);
        txtL.setVisibility(View.VISIBLE);
        txtM.setVisibility(View.VISIBLE);
        txtN.setVisibility(View.VISIBLE);
        txtO.setVisibility(View.VISIBLE);
        txtP.setVisibility(View.VISIBLE);
        txtQ.setVisibility(View.VISIBLE);
        txtR.setVisibility(View.VISIBLE);
        txtS.setVisibility(View.VISIBLE);
        txtT.setVisibility(View.VISIBLE);
        txtU.setVisibility(View.VISIBLE);
        txtV.setVisibility(View.VISIBLE);
        txtW0.setVisibility(View.VISIBLE);
        txtX0.setVisibility(View.VISIBLE);
        txtY0.setVisibility(View.VISIBLE);
        txtZ0.setVisibility(View.VISIBLE);
        txtA1.setVisibility(View.VISIBLE);
        txtB1.setVisibility(View.VISIBLE);
        txtF0.setVisibility(View.VISIBLE);
        txtG0.setVisibility(View.VISIBLE);
        txtH0.setVisibility(View.VISIBLE);

        // Bars I0 through O0 and Q0 are hidden before any request is sent, so on this path only
        // progressP0 is still visible while the answers load; the later GONE calls on progressI0
        // in the listeners change nothing on screen.
        progressI0.setVisibility(View.GONE);
        progressJ0.setVisibility(View.GONE);
        progressK0.setVisibility(View.GONE);
        progressL0.setVisibility(View.GONE);
        progressM0.setVisibility(View.GONE);
        progressN0.setVisibility(View.GONE);
        progressO0.setVisibility(View.GONE);
        progressQ0.setVisibility(View.GONE);

        // Each date field gets the trimmed extra and is disabled so the range cannot be edited
        // after the queries are built from it. tx1, tx2 and tx3 must all be present, since
        // toString is called on each value.
        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        // One-element arrays because anonymous listeners may capture only effectively final
        // locals; the array reference stays final while its single element changes. They are
        // created fresh on every call, so a second call starts from 0.00 and never sees the first
        // call's numbers.
        final Double[] holderc = new Double[]{0.00};
        final Double[] holderga = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};
        final Double[] holf = new Double[]{0.00};
        final Double[] holg = new Double[]{0.00};
        final Double[] holdh = new Double[]{0.00};
        final Double[] holi = new Double[]{0.00};
        final Double[] holj = new Double[]{0.00};
        final Double[] sma70 = new Double[]{0.00};
        final Double[] subneg = new Double[]{0.00};
        final Double[] subpos = new Double[]{0.00};
        final Double[] subL = new Double[]{0.00};
        final Double[] subM = new Double[]{0.00};
        final Double[] subN = new Double[]{0.00};
        final Double[] subO = new Double[]{0.00};
        final Double[] dev = new Double[]{0.00};
        final Double[] TOTG = new Double[]{0.00};

        //vdaservicoDEVO
        String url1 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoDEVO.php?" +
                "D1_FILIAL=" + textView12.getText().toString().trim() +
                "&D1_DTDIGIT=" + date1Edit.getText().toString().trim() +
                "&D1_DTDIGIT2=" + date2Edit.getText().toString().trim();

        // Uses D1_ parameter names, unlike the L1_ names of the other requests: the branch goes in
        // D1_FILIAL and the two date fields in D1_DTDIGIT and D1_DTDIGIT2.
        ParamsJsonRequest request = new ParamsJsonRequest
                (Request.Method.GET, url1, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    // Only the first element of the adevolucao array is read; an
                                    // empty array or a missing key throws JSONException, which is
                                    // logged, and dev then keeps 0.00.
                                    JSONArray jsonArr = jSon.getJSONArray("adevolucao");
                                    JSONObject jsonObject = jsonArr.getJSONObject(0);
                                    Double ENTRADA = jsonObject.getDouble("ENTRADA");
                                    // The DESCONTO value is read and discarded, yet the call still
                                    // throws JSONException when the key is missing or not numeric,
                                    // and in that case ENTRADA is never stored in dev.
                                    jsonObject.getDouble("DESCONTO");
                                    dev[0] = ENTRADA;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    // The default Volley queue delivers responses on the main
                                    // thread, so listeners can update views and the shared slots
                                    // directly without any locking or handoff.
                                    txtF.setText(format.format(dev[0]));
                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                // Reached after the try/catch, so the bar is hidden on a good
                                // answer and on a parse failure alike; a Volley error goes to the
                                // error listener instead and skips this call.
                                progressI0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A timeout, network or HTTP error is only logged: the slot keeps its
                        // value, the total leaves it out, and no bar is touched.
                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        // 60000 ms first-attempt timeout; with Volley's default of one retry and multiplier 1, the
        // retry waits 60000 + 60000 × 1 = 120000 ms, so a silent server can hold a figure for
        // about three minutes before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // add only enqueues; the method carries on at once to build the next request, and all
        // sixteen go out before any answer is processed.
        getRequestQueue().add(request);


        //vdaservicoGARDIV17
        String url2 = "https://retail-api.example/AppServ/portal/vendservico/vdaservicoGARDIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();


        // Same query parameters as most pairs: branch in L1_FILIAL, the first date in L1_EMISNF
        // and the second in L2_YCANGAR. Its TOTGE value from vdaservgar goes into TOTG and is
        // shown in txtX.
        ParamsJsonRequest request1 = new ParamsJsonRequest(Request.Method.GET, url2, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {

                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdaservgar");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double TOTGE = jsonObject.getDouble("TOTGE");
                            TOTG[0] = TOTGE;
                            holderc[0] = TOTGE;
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            // txtF is refreshed from dev by almost every listener, so the returns
                            // row shows whatever DEVO last delivered even when DEVO answered
                            // first.
                            txtX.setText(format.format(TOTG[0]));
                            txtF.setText(format.format(dev[0]));
                            // Sum of the fourteen slots. Example: with only the products answer
                            // (subpos 100.0) and this one (TOTG 20.0) in, the other twelve are
                            // 0.00 and txtE shows 120.0 as R$ 120,00; each later answer rewrites
                            // the total with its own slot added in.
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });

        request1.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request1);

        //vdaservicoGARDIV17-2
        String url2OUT = "https://retail-api.example/AppServ/portal/vendservico/vdaservicoGARDIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();


        // Reads the same vdaservgar array and TOTGE key as the base request, but stores into holdh
        // and shows txtP, so both garantia answers add to the total instead of one overwriting the
        // other.
        ParamsJsonRequest request1OUT = new ParamsJsonRequest(Request.Method.GET, url2OUT, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {

                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdaservgar");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double TOTGE = jsonObject.getDouble("TOTGE");
                            holdh[0] = TOTGE;
                            holderga[0] = TOTGE;
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtP.setText(format.format(holdh[0]));
                            txtF.setText(format.format(dev[0]));
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });

        request1OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request1OUT);

        //vdaservicoSEGURODIV17
        String url3 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSEGURODIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // vdaseguro's TOTSEP goes into holf and txtY; holderc is overwritten by each of these
        // listeners, so it ends with the value of whichever of them answered last.
        ParamsJsonRequest request3 = new ParamsJsonRequest
                (Request.Method.GET, url3, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaseguro");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSEP = jsonObject1.getDouble("TOTSEP");
                                    holf[0] = TOTSEP;
                                    holderc[0] = TOTSEP;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtY.setText(format.format(holf[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request3.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request3);

        //vdaservicoSEGURODIV17-2
        String url3OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSEGURODIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // Second seguro figure: TOTSEP goes into holderd and txtS, a separate slot from holf, so
        // the two seguro answers are both counted in txtE.
        ParamsJsonRequest request3OUT = new ParamsJsonRequest
                (Request.Method.GET, url3OUT, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaseguro");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSEP = jsonObject1.getDouble("TOTSEP");
                                    holderd[0] = TOTSEP;
                                    holderga[0] = TOTSEP;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtS.setText(format.format(holderd[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request3OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request3OUT);

        //vdaservicoPSDDIV17
        String url4 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoPSDDIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // vdaservpsd's TOTPSD goes into holg and txtZ and joins the running total.
        ParamsJsonRequest request4 = new ParamsJsonRequest
                (Request.Method.GET, url4, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservpsd");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTPSD = jsonObject1.getDouble("TOTPSD");
                                    holg[0] = TOTPSD;
                                    holderc[0] = TOTPSD;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtZ.setText(format.format(holg[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request4.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request4);

        //vdaservicoPSDDIV17-2
        String url4OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoPSDDIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // The "-2" PSD figure goes into subneg and txtV; despite its name, subneg is added to the
        // total exactly like every other slot, not subtracted.
        ParamsJsonRequest request4OUT = new ParamsJsonRequest
                (Request.Method.GET, url4OUT, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservpsd");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTPSD = jsonObject1.getDouble("TOTPSD");
                                    subneg[0] = TOTPSD;
                                    holderga[0] = TOTPSD;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtV.setText(format.format(subneg[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request4OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request4OUT);


        //vdaservicoTROCAGARDIV17
        String url5 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoTROCAGARDIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // trocagar's TOTTG goes into holi and txtA, and is included in the running total.
        ParamsJsonRequest request5 = new ParamsJsonRequest
                (Request.Method.GET, url5, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("trocagar");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTTG = jsonObject1.getDouble("TOTTG");
                                    holi[0] = TOTTG;
                                    holderc[0] = TOTTG;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtA.setText(format.format(holi[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request5.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request5);
        //vdaservicoTROCAGARDIV17-2
        String url5OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoTROCAGARDIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // The "-2" troca figure goes into holj and txtY0; txtY0 is among the rows made visible at
        // the start of this method.
        ParamsJsonRequest request5OUT = new ParamsJsonRequest
                (Request.Method.GET, url5OUT, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("trocagar");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTTG = jsonObject1.getDouble("TOTTG");
                                    holj[0] = TOTTG;
                                    holderga[0] = TOTTG;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtY0.setText(format.format(holj[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request5OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request5OUT);

        //vdaservicoSERVCARDLOJADIV17
        String url6 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCARDLOJADIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        // This pair uses L1_EMISNF1 and L1_EMISNF2 for the two dates instead of L1_EMISNF and
        // L2_YCANGAR; TOTSBV from vdaservcard goes into subL and txtB.
        ParamsJsonRequest request6 = new ParamsJsonRequest
                (Request.Method.GET, url6, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservcard");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSBV = jsonObject1.getDouble("TOTSBV");
                                    subL[0] = TOTSBV;
                                    holderc[0] = TOTSBV;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtB.setText(format.format(subL[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request6.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request6);
        //vdaservicoSERVCARDLOJADIV17-2
        String url6OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCARDLOJADIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        // The "-2" card figure goes into subO and txtB1 and is counted in the total alongside
        // subL.
        ParamsJsonRequest request6OUT = new ParamsJsonRequest
                (Request.Method.GET, url6OUT, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservcard");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSBV = jsonObject1.getDouble("TOTSBV");
                                    subO[0] = TOTSBV;
                                    holderga[0] = TOTSBV;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtB1.setText(format.format(subO[0]));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request6OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request6OUT);


        // Declared just before its only request; its listener is the one that hides progressP0,
        // the single bar this method leaves visible at the start.
        final Double[] SRESOLVE = new Double[]{0.00};
        //vdaservicoSERVRESOLVELOJADIV17
        String url7 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVRESOLVELOJADIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        // TOTSRESOLV from vdaservresolve goes into SRESOLVE and txtE0 only; this listener does not
        // recompute txtE or refresh txtF, and SRESOLVE is not among the fourteen summed slots.
        ParamsJsonRequest request7 = new ParamsJsonRequest
                (Request.Method.GET, url7, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservresolve");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSRESOLV = jsonObject1.getDouble("TOTSRESOLV");
                                    SRESOLVE[0] = TOTSRESOLV;
                                    holderc[0] = TOTSRESOLV;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtE0.setText(format.format(SRESOLVE[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressP0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request7.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request7);

        //vdaPRODUTOSARM70DIV17
        String url8 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSARM70DIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // SAIDA from vdasprodutosarm70 goes into sma70 and txtG, and is summed into txtE.
        ParamsJsonRequest request8 = new ParamsJsonRequest(Request.Method.GET, url8, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou vda70", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutosarm70");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA70 = jsonObject.getDouble("SAIDA");
                            sma70[0] = SAIDA70;
                            holderc[0] = SAIDA70;
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtG.setText(format.format(sma70[0]));
                            txtF.setText(format.format(dev[0]));
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));


                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request8.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request8);

        //vdaPRODUTOSARM70DIV17-2
        String url8OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSARM70DIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // The "-2" ARM70 figure goes into subM and txtH0; both ARM70 slots are part of the total.
        ParamsJsonRequest request8OUT = new ParamsJsonRequest(Request.Method.GET, url8OUT, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou vda70", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutosarm70");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA70 = jsonObject.getDouble("SAIDA");
                            subM[0] = SAIDA70;
                            holderga[0] = SAIDA70;
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtH0.setText(format.format(subM[0]));
                            txtF.setText(format.format(dev[0]));
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));


                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request8OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request8OUT);

        //vdaPRODUTOSDIV17
        String url9 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSDIV17.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // SAIDA from vdasprodutos goes into subpos and txtW; this listener sets txtE before txtF,
        // which makes no difference because the two fields are independent.
        ParamsJsonRequest request9 = new ParamsJsonRequest(Request.Method.GET, url9, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutos");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA = jsonObject.getDouble("SAIDA");
                            subpos[0] = SAIDA;
                            holderc[0] = SAIDA;
                            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtW.setText(format.format(subpos[0]));
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));
                            txtF.setText(format.format(dev[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request9.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request9);
        //vdaPRODUTOSDIV17-2
        String url9OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSDIV17-2.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // The "-2" products figure goes into subN and txtM, the last of the fourteen slots in the
        // total.
        ParamsJsonRequest request9OUT = new ParamsJsonRequest(Request.Method.GET, url9OUT, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutos");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA = jsonObject.getDouble("SAIDA");
                            subN[0] = SAIDA;
                            holderga[0] = SAIDA;
                            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtM.setText(format.format(subN[0]));
                            txtE.setText(format.format(subpos[0] + subN[0] + TOTG[0] + holdh[0] + holf[0] + holderd[0] + holg[0] + subneg[0] + holi[0] + holj[0] + subL[0] + subO[0] + sma70[0] + subM[0]));
                            txtF.setText(format.format(dev[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request9OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request9OUT);

    }


    /**
     * Standard-branch variant: queues ten requests and keeps a running total in txtE from eight
     * local slots, namely subpos, holderga, holderd, holg, holdh, subneg, SRESOLVE and sma70.
     * Apart from txtF, fed by dev, and txtJ, fed by SRESOLVE, its listeners refresh only the
     * total; the separate rows are filled by the single-field loaders that the AsyncTasks started
     * from onCreate call.
     */
    private void loadValues() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        // These slots are separate from loadValuesDiv17's and from the single-field loaders'
        // arrays, so the total here reflects only answers to requests queued in this call.
        final Double[] holderc = new Double[]{0.00};
        final Double[] holderga = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};
        final Double[] holg = new Double[]{0.00};
        final Double[] holdh = new Double[]{0.00};
        final Double[] sma70 = new Double[]{0.00};
        final Double[] subneg = new Double[]{0.00};
        final Double[] subpos = new Double[]{0.00};
        final Double[] dev = new Double[]{0.00};
        final Double[] SRESOLVE = new Double[]{0.00};

        //vdaservicoDEVO
        String url1 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoDEVO.php?" +
                "D1_FILIAL=" + textView12.getText().toString().trim() +
                "&D1_DTDIGIT=" + date1Edit.getText().toString().trim() +
                "&D1_DTDIGIT2=" + date2Edit.getText().toString().trim();

        // Same DEVO query as on the branch-17 path; its ENTRADA value feeds only txtF and is never
        // part of the txtE total.
        ParamsJsonRequest request = new ParamsJsonRequest
                (Request.Method.GET, url1, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("adevolucao");
                                    JSONObject jsonObject = jsonArr.getJSONObject(0);
                                    Double ENTRADA = jsonObject.getDouble("ENTRADA");
                                    jsonObject.getDouble("DESCONTO");
                                    dev[0] = ENTRADA;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtF.setText(format.format(dev[0]));
                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request);

        //vdaservicoGAR
        String url2 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoGAR.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();


        // On this path TOTGE is stored in holderga, which is one of the eight summed slots;
        // holderc only receives the current subpos, which is still 0.00 until the products answer
        // arrives.
        ParamsJsonRequest request1 = new ParamsJsonRequest(Request.Method.GET, url2, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdaservgar");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double TOTGE = jsonObject.getDouble("TOTGE");
                            holderga[0] = TOTGE;
                            holderc[0] = subpos[0];
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtF.setText(format.format(dev[0]));
                            // Eight-term sum. Example: GAR answers 50.0 after SEGURO's 30.0 with
                            // the rest unanswered, so txtE shows 80.0 as R$ 80,00; the next answer
                            // to arrive adds its own slot on top.
                            txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });

        request1.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request1);


        //vdaservicoSEGURO
        String url3 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSEGURO.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // TOTSEP goes into holderd, so the seguro figure reaches the total here while its own row,
        // txtY, is written by loadSeguro.
        ParamsJsonRequest request3 = new ParamsJsonRequest
                (Request.Method.GET, url3, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaseguro");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSEP = jsonObject1.getDouble("TOTSEP");
                                    holderd[0] = TOTSEP;
                                    holderc[0] = subpos[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request3.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request3);

        //vdaservicoPSD
        String url4 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoPSD.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // TOTPSD goes into holg for the total; the PSD row itself, txtZ, is written by loadPsd.
        ParamsJsonRequest request4 = new ParamsJsonRequest
                (Request.Method.GET, url4, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservpsd");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTPSD = jsonObject1.getDouble("TOTPSD");
                                    holg[0] = TOTPSD;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request4.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request4);


        //vdaservicoTROCAGAR
        String url5 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoTROCAGAR.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // TOTTG goes into holdh for the total; the troca row itself, txtA, is written by
        // loadTrocaGar.
        ParamsJsonRequest request5 = new ParamsJsonRequest
                (Request.Method.GET, url5, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("trocagar");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTTG = jsonObject1.getDouble("TOTTG");
                                    holdh[0] = TOTTG;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request5.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request5);


        //vdaservicoSERVCARDLOJA
        String url6 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCARDLOJA.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        // Uses L1_EMISNF1 and L1_EMISNF2 for the dates; TOTSBV goes into subneg, which is added to
        // the total like every other slot.
        ParamsJsonRequest request6 = new ParamsJsonRequest
                (Request.Method.GET, url6, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservcard");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSBV = jsonObject1.getDouble("TOTSBV");
                                    subneg[0] = TOTSBV;
                                    holderc[0] = subpos[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtF.setText(format.format(dev[0]));
                                    txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressI0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request6.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request6);


        //vdaservicoSERVCRESOLVE
        String url7 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCRESOLVE.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        // Feeds both txtJ and the total. loadServResolve queries the same endpoint with the same
        // parameters and also writes txtJ and hides progressP0, so whichever answer arrives last
        // sets the row, with the same value.
        ParamsJsonRequest request7 = new ParamsJsonRequest
                (Request.Method.GET, url7, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservresolve");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSRESOLV = jsonObject1.getDouble("TOTSRESOLV");
                                    SRESOLVE[0] = TOTSRESOLV;
                                    holderc[0] = subpos[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtJ.setText(format.format(SRESOLVE[0]));
                                    txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressP0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request7.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request7);

        //vdaPRODUTOSARM70
        String url8 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSARM70.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // SAIDA from vdasprodutosarm70 goes into sma70 for the total; txtG is written by
        // loadProdutosArm70.
        ParamsJsonRequest request8 = new ParamsJsonRequest(Request.Method.GET, url8, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou vda70", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutosarm70");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA70 = jsonObject.getDouble("SAIDA");
                            sma70[0] = SAIDA70;
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtF.setText(format.format(dev[0]));
                            txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));


                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request8.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request8);

        //vdaPRODUTOS
        String url9 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOS.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // SAIDA goes into subpos for the total; txtW is written by loadProdutos.
        ParamsJsonRequest request9 = new ParamsJsonRequest(Request.Method.GET, url9, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutos");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA = jsonObject.getDouble("SAIDA");
                            subpos[0] = SAIDA;
                            holderc[0] = SAIDA;
                            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                            txtF.setText(format.format(dev[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request9.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request9);

        //vdaPRODUTOS
        String url9OUT = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOS.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        // url9OUT names the same endpoint and parameters as url9, and both answers assign subpos
        // instead of adding to it, so the product figure counts once in the total and the later
        // answer simply replaces the earlier one.
        ParamsJsonRequest request9OUT = new ParamsJsonRequest(Request.Method.GET, url9OUT, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutos");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA = jsonObject.getDouble("SAIDA");
                            subpos[0] = SAIDA;
                            holderc[0] = SAIDA;
                            NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtE.setText(format.format(subpos[0] + holderga[0] + holderd[0] + holg[0] + holdh[0] + subneg[0] + SRESOLVE[0] + sma70[0]));
                            txtF.setText(format.format(dev[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressI0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request9OUT.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request9OUT);

    }

    /**
     * Single-figure loader called from Produtos70Task's onPostExecute: queries the ARM70 endpoint
     * once, shows SAIDA in txtG and hides progressQ0. It rewrites the date fields from the extras,
     * with the same values loadValues already set, and its slots are local, so nothing here feeds
     * the txtE total.
     */
    public void loadProdutosArm70() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};
        final Double[] sma70 = new Double[]{0.00};


        //vdaPRODUTOSARM70
        String url8 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOSARM70.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request8 = new ParamsJsonRequest(Request.Method.GET, url8, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou vda70", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutosarm70");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA70 = jsonObject.getDouble("SAIDA");
                            sma70[0] = SAIDA70;
                            holderc[0] = holderd[0];
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtG.setText(format.format(sma70[0]));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        // Placed after the try/catch, so progressQ0 goes away on success and on a
                        // parse failure; only a Volley error leaves it spinning.
                        progressQ0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request8.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request8);
    }

    /**
     * Single-figure loader run by GarTask: queries the GAR endpoint and shows TOTGE in txtX, then
     * hides progressK0. Its holderga is local to this call and separate from the slot of the same
     * name in loadValues.
     */
    public void loadGar() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] holderga = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};


        //vdaservicoGAR
        String url2 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoGAR.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();


        ParamsJsonRequest request1 = new ParamsJsonRequest(Request.Method.GET, url2, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdaservgar");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double TOTGE = jsonObject.getDouble("TOTGE");
                            holderga[0] = TOTGE;
                            holderc[0] = holderd[0];
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtX.setText(format.format(holderga[0]));
                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressK0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });

        request1.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request1);


    }

    /**
     * Single-figure loader run by ProdutosTask: queries the products endpoint, shows SAIDA in txtW
     * and hides progressJ0.
     */
    public void loadProdutos() {
        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] subpos = new Double[]{0.00};


        //vdaPRODUTOS
        String url9 = "http://retail-api.example/AppServ/portal/vendservico/vdaPRODUTOS.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request9 = new ParamsJsonRequest(Request.Method.GET, url9, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou salao", jSon.toString());
                        try {
                            JSONArray jsonArr = jSon.getJSONArray("vdasprodutos");
                            JSONObject jsonObject = jsonArr.getJSONObject(0);
                            Double SAIDA = jsonObject.getDouble("SAIDA");
                            subpos[0] = SAIDA;
                            holderc[0] = SAIDA;
                            // holder6 is an instance field, so unlike the local slots beside it,
                            // this value stays available to the activity after the listener
                            // returns.
                            holder6[0] = subpos[0];
                            Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                            txtW.setText(format.format(SAIDA));

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                        progressJ0.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na consulta2", error.toString());
            }
        });
        request9.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request9);
    }

    /**
     * Single-figure loader run by PsdTask: TOTPSD from vdaservpsd goes into a local slot and txtZ,
     * then progressM0 is hidden.
     */
    public void loadPsd() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holf = new Double[]{0.00};


        //vdaservicoPSD
        String url4 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoPSD.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request4 = new ParamsJsonRequest
                (Request.Method.GET, url4, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservpsd");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTPSD = jsonObject1.getDouble("TOTPSD");
                                    holf[0] = TOTPSD;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtZ.setText(format.format(holf[0]));

                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressM0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request4.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request4);

    }

    /**
     * Single-figure loader run by SeguroTask: TOTSEP from vdaseguro goes into txtY, then
     * progressL0 is hidden.
     */
    public void loadSeguro() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] holderga = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};

        //vdaservicoSEGURO
        String url3 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSEGURO.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request3 = new ParamsJsonRequest
                (Request.Method.GET, url3, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaseguro");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSEP = jsonObject1.getDouble("TOTSEP");
                                    holderd[0] = TOTSEP;
                                    holderc[0] = holderga[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtY.setText(format.format(holderd[0]));


                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressL0.setVisibility(View.GONE);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request3.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request3);

    }

    /**
     * Single-figure loader run by ServCardTask: uses L1_EMISNF1 and L1_EMISNF2 for the dates and
     * shows TOTSBV in txtB, then hides progressO0.
     */
    public void loadServCard() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};
        final Double[] subneg = new Double[]{0.00};


        //vdaservicoSERVCARDLOJA
        String url6 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCARDLOJA.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request6 = new ParamsJsonRequest
                (Request.Method.GET, url6, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservcard");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSBV = jsonObject1.getDouble("TOTSBV");
                                    subneg[0] = TOTSBV;
                                    holderc[0] = holderd[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtB.setText(format.format(subneg[0]));


                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressO0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request6.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request6);

    }


    /**
     * Single-figure loader run by ServResolveTask: shows TOTSRESOLV in txtJ and hides progressP0,
     * the same row and bar that loadValues' SERVCRESOLVE request also writes.
     */
    public void loadServResolve() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holderc = new Double[]{0.00};
        final Double[] holderd = new Double[]{0.00};


        final Double[] SRESOLVE = new Double[]{0.00};
        //vdaservicoSERVCRESOLVE
        String url7 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoSERVCRESOLVE.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF1=" + date1Edit.getText().toString().trim() +
                "&L1_EMISNF2=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request7 = new ParamsJsonRequest
                (Request.Method.GET, url7, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("vdaservresolve");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTSRESOLV = jsonObject1.getDouble("TOTSRESOLV");
                                    SRESOLVE[0] = TOTSRESOLV;
                                    holderc[0] = holderd[0];
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtJ.setText(format.format(SRESOLVE[0]));


                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressP0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request7.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request7);


    }

    /**
     * Single-figure loader run by TrocaGarTask: TOTTG from trocagar goes into txtA, then
     * progressN0 is hidden.
     */
    public void loadTrocaGar() {

        Bundle extra = getIntent().getExtras();
        String date3 = extra.getString("tx3");
        String date1 = extra.getString("tx1");
        String date2 = extra.getString("tx2");
        TextView textView12 = findViewById(R.id.ezd3a);

        date1Edit.setText(date1.toString().trim());
        date1Edit.setEnabled(false);
        date1Edit.setClickable(false);

        date2Edit.setText(date2.toString().trim());
        date2Edit.setEnabled(false);
        date2Edit.setClickable(false);

        date3Edit.setText(date3.toString().trim());
        date3Edit.setEnabled(false);
        date3Edit.setClickable(false);

        final Double[] holdh = new Double[]{0.00};

        //vdaservicoTROCAGAR
        String url5 = "http://retail-api.example/AppServ/portal/vendservico/vdaservicoTROCAGAR.php?" +
                "L1_FILIAL=" + textView12.getText().toString().trim() +
                "&L1_EMISNF=" + date1Edit.getText().toString().trim() +
                "&L2_YCANGAR=" + date2Edit.getText().toString().trim();

        ParamsJsonRequest request5 = new ParamsJsonRequest
                (Request.Method.GET, url5, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jSon) {
                                Log.d("acertou salao", jSon.toString());
                                try {
                                    JSONArray jsonArr = jSon.getJSONArray("trocagar");
                                    JSONObject jsonObject1 = jsonArr.getJSONObject(0);
                                    Double TOTTG = jsonObject1.getDouble("TOTTG");
                                    holdh[0] = TOTTG;
                                    Format format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                                    txtA.setText(format.format(holdh[0]));


                                } catch (JSONException e) {

                                    Log.d("Erro na consulta1", jSon.toString());
                                }
                                progressN0.setVisibility(View.GONE);

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2", error.toString());

                    }
                });

        request5.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request5);

    }

    /**
     * Replaces default back handling: super is not called, and instead Adatvendaserv is started
     * with the cpf extra. CLEAR_TOP brings an existing Adatvendaserv instance forward and removes
     * the activities above it, this one included.
     */
    @Override
    public void onBackPressed() {
        Log.d("botão voltar", "Botão traseiro pressionado");

        Intent intent = new Intent(this, Adatvendaserv.class);
        intent.putExtra("cpf", cpf);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Stops the queue's dispatchers so no further queued requests are dispatched once the activity
     * is destroyed; nulling the field makes getRequestQueue build a new queue if it is called
     * again.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Binds every view, hides the rows that only the branch-"17" path shows, reads the extras,
     * then asks the commission endpoint for the user's branch, role and name; everything else on
     * screen is driven from that one response.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divservico);

        listView = (ListView)findViewById(R.id.list_e4);
        progressI0 = (ProgressBar)findViewById(R.id.progress_bar_i0);
        progressJ0 = (ProgressBar)findViewById(R.id.progress_bar_j0);
        progressK0 = (ProgressBar)findViewById(R.id.progress_bar_k0);
        progressL0 = (ProgressBar)findViewById(R.id.progress_bar_l0);
        progressM0 = (ProgressBar)findViewById(R.id.progress_bar_m0);
        progressN0 = (ProgressBar)findViewById(R.id.progress_bar_n0);
        progressO0 = (ProgressBar)findViewById(R.id.progress_bar_o0);
        progressQ0 = (ProgressBar)findViewById(R.id.progress_bar_q0);
        progressP0 = (ProgressBar)findViewById(R.id.progress_bar_p0);

        // Loads a banner ad with a default request; the ad is independent of the sales figures.
        AdView adView1 = findViewById(R.id.adView0);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView1.loadAd(adRequest);

        txtW = (TextView) findViewById(R.id.eztxtw);
        txtX = (TextView) findViewById(R.id.eztxtx);
        txtY = (TextView) findViewById(R.id.eztxty);
        txtZ = (TextView) findViewById(R.id.eztxtz);
        txtA = (TextView) findViewById(R.id.eztxta);
        txtB = (TextView) findViewById(R.id.eztxtb);
        txtC = (TextView) findViewById(R.id.eztxtc);
        txtD = (TextView) findViewById(R.id.eztxtd);
        txtE = (TextView) findViewById(R.id.eztxte);
        txtF = (TextView) findViewById(R.id.eztxtf);
        txtJ = (TextView) findViewById(R.id.eztxtj);
        txtG = findViewById(R.id.eztxtg);
        txtH = (TextView) findViewById(R.id.texthd);
        txtI = (TextView) findViewById(R.id.ezhtxti);

        //Divisão 17
        txtK = findViewById(R.id.ezhtxtk);
        txtL = (TextView) findViewById(R.id.ezhtxtl);
        txtM = (TextView) findViewById(R.id.ezhtxtm);
        // Hidden by default; loadValuesDiv17 turns these and most of the rows below visible again,
        // while the standard path leaves them hidden.
        txtK.setVisibility(View.GONE);
        txtL.setVisibility(View.GONE);
        txtM.setVisibility(View.GONE);

        txtN = (TextView) findViewById(R.id.ezhtxtn);
        txtO = (TextView) findViewById(R.id.ezhtxto);
        txtP = (TextView) findViewById(R.id.ezhtxtp);
        txtN.setVisibility(View.GONE);
        txtO.setVisibility(View.GONE);
        txtP.setVisibility(View.GONE);

        txtQ = (TextView) findViewById(R.id.ezhtxtq);
        txtR = (TextView) findViewById(R.id.ezhtxtr);
        txtS = (TextView) findViewById(R.id.ezhtxts);
        txtQ.setVisibility(View.GONE);
        txtR.setVisibility(View.GONE);
        txtS.setVisibility(View.GONE);

        txtT = findViewById(R.id.ezhtxtt);
        txtU = findViewById(R.id.ezhtxtu);
        txtV = (TextView) findViewById(R.id.ezhtxtv);
        txtT.setVisibility(View.GONE);
        txtU.setVisibility(View.GONE);
        txtV.setVisibility(View.GONE);

        txtW0 = findViewById(R.id.ezhtxtw2);
        txtX0 = findViewById(R.id.ezhtxtx2);
        txtY0 = findViewById(R.id.ezhtxty2);
        txtW0.setVisibility(View.GONE);
        txtX0.setVisibility(View.GONE);
        txtY0.setVisibility(View.GONE);

        txtZ0 = findViewById(R.id.ezhtxtz2);
        txtA1 = findViewById(R.id.ezhtxta1);
        txtB1 = (TextView) findViewById(R.id.ezhtxtb1);
        txtZ0.setVisibility(View.GONE);
        txtA1.setVisibility(View.GONE);
        txtB1.setVisibility(View.GONE);

        txtC0 = findViewById(R.id.ezhtxtc0);
        txtD0 = findViewById(R.id.ezhtxtd0);
        txtE0 = (TextView) findViewById(R.id.ezhtxte0);
        txtC0.setVisibility(View.GONE);
        txtD0.setVisibility(View.GONE);
        txtE0.setVisibility(View.GONE);

        txtF0 = findViewById(R.id.ezhtxtf0);
        txtG0 = findViewById(R.id.ezhtxtg0);
        txtH0 = findViewById(R.id.ezhtxth0);
        txtF0.setVisibility(View.GONE);
        txtG0.setVisibility(View.GONE);
        txtH0.setVisibility(View.GONE);

        cpfEdit = (EditText) findViewById(R.id.edtcpf);

        Bundle bundle = getIntent().getExtras();

        // Without extras only date3 gets a value, the text "error"; cpf, date1 and date2 stay
        // null.
        if (bundle != null) {
            cpf = bundle.getString("cpf");
            date1 = bundle.getString("tx1");
            date2 = bundle.getString("tx2");
            date3 = bundle.getString("tx3");

        } else {
            date3 = "error";
        }

        // Set the data in text views
        txtH.setText(date1);
        txtI.setText(date2);

        // Reorders an eight-character yyyyMMdd-style value into day/month/year, overwriting the
        // raw text set just above. For "abcdefgh", substring(6,8) gives "gh", substring(4,6) gives
        // "ef" and substring(0,4) gives "abcd", so the field shows "gh/ef/abcd". Values shorter
        // than eight characters make substring throw StringIndexOutOfBoundsException.
        txtH.setText(date1.substring(6, 8) + "/" + date1.substring(4, 6) + "/" + date1.substring(0, 4));
        txtI.setText(date2.substring(6, 8) + "/" + date2.substring(4, 6) + "/" + date2.substring(0, 4));

        // Looked up again and given the cpf extra, then disabled so the value shown cannot be
        // changed on this screen.
        cpfEdit = (EditText) findViewById(R.id.edtcpf);
        cpfEdit.setText(cpf);
        cpfEdit.setEnabled(false);
        cpfEdit.setClickable(false);

        // The edit fields keep the raw, unformatted extras, because the loaders send their text as
        // URL parameters.
        date1Edit = (EditText) findViewById(R.id.ezd1a);
        date1Edit.setText(date1);


        date2Edit = (EditText) findViewById(R.id.ezd1b);
        date2Edit.setText(date2);

        // date3Edit is the R.id.ezd3a view that the loaders read back as textView12, so the tx3
        // extra becomes the branch in every sales query.
        date3Edit = (EditText) findViewById(R.id.ezd3a);
        date3Edit.setText(date3);
        // Requests write permission up front without waiting for the answer, so onCreate carries
        // on either way.
        checkStoragePermission();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("txtKeyword", cpfEdit.getText().toString());
        // Runs before any save, so a PNG from an earlier session is gone by the time the figures
        // load.
        deleteTempFiles();
        // The commission lookup keys on the trimmed cpf extra, so cpf must be non-null by this
        // point.
        String url3 = "http://retail-api.example/AppServ/portal/comissao/comissao_ljorig.php?" +
                "A3_CGC=" + cpf.toString().trim();


        ParamsJsonRequest request3 = new ParamsJsonRequest(Request.Method.GET, url3, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSon) {
                        Log.d("acertou garantia", jSon.toString());
                        try {

                            // getString throws JSONException if any of the three keys is missing;
                            // then no loader runs and only the log records the failure.
                            String A3_LJORIGE = jSon.getString("A3_LJORIGE");
                            String CARGO = jSon.getString("CARGO");
                            String A3_NOME = jSon.getString("A3_NOME");
                            filial[0] = A3_LJORIGE;
                            cargo[0] = CARGO;
                            nome[0] = A3_NOME;

                            // After trimming, the two tests give three outcomes. A role other than
                            // "GERENTE" or "ADJUNTO" makes both tests true, so the toast shows and
                            // the activity finishes at any branch. "GERENTE" or "ADJUNTO" at
                            // branch "17" passes the outer test but fails the inner one, so the
                            // branch-17 loader runs. "GERENTE" or "ADJUNTO" at any other branch
                            // fails the outer test and takes the standard path.
                            if (((!cargo[0].trim().equals("GERENTE")) && (!cargo[0].trim().equals("ADJUNTO")))
                                    || (filial[0].trim().equals("17"))) {

                                if (!cargo[0].trim().equals("GERENTE") && !cargo[0].trim().equals("ADJUNTO") ||
                                        !filial[0].trim().equals("17")) {
                                    // finish ends this screen before any sales request is queued.
                                    Toast.makeText(Afilservico.this, "GERENTE não esta na Filial de ORIGEM...", Toast.LENGTH_SHORT).show();
                                    Afilservico.this.finish();
                                } else {

                                    // Branch and name are shown before the loader starts; the
                                    // figures then fill in one by one as their answers arrive.
                                    txtC.setText(filial[0].toString());
                                    txtD.setText(nome[0].toString());

                                    loadValuesDiv17();
                                }
                            } else {
                                txtC.setText(filial[0].toString());
                                txtD.setText(nome[0].toString());
                                // loadValues queues the combined requests for the total, while
                                // each task below runs one single-field loader from its
                                // onPostExecute, so the same endpoints are queried once for the
                                // total and once for their own row.
                                loadValues();
                                // With execute, AsyncTask runs these background steps one at a
                                // time on its default serial executor, in the order started; each
                                // task's onPreExecute shows its own dialog at once, so eight
                                // dialogs are stacked when this block ends.
                                ProdutosTask produtosTask = new ProdutosTask();
                                produtosTask.execute();
                                GarTask garTask = new GarTask();
                                garTask.execute();
                                SeguroTask seguroTask = new SeguroTask();
                                seguroTask.execute();
                                PsdTask psdTask = new PsdTask();
                                psdTask.execute();
                                TrocaGarTask trocagarTask = new TrocaGarTask();
                                trocagarTask.execute();
                                ServCardTask servcardTask = new ServCardTask();
                                servcardTask.execute();
                                Produtos70Task produtos70Task = new Produtos70Task();
                                produtos70Task.execute();
                                ServResolveTask serresolveTask = new ServResolveTask();
                                serresolveTask.execute();
                            }

                        } catch (JSONException e) {

                            Log.d("Erro na consulta1", jSon.toString());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        // Same 60000 ms first-attempt timeout with Volley's default retry count and backoff as the
        // sales requests.
        request3.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request3);

    }

    /**
     * Returning true makes the inflated menu_viewreport items appear; their clicks are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_viewreport, menu);
        return true;
    }

    /**
     * Performs a GET in the background, then on the main thread writes the report PNG and runs
     * takeScreenshot before closing its dialog.
     */
    private class GenerateReportTask extends AsyncTask<Void, Void, String> {

        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            // Created in onPreExecute because that runs on the main thread before doInBackground;
            // the dialog can be cancelled with back, which only hides it and does not stop the
            // task.
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Gerando Arquivo Aguarde...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("http://###########################");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // Each saveReport call redraws the layout into a new bitmap and, with the folder
            // already present, deletes and rewrites VENDASGER.png, so the file on disk and
            // reportSaved both end up reflecting the second call.
            super.onPostExecute(result);
            saveReport();
            saveReport();
            // Runs in onPostExecute, so the main thread blocks until the su process exits.
            takeScreenshot();
            dialog.dismiss();
        }
    }

    /**
     * Shows a "Carregando Vendas..." dialog, performs a background read, then on the main thread
     * calls loadProdutosArm70 and closes the dialog. The loader only queues a Volley request, so
     * the dialog closes before the figure arrives; progressQ0 tracks the actual fetch.
     */
    private class Produtos70Task extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs synchronously inside execute on the main thread, which is why it
            // can create and show a dialog here.
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadProdutosArm70();
            dialog.dismiss();
        }

    }

    /**
     * Same pattern as Produtos70Task, ending in loadGar; the dialog closes as soon as the request
     * is queued, and progressK0 stays until the garantia figure is parsed.
     */
    private class GarTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadGar();
            dialog.dismiss();
        }

    }

    /**
     * Same pattern, ending in loadProdutos; progressJ0 shows whether the product figure is still
     * loading after the dialog has closed.
     */
    private class ProdutosTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadProdutos();
            dialog.dismiss();
        }

    }

    /**
     * Same pattern, ending in loadSeguro; progressL0 tracks the seguro figure.
     */
    private class SeguroTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadSeguro();
            dialog.dismiss();
        }

    }


    /**
     * Same pattern, ending in loadPsd; progressM0 tracks the PSD figure.
     */
    private class PsdTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadPsd();
            dialog.dismiss();
        }

    }


    /**
     * Same pattern, ending in loadTrocaGar; progressN0 tracks the troca figure.
     */
    private class TrocaGarTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadTrocaGar();
            dialog.dismiss();
        }

    }


    /**
     * Same pattern, ending in loadServCard; progressO0 tracks the card figure.
     */
    private class ServCardTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadServCard();
            dialog.dismiss();
        }

    }


    /**
     * Same pattern, ending in loadServResolve; progressP0 is also hidden by the matching request
     * in loadValues, so whichever answer comes first clears it.
     */
    private class ServResolveTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String result = "";
        ProgressDialog dialog = null;
        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL("#");
                connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream stream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                result = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Afilservico.this);
            dialog.setMessage("Carregando Vendas...");
            dialog.show();
            dialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadServResolve();
            dialog.dismiss();
        }

    }

    /**
     * action_sendto shares the existing PNG without regenerating it. action_save writes the PNG
     * synchronously first, so the toast reads reportSaved from that save; GenerateReportTask saves
     * again later, and the outcome of those later saves does not appear in this toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_sendto:
                shareToWhatsapp();
                return true;
            case R.id.action_save:
                saveReport();
                new GenerateReportTask().execute();
                Toast.makeText(Afilservico.this, reportSaved ? "RELATORIO SALVO COM SUCESSO!!! " : "ERRO AO SALVAR RELATORIO", Toast.LENGTH_SHORT).show();
                return true;
            default:
                // Other items, such as the home button, fall back to the framework's handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Renders the mod_s_div layout into an ARGB_8888 bitmap of its current size and writes it as a
     * PNG under Pictures/VENDASGER, setting reportSaved only when every step succeeds. The view
     * must already be laid out, since a width or height of 0 makes createBitmap throw
     * IllegalArgumentException before the try block. At four bytes per pixel, a 1080 by 5000
     * layout needs 21,600,000 bytes.
     */
    private void saveReport() {
        //create bitmap screen capture
        LinearLayout v1 = findViewById(R.id.mod_s_div);

        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v1.draw(canvas);

        reportSaved = false;
        try {

            final File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASGER");
            final File filePicture = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASGER/VENDASGER.png");
            //Configura PDF
            PdfDocument document = new PdfDocument();
            // The same view is drawn onto a PdfDocument page 900 wide and 5000 high, numbered 2;
            // PdfDocument sizes are in points.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                    900,
                    5000,
                    2).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            //Desenha a view na página do PDF
            v1.draw(page.getCanvas());
            document.finishPage(page);

            // A missing or non-directory path gets mkdirs; an existing folder has its old PNG
            // deleted first, so createNewFile below starts from an empty file. If a plain file
            // already holds the folder's name, the later steps throw and reportSaved stays false.
            if (!dir.exists() || !dir.isDirectory()) {

                dir.mkdirs(); // Cria a pasta no diretório

            } else {
                Log.v("Diretório Respostas", "Diretório: " + Environment.getExternalStorageDirectory().toString() + "/Pictures/VENDASGER já existe.");
                filePicture.delete();
            }
            filePicture.createNewFile();

            // Cria o arquivo PNG
            FileOutputStream fOut = new FileOutputStream(filePicture);
            // Grava a imagem no arquivo
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            // PNG is lossless, so compress ignores the quality value 100; flush and close push all
            // bytes out before reportSaved is set to true.
            fOut.flush();
            fOut.close();
            reportSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the write attempt; when permission is missing it opens the system prompt, so
        // a later save can succeed once it is granted.
        checkStoragePermission();
    }

    /**
     * Starts a root shell with su and feeds it one screencap command that writes the screen as a
     * PNG to /sdcard/img.png, a different path from the report file. On a device without su, exec
     * throws IOException, which is printed, and an InterruptedException from waitFor is printed as
     * well.
     */
    private void takeScreenshot() {
        final File filePicture = new File(Environment.getExternalStorageDirectory() + "/Pictures/VENDASGER/VENDASGER.png");

        try {
            Process sh = Runtime.getRuntime().exec("su", null, null);
            OutputStream os = sh.getOutputStream();
            // The command goes to the shell's standard input as ASCII bytes; closing the stream
            // ends that input, letting the shell run it and exit so waitFor can return.
            os.write(("/system/bin/screencap -p" + " " + "/sdcard/img.png").getBytes("ASCII"));
            os.flush();
            os.close();
            sh.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * asynchronous permission request with request code 1 and returns false at once, before the
     * user has answered.
     */
    public boolean checkStoragePermission() {
        // Verifique se a permissão foi concedida
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Storage Permission", "A permissão é concedida");

            return true;
        } else {
            Log.v("Storage Permission", "A permissão é revogada");

            ActivityCompat.requestPermissions(Afilservico.this, new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


            return false;
        }
    }


}
