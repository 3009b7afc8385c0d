/*
 * Robolectric tests drive the sales report screens against a backend started once for the class.
 * Each flow fills a form by view id, clicks its search button, checks the Intent the form started
 * and its string extras, then opens the next activity with that same Intent and polls until the
 * asynchronously loaded values appear. Helpers read and write TextViews, render list rows through
 * the adapter, and build activities through the full setup lifecycle. Every expected figure
 * depends on the shared backend data and on the date range that each test types.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AVendasGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AVendasfiltroGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AdatafiltroGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AdatavdasGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.metas.AmetalojaGer;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class VendasTest {

    /**
     * Runs once before any test, so all tests read the same backend data; changing that data
     * changes the figures asserted below.
     */
    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    /**
     * Formats with the pt-BR currency format, independent of the JVM's default locale, so a figure
     * like 7620.40 renders with a grouping dot and a decimal comma, exactly as the screen writes
     * it.
     */
    private static String brl(double value) {
        return NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(value);
    }

    /**
     * The cast fails with ClassCastException if the id is not a TextView, and a missing id gives
     * NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Asks the adapter to build the row at a zero-based position with no recycled view, so index 1
     * is the second row, then reads one child of that row.
     */
    private static String cell(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, and the
     * Intent passed here becomes the activity's getIntent().
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void generalReportListsEachBranchAndTheTotals() {
        AdatavdasGeral form = open(AdatavdasGeral.class, new Intent().putExtra("cpf", "00000000606"));
        type(form, R.id.starDateView, "20240101");
        type(form, R.id.dataEnd, "20240131");
        form.findViewById(R.id.searchDataButton).performClick();
        // The form finishes itself once it hands off to the report, so finishing marks that the
        // search is done; idleUntil fails after 15 seconds.
        Screens.idleUntil(form::isFinishing);
        // getNextStartedActivity removes the Intent from the queue, so each started Intent can be
        // read only once.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AVendasGeral.class.getName(), next.getComponent().getClassName());
        assertEquals("20240101", next.getStringExtra("tx1"));
        assertEquals("20240131", next.getStringExtra("tx2"));

        AVendasGeral report = open(AVendasGeral.class, next);
        ListView list = report.findViewById(R.id.lstVendas);
        TextView net = report.findViewById(R.id.txtTotalLiquido);
        // The list and the net total are filled separately, so waiting on only one of them could
        // assert before the other arrives.
        Screens.idleUntil(() -> list.getAdapter().getCount() > 0 && net.getText().length() > 0);

        // The eight-digit input dates are shown back in day/month/year form.
        assertEquals("01/01/2024", text(report, R.id.txtDataDe));
        assertEquals("31/01/2024", text(report, R.id.txtDataAte));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.pgbVendas).getVisibility());
        // a row per branch and warehouse: 03/01, 05/01, 05/70, 17/01, 17/70; February and March stay out
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("05", cell(list, 1, R.id.txtFilial));
        assertEquals("01", cell(list, 1, R.id.txtAlmox));
        assertEquals("2320.4", cell(list, 1, R.id.txtSaida));
        assertEquals("130.0", cell(list, 1, R.id.txtEntrada));
        assertEquals("80.0", cell(list, 1, R.id.txtDesconto));
        assertEquals("465.5", cell(list, 1, R.id.txtServico));
        // List cells hold raw double text, not currency. The net value is the outflow minus the
        // inflow and the discount, 2320.4 - 130.0 - 80.0 = 2110.4, and the service value is left
        // out of it.
        assertEquals("2110.4", cell(list, 1, R.id.txtValorLiquido));
        assertEquals("70", cell(list, 2, R.id.txtAlmox));
        assertEquals("640.0", cell(list, 2, R.id.txtSaida));
        // The totals are formatted as currency, unlike the cells.
        assertEquals(brl(7620.40), net.getText().toString());
        assertEquals(brl(1521.50), text(report, R.id.txtTotalServico));
        assertEquals(View.VISIBLE, net.getVisibility());
    }

    @Test
    public void filterFormListsOnlyThatBranch() {
        AdatavdasGeral dates = open(AdatavdasGeral.class, new Intent().putExtra("cpf", "00000000606"));
        // Opens the filter form through the options menu item, not through a button.
        shadowOf(dates).clickMenuItem(R.id.data_filter);
        Intent filter = shadowOf(dates).getNextStartedActivity();
        assertEquals(AdatafiltroGeral.class.getName(), filter.getComponent().getClassName());

        AdatafiltroGeral form = open(AdatafiltroGeral.class, filter);
        type(form, R.id.dataFilial, "17");
        type(form, R.id.dataInicio, "20240101");
        type(form, R.id.dataFim, "20240131");
        form.findViewById(R.id.btnBuscarData).performClick();
        Screens.idleUntil(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AVendasfiltroGeral.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("tx1"));
        assertEquals("20240101", next.getStringExtra("tx2"));
        assertEquals("20240131", next.getStringExtra("tx3"));

        AVendasfiltroGeral report = open(AVendasfiltroGeral.class, next);
        ListView list = report.findViewById(R.id.lstVendas);
        Screens.idleUntil(() -> list.getAdapter().getCount() > 0);

        // Expects a single row for branch 17, where the general report showed two rows for that
        // branch.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("17", cell(list, 0, R.id.txtFilial));
        assertEquals("4230.0", cell(list, 0, R.id.txtSaida));
        assertEquals("896.0", cell(list, 0, R.id.txtServico));
        assertEquals("4000.0", cell(list, 0, R.id.txtValorLiquido));
        assertEquals("17", text(report, R.id.edtFilialFiltro));
        // INVISIBLE, not GONE: the totals keep their layout space but are not shown on the
        // filtered report.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.txtTotalLiquido).getVisibility());
        assertEquals(View.INVISIBLE, report.findViewById(R.id.txtTotalServico).getVisibility());
    }

    @Test
    public void optionsLeadToTheServiceFormAndOnToTheReport() {
        AOpcaocomisGer menu = open(AOpcaocomisGer.class, new Intent().putExtra("cpf", "00000000606"));
        Spinner options = menu.findViewById(R.id.resultadoSp);
        // Idling first lets the spinner's initial selection callback run, so the null check proves
        // that position 0 starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Position 2 opens the goals screen; position 1, below, opens the service form, and the
        // cpf extra is passed on to it.
        options.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent goals = shadowOf(menu).getNextStartedActivity();
        assertEquals(AmetalojaGer.class.getName(), goals.getComponent().getClassName());
        options.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(menu).getNextStartedActivity();
        assertEquals(Adatvendaserv.class.getName(), service.getComponent().getClassName());
        assertEquals("00000000606", service.getStringExtra("cpf"));

        Adatvendaserv form = open(Adatvendaserv.class, service);
        // Takes the permission request off the queue so that the later read returns the search
        // result.
        shadowOf(form).getNextStartedActivity(); // the storage permission request
        type(form, R.id.starDateView, "20240101");
        type(form, R.id.dataEnd, "20240131");
        type(form, R.id.datafim_id, "05");
        form.findViewById(R.id.searchDataButton).performClick();
        // peek leaves the Intent queued, so the wait does not consume it before the following line
        // reads it.
        Screens.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Afilservico.class.getName(), next.getComponent().getClassName());
        // The progress dialog must already be dismissed when the report is started; this assumes
        // the form showed at least one dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("00000000606", next.getStringExtra("cpf"));
        assertEquals("20240101", next.getStringExtra("tx1"));
        assertEquals("20240131", next.getStringExtra("tx2"));
        assertEquals("05", next.getStringExtra("tx3"));
    }

    /**
     * The cpf picks the user and the branch goes in tx3, with a fixed January range in tx1 and
     * tx2, mirroring the extras the service form sends.
     */
    private static Afilservico report(String cpf, String branch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Afilservico.class)
                .putExtra("cpf", cpf).putExtra("tx1", "20240101").putExtra("tx2", "20240131").putExtra("tx3", branch);
        return open(Afilservico.class, intent);
    }

    /** Opens Afilservico and waits for its grand total, which each answer adds to as it arrives. */
    private static Afilservico reportWithTotal(String cpf, String branch, String total) {
        Afilservico screen = report(cpf, branch);
        // Compares against the exact final string rather than any non-empty text, because a
        // partial sum would otherwise pass early.
        Screens.idleUntil(() -> text(screen, R.id.eztxte).equals(total));
        return screen;
    }

    @Test
    public void managerSeesTheBranchServicesAndGrandTotal() {
        // The grand total is the sum of eight fields, all but eztxtf: 2320.40 + 210 + 95.50 + 60 +
        // 45 + 30 + 25 + 640 = 3425.90.
        Afilservico screen = reportWithTotal("00000000606", "05", brl(3425.90));
        int[] values = {R.id.eztxtw, R.id.eztxtx, R.id.eztxty, R.id.eztxtz, R.id.eztxta, R.id.eztxtb, R.id.eztxtj,
                R.id.eztxtg, R.id.eztxtf};
        // The total can be complete before every field's own text is set, so this waits for all
        // nine fields as well.
        Screens.idleUntil(() -> Arrays.stream(values).allMatch(id -> text(screen, id).length() > 0));

        assertEquals("05", text(screen, R.id.eztxtc));
        assertEquals("CARLA DIAS MOURA", text(screen, R.id.eztxtd));
        assertEquals("01/01/2024", text(screen, R.id.texthd));
        assertEquals("31/01/2024", text(screen, R.id.ezhtxti));
        assertEquals(brl(2320.40), text(screen, R.id.eztxtw));
        assertEquals(brl(210), text(screen, R.id.eztxtx));
        assertEquals(brl(95.50), text(screen, R.id.eztxty));
        assertEquals(brl(60), text(screen, R.id.eztxtz));
        assertEquals(brl(45), text(screen, R.id.eztxta));
        assertEquals(brl(30), text(screen, R.id.eztxtb));
        assertEquals(brl(25), text(screen, R.id.eztxtj));
        assertEquals(brl(640), text(screen, R.id.eztxtg));
        assertEquals(brl(130), text(screen, R.id.eztxtf));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar_j0).getVisibility());
        // Outside the Div-17 path this second division field stays GONE; the next test expects it
        // VISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.ezhtxtm).getVisibility());
        // Shares from the finished report and checks that the image leaves as a readable content
        // URI.
        Screens.assertSharesContent(screen, R.id.action_sendto);
    }

    @Test
    public void div17ManagerSeesBothDivisionsAndOthersAreTurnedAway() {
        Afilservico screen = reportWithTotal("00000000505", "17", brl(5100));
        // eztxtf and ezhtxte0 are waited on separately because the total's arrival does not
        // guarantee them.
        Screens.idleUntil(() -> text(screen, R.id.eztxtf).length() > 0 && text(screen, R.id.ezhtxte0).length() > 0);

        assertEquals("17", text(screen, R.id.eztxtc));
        assertEquals("JULIA MOTA PRADO", text(screen, R.id.eztxtd));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ezhtxtm).getVisibility());
        assertEquals(brl(2100), text(screen, R.id.eztxtw));
        assertEquals(brl(1300), text(screen, R.id.ezhtxtm));
        assertEquals(brl(300), text(screen, R.id.eztxtx));
        assertEquals(brl(180), text(screen, R.id.ezhtxtp));
        assertEquals(brl(70), text(screen, R.id.ezhtxts));
        assertEquals(brl(35), text(screen, R.id.ezhtxtv));
        assertEquals(brl(22), text(screen, R.id.ezhtxty2));
        assertEquals(brl(17), text(screen, R.id.ezhtxtb1));
        assertEquals(brl(450), text(screen, R.id.eztxtg));
        assertEquals(brl(380), text(screen, R.id.ezhtxth0));
        assertEquals(brl(90), text(screen, R.id.eztxtf));
        // the resolve service goes to a view the Div-17 path keeps hidden, and not into the total
        assertEquals(brl(26), text(screen, R.id.ezhtxte0));
        assertEquals(View.GONE, screen.findViewById(R.id.ezhtxte0).getVisibility());

        // A user whose branch does not match is refused: the screen shows a toast, finishes, and
        // never fills the branch field.
        Afilservico seller = report("00000000303", "03");
        Screens.idleUntil(seller::isFinishing);
        assertEquals("GERENTE não esta na Filial de ORIGEM...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(seller, R.id.eztxtc));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // An empty Intent is enough, since validation runs before any extra is read.
        AdatafiltroGeral filter = open(AdatafiltroGeral.class, new Intent());
        View search = filter.findViewById(R.id.btnBuscarData);
        // Each click flags only the first empty field, in order: branch, start date, then end
        // date.
        search.performClick();
        assertNotNull(((TextView) filter.findViewById(R.id.dataFilial)).getError());
        type(filter, R.id.dataFilial, "05");
        search.performClick();
        assertNotNull(((TextView) filter.findViewById(R.id.dataInicio)).getError());
        type(filter, R.id.dataInicio, "20240101");
        search.performClick();
        assertNotNull(((TextView) filter.findViewById(R.id.dataFim)).getError());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no Intent was started, so a refused form never moves on.
        assertNull(shadowOf(filter).getNextStartedActivity());

        // the service form wants its third field too, and always shows the error on the first
        Adatvendaserv service = open(Adatvendaserv.class, new Intent().putExtra("cpf", "00000000606"));
        shadowOf(service).getNextStartedActivity(); // the storage permission request
        type(service, R.id.starDateView, "20240101");
        type(service, R.id.dataEnd, "20240131");
        // The third field, datafim_id, is left empty on purpose so the search is refused.
        service.findViewById(R.id.searchDataButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextView) service.findViewById(R.id.starDateView)).getError());
        assertNull(shadowOf(service).getNextStartedActivity());
    }
}
