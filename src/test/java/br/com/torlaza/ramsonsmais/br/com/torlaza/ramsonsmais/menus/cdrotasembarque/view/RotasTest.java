/*
 * Robolectric tests of the driver route screens against a shared test backend. One test follows a
 * driver's journey: pick a period, list his pending routes, open one with its fields passed as
 * intent extras, then load its items. Another confirms a delivery and checks both the screen flow
 * and the record stored on the backend. Other tests cover the delivered-routes list, the
 * status/client search, empty results, the map screen's starting state and the web portal. Answers
 * from the backend are asynchronous, so every check on loaded data first waits with
 * Screens.idleUntil.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.ARotasView;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.ARotasViewItens;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.ApesqRotas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.Asysentreg;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal.Amenu;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class RotasTest {

    /**
     * The extras the route list hands to ActivityARotas2, in a fixed order. The expected and
     * values arrays below line up with it index by index, so the three arrays must be edited
     * together.
     */
    private static final String[] KEYS = {"PCF_FILORI", "PCF_DOC", "PCF_SERIE", "_STATUS_", "PCF_DESTIN", "PCF_PORTO",
            "PCF_BARCO", "CONFERENTE", "FORMAENTREGA", "DATAEMBARQ", "OBSENTREGADOR", "PCE_BAIRRO", "PCF_NOMMOT",
            "PCE_NOMCLI", "PCE_CGC", "OBSCLIENTE"};

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void driverListsHisRoutesOfThePeriodAndOpensOne() {
        Intent fromMenu = new Intent().putExtra("cpf", "00000000909").putExtra("user2", "JOSE ROCHA LEITE")
                .putExtra("user3", "00013").putExtra("mat", "006004");
        AdataRotas dates = Robolectric.buildActivity(AdataRotas.class, fromMenu).setup().get();
        // The date fields open their pickers while the screen is set up. The test treats the
        // dialog at index 1 as the start date and the one at index 0 as the end date.
        List<android.app.Dialog> pickers = ShadowDialog.getShownDialogs();
        // DatePickerDialog months are zero-based, so month 2 with day 1 gives 1 March 2025. The
        // start field then reads "20250301", as asserted below.
        pick((DatePickerDialog) pickers.get(1), 2025, 2, 1);
        pick((DatePickerDialog) pickers.get(0), 2025, 2, 31);
        assertEquals("20250301", text(dates, R.id.dataInicio));
        dates.findViewById(R.id.btnBuscarData).performClick();
        // The search result is asynchronous, so the test waits until some activity has been
        // started before taking the intent.
        Screens.idleUntil(() -> shadowOf(dates).peekNextStartedActivity() != null);
        Intent toList = shadowOf(dates).getNextStartedActivity();
        assertEquals(ARotasMotorista.class.getName(), toList.getComponent().getClassName());
        assertEquals("20250301", toList.getStringExtra("tx1"));
        assertEquals("20250331", toList.getStringExtra("tx2"));
        assertEquals("006004", toList.getStringExtra("mat"));

        ARotasMotorista routes = Robolectric.buildActivity(ARotasMotorista.class, toList).setup().get();
        ListView list = routes.findViewById(R.id.list_view);
        Screens.idleUntil(() -> list.getAdapter() != null);
        // Once the adapter is set the progress bar must be hidden.
        assertEquals(View.GONE, routes.findViewById(R.id.progressbar).getVisibility());
        // his three routes not yet delivered; the other driver's and the delivered one are left out
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the second route of the list and the same row that is tapped next.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("000102", ((TextView) row.findViewById(R.id.txtRotaDoc)).getText().toString());
        assertEquals("ANTONIO PEREIRA LIMA", ((TextView) row.findViewById(R.id.txtRotaCliente)).getText().toString());

        // Starting the detail screen happens inside the click, so the intent can be read without
        // waiting.
        shadowOf(list).performItemClick(1);
        Intent toDetail = shadowOf(routes).getNextStartedActivity();
        assertEquals(ActivityARotas2.class.getName(), toDetail.getComponent().getClassName());
        String[] expected = {"01", "000102", "1", "EM TRANSITO", "MANAUS", "CD NORTE", "CAMINHAO 01", "LUCAS PAIVA",
                "ENTREGA", "20250312", "PORTAO AZUL", "COMPENSA", "JOSE ROCHA LEITE", "ANTONIO PEREIRA LIMA",
                "22233344455", "MONTAGEM INCLUSA"};
        for (int i = 0; i < KEYS.length; i++) {
            // The key is passed as the assertion message, so a failure names the extra that
            // differs.
            assertEquals(KEYS[i], expected[i], toDetail.getStringExtra(KEYS[i]));
        }
        assertEquals("006004", toDetail.getStringExtra("mat"));
        assertEquals("20250331", toDetail.getStringExtra("tx2"));

        ActivityARotas2 detail = Robolectric.buildActivity(ActivityARotas2.class, toDetail).setup().get();
        assertEquals("000102", text(detail, R.id.PCF_DOCT));
        assertEquals("LUCAS PAIVA", text(detail, R.id.PCF_USERT));
        // The PCF_FORMPAGTOT field shows the DATAEMBARQ extra, "20250312", not a payment form.
        assertEquals("20250312", text(detail, R.id.PCF_FORMPAGTOT));
        assertEquals("ANTONIO PEREIRA LIMA", text(detail, R.id.PCF_CLIENTET));
        ListView items = detail.findViewById(R.id.activityListView);
        // The detail screen loads the route's items on its own request, so the test waits again
        // before counting three items.
        Screens.idleUntil(() -> items.getAdapter() != null);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("RACK PARA TV 55 POLEGADAS",
                ((TextView) items.getAdapter().getView(1, null, items).findViewById(R.id.txtItemDescricao)).getText().toString());
    }

    @Test
    public void confirmingTheDeliveryMarksItDoneAndLeadsBackToTheRoutes() throws Exception {
        // No list screen is used here: the route's extras are built by hand, with mat and the
        // period that the finish screen must pass back.
        Intent route = new Intent().putExtra("mat", "006004").putExtra("tx1", "20250401").putExtra("tx2", "20250430");
        String[] values = {"05", "000120", "1", "EM TRANSITO", "MANAUS", "CD SUL", "CAMINHAO 05", "LUCAS PAIVA", "ENTREGA",
                "20250415", "CASA AMARELA", "PONTA NEGRA", "JOSE ROCHA LEITE", "BEATRIZ LOPES DUARTE", "66677788899",
                "CUIDADO COM O VIDRO"};
        for (int i = 0; i < KEYS.length; i++) {
            route.putExtra(KEYS[i], values[i]);
        }
        ActivityARotas2 detail = Robolectric.buildActivity(ActivityARotas2.class, route).setup().get();
        ((EditText) detail.findViewById(R.id.observationInput)).setText("ENTREGUE AO PORTEIRO");
        detail.findViewById(R.id.confirmButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button of the confirmation dialog sends the delivery.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent done = shadowOf(detail).getNextStartedActivity();
        assertEquals(Arotaok.class.getName(), done.getComponent().getClassName());
        assertEquals("006004", done.getStringExtra("mat"));
        assertEquals("20250401", done.getStringExtra("tx1"));
        assertEquals("20250430", done.getStringExtra("tx2"));
        // Polls the backend's stored record for branch 05, document 000120, series 1 until it
        // reads status ENTREGUE and the observation "/" followed by the typed text. Because get
        // returns an empty string on any failure, a failed fetch just keeps the wait going.
        Screens.idleUntil(() -> get("https://app.entregas.example/AppServ/appmais/motorista/aturotasim2.php"
                + "?PCE_FILORI=05&PCE_DOC=000120&PCE_SERIE=1").contains("\"_STATUS_\":\"ENTREGUE\",\"PCF_OBS\":\"/ENTREGUE AO PORTEIRO\""));

        Arotaok ok = Robolectric.buildActivity(Arotaok.class, done).setup().get();
        ok.findViewById(R.id.btnRotaokVoltar).performClick();
        assertBackToRoutes(ok, "20250401");
        // A second finish screen is built because the first one is already finishing after its
        // button. This checks that the system back key leads to the same place.
        Arotaok okBack = Robolectric.buildActivity(Arotaok.class, done).setup().get();
        okBack.onBackPressed();
        assertBackToRoutes(okBack, "20250401");
    }

    @Test
    public void deliveredRoutesOpenFromTheDriversList() {
        Intent period = new Intent().putExtra("mat", "006004").putExtra("tx1", "20250301").putExtra("tx2", "20250331");
        ARotasMotorista routes = Robolectric.buildActivity(ARotasMotorista.class, period).setup().get();
        // The button with id buttonLogin on the driver's list opens the delivered-routes date
        // screen.
        routes.findViewById(R.id.buttonLogin).performClick();
        Intent toDates = shadowOf(routes).getNextStartedActivity();
        assertEquals(AdataEntrega.class.getName(), toDates.getComponent().getClassName());

        AdataEntrega dates = Robolectric.buildActivity(AdataEntrega.class, toDates).setup().get();
        ((TextView) dates.findViewById(R.id.dataInicio)).setText("20250201");
        ((TextView) dates.findViewById(R.id.dataFim)).setText("20250228");
        dates.findViewById(R.id.btnBuscarData).performClick();
        Screens.idleUntil(() -> shadowOf(dates).peekNextStartedActivity() != null);
        Intent toDelivered = shadowOf(dates).getNextStartedActivity();
        assertEquals(Arotasentregue.class.getName(), toDelivered.getComponent().getClassName());

        Arotasentregue delivered = Robolectric.buildActivity(Arotasentregue.class, toDelivered).setup().get();
        ListView list = delivered.findViewById(R.id.lstVendas);
        Screens.idleUntil(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        // his two deliveries of February; the other driver's delivery of the 15th is left out
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("000091", ((TextView) row.findViewById(R.id.txtRotaDoc)).getText().toString());
        assertEquals("MERCADINHO RIO VERDE ME", ((TextView) row.findViewById(R.id.txtRotaCliente)).getText().toString());

        // Going back from the delivered list reopens the pending list with the delivered query's
        // start date, 20250201, as tx1 rather than the earlier March period.
        delivered.onBackPressed();
        Intent back = shadowOf(delivered).getNextStartedActivity();
        assertEquals(ARotasMotorista.class.getName(), back.getComponent().getClassName());
        assertEquals("20250201", back.getStringExtra("tx1"));
        assertEquals("006004", back.getStringExtra("mat"));
    }

    @Test
    public void searchByStatusAndClientShowsTheRoutesAndTheirFields() {
        ApesqRotas search = Robolectric.buildActivity(ApesqRotas.class, new Intent().putExtra("cpf", "00000000606"))
                .setup().get();
        // With no dates entered, the click only flags the start date field and starts nothing.
        search.findViewById(R.id.btnPesqRotas).performClick();
        assertNotNull(((TextView) search.findViewById(R.id.txtPesqDataIni)).getError());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((TextView) search.findViewById(R.id.txtPesqDataIni)).setText("20250301");
        ((TextView) search.findViewById(R.id.txtPesqDataFim)).setText("20250331");
        ((Spinner) search.findViewById(R.id.spnPesqStatus)).setSelection(1);
        ((EditText) search.findViewById(R.id.edtPesqCgc)).setText("11122233344");
        search.findViewById(R.id.btnPesqRotas).performClick();
        Intent byClient = shadowOf(search).getNextStartedActivity();
        assertEquals(ARotasView.class.getName(), byClient.getComponent().getClassName());
        assertEquals("00000000606", byClient.getStringExtra("cpf"));
        assertEquals("20250301", byClient.getStringExtra("tx1"));
        assertEquals("20250331", byClient.getStringExtra("tx2"));
        assertEquals("AGENDADO", byClient.getStringExtra("tx3"));
        assertEquals("11122233344", byClient.getStringExtra("tx4"));
        ListView clientList = listOf(Robolectric.buildActivity(ARotasView.class, byClient).setup().get());
        assertEquals(1, clientList.getAdapter().getCount());

        // without a client: every driver's scheduled routes of the period
        ARotasView all = Robolectric.buildActivity(ARotasView.class, new Intent(byClient).putExtra("tx4", "")).setup().get();
        ListView list = listOf(all);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent toFields = shadowOf(all).getNextStartedActivity();
        assertEquals(ARotasViewItens.class.getName(), toFields.getComponent().getClassName());
        assertEquals("000104", toFields.getStringExtra("PCF_DOC"));
        assertEquals("ANTONIO MELO SOUZA", toFields.getStringExtra("PCF_NOMMOT"));
        // The fields screen is not given the client's CGC.
        assertFalse(toFields.hasExtra("PCE_CGC"));

        ARotasViewItens fields = Robolectric.buildActivity(ARotasViewItens.class, toFields).setup().get();
        assertEquals("000104", text(fields, R.id.PCF_DOCT));
        assertEquals("AGENDADO", text(fields, R.id.PCF_STATUST));
        assertEquals("COROADO", text(fields, R.id.PCF_BAIRROT));
        assertEquals("JOAO BATISTA ROCHA", text(fields, R.id.PCF_CLIENTET));
    }

    @Test
    public void noRoutesShowTheMessage() {
        Intent january = new Intent().putExtra("mat", "006004").putExtra("tx1", "20250101").putExtra("tx2", "20250131");
        ARotasMotorista routes = Robolectric.buildActivity(ARotasMotorista.class, january).setup().get();
        // With no routes in January, this text becomes visible and a toast carries the message
        // asserted below.
        TextView none = routes.findViewById(R.id.tx_desc_caixa);
        Screens.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("Não existe Rotas no Momento... ", ShadowToast.getTextOfLatestToast());

        // The toast count is taken before the search screen runs, so the check below proves that
        // it shows exactly one toast of its own when nothing is found.
        int toasts = ShadowToast.shownToastCount();
        ARotasView search = Robolectric.buildActivity(ARotasView.class, new Intent(january).putExtra("cpf", "00000000606")
                .putExtra("tx3", "PENDENCIA").putExtra("tx4", "")).setup().get();
        TextView error = search.findViewById(R.id.txt_ver);
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void routesMapStarts() {
        Intent intent = new Intent().putExtra("cpf", "00000000909").putExtra("user2", "JOSE ROCHA LEITE")
                .putExtra("tx1", "20250301").putExtra("tx2", "20250331").putExtra("tx3", "ROTA CENTRO");
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // Before any search only the search button is usable: clear is disabled and the go
        // button's container is hidden.
        assertTrue(map.findViewById(R.id.searchButton).isEnabled());
        assertFalse(map.findViewById(R.id.clearButton).isEnabled());
        assertEquals(View.GONE, ((View) map.findViewById(R.id.goButton).getParent()).getVisibility());
    }

    @Test
    public void deliveryPortalLoadsWithANetworkAndItsMenuOpensTheMainMenu() {
        Asysentreg portal = Robolectric.buildActivity(Asysentreg.class).setup().get();
        assertEquals("https://app.salesportal.example/sysentregacd/",
                shadowOf((WebView) portal.findViewById(R.id.web)).getLastLoadedUrl());
        shadowOf(portal).clickMenuItem(R.id.amenu);
        assertEquals(Amenu.class.getName(), shadowOf(portal).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) portal.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next portal screen open the no-internet screen instead
        // of loading the page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Asysentreg offline = Robolectric.buildActivity(Asysentreg.class).setup().get();
        assertEquals(Ainternet.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the date, presses OK, then idles the main looper so that work posted by the click has
     * run before the field is read.
     */
    private static void pick(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Besides the target screen and its extras, checks that the screen that sent the user back has
     * finished itself.
     */
    private static void assertBackToRoutes(Activity from, String start) {
        Intent back = shadowOf(from).getNextStartedActivity();
        assertEquals(ARotasMotorista.class.getName(), back.getComponent().getClassName());
        assertEquals("006004", back.getStringExtra("mat"));
        assertEquals(start, back.getStringExtra("tx1"));
        assertTrue(from.isFinishing());
    }

    /**
     * Waits for the search screen's asynchronous answer to fill the list before returning it.
     */
    private static ListView listOf(ARotasView screen) {
        ListView list = screen.findViewById(R.id.lst_ger);
        Screens.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the whole answer as one token, because "\\A" matches only at the start of input. An
     * empty body makes next throw, and that, like any network error, yields an empty string.
     */
    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }
}
