/*
 * Builds the main menu screen from the login's extras, decides which restricted tiles to show, and
 * opens a screen for each tile tapped. onCreate reads the user's cpf, names, id and matricula,
 * then hides the discount and general-sales tiles. It then reveals tiles for a few fixed
 * identities and sends several Volley GET requests whose callbacks reveal more tiles or fill
 * one-element arrays with role and function codes. Tap handlers read those arrays only when
 * tapped, so a tap before a response arrives sees the empty default and goes to the restricted
 * screen. Some callbacks replace the commission-option tile's tap handler, so whichever handler
 * was set last decides what a tap does. The back key asks before returning to login and ending the
 * process, and the options menu shows the user name and opens the admin screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.ALogin;
import br.com.torlaza.ramsonsmais.AacessoRestrito;
import br.com.torlaza.ramsonsmais.Aadm;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.Acontatos;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.beneficios.MainBeneficios;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.biblioteca.Abiblioteca;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AdataRotas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.ApesqRotas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.AOpcaocomisiteGer;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.Acomissao1;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.contracheque.Acontcheque;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.Adesconto;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ferias.Aferias;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.Aliberareserva;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.notificacao.Anotificacao;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ponto.Aponto;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.preco.Apreco;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.promissoria.Apromissoria;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.quiz.Quiz;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.simulador.Asimulador;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas.Avagas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AdatavdasGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.AOpcaocomisGer;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.videos.Avideos;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ParamsJsonRequest;

/**
 * One activity holds all menu state: the view fields, the login values and the one-element result
 * arrays are written in onCreate or by its network callbacks, and read later by tap handlers and
 * the options menu.
 */
public class Amenu extends AppCompatActivity {


    /**
     * Captions shown and hidden together with their tiles: labelDesconto with the discount tile,
     * labelComissao with the commission-option tile, labelVendasGeral with the general-sales tile
     * and labelReserva with the reservation-release tile.
     */
    TextView labelDesconto;
    TextView labelComissao;
    TextView labelVendasGeral;
    TextView labelReserva;
    /**
     * Login values read from the intent extras under the keys "name", "cpf", "mat", "id" and
     * "name2". cpf is also put into request URLs and into the extras of several started screens.
     */
    String userName;
    String cpf;
    String matricula;
    String userId;
    String userName2;
    /**
     * One-element holders whose slot callbacks overwrite after onCreate has returned; ljOrigem
     * gets A3_LJORIGE and cargo gets CARGO from the branch lookup, and both read "" until that
     * response is parsed.
     */
    final String[] ljOrigem = {""};
    final String[] cargo = {""};
    final String[] spareText1 = {""};
    final String[] spareText2 = {""};
    final String[] spareText3 = {""};
    final String[] spareText4 = {""};
    final String[] spareText5 = {""};
    final String[] spareText6 = {""};
    final String[] spareText7 = {""};
    final String[] spareText8 = {""};
    final String[] spareText9 = {""};
    final String[] spareText10 = {""};
    /**
     * Gets RA_CODFUNC from the validcaixa response; the routes tile compares it at tap time, so it
     * stays "" when the request fails or has not yet answered.
     */
    final String[] codFuncionario = {""};


    /**
     * Fourteen captions, matching the fourteen entries of menuIcons index by index.
     */
    String[] menuLabels = {
            "Contra Cheque",
            "Comissão",
            "Biblioteca",
            "Contatos",
            "Ponto",
            "Beneficio",
            "Comercial",
            "Videos",
            "Férias",
            "IRPF",
            "Vagas",
            "Fique por Dentro",
            "Quiz",
            "Simulador de Parcela",
    };

    /**
     * Fourteen drawables; the last two entries reuse the same icon.
     */
    int[] menuIcons = {
            R.drawable.ic_menu_row_62,
            R.drawable.ic_menu_row_58,
            R.drawable.ic_menu_row_53,
            R.drawable.ic_menu_row_61,
            R.drawable.ic_menu_row_76,
            R.drawable.ic_menu_row_52,
            R.drawable.ic_menu_row_69,
            R.drawable.ic_menu_row_85,
            R.drawable.ic_menu_row_36,
            R.drawable.ic_menu_row_68,
            R.drawable.ic_menu_row_83,
            R.drawable.ic_menu_row_39,
            R.drawable.ic_menu_row_77,
            R.drawable.ic_menu_row_77,
    };

    /**
     * Replaces the default back action, which would close the menu at once, with a confirmation
     * dialog.
     */
    @Override
    public void onBackPressed() {
        Log.d("botão voltar","Botão traseiro pressionado");
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage("Deseja Sair ? ");
        // With cancel turned off, back or a tap outside cannot dismiss the dialog; the user must
        // press one of the two buttons.
        dlgAlert.setCancelable(false);

        dlgAlert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // NEW_TASK with CLEAR_TOP asks for the login screen and drops activities stacked
                // above an existing login instance.
                Intent intent = new Intent(Amenu.this, ALogin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Ends the whole process right after the start request, so no activity of this
                // task is left running in memory.
                System.exit(0);

            }
        }).setNegativeButton("Nao", null).show();
    }
    /**
     * Runs in this order: inflate the layout, bind views, read the login extras, apply the fixed
     * identity checks, then send the access requests and attach tap handlers. Network callbacks
     * run later on the main thread, after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because those lookups search the view tree
        // this call inflates.
        setContentView(R.layout.amenu);

        //botões e variaveis dinamicas

        labelDesconto = (TextView) findViewById(R.id.textViewDesconto);
        // The ids do not follow the field names: labelComissao is bound to textViewAnotacao and
        // labelReserva to textViewAlbum, so check these assignments before editing the layout.
        labelComissao = (TextView) findViewById(R.id.textViewAnotacao);
        labelVendasGeral = (TextView) findViewById(R.id.textViewVendasGeral);
        labelReserva = (TextView) findViewById(R.id.textViewAlbum);
        ImageView descontoButton = (ImageView) findViewById(R.id.imgDesconto);
        // Several tiles are kept as plain View after the ImageView cast, because they only need a
        // tap handler.
        View contrachequeButton = (ImageView) findViewById(R.id.imgContrac);
        View bibliotecaButton = (ImageView) findViewById(R.id.imgContatos);
        View comissaoButton = (ImageView) findViewById(R.id.imgComissao);
        View notificacaoButton = (ImageView) findViewById(R.id.imgAglet);
        View contatosButton = (ImageView) findViewById(R.id.imgAcesso);
        View pontoButton = (ImageView) findViewById(R.id.imgRelogio);
        View beneficiosButton = (ImageView) findViewById(R.id.imgBeneficios);
        View videosButton = (ImageView) findViewById(R.id.imgVideos);
        View feriasButton = (ImageView) findViewById(R.id.imgFerias);
        View vagasButton = (ImageView) findViewById(R.id.imgVagas);
        ImageView bt11 = (ImageView) findViewById(R.id.imgCol);
        ImageView bt12 = (ImageView) findViewById(R.id.imgEve);
        View simuladorButton = (ImageView) findViewById(R.id.imgSimulador);
        View quizButton = (ImageView) findViewById(R.id.imgQuiz);
        View promissoriaButton = (ImageView) findViewById(R.id.imgPromissoria);
        View precoButton = (ImageView) findViewById(R.id.imgPreco);
        ImageView bt17 = (ImageView) findViewById(R.id.imgBoneco);
        ImageView liberarReservaButton = (ImageView) findViewById(R.id.imgReserva);
        ImageView opcaoComisButton = (ImageView) findViewById(R.id.imgOpcaoComiss);
        ImageView bt20 = (ImageView) findViewById(R.id.imgAlbum);
        View comisGerButton = (ImageView) findViewById(R.id.imgComissaoGer);
        ImageView vendasGeralButton = (ImageView) findViewById(R.id.imgVenda);
        View rotasButton = (ImageView) findViewById(R.id.imgCold);
        View pesqRotasButton = (ImageView) findViewById(R.id.imgDvd);
        // Dados recebidos do login
        Bundle dados = getIntent().getExtras();

        // getExtras returns null when the starting intent carried no extras, so each value is read
        // only inside this branch.
        if (dados !=null) {
            cpf = dados.getString("cpf");
            userName = dados.getString("name");
            userName2 = dados.getString("name2");
            userId = dados.getString("id");
            matricula = dados.getString("mat");
        }
        else {
            // The marker "error" takes the place of the cpf and is then sent in request URLs and
            // compared like any real cpf.
            cpf = "error";
        }
        // Each value is logged under a short tag, in the order the extras were read.
        Log.d("1:", cpf.toString() );
        Log.d("2-1use:",userName.toString());
        Log.d("2-user:",userName2.toString());
        Log.d("3", userId.toString() );
        Log.d("4", matricula.toString() );



        // INVISIBLE still takes up space in the layout, and disabling the view as well keeps a
        // hidden tile from handling taps. The identity checks and callbacks below can only turn
        // these tiles back on.
        descontoButton.setVisibility(View.INVISIBLE);
        labelDesconto.setVisibility(View.INVISIBLE);
        descontoButton.setEnabled(false);
        descontoButton.setClickable(false);

        vendasGeralButton.setVisibility(View.INVISIBLE);
        labelVendasGeral.setVisibility(View.INVISIBLE);
        vendasGeralButton.setEnabled(false);
        vendasGeralButton.setClickable(false);


        // Acesso liberado para usuários específicos (cpf, nome e matrícula)
        if(cpf.toString().trim().equals("00000000101") && userName.toString().trim().equals("PAULO ALVES RIBEIRO") && matricula.toString().trim().equals("003983")){

            // On a match of all three trimmed values, shows the discount and general-sales tiles.
            // The checks are separate ifs and only ever reveal, so their order does not matter.
            descontoButton.setVisibility(View.VISIBLE);
            labelDesconto.setVisibility(View.VISIBLE);
            descontoButton.setEnabled(true);
            descontoButton.setClickable(true);

            vendasGeralButton.setVisibility(View.VISIBLE);
            labelVendasGeral.setVisibility(View.VISIBLE);
            vendasGeralButton.setEnabled(true);
            vendasGeralButton.setClickable(true);

        }

        // Same test and result as the block above, for a second fixed identity.
        if(cpf.toString().trim().equals("00000000202") && userName.toString().trim().equals("MARCOS ALVES RIBEIRO") && matricula.toString().trim().equals("003982")){

            descontoButton.setVisibility(View.VISIBLE);
            labelDesconto.setVisibility(View.VISIBLE);
            descontoButton.setEnabled(true);
            descontoButton.setClickable(true);

            vendasGeralButton.setVisibility(View.VISIBLE);
            labelVendasGeral.setVisibility(View.VISIBLE);
            vendasGeralButton.setEnabled(true);
            vendasGeralButton.setClickable(true);

        }


        // A match on this identity also shows the commission-option and reservation-release tiles,
        // four tiles in all.
        if(cpf.toString().trim().equals("00000000303") && userName.toString().trim().equals("RICARDO LIMA FERREIRA") && matricula.toString().trim().equals("002263")){

            descontoButton.setVisibility(View.VISIBLE);
            labelDesconto.setVisibility(View.VISIBLE);
            descontoButton.setEnabled(true);
            descontoButton.setClickable(true);

            opcaoComisButton.setVisibility(View.VISIBLE);
            labelComissao.setVisibility(View.VISIBLE);
            opcaoComisButton.setEnabled(true);
            opcaoComisButton.setClickable(true);

            vendasGeralButton.setVisibility(View.VISIBLE);
            labelVendasGeral.setVisibility(View.VISIBLE);
            vendasGeralButton.setEnabled(true);
            vendasGeralButton.setClickable(true);

            liberarReservaButton.setVisibility(View.VISIBLE);
            labelReserva.setVisibility(View.VISIBLE);
            liberarReservaButton.setEnabled(true);
            liberarReservaButton.setClickable(true);
        }

        // Shows the same four tiles as the block above, for another fixed identity.
        if(cpf.toString().trim().equals("00000000404") && userName.toString().trim().equals("FELIPE NUNES BARROS") && matricula.toString().trim().equals("002780")){

            descontoButton.setVisibility(View.VISIBLE);
            labelDesconto.setVisibility(View.VISIBLE);
            descontoButton.setEnabled(true);
            descontoButton.setClickable(true);

            vendasGeralButton.setVisibility(View.VISIBLE);
            labelVendasGeral.setVisibility(View.VISIBLE);
            vendasGeralButton.setEnabled(true);
            vendasGeralButton.setClickable(true);

            opcaoComisButton.setVisibility(View.VISIBLE);
            labelComissao.setVisibility(View.VISIBLE);
            opcaoComisButton.setEnabled(true);
            opcaoComisButton.setClickable(true);

            liberarReservaButton.setVisibility(View.VISIBLE);
            labelReserva.setVisibility(View.VISIBLE);
            liberarReservaButton.setEnabled(true);
            liberarReservaButton.setClickable(true);

        }
        // Compares only cpf and matricula, not the name; a match shows the same four tiles.
        if(cpf.toString().trim().equals("00000000505") && matricula.toString().trim().equals("004880")){

            descontoButton.setVisibility(View.VISIBLE);
            labelDesconto.setVisibility(View.VISIBLE);
            descontoButton.setEnabled(true);
            descontoButton.setClickable(true);

            opcaoComisButton.setVisibility(View.VISIBLE);
            labelComissao.setVisibility(View.VISIBLE);
            opcaoComisButton.setEnabled(true);
            opcaoComisButton.setClickable(true);

            vendasGeralButton.setVisibility(View.VISIBLE);
            labelVendasGeral.setVisibility(View.VISIBLE);
            vendasGeralButton.setEnabled(true);
            vendasGeralButton.setClickable(true);

            liberarReservaButton.setVisibility(View.VISIBLE);
            labelReserva.setVisibility(View.VISIBLE);
            liberarReservaButton.setEnabled(true);
            liberarReservaButton.setClickable(true);
        }

        // The raw cpf is concatenated into the query string without encoding; in the no-extras
        // case it is the "error" marker.
        String url = "https://app.empresa.example/AppServ/portal/vendsite/validvendsite.php?CPF=" + cpf;
        // Each request here gets its own new queue, created and started for that single request.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Takes the body as a plain string and parses it into JSON inside the listener.
        StringRequest jarr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("A MISERAVEL",response.toString().trim());
                try {
                    JSONObject obj = new JSONObject(response.toString().trim());
                    // Expects an object with a "validvend" array; a missing key or a non-JSON body
                    // throws JSONException, which the empty catch ignores, so no tile changes.
                    JSONArray json = obj.getJSONArray("validvend");
                    for (int i1 = 0; i1 < json.length(); i1++) {
                        JSONObject row = json.getJSONObject(i1);
                        Log.d("acertou-" + i1, "acertou");

                        // getString throws when a row has no A3_YTPVEND, and that ends the loop
                        // through the catch, leaving the later rows unread.
                        String A3_YTPVEND = row.getString("A3_YTPVEND");

                        // Each index from 0 to 9 has its own identical check, so a row at any of
                        // those positions whose type is "8" shows the commission-option tile. A
                        // row at index 10 or later never shows it, even when its type is "8".
                        if (i1 == 0 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 1 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 2 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 3 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 4 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 5 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 6 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 7 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 8 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }
                        if (i1 == 9 && A3_YTPVEND.equals("8")) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            labelComissao.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                        }


                        // Runs once per row whatever the type, so the last row's listener wins.
                        // Because this callback runs after onCreate, it replaces the
                        // identity-checking handler attached below whenever the array has at least
                        // one row.
                        opcaoComisButton.setOnClickListener(new ComisiteClickListener(Amenu.this, opcaoComisButton));


                    }
                } catch (JSONException e) {
                }

                }
        }, new Response.ErrorListener() {
            // Network and HTTP failures are silently dropped, which leaves the tiles as the
            // identity checks set them.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // Sends the request; the listener fires later, after onCreate has finished.
        queue.add(jarr);



        // Passes cpf to the discount screen; this tile only takes taps once one of the checks has
        // enabled it.
        descontoButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Amenu.this, Adesconto.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                });

        // Opens the pay-slip screen without extras; the screens opened by the two handlers after
        // this one get none either.
        contrachequeButton.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Amenu.this, Acontcheque.class);
                    startActivity(intent);
                }
            });
        bibliotecaButton.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Amenu.this, Abiblioteca.class);
                    startActivity(intent);
                }
            });
        comissaoButton.setOnClickListener(
            new View.OnClickListener() {
                public void onClick(View view) {

                    // The id extra decides the route: a value that trims to "M" opens the
                    // restricted screen, and anything else opens the commission screen with cpf.
                    // For example, " M " goes to the restricted screen and "F" goes to the
                    // commission screen.
                    if (userId.toString().trim().equals("M")) {
                        Intent intent = new Intent(Amenu.this, AacessoRestrito.class);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(Amenu.this, Acomissao1.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                }
            });

          // Unlike the first request, this URL carries no cpf; the whole list comes back and is
          // matched against cpf on the device.
          RequestQueue VendedorQueue = Volley.newRequestQueue(this);
        // Built with GET, the URL, a null third argument and listeners typed to JSONObject, so the
        // response arrives already parsed.
        ParamsJsonRequest VendedJsonRequest = new ParamsJsonRequest(
                Request.Method.GET,
                "https://app.empresa.example/AppServ/portal/vendsite/validvendsiteger.php",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                                Log.d("A MISERAVEL",response.toString());
                                try {


                                    // Each row must have A3_CGC and A3_YTPVEND; a row missing
                                    // either throws, and the catch stops the scan at that row.
                                    JSONArray json = response.getJSONArray("validvend");
                                    for (int i2 = 0; i2 < json.length(); i2++) {
                                        JSONObject row = json.getJSONObject(i2);
                                        Log.d("acertou-" + i2, "acertou");

                                        String A3_CGC = row.getString("A3_CGC");
                                        String A3_YTPVEND = row.getString("A3_YTPVEND");

                                        // Matches at any index. For example, a row with A3_CGC "
                                        // 123 " and type "8" matches cpf "123" after trimming,
                                        // shows the commission-option tile and makes a tap open
                                        // the manager commission screen with cpf.
                                        if ( cpf.trim().equals(A3_CGC.trim())  && A3_YTPVEND.trim().equals("8")) {
                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                            labelComissao.setVisibility(View.VISIBLE);
                                            opcaoComisButton.setEnabled(true);
                                            opcaoComisButton.setClickable(true);

                                            // Replaces any earlier handler on this tile, including
                                            // the one from the first request and the
                                            // identity-checking one attached in onCreate.
                                            opcaoComisButton.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View view) {

                                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                                            opcaoComisButton.setEnabled(true);
                                                            opcaoComisButton.setClickable(true);

                                                            Intent intent = new Intent(Amenu.this, AOpcaocomisiteGer.class);
                                                            intent.putExtra("cpf", cpf);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                        // These index checks for 1 to 4 repeat the match above
                                        // with the same result; they only add a condition on the
                                        // row position.
                                        if ( (i2 == 1 && cpf.trim().equals(A3_CGC.trim()))  && A3_YTPVEND.trim().equals("8")) {
                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                            labelComissao.setVisibility(View.VISIBLE);
                                            opcaoComisButton.setEnabled(true);
                                            opcaoComisButton.setClickable(true);

                                            opcaoComisButton.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View view) {

                                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                                            opcaoComisButton.setEnabled(true);
                                                            opcaoComisButton.setClickable(true);

                                                            Intent intent = new Intent(Amenu.this, AOpcaocomisiteGer.class);
                                                            intent.putExtra("cpf", cpf);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                        if ( (i2 == 2 && cpf.trim().equals(A3_CGC.trim()))  && A3_YTPVEND.trim().equals("8")) {
                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                            labelComissao.setVisibility(View.VISIBLE);
                                            opcaoComisButton.setEnabled(true);
                                            opcaoComisButton.setClickable(true);

                                            opcaoComisButton.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View view) {

                                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                                            opcaoComisButton.setEnabled(true);
                                                            opcaoComisButton.setClickable(true);

                                                            Intent intent = new Intent(Amenu.this, AOpcaocomisiteGer.class);
                                                            intent.putExtra("cpf", cpf);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                        if ( (i2 == 3 && cpf.trim().equals(A3_CGC.trim()))  && A3_YTPVEND.trim().equals("8")) {
                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                            labelComissao.setVisibility(View.VISIBLE);
                                            opcaoComisButton.setEnabled(true);
                                            opcaoComisButton.setClickable(true);

                                            opcaoComisButton.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View view) {

                                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                                            opcaoComisButton.setEnabled(true);
                                                            opcaoComisButton.setClickable(true);

                                                            Intent intent = new Intent(Amenu.this, AOpcaocomisiteGer.class);
                                                            intent.putExtra("cpf", cpf);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                        if ( (i2 == 4 && cpf.trim().equals(A3_CGC.trim()))  && A3_YTPVEND.trim().equals("8")) {
                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                            labelComissao.setVisibility(View.VISIBLE);
                                            opcaoComisButton.setEnabled(true);
                                            opcaoComisButton.setClickable(true);

                                            opcaoComisButton.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        public void onClick(View view) {

                                                            opcaoComisButton.setVisibility(View.VISIBLE);
                                                            opcaoComisButton.setEnabled(true);
                                                            opcaoComisButton.setClickable(true);

                                                            Intent intent = new Intent(Amenu.this, AOpcaocomisiteGer.class);
                                                            intent.putExtra("cpf", cpf);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }


                                    }
                                } catch (JSONException e2) {
                                    // Logs the whole response so that a malformed body can be
                                    // inspected.
                                    Log.d("Erro na funcao", response.toString());
                                }

                            }
                        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na funcao", error.toString());
                    }
                });

        // Allows 60 seconds per attempt with Volley's default retry count and backoff multiplier.
        // With the defaults of one retry and a multiplier of 1, the second attempt gets 120
        // seconds, so the error listener can be reached about three minutes after sending.
        VendedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VendedorQueue.add(VendedJsonRequest);

        ///Check Alternativo - Liberar função para certos funcionarios

        RequestQueue GeralQueue = Volley.newRequestQueue(this);
        // The alternative check for certain staff downloads a list of cpf and name pairs and
        // reveals tiles for matching rows.
        ParamsJsonRequest GeralJsonRequest = new ParamsJsonRequest(
                Request.Method.GET,
                "https://app.empresa.example/AppServ/portal/vendsite/validgeraldesconto.php",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("A MISERAVEL", response.toString());
                        try {


                            // This response also holds its rows under "validvend", as the first
                            // two did.
                            JSONArray json = response.getJSONArray("validvend");
                            for (int i1 = 0; i1 < json.length(); i1++) {
                                JSONObject row = json.getJSONObject(i1);
                                Log.d("acertou-" + i1, "acertou");

                                String RA_CIC = row.getString("RA_CIC");  //trabalhar cpf
                                String RA_NOME = row.getString("RA_NOME");  //trabalhar nome

                                // Rows at index 0 and 1 need both a cpf match and a fixed first
                                // name at that position; either one shows the general-sales and
                                // discount tiles.
                                if ((i1 == 0 && cpf.trim().equals(RA_CIC.trim())) && (RA_NOME.trim().equals("ANTONIO"))) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);

                                    descontoButton.setVisibility(View.VISIBLE);
                                    labelDesconto.setVisibility(View.VISIBLE);
                                    descontoButton.setEnabled(true);
                                    descontoButton.setClickable(true);
                                }

                                if ((i1 == 1 && cpf.trim().equals(RA_CIC.trim())) && (RA_NOME.trim().equals("EDUARDO"))) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);

                                    descontoButton.setVisibility(View.VISIBLE);
                                    labelDesconto.setVisibility(View.VISIBLE);
                                    descontoButton.setEnabled(true);
                                    descontoButton.setClickable(true);
                                }

                                // Index 3 shows only the general-sales tile. Index 2 and indexes
                                // above 3 have no check, so a matching row there changes nothing.
                                if ((i1 == 3 && cpf.trim().equals(RA_CIC.trim())) && (RA_NOME.trim().equals("GUSTAVO"))) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);


                                }


                            }

                        } catch (JSONException e1) {
                            //Erro ao transformar JSON

                            Log.d("Erro na funcao", response.toString());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na funcao", error.toString());
                    }
                });

        // Same timeout and retry settings as the seller-list request.
        GeralJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        GeralQueue.add(GeralJsonRequest);



        // The reservation list is matched on cpf alone, with no name check.
        RequestQueue ReservaQueue = Volley.newRequestQueue(this);
        ParamsJsonRequest ReservaJsonRequest = new ParamsJsonRequest(
                Request.Method.GET,
                "https://app.empresa.example/AppServ/portal/vendsite/validreserva.php",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("A MISERAVEL", response.toString());

                        try {


                            // Note that the array key here is "validresev", not "validvend"; a
                            // missing key throws and only the response is logged.
                            JSONArray json = response.getJSONArray("validresev");
                            for (int i1 = 0; i1 < json.length(); i1++) {
                                JSONObject row = json.getJSONObject(i1);
                                Log.d("acertou-" + i1, "acertou");

                                String RA_CIC = row.getString("RA_CIC");  //trabalhar cpf

                                // Matches at index 0 or 1 show the general-sales and discount
                                // tiles, and index 3 shows only general sales. None of these
                                // checks reveals the reservation-release tile itself.
                                if (i1 == 0 && cpf.trim().equals(RA_CIC.trim())) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);

                                    descontoButton.setVisibility(View.VISIBLE);
                                    labelDesconto.setVisibility(View.VISIBLE);
                                    descontoButton.setEnabled(true);
                                    descontoButton.setClickable(true);

                                }

                                if ((i1 == 1 && cpf.trim().equals(RA_CIC.trim()))) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);

                                    descontoButton.setVisibility(View.VISIBLE);
                                    labelDesconto.setVisibility(View.VISIBLE);
                                    descontoButton.setEnabled(true);
                                    descontoButton.setClickable(true);

                                }
                                if (i1 == 3 && cpf.trim().equals(RA_CIC.trim())) {
                                    vendasGeralButton.setVisibility(View.VISIBLE);
                                    labelVendasGeral.setVisibility(View.VISIBLE);
                                    vendasGeralButton.setEnabled(true);
                                    vendasGeralButton.setClickable(true);


                                }

                            }

                        }catch(JSONException e1){
                            Log.d("Erro na funcao", response.toString());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Erro na funcao", error.toString());
                    }
                });

        // Same 60-second timeout and default retries as the other JSON requests.
        ReservaJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ReservaQueue.add(ReservaJsonRequest);

        // Opens the reservation-release screen without extras; the tile reacts only after one of
        // the identity checks has enabled it.
        liberarReservaButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this, Aliberareserva.class);
                        startActivity(intent);

                    }
                }
        );
        // This handler is set now, but any row in the first response or a matching row in the
        // seller list replaces it. If it is still in place, a tap does nothing unless the identity
        // is one of the three listed.
        opcaoComisButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        // Same three identities that the fixed checks above give the
                        // commission-option tile to; the last one again compares only cpf and
                        // matricula.
                        if ((cpf.toString().trim().equals("00000000303") && (userName.toString().trim().equals("RICARDO LIMA FERREIRA")) && (matricula.toString().trim().equals("002263"))) ||
                            (cpf.toString().trim().equals("00000000404") && (userName.toString().trim().equals("FELIPE NUNES BARROS")) && (matricula.toString().trim().equals("002780"))) ||
                            (cpf.toString().trim().equals("00000000505") && matricula.toString().trim().equals("004880")) ) {
                            opcaoComisButton.setVisibility(View.VISIBLE);
                            opcaoComisButton.setEnabled(true);
                            opcaoComisButton.setClickable(true);

                            Intent intent = new Intent(Amenu.this,
                                    AOpcaocomisiteGer.class);
                            intent.putExtra("cpf", cpf);
                            startActivity(intent);
                        }
                    }
                });


            //url para filiais diferentes em Gerente - ComissãoGer

            RequestQueue requestQueue1 = Volley.newRequestQueue(this);
            // cpf is trimmed here before it goes into the A3_CGC parameter, unlike the other URLs,
            // which use it as it is.
            ParamsJsonRequest jsonRequest1 = new ParamsJsonRequest(
                Request.Method.GET,
                "https://app.empresa.example/AppServ/portal/comissao/comissao_ljorig.php?A3_CGC=" + cpf.toString().trim(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("acertou garantia",response.toString());

                        try {
                            // Reads the branch first and then the role; if CARGO is missing,
                            // ljOrigem has already been written while cargo keeps its previous
                            // value.
                            ljOrigem[0] = response.getString("A3_LJORIGE");
                            cargo[0] = response.getString("CARGO");

                        } catch (JSONException e1) {
                            // A response missing either field lands here and is logged; cargo
                            // stays "" unless it was set earlier.
                            Log.d("Erro na consulta1",response.toString());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("Erro na consulta2",error.toString());

                    }
                });

            // Same 60-second timeout as the other lookups; until this answers, cargo is empty.
            jsonRequest1.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue1.add(jsonRequest1);


            // The role check runs at tap time, so a tap before the lookup has answered uses the
            // empty default.
            comisGerButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View view) {

                            // Only the exact trimmed roles "GERENTE" and "ADJUNTO" pass. For
                            // example, "" before the response, or "gerente" in lower case, fails
                            // and opens the restricted screen with a toast; "GERENTE" opens the
                            // manager commission screen with cpf.
                            if (((!cargo[0].toString().trim().equals("GERENTE")) && (!cargo[0].toString().trim().equals("ADJUNTO")) )) {
                                Intent intent = new Intent(Amenu.this,
                                        AacessoRestrito.class);
                                startActivity(intent);
                                Toast.makeText(Amenu.this, "USUÁRIO NÃO AUTORIZADO...", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(Amenu.this,
                                        AOpcaocomisGer.class);
                                intent.putExtra("cpf",cpf);
                                startActivity(intent);
                            }
                        }
                    });

        // This handler is attached even while the tile is hidden; it only receives taps after some
        // check has enabled the tile.
        vendasGeralButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                AdatavdasGeral.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                });

        // Opens the notifications screen without extras; the contacts, time-clock, benefits and
        // videos handlers below follow the same pattern.
        notificacaoButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this, Anotificacao.class);
                        startActivity(intent);


                    }
                });

        contatosButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Amenu.this,
                                Acontatos.class);
                        startActivity(intent);
                    }
                });
        pontoButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Amenu.this,
                                Aponto.class);
                        startActivity(intent);
                    }
                });

        beneficiosButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                MainBeneficios.class);
                        startActivity(intent);
                    }
                });
        videosButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Avideos.class);
                        startActivity(intent);
                    }
                });
        // The vacations screen gets cpf; the vacancies, simulator and quiz handlers after it pass
        // nothing.
        feriasButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Aferias.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                });
        vagasButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Avagas.class);
                        startActivity(intent);
                    }
                });
        simuladorButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Asimulador.class);
                        startActivity(intent);
                    }
                });
        quizButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Quiz.class);
                        startActivity(intent);
                    }
                });

        // The promissory-note screen receives cpf; the price screen below receives no extras.
        promissoriaButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Apromissoria.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                });

        precoButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                Apreco.class);
                        startActivity(intent);
                    }
                });

        //PESQUISAR SE COD DO FUNCIONARIO É 00013 - CAIXA
        String url2 = "https://app.empresa.example/AppServ/portal/caixaop/validcaixa.php?CPF="+cpf;
        // Asks for the function code of this cpf; the response must be a single object holding
        // RA_CODFUNC.
        RequestQueue queue2 = Volley.newRequestQueue(this);
        ParamsJsonRequest jarr2 = new ParamsJsonRequest(Request.Method.GET, url2, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Stored in the shared holder so that the routes tile can compare it later; a
                    // response without the field leaves "" there.
                    codFuncionario[0] = response.getString("RA_CODFUNC");

                    Log.d("acertou funcionario",codFuncionario[0].toString());

                } catch (JSONException e) {
                    Log.d("Erro na funcao",response.toString());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Erro na funcao", error.toString());

            }
        });

        // Same timeout settings as the other lookups; until this answers, a tap on the routes tile
        // is refused.
        jarr2.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue2.add(jarr2);



        rotasButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // Compares the trimmed code with the exact string "00013". A code of "13"
                        // or an empty holder fails and opens the restricted screen with a toast.
                        if (codFuncionario[0].toString().trim().equals("00013")  ) {
                            Intent intent = new Intent(Amenu.this,
                                    AdataRotas.class);
                            intent.putExtra("cpf", cpf);
                            // Under the keys "user2" and "user3" this passes userName and
                            // userName2, which came in as "name" and "name2", together with cpf
                            // and matricula.
                            intent.putExtra("user2", userName);
                            intent.putExtra("user3", userName2);
                            intent.putExtra("mat", matricula);
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(Amenu.this,
                                    AacessoRestrito.class);
                            startActivity(intent);
                            Toast.makeText(Amenu.this, "USUÁRIO NÃO AUTORIZADO...", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

        // The route search screen is opened for any user, with only cpf passed.
        pesqRotasButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        Intent intent = new Intent(Amenu.this,
                                ApesqRotas.class);
                        intent.putExtra("cpf", cpf);
                        startActivity(intent);
                    }
                });

    }



    /**
     * Inflates the options menu and shows the logged-in user's name as the title of the user item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dados, menu);

        MenuItem item = menu.findItem(R.id.menu_usuario);
        // userName was set in onCreate; returning true keeps the menu shown.
        item.setTitle(userName);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only the admin item is handled here; every other item is left to the default handling.
        if (item.getItemId() != R.id.menu_adm){
            return super.onOptionsItemSelected(item);
        }

        // Opens the admin screen without extras and returns true to mark the selection as handled.
        startActivity(new Intent(this, Aadm.class));

        return true;
    }
}
