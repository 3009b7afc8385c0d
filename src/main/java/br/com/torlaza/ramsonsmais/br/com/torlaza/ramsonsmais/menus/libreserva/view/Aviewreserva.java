/*
 * Loads one product's per-branch stock from the server and lists it, then routes a tap to that
 * branch's reservation screen. onCreate queues a GET for the code from "txtcodigo"; the response's
 * "resaldo" array becomes one map per branch in rows, which both the SimpleAdapter and the tap
 * handler read. screenFor picks the screen class by branch code, and openBranch packs the row's
 * values as extras in the form that screen reads. A failed request opens the no-connection screen
 * instead.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppBootstrap;
import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;

/**
 * One product's stock balance and reserved quantity per branch; a tap opens that branch's
 * reservation screen.
 */
public class Aviewreserva extends AppCompatActivity {

    /**
     * Every object in the array must carry all of these keys; the same names are used as extras
     * for branch 00.
     */
    private static final String[] KEYS = {"B2_FILIAL", "B2_QATU", "B2_RESERVA", "B2_COD", "B1_DESC", "B0_PRV1", "B0_PRV3", "SIT"};

    /**
     * A list position is used directly as an index into this list, since SimpleAdapter keeps the
     * rows' order.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    String code;
    TextView productText;
    ListView listView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aviewreserva);

        code = getIntent().getStringExtra("txtcodigo");
        productText = (TextView) findViewById(R.id.txtViewResProduto);
        listView = (ListView) findViewById(R.id.lstViewReserva);
        progressBar = (ProgressBar) findViewById(R.id.pgbViewReserva);
        productText.setText(code);

        // The code is trimmed and URI-encoded so spaces or symbols cannot break the query string;
        // it relies on the "txtcodigo" extra, which Aliberareserva always sends non-empty.
        String url = "http://app.empresa.example/AppServ/portal/libreserva/reservasaldo.php?B1_COD=" + Uri.encode(code.trim());
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing so the progress bar goes away whether parsing succeeds or
                // not.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONArray array = new JSONObject(response).getJSONArray("resaldo");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        Map<String, String> row = new HashMap<>();
                        for (String key : KEYS) {
                            // getString throws when a key is missing, which jumps to the toast;
                            // rows added before then stay in the list, but no adapter is set and
                            // the list stays hidden.
                            row.put(key, item.getString(key));
                        }
                        rows.add(row);
                    }
                    // The title takes B1_DESC from the first row; an empty array leaves just the
                    // code.
                    if (!rows.isEmpty()) {
                        productText.setText(code + " - " + rows.get(0).get("B1_DESC"));
                    }
                    // Only branch, balance and reserved quantity are shown; the other keys stay in
                    // each map for openBranch.
                    listView.setAdapter(new SimpleAdapter(Aviewreserva.this, rows, R.layout.list_reserva_saldo,
                            new String[]{"B2_FILIAL", "B2_QATU", "B2_RESERVA"},
                            new int[]{R.id.txtViewResFilial, R.id.txtViewResSaldo, R.id.txtViewResReservado}));
                    listView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    Toast.makeText(Aviewreserva.this, "Erro !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Any Volley error, including an HTTP error status, is treated as no connection;
                // this screen stays open underneath.
                startActivity(new Intent(Aviewreserva.this, Ainternet.class));
            }
        });
        // Volley delivers both listeners on the main thread, so they can touch the views directly.
        AppBootstrap.getInstance().addToRequestQueue(request);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBranch(rows.get(position));
            }
        });
    }

    /** Opens the branch's reservation screen with the extras it reads, or says the branch has none. */
    private void openBranch(Map<String, String> row) {
        // A branch without a screen gets a toast and nothing opens.
        Class<?> screen = screenFor(row.get("B2_FILIAL"));
        if (screen == null) {
            Toast.makeText(this, "Filial não reconhecida", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, screen);
        // Branch 00 reads the extras under the JSON key names plus an empty tx1; the others read
        // tx1 to tx9 by position, with the product code in both tx2 and tx3. For example a row of
        // branch 03 sends tx1 "03" and its balance as tx7.
        if (screen == AdescrireservaLoja00.class) {
            for (String key : KEYS) {
                intent.putExtra(key, row.get(key));
            }
            intent.putExtra("tx1", "");
        } else {
            intent.putExtra("tx1", row.get("B2_FILIAL"));
            intent.putExtra("tx2", row.get("B2_COD"));
            intent.putExtra("tx3", row.get("B2_COD"));
            intent.putExtra("tx4", row.get("B1_DESC"));
            intent.putExtra("tx5", row.get("B0_PRV1"));
            intent.putExtra("tx6", row.get("B0_PRV3"));
            intent.putExtra("tx7", row.get("B2_QATU"));
            intent.putExtra("tx8", row.get("B2_RESERVA"));
            intent.putExtra("tx9", row.get("SIT"));
        }
        startActivity(intent);
    }

    /**
     * Matches the exact two-character code, so "3" or "03 " yields null, as do branches with no
     * screen listed here, such as "01".
     */
    private static Class<?> screenFor(String filial) {
        switch (filial) {
            case "00":
                return AdescrireservaLoja00.class;
            case "03":
                return AdescrireservaLoja03.class;
            case "04":
                return AdescrireservaLoja04.class;
            case "05":
                return AdescrireservaLoja05.class;
            case "07":
                return AdescrireservaLoja07.class;
            case "09":
                return AdescrireservaLoja09.class;
            case "11":
                return AdescrireservaLoja11.class;
            case "12":
                return AdescrireservaLoja12.class;
            case "13":
                return AdescrireservaLoja13.class;
            case "14":
                return AdescrireservaLoja14.class;
            case "16":
                return AdescrireservaLoja16.class;
            case "17":
                return AdescrireservaLoja17.class;
            case "18":
                return AdescrireservaLoja18.class;
            case "22":
                return AdescrireservaLoja22.class;
            case "23":
                return AdescrireservaLoja23.class;
            case "24":
                return AdescrireservaLoja24.class;
            default:
                return null;
        }
    }
}
