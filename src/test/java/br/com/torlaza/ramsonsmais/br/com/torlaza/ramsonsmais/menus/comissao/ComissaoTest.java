/*
 * Robolectric tests that drive the commission, site-sales, sales-goal and order-release screens
 * against a backend started once through Screens, then check their text fields, list rows and the
 * next activity each one starts. Screens are opened with explicit Intents carrying extras. Dates
 * are set by confirming the DatePickerDialogs the screen shows, found by their index among all
 * dialogs shown so far. Replies arrive asynchronously, so the helpers loaded, next and viewOrder
 * wait through Screens.idleUntil before anything is asserted. Expected values are the backend's
 * data for these CPFs, orders and dates.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.AViewMetaSiteGarant;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.AViewMetaSiteProd;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.Adatametagarant;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.Adatametaprod;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.AmetasiteGer;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class ComissaoTest {

    /**
     * Seller CPF sent as the "cpf" extra; the tests expect branch "03" and the name RICARDO LIMA
     * FERREIRA for it.
     */
    private static final String CPF = "00000000303";

    /**
     * Runs once before all tests in the class.
     */
    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup() takes the activity through create, start and resume; data loaded asynchronously
        // is not awaited here.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent dates(String from, String to) {
        return new Intent().putExtra("tx1", from).putExtra("tx2", to);
    }

    private static String text(Activity screen, int id) {
        // Turns non-breaking spaces into plain ones, so formatted text such as "R$ 3.950,00"
        // compares equal to literals typed with ordinary spaces.
        return ((TextView) screen.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    private static String row(ListView list, int position, int id) {
        // Asks the adapter for a fresh view (no convertView), so the result does not depend on
        // which rows the ListView has attached.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView loaded(Activity screen, int id, int rows) {
        ListView list = screen.findViewById(id);
        // Waits for exactly `rows` items; a different count keeps it waiting.
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static Intent next(Activity screen, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a later call to next sees only the
        // activity started after this one.
        Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks a date in the date dialog shown at the given place, as a user does, and confirms it. */
    private static void pick(int shown, int year, int month, int day) {
        // `shown` indexes the list of every dialog shown so far, so callers read its size before
        // opening the screen that shows the pickers.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getShownDialogs().get(shown);
        // Months are zero-based: (2027, 0, 31) is 31 January 2027.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date-set callback has run before the next pick or click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comissao1OpensComissao2WithTheSellersBranchAndDates() {
        // The first picker gets 31 January and comes back as tx2, the second gets 1 January as
        // tx1, both formatted yyyyMMdd.
        int shown = ShadowDialog.getShownDialogs().size();
        Acomissao1 screen = open(Acomissao1.class, new Intent().putExtra("cpf", CPF));
        // Waits until the seller's branch is in loja[0], so the search click happens after it has
        // loaded.
        Screens.idleUntil(() -> "03".equals(screen.loja[0]));
        pick(shown, 2027, 0, 31);
        pick(shown + 1, 2027, 0, 1);
        screen.findViewById(R.id.buscar).performClick();

        Intent intent = next(screen, Acomissao2.class);
        assertEquals(CPF, intent.getStringExtra("cpf"));
        assertEquals("03", intent.getStringExtra("loja"));
        assertEquals("20270101", intent.getStringExtra("tx1"));
        assertEquals("20270131", intent.getStringExtra("tx2"));
    }

    @Test
    public void comissao2ShowsTheSellersBases() {
        Acomissao2 screen = open(Acomissao2.class, dates("20270101", "20270131").putExtra("cpf", CPF).putExtra("loja", "03"));
        int[] bases = {R.id.baseprodutos, R.id.basevitrine, R.id.basegar, R.id.baseseg, R.id.basepsd, R.id.basetrocagar,
                R.id.baseservcard, R.id.basecommerce, R.id.baseservicecard};
        // Waits until all nine fields are filled, not just the first, so no assertion reads a
        // field that is still blank.
        Screens.idleUntil(() -> {
            for (int id : bases) {
                if (text(screen, id).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        // salão and vitrine count every branch; the others only the seller's branch
        String[] expected = {"1,550.50", "480.25", "150.00", "75.40", "60.00", "210.00", "330.00", "2,000.00", "45.00"};
        // expected[i] belongs to bases[i] by index; values use a comma for thousands and a dot for
        // decimals.
        for (int i = 0; i < bases.length; i++) {
            assertEquals(expected[i], text(screen, bases[i]));
        }
    }

    @Test
    public void comissao3ShowsTheFirstSalaoTier() {
        // The "basesalao" extra is echoed unchanged in textoel, while the tier rule shows "0.0"
        // for this base.
        Acomissao3 screen = open(Acomissao3.class, new Intent().putExtra("cpf", CPF).putExtra("basesalao", "1550.50"));
        Screens.idleUntil(() -> !text(screen, R.id.txtRegraSalao3).isEmpty());

        assertEquals("0.0", text(screen, R.id.txtRegraSalao3));
        assertEquals("1550.50", text(screen, R.id.textoel));
    }

    @Test
    public void siteSalesShowTheSellersTotalsAndItsOrders() {
        int shown = ShadowDialog.getShownDialogs().size();
        // Same two-picker pattern as comissao1; the Intent that next returns is reused to open
        // AVendaSite with the same extras.
        Adatacomisite dates = open(Adatacomisite.class, new Intent().putExtra("cpf", CPF));
        pick(shown, 2027, 0, 31);
        pick(shown + 1, 2027, 0, 1);
        dates.findViewById(R.id.button).performClick();

        AVendaSite screen = open(AVendaSite.class, next(dates, AVendaSite.class));
        Screens.idleUntil(() -> !text(screen, R.id.txnome).isEmpty());
        assertEquals("RICARDO LIMA FERREIRA", text(screen, R.id.txnome));
        assertEquals("R$ 3.950,00", text(screen, R.id.txvalor));
        assertEquals("R$ 300,00", text(screen, R.id.txdevolu));
        assertEquals("R$ 250,00", text(screen, R.id.txservico));
        // Net equals sales less returns: 3.950,00 − 300,00 = 3.650,00; the 250,00 in services is
        // not subtracted.
        assertEquals("R$ 3.650,00", text(screen, R.id.txvalorliq));
        assertEquals("1", text(screen, R.id.txcountvds));

        // Fires the options-menu item that opens the analytic list of this seller's orders.
        shadowOf(screen).clickMenuItem(R.id.anaveen);
        AVendaSiteAnalitico orders = open(AVendaSiteAnalitico.class, next(screen, AVendaSiteAnalitico.class));
        ListView list = loaded(orders, R.id.lvItemvendsianalitico, 2);
        // Row 1 is order S1002, which carries the 300.0 return counted in the totals above.
        assertEquals("S1002", row(list, 1, R.id.txtVaPedido));
        assertEquals("1200.0", row(list, 1, R.id.txtVaValor));
        assertEquals("300.0", row(list, 1, R.id.txtVaDevolucao));
        assertEquals("18/01/2027", row(list, 1, R.id.txtVaData));
    }

    @Test
    public void siteSalesOfAllSellersAndTheirReturns() {
        // Opened with only the dates and cpf "error"; waits first for the three-row list, then for
        // all three totals.
        AVendaSiteGer screen = open(AVendaSiteGer.class, dates("20270101", "20270131").putExtra("cpf", "error"));
        ListView list = loaded(screen, R.id.listview_vi, 3);
        Screens.idleUntil(() -> !text(screen, R.id.total).isEmpty() && !text(screen, R.id.Garantia).isEmpty()
                && !text(screen, R.id.Liquido).isEmpty());
        assertEquals("BRUNO SALES LOPES", row(list, 0, R.id.txtVsVendedor));
        assertEquals("RICARDO LIMA FERREIRA", row(list, 1, R.id.txtVsVendedor));
        assertEquals("3650.0", row(list, 1, R.id.txtVsLiquido));
        assertEquals("11075.0", text(screen, R.id.total));
        assertEquals("R$ 525,00", text(screen, R.id.Garantia));
        assertEquals("10595.0", text(screen, R.id.Liquido));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_data).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_gear);
        ADevoSiteGer returns = open(ADevoSiteGer.class, next(screen, ADevoSiteGer.class));
        ListView byName = loaded(returns, R.id.lvItemvendsianalitico, 3);
        assertEquals("FELIPE NUNES BARROS", row(byName, 1, R.id.txtVsVendedor));
        assertEquals("180.0", row(byName, 1, R.id.txtVsDevolucao));
        assertEquals("1", row(byName, 1, R.id.txtVsDevolu));
        // Screens checks the action_ajuda menu item of the sales screen.
        Screens.assertSharesContent(screen, R.id.action_ajuda);
    }

    @Test
    public void opcaoSpinnerOpensEachScreen() {
        AOpcaocomisiteGer screen = open(AOpcaocomisiteGer.class, new Intent());
        Spinner spinner = screen.findViewById(R.id.text);
        // Idling lets the spinner's initial selection callback run; the null check shows that
        // position 0 starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        Class<?>[] opens = {AdatacomisiteGer.class, AmetasiteGer.class, Alibepedido.class};
        for (int i = 0; i < opens.length; i++) {
            // Position i + 1 opens opens[i]; next consumes each intent, so every selection is
            // checked on its own.
            spinner.setSelection(i + 1);
            next(screen, opens[i]);
        }
    }

    @Test
    public void metasiteSpinnerOpensEachGoal() {
        AmetasiteGer screen = open(AmetasiteGer.class, new Intent());
        Spinner spinner = screen.findViewById(R.id.spnMetaSite);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        spinner.setSelection(1);
        next(screen, Adatametaprod.class);
        // Position 2 opens the warranty date screen after position 1 opened the product one.
        spinner.setSelection(2);
        next(screen, Adatametagarant.class);
    }

    @Test
    public void goalDatesOpenTheGoalLists() {
        // Each job pairs a date screen with the goal list it opens; expected[j] and picked[j] give
        // that job's heading and the index and values of the row checked.
        Class<?>[][] jobs = {{Adatametaprod.class, AViewMetaSiteProd.class}, {Adatametagarant.class, AViewMetaSiteGarant.class}};
        String[][] expected = {{"PRODUTO", "RICARDO LIMA FERREIRA", "300.0", "68.0"}, {"GARANTIA", "FELIPE NUNES BARROS", "180.0", "31.67"}};
        int[] picked = {2, 1};
        for (int j = 0; j < jobs.length; j++) {
            int shown = ShadowDialog.getShownDialogs().size();
            // asSubclass turns the table's Class<?> into the Class<? extends Activity> that open
            // needs.
            Activity dates = open(jobs[j][0].asSubclass(Activity.class), new Intent());
            pick(shown, 2027, 0, 31);
            pick(shown + 1, 2027, 0, 1);
            dates.findViewById(R.id.btnCons).performClick();

            Activity goals = open(jobs[j][1].asSubclass(Activity.class), next(dates, jobs[j][1]));
            ListView list = loaded(goals, R.id.list_viewmetacabgarant, 3);
            assertEquals(expected[j][0], text(goals, R.id.cd7));
            // Month "01" and year "2027" come from the picked range of 1 to 31 January 2027.
            assertEquals("01", text(goals, R.id.cd5));
            assertEquals("2027", text(goals, R.id.cd6));
            assertEquals(expected[j][1], row(list, picked[j], R.id.txtMtNome));
            assertEquals(expected[j][2], row(list, picked[j], R.id.txtMtEntrada));
            assertEquals(expected[j][3], row(list, picked[j], R.id.txtMtRealizado));
        }
    }

    private static Aviewpedido viewOrder(Intent extras) {
        Aviewpedido screen = open(Aviewpedido.class, extras);
        // Waits for both the hidden progress bar and a log line under "A RESPONSE--", so the reply
        // has been handled even when it only shows a dialog.
        Screens.idleUntil(() -> screen.findViewById(R.id.progressBarNF).getVisibility() == View.GONE
                && !ShadowLog.getLogsForTag("A RESPONSE--").isEmpty());
        return screen;
    }

    @Test
    public void releasingAnOrderApprovesItOnce() {
        Alibepedido form = open(Alibepedido.class, new Intent());
        ((EditText) form.findViewById(R.id.edtNumPedido)).setText("100201");
        form.findViewById(R.id.btnConsultarPedido).performClick();

        Aviewpedido order = viewOrder(next(form, Aviewpedido.class));
        assertEquals("100201", text(order, R.id.txvPedido));
        assertEquals("ANA CLARA SOUZA", text(order, R.id.txvContrato));
        // For this order the txvValor field holds a date.
        assertEquals("10/01/2027", text(order, R.id.txvValor));
        assertEquals("RICARDO LIMA FERREIRA", text(order, R.id.txvRepre));
        assertEquals("CC", text(order, R.id.txvForma));
        assertEquals("10", text(order, R.id.txvParcela));
        assertEquals("144,95", text(order, R.id.txvDesconto));
        // The discount is shown in orange (#f08c00); order 100202 below has no discount and leaves
        // the label empty.
        assertEquals(Color.parseColor("#f08c00"), ((TextView) order.findViewById(R.id.txvDesconto)).getCurrentTextColor());
        ListView items = loaded(order, R.id.listvPedidoFat, 2);
        assertEquals("PRD001", row(items, 0, R.id.txtPdProduto));
        assertEquals("2754.05", row(items, 0, R.id.txtPdVlrTotal));
        assertEquals(View.VISIBLE, order.findViewById(R.id.btnAprovado).getVisibility());

        order.findViewById(R.id.btnAprovado).performClick();
        // The approve button passes the order number and the backend token "tk-MICROSIGA" to the
        // release screen.
        Intent release = next(order, Alibpedidook.class);
        assertEquals("100201", release.getStringExtra("pedido"));
        assertEquals("tk-MICROSIGA", release.getStringExtra("mytoken"));
        Alibpedidook result = open(Alibpedidook.class, release);
        Screens.idleUntil(() -> result.findViewById(R.id.imgAprovado).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.txtAprovado).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.imgRecusado).getVisibility());
        // Going back opens the order form again.
        result.findViewById(R.id.btnVoltar).performClick();
        next(result, Alibepedido.class);

        // Viewing the same order after its release hides the approve button and shows the
        // already-released alert, so it can be approved only once.
        Aviewpedido again = viewOrder(new Intent().putExtra("txtcodigo", "100201"));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btnAprovado).getVisibility());
        assertEquals("Pedido já liberado ou faturado. ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void orderRules() {
        Alibepedido form = open(Alibepedido.class, new Intent());
        // With no order number the field gets an error and no activity starts.
        form.findViewById(R.id.btnConsultarPedido).performClick();
        assertEquals("Campo Pedido obrigatório ", ((EditText) form.findViewById(R.id.edtNumPedido)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        // An unknown order gets the same alert and hidden button as a released one.
        Aviewpedido unknown = viewOrder(new Intent().putExtra("txtcodigo", "999999"));
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.btnAprovado).getVisibility());
        assertEquals("Pedido já liberado ou faturado. ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // no discount: the discount label is left as it was
        Aviewpedido plain = viewOrder(new Intent().putExtra("txtcodigo", "100202"));
        loaded(plain, R.id.listvPedidoFat, 1);
        assertEquals("BOL", text(plain, R.id.txvForma));
        assertEquals("", text(plain, R.id.txvDesconto));

        // Opening the release screen directly for order 100203 shows the refused image and text.
        Alibpedidook refused = open(Alibpedidook.class, new Intent().putExtra("pedido", "100203"));
        Screens.idleUntil(() -> refused.findViewById(R.id.imgRecusado).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.txtRecusado).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.imgAprovado).getVisibility());
    }

    @Test
    public void comissDetShowsItsExtrasOrCloses() {
        ActivityComissDet screen = open(ActivityComissDet.class, new Intent().putExtra("MES", "JAN/2027")
                .putExtra("GARANTIA", "150,00").putExtra("SEGURO", "75,40").putExtra("PSD", "60,00")
                .putExtra("PRODUTO", "1.550,50").putExtra("VLRCOMIS", "98,20"));
        // The extras are shown as given, some with a "Total:" prefix, PSD with two leading spaces.
        assertEquals("Total Geral: 98,20", text(screen, R.id.tot_g));
        assertEquals("Total: 1.550,50", text(screen, R.id.comis));
        assertEquals("Total: 150,00", text(screen, R.id.garantia));
        assertEquals("Total: 75,40", text(screen, R.id.seguro));
        assertEquals("  60,00", text(screen, R.id.psd));
        assertEquals("JAN/2027", text(screen, R.id.meanpsd));

        // Without extras the screen finishes itself during setup.
        assertTrue(open(ActivityComissDet.class, new Intent()).isFinishing());
    }
}
