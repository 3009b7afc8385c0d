/*
 * Shows, for the CPF, store and two period strings passed in the launching intent's extras, one
 * base value per sales category. onCreate binds the views, creates the Volley queue and starts
 * nine AsyncTasks. Each task's onPostExecute ignores its own result and calls one category loader.
 * Most loaders queue two GET requests: a rule request whose array entries fill the tier fields,
 * and a value request whose L2_VLRITEM is stored in a value field, rounded, written into that
 * category's TextView, and then that category's progress bar is hidden. The views and requestQueue
 * must be set up before any loader runs, because loaders read the EditTexts, the loja field and
 * the queue when they build their URLs.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import network.ParamsJsonRequest;
import br.com.torlaza.ramsonsmais.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every Volley listener and every AsyncTask onPreExecute/onPostExecute in this activity runs on
 * the main thread, so the fields below are written and read from one thread. Only the
 * doInBackground bodies run elsewhere, and they touch no fields.
 */
public class Acomissao2 extends AppCompatActivity {

    /**
     * One spinner per category, bound in onCreate. Each is hidden by its category's value-response
     * listener after the parse attempt, whether parsing worked or not. The error listeners never
     * touch them, so a failed request leaves its spinner turning.
     */
    private ProgressBar progressVitrine;
    private ProgressBar progressGarantia;
    private ProgressBar progressSeguro;
    private ProgressBar progressPsd;
    private ProgressBar progressForaLinha;
    private ProgressBar progressNovasLinhas;
    private ProgressBar progressEcommerce;
    private ProgressBar progressServiceCard;
    /**
     * The loaders read the text of these fields at the moment they build their URLs, not the
     * extras directly. cpfEdit is disabled in onCreate, but the two date fields stay editable, so
     * whatever they hold when a loader runs is what gets sent.
     */
    EditText cpfEdit;
    EditText dataDeEdit;
    EditText dataAteEdit;
    /**
     * Filled from the intent extras in onCreate. loja is the only one that loaders read straight
     * from the field rather than from an EditText; the other three reach the server through the
     * EditTexts they are copied into.
     */
    String cpf;
    String loja;
    String dataDe;
    String dataAte;
    /**
     * Output views, one per category, each written only by its own value-response listener. The
     * layout ids they are bound to do not all match the field names; see onCreate.
     */
    TextView baseSalao;
    TextView baseVitrine;
    TextView baseGarantia;
    TextView baseSeguro;
    TextView basePsd;
    TextView baseForaLinha;
    TextView baseNovasLinhas;
    TextView baseEcommerce;
    TextView baseServiceCard;

    /**
     * Bound to the view with id progressBar. Both the salao value listener and the vitrine value
     * listener hide it, so whichever of the two responses arrives first removes it.
     */
    private ProgressBar progressSalao;
    /**
     * Created in onCreate before any task starts and stopped in onDestroy. Every loader adds its
     * requests here, so a loader called before onCreate has run would find it null.
     */
    private RequestQueue requestQueue;

    /**
     * Tier fields are one-element arrays. The array reference is final, and listeners overwrite
     * slot 0 once the rule response is parsed. Tier n is taken from element n-1 of the rule array.
     * Salao and vitrine have five tiers, garantia and seguro have six, and psd, foraLinha and
     * ecommerce have one each. Until a rule response is parsed, every slot holds 0.0.
     */
    final Double[] salaoTier1Start = {0.0};
    final Double[] salaoTier1End = {0.0};
    final Double[] salaoTier1Commission = {0.0};
    final Double[] salaoTier2Start = {0.0};
    final Double[] salaoTier2End = {0.0};
    final Double[] salaoTier2Commission = {0.0};
    final Double[] salaoTier3Start = {0.0};
    final Double[] salaoTier3End = {0.0};
    final Double[] salaoTier3Commission = {0.0};
    final Double[] salaoTier4Start = {0.0};
    final Double[] salaoTier4End = {0.0};
    final Double[] salaoTier4Commission = {0.0};
    final Double[] salaoTier5Start = {0.0};
    final Double[] salaoTier5End = {0.0};
    final Double[] salaoTier5Commission = {0.0};
    final Double[] vitrineTier1Start = {0.0};
    final Double[] vitrineTier1End = {0.0};
    final Double[] vitrineTier1Commission = {0.0};
    final Double[] vitrineTier2Start = {0.0};
    final Double[] vitrineTier2End = {0.0};
    final Double[] vitrineTier2Commission = {0.0};
    final Double[] vitrineTier3Start = {0.0};
    final Double[] vitrineTier3End = {0.0};
    final Double[] vitrineTier3Commission = {0.0};
    final Double[] vitrineTier4Start = {0.0};
    final Double[] vitrineTier4End = {0.0};
    final Double[] vitrineTier4Commission = {0.0};
    final Double[] vitrineTier5Start = {0.0};
    final Double[] vitrineTier5End = {0.0};
    final Double[] vitrineTier5Commission = {0.0};
    final Double[] garantiaTier1Start = {0.0};
    final Double[] garantiaTier1End = {0.0};
    final Double[] garantiaTier1Commission = {0.0};
    final Double[] garantiaTier2Start = {0.0};
    final Double[] garantiaTier2End = {0.0};
    final Double[] garantiaTier2Commission = {0.0};
    final Double[] garantiaTier3Start = {0.0};
    final Double[] garantiaTier3End = {0.0};
    final Double[] garantiaTier3Commission = {0.0};
    final Double[] garantiaTier4Start = {0.0};
    final Double[] garantiaTier4End = {0.0};
    final Double[] garantiaTier4Commission = {0.0};
    final Double[] garantiaTier5Start = {0.0};
    final Double[] garantiaTier5End = {0.0};
    final Double[] garantiaTier5Commission = {0.0};
    final Double[] garantiaTier6Start = {0.0};
    final Double[] garantiaTier6End = {0.0};
    final Double[] garantiaTier6Commission = {0.0};
    final Double[] seguroTier1Start = {0.0};
    final Double[] seguroTier1End = {0.0};
    final Double[] seguroTier1Commission = {0.0};
    final Double[] seguroTier2Start = {0.0};
    final Double[] seguroTier2End = {0.0};
    final Double[] seguroTier2Commission = {0.0};
    final Double[] seguroTier3Start = {0.0};
    final Double[] seguroTier3End = {0.0};
    final Double[] seguroTier3Commission = {0.0};
    final Double[] seguroTier4Start = {0.0};
    final Double[] seguroTier4End = {0.0};
    final Double[] seguroTier4Commission = {0.0};
    final Double[] seguroTier5Start = {0.0};
    final Double[] seguroTier5End = {0.0};
    final Double[] seguroTier5Commission = {0.0};
    final Double[] seguroTier6Start = {0.0};
    final Double[] seguroTier6End = {0.0};
    final Double[] seguroTier6Commission = {0.0};
    final Double[] psdTier1Start = {0.0};
    final Double[] psdTier1End = {0.0};
    final Double[] psdTier1Commission = {0.0};
    final Double[] foraLinhaTier1Start = {0.0};
    final Double[] foraLinhaTier1End = {0.0};
    final Double[] foraLinhaTier1Commission = {0.0};
    final Double[] ecommerceTier1Start = {0.0};
    final Double[] ecommerceTier1End = {0.0};
    final Double[] ecommerceTier1Commission = {0.0};
    /**
     * Raw double of each category's L2_VLRITEM, stored by its value-response listener before
     * rounding. Each stays 0.0 until that response parses. The salao value uses a method-local
     * array instead.
     */
    final Double[] vitrineValue = {0.0};
    final Double[] garantiaValue = {0.0};
    final Double[] seguroValue = {0.0};
    final Double[] psdValue = {0.0};
    final Double[] foraLinhaValue = {0.0};
    final Double[] novasLinhasValue = {0.0};
    final Double[] ecommerceValue = {0.0};
    final Double[] serviceCardValue = {0.0};


    // codifica um valor para uso seguro na query string
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback, which returns the text
            // unencoded, is only there to satisfy the checked exception.
            return value;
        }
    }

    /**
     * Queues the ecommerce rule request and then the ecommerce value request without waiting
     * between them. Volley may complete them in either order, so the value listener cannot rely on
     * the tier fields being set yet. Called from EcommerceCommissionTask.onPostExecute.
     */
    private void loadEcommerceCommission() {
        //CARREGA COMISSAO E-COMMERCE
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regraecomm.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou ecommerce", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;


                    // The rule array sits under the key comisregraecomm. If the key is missing or
                    // is not an array, a JSONException jumps to the catch and no tier field
                    // changes.
                    jsonTierRange = response.getJSONArray("comisregraecomm");


                    // All three names refer to the same first array element; start, end and
                    // commission are three keys of one row. An empty array throws here, before any
                    // field is written.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    // org.json getDouble accepts a JSON number or a numeric string, so "1.5" and
                    // 1.5 both give 1.5. Anything else throws JSONException.
                    Double ecommerceTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double ecommerceTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double ecommerceTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    ecommerceTier1Start[0] = ecommerceTier1StartValue;
                    ecommerceTier1End[0] = ecommerceTier1EndValue;
                    ecommerceTier1Commission[0] = ecommerceTier1CommissionValue;
                    // These debug lines log the three stored tier values under short tags, after
                    // the assignments.
                    Log.d("ini--", ecommerceTier1Start[0].toString());
                    Log.d("ini2--", ecommerceTier1End[0].toString());
                    Log.d("comisecomm--", ecommerceTier1Commission[0].toString());


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        // Initial timeout is 60000 ms with Volley's default retry count and backoff multiplier.
        // With a multiplier of 1, a retry raises the timeout to 60000 + 60000 × 1 = 120000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao E-commerce

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendecommerce.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim()) + "&A3_LJORIGE=" + encodeQueryValue(loja.toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou-ECOMER", response.toString());
                try {

                    // L2_VLRITEM is read twice: as a double for the value field and as a string
                    // for the BigDecimal. Reading the string keeps the server's exact digits for
                    // rounding.
                    Double vitrineValueD = response.getDouble("L2_VLRITEM");
                    String vitrineValueS = response.getString("L2_VLRITEM");
                    ecommerceValue[0] = vitrineValueD;
                    Log.d("acertouecommerce--",vitrineValueS);

                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(vitrineValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Shown text comes from the float conversion, not from the BigDecimal. It is
                    // formatted in the device's default locale with grouping: 1234.5 shows as
                    // "1,234.50" in an English locale and "1.234,50" in a Brazilian one. Float
                    // keeps about seven significant digits, so 12345678.9 shows as
                    // "12,345,679.00".
                    baseEcommerce.setText(String.format("%,.2f", Float.valueOf(ecommerceValue[0].toString())));


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Placed after the try/catch, so the spinner is hidden even when L2_VLRITEM is
                // missing. The base text then keeps whatever it held before.
                progressEcommerce.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Same two-request pattern as the ecommerce loader. Here the rule array sits under
     * comisregraflinha, and the value lands in baseForaLinha as the plain BigDecimal string.
     * Called from ForaLinhaCommissionTask.onPostExecute.
     */
    private void loadForaLinhaCommission() {
        //CARREGA COMISSAO FORA DE LINHA
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regraforalinha.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou fora de linha", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;


                    jsonTierRange = response.getJSONArray("comisregraflinha");


                    // Only element 0 is read. Extra rows in the array are ignored, and an empty
                    // array throws before any foraLinha tier field is written.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    Double foraLinhaTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double foraLinhaTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double foraLinhaTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    foraLinhaTier1Start[0] = foraLinhaTier1StartValue;
                    foraLinhaTier1End[0] = foraLinhaTier1EndValue;
                    foraLinhaTier1Commission[0] = foraLinhaTier1CommissionValue;


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao FORA DE LINHA

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendforalinha.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim())  + "&A3_LJORIGE=" + encodeQueryValue(loja.toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou FORA LINHA", response.toString());
                try {

                    // Despite the local variable names, the parsed number goes into
                    // foraLinhaValue.
                    Double vitrineValueD = response.getDouble("L2_VLRITEM");
                    String vitrineValueS = response.getString("L2_VLRITEM");
                    foraLinhaValue[0] = vitrineValueD;


                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(vitrineValueS);
                    // HALF_EVEN rounds an exact half towards the even neighbour: "2.345" becomes
                    // 2.34, "2.355" becomes 2.36, and "1234.5" becomes 1234.50.
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // BigDecimal.toString gives the number with a dot and no grouping, so this
                    // view shows "1234.50", unlike the ecommerce and salao views.
                    baseForaLinha.setText(rounded.toString());


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Hidden after the parse attempt, whether it succeeded or not.
                progressForaLinha.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Garantia uses six tiers from the array under comisregragar, then a value request that
     * includes A3_LJORIGE. Called from GarantiaCommissionTask.onPostExecute.
     */
    private void loadGarantiaCommission() {
        //CARREGA COMISSAO GARANTIA
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regragarantia.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou garantia", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;

                    JSONObject colTier2Inicio;
                    JSONObject colTier2Fim;
                    JSONObject colTier2Comis;

                    JSONObject colTier3Inicio;
                    JSONObject colTier3Fim;
                    JSONObject colTier3Comis;

                    JSONObject colTier4Inicio;
                    JSONObject colTier4Fim;
                    JSONObject colTier4Comis;

                    JSONObject colTier5Inicio;
                    JSONObject colTier5Fim;
                    JSONObject colTier5Comis;

                    JSONObject colTier6Inicio;
                    JSONObject colTier6Fim;
                    JSONObject colTier6Comis;

                    jsonTierRange = response.getJSONArray("comisregragar");

                    // All six row lookups happen before any tier field is assigned. With only five
                    // rows, getJSONObject(5) throws and none of the six garantia tiers change.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    colTier2Inicio = jsonTierRange.getJSONObject(1);
                    colTier2Fim = jsonTierRange.getJSONObject(1);
                    colTier2Comis = jsonTierRange.getJSONObject(1);
                    colTier3Inicio = jsonTierRange.getJSONObject(2);
                    colTier3Fim = jsonTierRange.getJSONObject(2);
                    colTier3Comis = jsonTierRange.getJSONObject(2);
                    colTier4Inicio = jsonTierRange.getJSONObject(3);
                    colTier4Fim = jsonTierRange.getJSONObject(3);
                    colTier4Comis = jsonTierRange.getJSONObject(3);
                    colTier5Inicio = jsonTierRange.getJSONObject(4);
                    colTier5Fim = jsonTierRange.getJSONObject(4);
                    colTier5Comis = jsonTierRange.getJSONObject(4);
                    colTier6Inicio = jsonTierRange.getJSONObject(5);
                    colTier6Fim = jsonTierRange.getJSONObject(5);
                    colTier6Comis = jsonTierRange.getJSONObject(5);
                    // Once the rows are fetched, tiers are written in order. If row 3 lacks
                    // PC2_FIM, tiers 1 and 2 are already updated, while tiers 3 to 6 keep their
                    // earlier values.
                    Double garantiaTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double garantiaTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double garantiaTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    garantiaTier1Start[0] = garantiaTier1StartValue;
                    garantiaTier1End[0] = garantiaTier1EndValue;
                    garantiaTier1Commission[0] = garantiaTier1CommissionValue;

                    Double garantiaTier2StartValue = colTier2Inicio.getDouble("PC2_INI");
                    Double garantiaTier2EndValue = colTier2Fim.getDouble("PC2_FIM");
                    Double garantiaTier2CommissionValue = colTier2Comis.getDouble("PC2_COMIS");
                    garantiaTier2Start[0] = garantiaTier2StartValue;
                    garantiaTier2End[0] = garantiaTier2EndValue;
                    garantiaTier2Commission[0] = garantiaTier2CommissionValue;

                    Double garantiaTier3StartValue = colTier3Inicio.getDouble("PC2_INI");
                    Double garantiaTier3EndValue = colTier3Fim.getDouble("PC2_FIM");
                    Double garantiaTier3CommissionValue = colTier3Comis.getDouble("PC2_COMIS");
                    garantiaTier3Start[0] = garantiaTier3StartValue;
                    garantiaTier3End[0] = garantiaTier3EndValue;
                    garantiaTier3Commission[0] = garantiaTier3CommissionValue;

                    Double garantiaTier4StartValue = colTier4Inicio.getDouble("PC2_INI");
                    Double garantiaTier4EndValue = colTier4Fim.getDouble("PC2_FIM");
                    Double garantiaTier4CommissionValue = colTier4Comis.getDouble("PC2_COMIS");
                    garantiaTier4Start[0] = garantiaTier4StartValue;
                    garantiaTier4End[0] = garantiaTier4EndValue;
                    garantiaTier4Commission[0] = garantiaTier4CommissionValue;

                    Double garantiaTier5StartValue = colTier5Inicio.getDouble("PC2_INI");
                    Double garantiaTier5EndValue = colTier5Fim.getDouble("PC2_FIM");
                    Double garantiaTier5CommissionValue = colTier5Comis.getDouble("PC2_COMIS");
                    garantiaTier5Start[0] = garantiaTier5StartValue;
                    garantiaTier5End[0] = garantiaTier5EndValue;
                    garantiaTier5Commission[0] = garantiaTier5CommissionValue;

                    Double garantiaTier6StartValue = colTier6Inicio.getDouble("PC2_INI");
                    Double garantiaTier6EndValue = colTier6Fim.getDouble("PC2_FIM");
                    Double garantiaTier6CommissionValue = colTier6Comis.getDouble("PC2_COMIS");
                    garantiaTier6Start[0] = garantiaTier6StartValue;
                    garantiaTier6End[0] = garantiaTier6EndValue;
                    garantiaTier6Commission[0] = garantiaTier6CommissionValue;


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao GARANTIA

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendgarantia.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim()) + "&A3_LJORIGE=" + encodeQueryValue(loja.trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou garantia", response.toString());
                try {

                    // The double is kept in garantiaValue. The same key as a string feeds the
                    // rounding below.
                    Double garantiaValueD = response.getDouble("L2_VLRITEM");
                    String garantiaValueS =  response.getString("L2_VLRITEM");
                    garantiaValue[0] = garantiaValueD;

                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(garantiaValueS);
                    // Two decimals with HALF_EVEN, so "99.995" becomes 100.00 and "10.125" becomes
                    // 10.12.
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    baseGarantia.setText(rounded.toString());

                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Reached after the catch as well, so malformed JSON still hides the garantia
                // spinner.
                progressGarantia.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * The tier for this category goes into method-local arrays rather than fields. The value
     * request stores into novasLinhasValue and writes baseNovasLinhas. Called from
     * NovasLinhasCommissionTask.onPostExecute.
     */
    private void loadNovasLinhasCommission() {
        //CARREGA COMISSAO NOVAS LINHAS
        Request<JSONObject> request;
        // A local captured by the anonymous listener must be effectively final in Java. A
        // one-element array lets the listener still replace its contents after the method has
        // returned.
        final Double[] naTier2Start = {0.0};
        final Double[] naTier2End = {0.0};
        final Double[] naTier2Commission = {0.0};

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regranovaslinhas.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou novas linhas", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;


                    // The rule array key for this category is comisregranlinhas; only its first
                    // row is read below.
                    jsonTierRange = response.getJSONArray("comisregranlinhas");


                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    Double naTier2StartValue = colTierInicio.getDouble("PC2_INI");
                    Double naTier2EndValue = colTierFim.getDouble("PC2_FIM");
                    Double naTier2CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    naTier2Start[0] = naTier2StartValue;
                    naTier2End[0] = naTier2EndValue;
                    naTier2Commission[0] = naTier2CommissionValue;

                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao NOVAS LINHAS

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendnovaslinhas.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim())  + "&A3_LJORIGE=" + encodeQueryValue(loja.toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This log tag matches the one used by the fora-de-linha value listener, so logcat
                // lines from the two responses share a tag.
                Log.d("acertou FORA LINHA", response.toString());
                try {

                    Double vitrineValueD = response.getDouble("L2_VLRITEM");
                    String vitrineValueS = response.getString("L2_VLRITEM");
                    novasLinhasValue[0] = vitrineValueD;



                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(vitrineValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Plain BigDecimal string, for example "1234.50", with no grouping separator.
                    baseNovasLinhas.setText(rounded.toString());

                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Hidden after the try/catch, so a response without L2_VLRITEM also ends the
                // spinner.
                progressNovasLinhas.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });


        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * PSD has a one-tier rule under comisregrapsd and a value request with A3_LJORIGE. Its error
     * tags differ from the other loaders. Called from PsdCommissionTask.onPostExecute.
     */
    private void loadPsdCommission() {
        //CARREGA COMISSAO PSD
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regrapsd.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou-psd", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;


                    jsonTierRange = response.getJSONArray("comisregrapsd");


                    // Start, end and commission all come from row 0. An empty array throws
                    // JSONException before psdTier1Start is touched.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    Double psdTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double psdTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double psdTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    psdTier1Start[0] = psdTier1StartValue;
                    psdTier1End[0] = psdTier1EndValue;
                    psdTier1Commission[0] = psdTier1CommissionValue;

                } catch (JSONException e) {
                    // On a parse failure, the whole response is logged under a PSD-specific tag,
                    // and the three psd tier fields keep their previous values.
                    Log.d("Erro na consultaPSD", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta-PSD", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao PSD

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendpsd.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim()) + "&A3_LJORIGE=" + encodeQueryValue(loja.toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou-PSD", response.toString());
                try {

                    Double vitrineValueD = response.getDouble("L2_VLRITEM");
                    String vitrineValueS = response.getString("L2_VLRITEM");
                    // Raw double stored before any rounding, so psdValue keeps all the digits the
                    // server sent.
                    psdValue[0] = vitrineValueD;


                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(vitrineValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Rounded to two places with HALF_EVEN before display, so "7.005" shows as
                    // "7.00".
                    basePsd.setText(rounded.toString());
                    Log.d("APSD", response.toString());

                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Hidden after the try/catch; the error listener below leaves the PSD spinner
                // visible.
                progressPsd.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Seguro mirrors the garantia loader: six tiers from comisregraseg, then a store-aware value
     * request. Its log tags are the same as the garantia ones, so logcat cannot tell the two apart
     * by tag. Called from SeguroCommissionTask.onPostExecute.
     */
    private void loadSeguroCommission() {
        //CARREGA COMISSAO SEGURO
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regraseguro.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou garantia", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;

                    JSONObject colTier2Inicio;
                    JSONObject colTier2Fim;
                    JSONObject colTier2Comis;

                    JSONObject colTier3Inicio;
                    JSONObject colTier3Fim;
                    JSONObject colTier3Comis;

                    JSONObject colTier4Inicio;
                    JSONObject colTier4Fim;
                    JSONObject colTier4Comis;

                    JSONObject colTier5Inicio;
                    JSONObject colTier5Fim;
                    JSONObject colTier5Comis;

                    JSONObject colTier6Inicio;
                    JSONObject colTier6Fim;
                    JSONObject colTier6Comis;

                    jsonTierRange = response.getJSONArray("comisregraseg");

                    // Six rows are fetched before any field is written. An array shorter than six
                    // rows leaves every seguro tier unchanged.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    colTier2Inicio = jsonTierRange.getJSONObject(1);
                    colTier2Fim = jsonTierRange.getJSONObject(1);
                    colTier2Comis = jsonTierRange.getJSONObject(1);
                    colTier3Inicio = jsonTierRange.getJSONObject(2);
                    colTier3Fim = jsonTierRange.getJSONObject(2);
                    colTier3Comis = jsonTierRange.getJSONObject(2);
                    colTier4Inicio = jsonTierRange.getJSONObject(3);
                    colTier4Fim = jsonTierRange.getJSONObject(3);
                    colTier4Comis = jsonTierRange.getJSONObject(3);
                    colTier5Inicio = jsonTierRange.getJSONObject(4);
                    colTier5Fim = jsonTierRange.getJSONObject(4);
                    colTier5Comis = jsonTierRange.getJSONObject(4);
                    colTier6Inicio = jsonTierRange.getJSONObject(5);
                    colTier6Fim = jsonTierRange.getJSONObject(5);
                    colTier6Comis = jsonTierRange.getJSONObject(5);
                    // Fields are written tier by tier. A bad key in a later row stops the loop
                    // partway, leaving earlier tiers updated and later ones as they were.
                    Double seguroTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double seguroTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double seguroTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    seguroTier1Start[0] = seguroTier1StartValue;
                    seguroTier1End[0] = seguroTier1EndValue;
                    seguroTier1Commission[0] = seguroTier1CommissionValue;

                    Double seguroTier2StartValue = colTier2Inicio.getDouble("PC2_INI");
                    Double seguroTier2EndValue = colTier2Fim.getDouble("PC2_FIM");
                    Double seguroTier2CommissionValue = colTier2Comis.getDouble("PC2_COMIS");
                    seguroTier2Start[0] = seguroTier2StartValue;
                    seguroTier2End[0] = seguroTier2EndValue;
                    seguroTier2Commission[0] = seguroTier2CommissionValue;

                    Double seguroTier3StartValue = colTier3Inicio.getDouble("PC2_INI");
                    Double seguroTier3EndValue = colTier3Fim.getDouble("PC2_FIM");
                    Double seguroTier3CommissionValue = colTier3Comis.getDouble("PC2_COMIS");
                    seguroTier3Start[0] = seguroTier3StartValue;
                    seguroTier3End[0] = seguroTier3EndValue;
                    seguroTier3Commission[0] = seguroTier3CommissionValue;

                    Double seguroTier4StartValue = colTier4Inicio.getDouble("PC2_INI");
                    Double seguroTier4EndValue = colTier4Fim.getDouble("PC2_FIM");
                    Double seguroTier4CommissionValue = colTier4Comis.getDouble("PC2_COMIS");
                    seguroTier4Start[0] = seguroTier4StartValue;
                    seguroTier4End[0] = seguroTier4EndValue;
                    seguroTier4Commission[0] = seguroTier4CommissionValue;

                    Double seguroTier5StartValue = colTier5Inicio.getDouble("PC2_INI");
                    Double seguroTier5EndValue = colTier5Fim.getDouble("PC2_FIM");
                    Double seguroTier5CommissionValue = colTier5Comis.getDouble("PC2_COMIS");
                    seguroTier5Start[0] = seguroTier5StartValue;
                    seguroTier5End[0] = seguroTier5EndValue;
                    seguroTier5Commission[0] = seguroTier5CommissionValue;

                    Double seguroTier6StartValue = colTier6Inicio.getDouble("PC2_INI");
                    Double seguroTier6EndValue = colTier6Fim.getDouble("PC2_FIM");
                    Double seguroTier6CommissionValue = colTier6Comis.getDouble("PC2_COMIS");
                    seguroTier6Start[0] = seguroTier6StartValue;
                    seguroTier6End[0] = seguroTier6EndValue;
                    seguroTier6Commission[0] = seguroTier6CommissionValue;


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao SEGURO

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendseguro.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim()) + "&A3_LJORIGE=" + encodeQueryValue(loja.toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou garantia", response.toString());
                try {

                    // Stored as a double in seguroValue; the string form goes to BigDecimal for
                    // exact rounding.
                    Double seguroValueD = response.getDouble("L2_VLRITEM");
                    String seguroValueS = response.getString("L2_VLRITEM");
                    seguroValue[0] = seguroValueD;

                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(seguroValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Shown as a plain two-decimal string, for example "250.00" for a raw "250".
                    baseSeguro.setText(rounded.toString());

                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Reached on both the success and the parse-failure paths.
                progressSeguro.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * An AsyncTask with no parameters whose only visible effect is on the main thread. It shows a
     * dialog, does a background POST, then calls loadSalaoCommission. The string doInBackground
     * returns is passed to onPostExecute and not read there, so the loader runs whatever the POST
     * outcome.
     */
    public class SalaoCommissionTask extends AsyncTask<String,Void,String> {

        /**
         * Created and shown in onPreExecute, closed in onPostExecute. It is not closed if the task
         * is cancelled, since onPostExecute does not run then.
         */
        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                // Building the URL and everything after it sits inside the try. Any failure up to
                // reading the reply becomes the string "Exception: " plus the exception message.
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                // Both the connect and read timeouts are 15 × 1000 = 15000 ms.
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                // setDoOutput(true) is what allows getOutputStream below to send a request body
                // with this POST.
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSONObject passed here is always freshly created and has no keys, so
                // buildQueryString returns "" and the body is empty.
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode sends the request if needed and blocks this background thread
                // until the status line arrives or a timeout fires.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    // This is an if, not a loop, so only the first line of the body is kept. An
                    // empty body gives "".
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    // A non-200 status becomes text such as "false : 500".
                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loader runs on the main thread and only queues Volley requests. The dialog is
            // therefore dismissed right after queuing, well before the server answers; the
            // per-category spinners track the answers.
            loadSalaoCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            dialog.setMessage("Processando comissão de Salão...");
            dialog.show();
            dialog.setIndeterminate(false);
            // Being cancelable lets the user dismiss the dialog with back. That only closes the
            // dialog; the task keeps running and still calls the loader.
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as SalaoCommissionTask; here onPostExecute starts loadVitrineCommission. Its
     * dialog shows the vitrine message.
     */
    public class VitrineCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                // Any exception here, up to reading the reply, ends in the catch, so
                // doInBackground returns text and never throws.
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();

                // Only status 200 reads the body; any other code is reported as "false : " plus
                // the code, for example "false : 404".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    // Reads a single line; any further lines of the reply are left unread.
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs only after doInBackground returns and this onPostExecute is reached, so vitrine
            // data is requested after the background step finishes, whatever it returned.
            loadVitrineCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            // Shown synchronously inside execute(), so during onCreate all five dialogs that set a
            // message are opened one after another, stacked on screen.
            dialog.setMessage("Processando comissão de Vitrine...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }


    /**
     * Same shape as the other tasks; its onPostExecute starts loadGarantiaCommission and its
     * dialog shows the garantia message.
     */
    public class GarantiaCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // buildQueryString can throw UnsupportedEncodingException or JSONException; both
                // are caught by the broad catch below along with I/O errors.
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    // The reader is closed only on the success path; the connection is not
                    // disconnected on either path.
                    reader.close();
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the garantia loader, which reads the CPF and date fields at this moment, not
            // when the activity was created.
            loadGarantiaCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            dialog.setMessage("Processando comissão de Garantia...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadSeguroCommission.
     */
    public class SeguroCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                // Blocks until the server replies or the 15000 ms read timeout fires.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    // Error text is built only for the result string. onPostExecute does not
                    // inspect it, so a failed POST still leads to the seguro requests.
                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Queues the seguro rule and value requests, then the dialog is dismissed straight
            // away.
            loadSeguroCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            dialog.setMessage("Processando comissão de Seguro...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadPsdCommission.
     */
    public class PsdCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                // An empty JSONObject is created for the body, so every POST here sends no form
                // fields.
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                // e.getMessage() may be null, giving "Exception: null"; the result is not used
                // afterwards.
                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the PSD loader; its two requests are queued back to back.
            loadPsdCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            dialog.setMessage("Processando comissão de PSD...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadForaLinhaCommission.
     */
    public class ForaLinhaCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                // Status code read once; 200 takes the body-reading branch.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the fora-de-linha loader; dismiss below closes a dialog that was never shown.
            loadForaLinhaCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            // This dialog gets no message and show() is never called on it, so nothing appears on
            // screen for this category until its spinner changes.
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadNovasLinhasCommission.
     */
    public class NovasLinhasCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    // The one line read is returned directly and reaches onPostExecute unused.
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the novas-linhas loader, whose tier values live only in that call's local
            // arrays.
            loadNovasLinhasCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            // As with fora-de-linha, this dialog is configured but never shown.
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadEcommerceCommission.
     */
    public class EcommerceCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                // A timeout or refused connection throws before a status code is read and ends in
                // the catch.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the ecommerce loader: the one-tier rule request and the value request.
            loadEcommerceCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            // Not shown; dismissing it in onPostExecute has no visible effect.
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }

    /**
     * Same shape as the other tasks; onPostExecute starts loadServiceCardCommission, the only
     * loader without a rule request.
     */
    public class ServiceCardCommissionTask extends AsyncTask<String,Void,String> {

        ProgressDialog dialog;
        @Override

        protected String doInBackground(String... params) {
            String result = null;
            String inputLine;
            try {
                URL url = new URL("");
                final JSONObject json = new JSONObject();
                HttpURLConnection connection = (HttpURLConnection)
                        url.openConnection();
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(15 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                //envia os parametro
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(buildQueryString(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream()));
                    StringBuffer buffer = new StringBuffer("");
                    if((inputLine=reader.readLine())!= null){
                        buffer.append(inputLine);
                    }
                    reader.close();
                    return buffer.toString();
                } else {

                    // Any non-200 status is folded into the result string, which nothing reads.
                    result = new String("false : "+responseCode);
                }

            } catch (Exception e) {

                result = new String("Exception: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Starts the single service-card value request.
            loadServiceCardCommission();
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // progress bar
            dialog = new ProgressDialog(Acomissao2.this);
            // Not shown, like the other three task dialogs that set no message.
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }
    }



    /**
     * Joins every key of params into form encoding. For example, {"a b":"x&y","n":5} gives
     * "a+b=x%26y&n=5". An object with no keys gives "".
     */
    public String buildQueryString(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            // get throws JSONException only for a missing key, which cannot happen for a key just
            // returned by the iterator. A JSON null value is JSONObject.NULL, whose toString is
            // "null".
            Object value = params.get(key);

            // The separator is added before every pair except the first, so the result has no
            // leading or trailing "&".
            if (first)
                first = false;
            else
                result.append("&");

            // Keys and values are both encoded as UTF-8. Numbers pass through their toString, so 5
            // becomes "5".
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Salao reads five tiers from comisregrasalao, then requests the salao total. Unlike the
     * store-aware loaders, that value request carries only CPF and dates. Called from
     * SalaoCommissionTask.onPostExecute.
     */
    private void loadSalaoCommission() {
        //CARREGA COMISSAO PRODUTOS
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regrasalao.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou salao", response.toString());
                try{

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio; JSONObject colTierFim; JSONObject colTierComis;
                    JSONObject colTier2Inicio; JSONObject colTier2Fim; JSONObject colTier2Comis;
                    JSONObject colTier3Inicio; JSONObject colTier3Fim; JSONObject colTier3Comis;
                    JSONObject colTier4Inicio; JSONObject colTier4Fim; JSONObject colTier4Comis;
                    JSONObject colTier5Inicio; JSONObject colTier5Fim; JSONObject colTier5Comis;

                    jsonTierRange = response.getJSONArray("comisregrasalao");


                    // All five rows are fetched before any tier is assigned. An array with fewer
                    // than five rows leaves every salao tier unchanged.
                    colTierInicio = jsonTierRange.getJSONObject(0); colTierFim = jsonTierRange.getJSONObject(0); colTierComis = jsonTierRange.getJSONObject(0);
                    colTier2Inicio = jsonTierRange.getJSONObject(1); colTier2Fim = jsonTierRange.getJSONObject(1); colTier2Comis = jsonTierRange.getJSONObject(1);
                    colTier3Inicio = jsonTierRange.getJSONObject(2); colTier3Fim = jsonTierRange.getJSONObject(2); colTier3Comis = jsonTierRange.getJSONObject(2);
                    colTier4Inicio = jsonTierRange.getJSONObject(3); colTier4Fim = jsonTierRange.getJSONObject(3); colTier4Comis = jsonTierRange.getJSONObject(3);
                    colTier5Inicio = jsonTierRange.getJSONObject(4); colTier5Fim = jsonTierRange.getJSONObject(4); colTier5Comis = jsonTierRange.getJSONObject(4);



                    // Each line reads one row's three keys, and the following line stores them. A
                    // failure midway leaves earlier tiers written and later ones untouched.
                    Double salaoTier1StartValue = colTierInicio.getDouble("PC2_INI"); Double salaoTier1EndValue = colTierFim.getDouble("PC2_FIM"); Double salaoTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    salaoTier1Start[0] = salaoTier1StartValue; salaoTier1End[0] = salaoTier1EndValue; salaoTier1Commission[0] = salaoTier1CommissionValue;

                    Double salaoTier2StartValue = colTier2Inicio.getDouble("PC2_INI"); Double salaoTier2EndValue = colTier2Fim.getDouble("PC2_FIM"); Double salaoTier2CommissionValue = colTier2Comis.getDouble("PC2_COMIS");
                    salaoTier2Start[0] = salaoTier2StartValue; salaoTier2End[0] = salaoTier2EndValue; salaoTier2Commission[0] = salaoTier2CommissionValue;

                    Double salaoTier3StartValue = colTier3Inicio.getDouble("PC2_INI"); Double salaoTier3EndValue = colTier3Fim.getDouble("PC2_FIM"); Double salaoTier3CommissionValue = colTier3Comis.getDouble("PC2_COMIS");
                    salaoTier3Start[0] = salaoTier3StartValue; salaoTier3End[0] = salaoTier3EndValue; salaoTier3Commission[0] = salaoTier3CommissionValue;

                    Double salaoTier4StartValue = colTier4Inicio.getDouble("PC2_INI"); Double salaoTier4EndValue = colTier4Fim.getDouble("PC2_FIM"); Double salaoTier4CommissionValue = colTier4Comis.getDouble("PC2_COMIS");
                    salaoTier4Start[0] = salaoTier4StartValue; salaoTier4End[0] = salaoTier4EndValue; salaoTier4Commission[0] = salaoTier4CommissionValue;

                    Double salaoTier5StartValue = colTier5Inicio.getDouble("PC2_INI"); Double salaoTier5EndValue = colTier5Fim.getDouble("PC2_FIM"); Double salaoTier5CommissionValue = colTier5Comis.getDouble("PC2_COMIS");
                    salaoTier5Start[0] = salaoTier5StartValue; salaoTier5End[0] = salaoTier5EndValue; salaoTier5Commission[0] = salaoTier5CommissionValue;

                }catch (JSONException e){
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao SALAO

        String url ="https://app.comercio.example/AppServ/vendas/comissao/comissao_vendsalao.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim());
        // A method-local array captured by the listener, so each call of this method gets a fresh
        // 0.0 slot, unlike the value fields shared across the class.
        final Double[] salaoValue = {0.0};
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden at the start of the listener, before parsing. Success and parse failure
                // both clear it; a network error does not.
                progressSalao.setVisibility(View.GONE);
                Log.d("acertou salao", response.toString());
                try{
                    Double salaoValueD = response.getDouble("L2_VLRITEM");
                    String salaoValueS = response.getString("L2_VLRITEM");
                    salaoValue[0] = salaoValueD;

                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(salaoValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Displayed with locale-dependent grouping via a float conversion. For
                    // example, 1234.5 shows as "1,234.50" in an English locale, and values beyond
                    // about seven significant digits lose their cents.
                    baseSalao.setText(String.format("%,.2f", Float.valueOf(salaoValue[0].toString())));

                }catch (JSONException e){
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Public, unlike the other loaders. It queues only the value request, with no tier request,
     * and writes baseServiceCard. Called from ServiceCardCommissionTask.onPostExecute.
     */
    public void loadServiceCardCommission(){
        // Four parameters, with the store code from loja.trim() as in the garantia loader.
        String url ="https://app.comercio.example/AppServ/vendas/comissao/comissao_vendservicecard.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim()) + "&A3_LJORIGE=" + encodeQueryValue(loja.trim());
        Request<JSONObject> request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou-SERVICECARD", response.toString());
                try {

                    Double serviceCardValueD = response.getDouble("L2_VLRITEM");
                    String serviceCardValueS = response.getString("L2_VLRITEM");
                    serviceCardValue[0] = serviceCardValueD;
                    Log.d("acertouServcard--",serviceCardValueS);

                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(serviceCardValueS);
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);
                    // Same float-based, locale-grouped formatting as the salao and ecommerce
                    // views; 987.654 shows as "987.65" in an English locale.
                    baseServiceCard.setText(String.format("%,.2f", Float.valueOf(serviceCardValue[0].toString())));


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                // Hidden after the try/catch, so a response without L2_VLRITEM still clears the
                // spinner.
                progressServiceCard.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Sets up the layout, queue and views, copies the extras into the input fields, then starts
     * the nine tasks. The tasks must come last, because their onPostExecute calls the loaders,
     * which read these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comissao2);
        // Created before any task executes, so every loader finds the queue ready.
        requestQueue = Volley.newRequestQueue(this);
        final ListView resumoListee = (ListView) findViewById(R.id.listView);
        // The field named progressSalao refers to the view with id progressBar.
        progressSalao = (ProgressBar) findViewById(R.id.progressBar);
        List arrayCamp = new ArrayList();
        List campaignsArray = new ArrayList();
        // Id mapping to keep in mind when editing the layout: baseSalao uses baseprodutos, and
        // baseForaLinha uses basetrocagar. baseNovasLinhas uses baseservcard, which is a separate
        // view from baseServiceCard's baseservicecard.
        baseSalao = (TextView) findViewById(R.id.baseprodutos);
        baseVitrine = (TextView) findViewById(R.id.basevitrine);
        baseGarantia = (TextView) findViewById(R.id.basegar);
        baseSeguro = (TextView) findViewById(R.id.baseseg);
        basePsd = (TextView) findViewById(R.id.basepsd);
        baseForaLinha = (TextView) findViewById(R.id.basetrocagar);
        baseNovasLinhas = (TextView) findViewById(R.id.baseservcard);
        baseEcommerce = (TextView) findViewById(R.id.basecommerce);
        baseServiceCard = (TextView) findViewById(R.id.baseservicecard);
        RelativeLayout bomb1 = (RelativeLayout) findViewById(R.id.bomb1);

        final EditText textCpf = (EditText) findViewById(R.id.textCpf);
        // With extras present, a missing key leaves the matching field null. Without any extras,
        // cpf and loja become "error" and both date strings stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cpf = extras.getString("cpf");
            loja = extras.getString("loja");
            dataDe = extras.getString("tx1");
            dataAte = extras.getString("tx2");

        }else {
            // "error" is then sent to the server as the CPF and store code, after encoding.
            cpf = "error";
            loja = "error";
        }

        // The CPF is shown but locked against editing, so the loaders always send the value from
        // the extras.
        cpfEdit = (EditText) findViewById(R.id.textCpf);
        cpfEdit.setText(cpf);
        cpfEdit.setEnabled(false);
        cpfEdit.setClickable(false);
        // The date fields are not locked; edits made before a loader runs change the dates that
        // loader sends.
        dataDeEdit = (EditText) findViewById(R.id.textdatade);
        dataDeEdit.setText(dataDe);
        dataAteEdit = (EditText) findViewById(R.id.textdataate);
        dataAteEdit.setText(dataAte);


        // The view with id progressSalao is looked up only into this local variable. The salao
        // spinner that listeners hide is the one with id progressBar.
        ProgressBar salaoProgressBar = (ProgressBar) findViewById(R.id.progressSalao);
        progressVitrine = (ProgressBar) findViewById(R.id.progressVitrine);
        progressGarantia = (ProgressBar) findViewById(R.id.progressGarantia);
        progressSeguro = (ProgressBar) findViewById(R.id.progressSeguro);
        progressPsd = (ProgressBar) findViewById(R.id.progressPsd);
        progressForaLinha = (ProgressBar) findViewById(R.id.progressForaLinhas);
        progressNovasLinhas = (ProgressBar) findViewById(R.id.progressNovasLinhas);
        progressEcommerce = (ProgressBar) findViewById(R.id.progressEcommerce);
        progressServiceCard = (ProgressBar) findViewById(R.id.progressServcard);



        // execute() uses AsyncTask's default serial executor. Each onPreExecute runs right away
        // inside its execute() call, while the background bodies and onPostExecute calls follow in
        // this order, one task after another.
        new SalaoCommissionTask().execute();
        new VitrineCommissionTask().execute();
        new GarantiaCommissionTask().execute();
        new SeguroCommissionTask().execute();
        new PsdCommissionTask().execute();
        new ForaLinhaCommissionTask().execute();
        new NovasLinhasCommissionTask().execute();
        new EcommerceCommissionTask().execute();
        new ServiceCardCommissionTask().execute();


        HashMap<String, String> postDataParams = new HashMap<String, String>();
        postDataParams.put("txtKeyword", cpfEdit.getText().toString());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_barcomiss into the action bar; returning true makes the menu visible.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_barcomiss, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the activity is destroyed. The null check
        // covers a destroy that happens before onCreate assigned the queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Vitrine reads five tiers from comisregravitrine, then requests the vitrine total with CPF
     * and dates only, without A3_LJORIGE. Called from VitrineCommissionTask.onPostExecute.
     */
    private void loadVitrineCommission() {
        //CARREGA COMISSAO VITRINE
        Request<JSONObject> request;

        //carrega dados da TIER Commission
        request = new ParamsJsonRequest(Request.Method.GET, "https://app.comercio.example/AppServ/vendas/comissao/comissao_regravitrine.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou vitrine", response.toString());
                try {

                    JSONArray jsonTierRange;

                    JSONObject colTierInicio;
                    JSONObject colTierFim;
                    JSONObject colTierComis;

                    JSONObject colTier2Inicio;
                    JSONObject colTier2Fim;
                    JSONObject colTier2Comis;

                    JSONObject colTier3Inicio;
                    JSONObject colTier3Fim;
                    JSONObject colTier3Comis;

                    JSONObject colTier4Inicio;
                    JSONObject colTier4Fim;
                    JSONObject colTier4Comis;

                    JSONObject colTier5Inicio;
                    JSONObject colTier5Fim;
                    JSONObject colTier5Comis;

                    jsonTierRange = response.getJSONArray("comisregravitrine");

                    // Five rows are fetched before any field is written, so an array with four
                    // rows throws at index 4 and leaves all vitrine tiers as they were.
                    colTierInicio = jsonTierRange.getJSONObject(0);
                    colTierFim = jsonTierRange.getJSONObject(0);
                    colTierComis = jsonTierRange.getJSONObject(0);
                    colTier2Inicio = jsonTierRange.getJSONObject(1);
                    colTier2Fim = jsonTierRange.getJSONObject(1);
                    colTier2Comis = jsonTierRange.getJSONObject(1);
                    colTier3Inicio = jsonTierRange.getJSONObject(2);
                    colTier3Fim = jsonTierRange.getJSONObject(2);
                    colTier3Comis = jsonTierRange.getJSONObject(2);
                    colTier4Inicio = jsonTierRange.getJSONObject(3);
                    colTier4Fim = jsonTierRange.getJSONObject(3);
                    colTier4Comis = jsonTierRange.getJSONObject(3);
                    colTier5Inicio = jsonTierRange.getJSONObject(4);
                    colTier5Fim = jsonTierRange.getJSONObject(4);
                    colTier5Comis = jsonTierRange.getJSONObject(4);
                    // Assignments go tier by tier. A missing PC2_COMIS in row 2 leaves tier 1
                    // updated and tiers 2 to 5 unchanged.
                    Double vitrineTier1StartValue = colTierInicio.getDouble("PC2_INI");
                    Double vitrineTier1EndValue = colTierFim.getDouble("PC2_FIM");
                    Double vitrineTier1CommissionValue = colTierComis.getDouble("PC2_COMIS");
                    vitrineTier1Start[0] = vitrineTier1StartValue;
                    vitrineTier1End[0] = vitrineTier1EndValue;
                    vitrineTier1Commission[0] = vitrineTier1CommissionValue;

                    Double vitrineTier2StartValue = colTier2Inicio.getDouble("PC2_INI");
                    Double vitrineTier2EndValue = colTier2Fim.getDouble("PC2_FIM");
                    Double vitrineTier2CommissionValue = colTier2Comis.getDouble("PC2_COMIS");
                    vitrineTier2Start[0] = vitrineTier2StartValue;
                    vitrineTier2End[0] = vitrineTier2EndValue;
                    vitrineTier2Commission[0] = vitrineTier2CommissionValue;

                    Double vitrineTier3StartValue = colTier3Inicio.getDouble("PC2_INI");
                    Double vitrineTier3EndValue = colTier3Fim.getDouble("PC2_FIM");
                    Double vitrineTier3CommissionValue = colTier3Comis.getDouble("PC2_COMIS");
                    vitrineTier3Start[0] = vitrineTier3StartValue;
                    vitrineTier3End[0] = vitrineTier3EndValue;
                    vitrineTier3Commission[0] = vitrineTier3CommissionValue;

                    Double vitrineTier4StartValue = colTier4Inicio.getDouble("PC2_INI");
                    Double vitrineTier4EndValue = colTier4Fim.getDouble("PC2_FIM");
                    Double vitrineTier4CommissionValue = colTier4Comis.getDouble("PC2_COMIS");
                    vitrineTier4Start[0] = vitrineTier4StartValue;
                    vitrineTier4End[0] = vitrineTier4EndValue;
                    vitrineTier4Commission[0] = vitrineTier4CommissionValue;

                    Double vitrineTier5StartValue = colTier5Inicio.getDouble("PC2_INI");
                    Double vitrineTier5EndValue = colTier5Fim.getDouble("PC2_FIM");
                    Double vitrineTier5CommissionValue = colTier5Comis.getDouble("PC2_COMIS");
                    vitrineTier5Start[0] = vitrineTier5StartValue;
                    vitrineTier5End[0] = vitrineTier5EndValue;
                    vitrineTier5Commission[0] = vitrineTier5CommissionValue;


                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        //carrega dados da Comissao VITRINE

        String url = "https://app.comercio.example/AppServ/vendas/comissao/comissao_vendvitrine.php?A3_CGC=" + encodeQueryValue(cpfEdit.getText().toString().trim()) + "&L1_EMISNF1=" + encodeQueryValue(dataDeEdit.getText().toString().trim()) + "&L1_EMISNF2=" + encodeQueryValue(dataAteEdit.getText().toString().trim());
        request = new ParamsJsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("acertou vitrine", response.toString());
                try {

                    Double vitrineValueD = response.getDouble("L2_VLRITEM");
                    String vitrineValueS = response.getString("L2_VLRITEM");
                    vitrineValue[0] = vitrineValueD;


                    NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    BigDecimal rounded = new BigDecimal(vitrineValueS);
                    // "1234.567" becomes 1234.57 and "0.125" becomes 0.12 under HALF_EVEN.
                    rounded = rounded.setScale(2, RoundingMode.HALF_EVEN);

                    // Shown as the plain BigDecimal string with a dot and no grouping.
                    baseVitrine.setText(rounded.toString());
                } catch (JSONException e) {
                    Log.d("Erro na consulta1", response.toString());
                }
                progressVitrine.setVisibility(View.GONE);
                // The vitrine listener also hides the salao spinner, so that spinner disappears
                // when either the salao or the vitrine value response arrives.
                progressSalao.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Erro na consulta2", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
