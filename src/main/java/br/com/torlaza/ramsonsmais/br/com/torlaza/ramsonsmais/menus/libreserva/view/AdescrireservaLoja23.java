/*
 * Shows one product's stock and lets the user reserve a quantity of it. The intent extras go into
 * fields, and a Volley GET reads the balance into availableBalance and reservedQuantity, which the
 * Confirm button checks later. An accepted quantity passes through two confirmation dialogs before
 * ReservaUpdateTask is started. After the task, refreshFilial sends productId and the typed
 * quantity in another GET, and the screen switches to Areservaok and finishes.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields so that the click handlers, the Volley listeners and ReservaUpdateTask,
 * all inner classes, can read it after onCreate returns.
 */
public class AdescrireservaLoja23 extends AppCompatActivity {
    // contexto
    final Context context = this;
    // diálogos de confirmação
    private AlertDialog quantityDialog;
    /**
     * The nested button handlers look up these fields only when they are clicked. A dialog built
     * later replaces the one the field held before.
     */
    private AlertDialog confirmDialog;

    // campo quantidade
    EditText quantityField;
    String[] emptyParams = {""};
    /**
     * Taken from extras tx1 to tx9. tx3 is required, since productCode.trim() builds the balance
     * URL. situacao is replaced afterwards by SIT from the balance reply.
     */
    String intentStatus,
            extraTwo,
            productCode,
            extraFour,
            extraFive,
            extraSix,
            extraSeven,
            extraEight,
            situacao;
    /**
     * Empty until the balance reply is parsed. If Confirm is pressed earlier, Integer.valueOf
     * fails on the empty text and the invalid-quantity toast is shown.
     */
    String filial = "",
            productId = "",
            productDescription = "",
            priceOne = "",
            priceThree = "",
            availableBalance = "",
            reservedQuantity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aproduto);
        // view text
        TextView filialText = findViewById(R.id.filialText);
        TextView productIdText = findViewById(R.id.productIdText);
        TextView productDescriptionText = findViewById(R.id.productDescriptionText);
        TextView saIdText = findViewById(R.id.saIdText);
        TextView suIdText = findViewById(R.id.suIdText);
        TextView availableText = findViewById(R.id.availableText);
        TextView reservedText = findViewById(R.id.reservedText);
        TextView priceText = findViewById(R.id.priceText);
        quantityField = findViewById(R.id.quantityField);
        // botões
        Button confirmButton = findViewById(R.id.reserveButton);
        // outros view
        ImageView imageView = findViewById(R.id.productImage);
        // parâmetros
        Bundle bun = getIntent().getExtras();
        // This branch copies every extra. Any key that is missing is stored as null.
        if (!bun.equals(null)) {
            intentStatus = bun.getString("tx1");
            extraTwo = bun.getString("tx2");
            productCode = bun.getString("tx3");
            extraFour = bun.getString("tx4");
            extraFive = bun.getString("tx5");
            extraSix = bun.getString("tx6");
            extraSeven = bun.getString("tx7");
            extraEight = bun.getString("tx8");
            situacao = bun.getString("tx9");
        } else {
            intentStatus = "erro";
        }
        // busca valores do produto
        RequestQueue queue = Volley.newRequestQueue(this);
        // The query carries the trimmed product code. The reply has to be a JSON object with a
        // resaldo array.
        String url = "http://app.empresa.example/AppServ/appmais/libreserva/reservasaldo.php?B1_COD=" + productCode.trim();


        // Request a string response from the provided URL.
        StringRequest verbeteRequisition = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    // A plain method on the anonymous listener, reached only through onResponse
                    // below. It runs on the main thread, as Volley delivers responses there, so it
                    // may set view text.
                    public void handleResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            // Cria o objeto JSON
                            JSONObject jsnobject = new JSONObject(response);
                            // extrai o array
                            JSONArray jsonArray = jsnobject.getJSONArray("resaldo");
                            // Every pass reads the same entries, 0 and 16, so further passes
                            // repeat the same assignments. The array needs at least 17 entries.
                            // Otherwise getJSONObject(16) throws, and the catch shows the
                            // load-error toast.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object =
                                        jsonArray.getJSONObject(0);
                                JSONObject object2 =
                                        jsonArray.getJSONObject(16);
                                JSONObject object13 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object14 =
                                        jsonArray.getJSONObject(16);
                                JSONObject object3 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object4 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object5 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object6 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object7 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object8 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object9 =
                                        jsonArray.getJSONObject(0);
                                JSONObject object11 =
                                        jsonArray.getJSONObject(0);
                                // Entry 16 supplies the displayed branch, the stock and the
                                // reserve. Entry 0 supplies the branch code, product id,
                                // description, the two prices and SIT.
                                String filialProduto = object2.getString("B2_FILIAL");
                                // The result is discarded, so this only requires entry 0 to have
                                // B2_QATU. A missing key throws and ends the parse.
                                object.getString("B2_QATU");
                                String saldoAtual = object2.getString("B2_QATU");
                                // Same here: this only requires entry 0 to carry B2_RESERVA.
                                object13.getString("B2_RESERVA");
                                String reservaAtualiza = object14.getString("B2_RESERVA");
                                filial = object3.getString("B2_FILIAL");
                                productId = object4.getString("B2_COD");
                                productDescription = object5.getString("B1_DESC");
                                priceOne = object6.getString("B0_PRV1");
                                priceThree = object7.getString("B0_PRV3");
                                // Confirm parses these two strings with Integer.valueOf, so they
                                // must be whole numbers. A reply such as "7.5" makes every
                                // reservation attempt end in the invalid-quantity toast.
                                availableBalance = saldoAtual;
                                reservedQuantity = reservaAtualiza;
                                situacao = object11.getString("SIT");
                                filialText.setText(filialProduto);
                                availableText.setText(saldoAtual);
                                reservedText.setText(reservaAtualiza);

                            }
                        } catch (JSONException e2) {
                            // Covers a non-JSON body, a missing resaldo array, too few entries and
                            // absent keys. Fields set before the failure keep their new values.
                            Toast.makeText(AdescrireservaLoja23.this, "Erro ao carregar saldo!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error only shows a toast. On a first load the balance fields remain
                // empty.
                Toast.makeText(AdescrireservaLoja23.this,
                        "Erro !!!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Sent asynchronously. onCreate continues and wires the button before any reply arrives.
        queue.add(verbeteRequisition);

        // evento no botão Confirmar
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Parsing all three numbers inside one try means a blank field and an unloaded
                // balance end in the same toast.
                int quantity;
                Integer saldoAvaliavel;
                Integer reservas;
                try {
                    // obtém a quantidade a reservar
                    quantity = Integer.parseInt(quantityField.getText().toString());
                    // prepara à comparação
                    saldoAvaliavel = Integer.valueOf(availableBalance);
                    reservas = Integer.valueOf(reservedQuantity);
                } catch (NumberFormatException e) {
                    Toast.makeText(AdescrireservaLoja23.this,
                            "Quantidade ou saldo inválido",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Allows 0 through the available stock, inclusive. With availableBalance "4",
                // entering 4 goes on to the dialogs, while 5 or -1 shows the refusal alert. The
                // parsed reserve does not enter the test.
                if ((quantity >= 0) && quantity <= saldoAvaliavel) {
                    // prepara layout
                    View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                    // ao clicar em Sim, abre a segunda confirmação
                    view.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Built only when the first dialog's Yes is pressed, so confirmDialog
                            // is set before either of its buttons can fire.
                            final View custom_dialog = getLayoutInflater().inflate(R.layout.custom_dialog_sn, null);
                            custom_dialog.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // execute() calls onPreExecute synchronously, so the progress
                                    // dialog is already up when the two confirmation dialogs
                                    // close.
                                    new ReservaUpdateTask().execute();
                                    quantityDialog.dismiss();
                                    confirmDialog.dismiss();
                                }
                            });

                            // dispensa o alerta au clicar em Não
                            custom_dialog.findViewById(R.id.cancelConfirmButton).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // No on the second dialog also dismisses the first, returning
                                    // the user to the product screen.
                                    quantityDialog.dismiss();
                                    confirmDialog.dismiss();
                                }
                            });
                            // abre a caixa de diálogo de confirmação final
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdescrireservaLoja23.this);
                            alertDialog.setView(custom_dialog);
                            confirmDialog = alertDialog.create();
                            // exibe o alerta p/ confirmaçao
                            confirmDialog.show();

                        }
                    });
                    // ao clicar em Não, descarta alerta
                    view.findViewById(R.id.cancelConfirmButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // esconde alerta
                            quantityDialog.dismiss();
                        }
                    });
                    // mostra a primeira caixa de diálogo
                    AlertDialog.Builder alerta_secundario;
                    alerta_secundario = new AlertDialog.Builder(AdescrireservaLoja23.this);
                    // passa o layout para o alerta
                    alerta_secundario.setView(view);
                    // Kept in the field because the Yes and No handlers above read quantityDialog
                    // when clicked, not when created.
                    quantityDialog = alerta_secundario.create();
                    // exibe a caixa de diálogo
                    quantityDialog.show();
                } else {
                    // exibe alerta de que não pode reservar essa quantidade
                    AlertDialog.Builder builderim = new AlertDialog.Builder(context);
                    builderim.setMessage("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ");
                    builderim.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    // The refusal alert reuses quantityDialog. OK has an empty handler because an
                    // AlertDialog button closes the dialog by itself.
                    quantityDialog = builderim.create();
                    quantityDialog.show();
                }
            }
        });
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        // The header views come straight from the extras and do not depend on the balance request.
        // The price view is blanked.
        productIdText.setText(productCode);
        productDescriptionText.setText(extraFour);
        saIdText.setText(extraFive);
        suIdText.setText(extraSix);
        priceText.setText("");
    }

    // envia atualização de reserva
    public class ReservaUpdateTask extends AsyncTask<String, Void, String> {
        // abre uma progress dialog
        protected void onPreExecute() {
            // Shown on the main thread before the background work starts. Because it is
            // cancelable, back closes it, but the task keeps running.
            final ProgressDialog dialog = new ProgressDialog(AdescrireservaLoja23.this);
            dialog.setMessage("Alterando reserva aguarde...");
            dialog.show();
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            super.onPreExecute();
        }

        // executa a task
        protected String doInBackground(String... urls) {
            // Every failure is caught and returned as a string starting with "Exception: ", so
            // onPostExecute always runs next.
            try {
                URL url = new URL("");
                // No entries are put into postDataParams, so the encoded body written below is
                // empty.
                JSONObject postDataParams = new JSONObject();
                Log.e("params", postDataParams.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A connect or read that takes longer than 15 seconds throws
                // SocketTimeoutException, which the catch turns into a result string.
                conn.setReadTimeout(15000 /*milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // getOutputStream connects and needs setDoOutput(true), set above.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer =
                        new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                // The status is read after the body has been written and closed.
                int responseCode = conn.getResponseCode(); // To Check for
                // 200
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in =
                            new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // Only the first line of the reply is returned. Later lines are lost.
                    line = in.readLine();
                    if (line != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                } else {
                    // For example, a 403 reply yields "false : 403".
                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
            }
        }

        // atualiza a filial e abre a tela de confirmação
        protected void onPostExecute(String result) {
            // The result string is not checked. The refresh request and the success screen follow
            // whether the POST succeeded, failed or threw.
            refreshFilial();
            // Only tx3, trimmed, goes to the next screen. finish() takes this one off the back
            // stack.
            Intent it = new Intent(AdescrireservaLoja23.this, Areservaok.class);
            it.putExtra("tx3", productCode.trim());
            startActivity(it);
            finish();
        }
    }

    // chama refresh da filial
    private void refreshFilial() {
        // obtém a quantidade digitada
        int quantity = Integer.parseInt(quantityField.getText().toString());
        // productId here comes from the balance reply, and the quantity is parsed from the field
        // again. For example, "XYZ" with 12 gives ?B2_COD=XYZ&B2_RESERVA=12.
        String refreshUrl = "http://app.empresa.example/AppServ/appmais/reserva/areservafil23.php"
                + "?B2_COD=" + productId.trim() + "&B2_RESERVA=" + quantity;
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, refreshUrl,
                new Response.Listener<String>() {
                    // Requires only a reservafil array in the reply. The array is logged and not
                    // used for anything else.
                    public void handleResponse(String response) {
                        Log.d("A MISERAVEL", response.toString());
                        try {
                            // Cria o objeto JSON
                            JSONObject jsnobject = new JSONObject(response);
                            // extrai o array
                            JSONArray jsonArray = jsnobject.getJSONArray("reservafil");
                            Log.d("ENTREGUE", jsonArray.toString());
                        } catch (JSONException e2) {
                            // If the reply is not JSON or lacks reservafil, the Ainternet screen
                            // opens.
                            Intent it = new Intent(AdescrireservaLoja23.this, Ainternet.class);
                            startActivity(it);
                        }
                    }

                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Delivered after queue.add has returned, by which time onPostExecute has already
                // launched Areservaok.
                Toast.makeText(AdescrireservaLoja23.this,
                        "Erro! ao Atualizar... ",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // adiciona o pedido para a fila
        queue.add(request);
    }

    /**
     * Builds key=value pairs joined by &, encoding key and value in UTF-8 after the fixed suffix
     * erroconexao is added to the value. For example, {"q":"a&b"} gives q=a%26berroconexao. With
     * no keys, the result is an empty string.
     */
    public String encodeParams(JSONObject params) throws UnsupportedEncodingException, JSONException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            // first skips the separator for the opening pair, so the result never begins with &.
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString() + "erroconexao", "UTF-8"));
        }
        return result.toString();
    }
}
