/*
 * Robolectric tests for the reservation flow: Aliberareserva takes a product code, Aviewreserva
 * lists that product's stock and reservation per branch, and tapping a row opens that branch's
 * AdescrireservaLoja screen. Those screens reject an empty or too large quantity and, after two
 * confirmation dialogs, open Areservaok. The static tables tie each list position to its branch
 * code, seed stock, reserved count and the view ids of that screen's layout, so one loop can drive
 * every branch screen. The helpers balances, tap and open wait through Screens.idleUntil for
 * asynchronous replies before returning.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view.AdescrireservaLoja00;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view.AdescrireservaLoja05;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view.Areservaok;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view.Aviewreserva;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class ReservaTest {

    /** The branches in the order of libreserva/reservasaldo.php, and product 000101's stock there (seed). */
    private static final String[] BRANCH = {"01", "03", "04", "05", "07", "09", "11", "12", "13", "14", "16", "17", "18", "19", "21", "22", "23", "24", "00"};
    /**
     * QATU[p] and RESERVA[p] belong to BRANCH[p]: position 3 is branch "05" with 9 in stock and 3
     * reserved, as its row shows.
     */
    private static final int[] QATU = {40, 12, 7, 9, 15, 6, 11, 8, 14, 5, 10, 13, 16, 4, 3, 18, 20, 17, 60};
    private static final int[] RESERVA = {4, 1, 2, 3, 0, 1, 2, 5, 3, 0, 4, 2, 6, 1, 0, 7, 8, 9, 12};

    /** Per layout: branch, balance and reserved views; quantity field, button, "Sim" of both dialogs. */
    private static final int[] RAW = {R.id.txtResFilial, R.id.txtResSaldo, R.id.txtResReservado, R.id.edtQtdReserva, R.id.btnReservar, R.id.btnSimReserva};
    /**
     * Each layout array uses the same order: [0] branch, [1] balance, [2] reserved, [3] quantity,
     * [4] reserve button, [5] confirm; the tests rely on these positions.
     */
    private static final int[] L00 = {R.id.o_textView1, R.id.o_textView3, R.id.o_textView5, R.id.o_editText3, R.id.btnReservar, R.id.accept};
    private static final int[] L05 = {R.id.edit_Filial, R.id.edit_SALDO, R.id.edit_QuantidadeReservada, R.id.edit_PedidoVenda, R.id.btReservar, R.id.btfinalizar};
    private static final int[] L09 = {R.id.li_filial, R.id.li_quantidade2, R.id.li_qtreservada, R.id.li_reservaqt, R.id.li_btnreserva, R.id.rs_sim};
    private static final int[] L14 = {R.id.filialdes, R.id.saldisdes, R.id.reserados, R.id.reservaid, R.id.alterareserva, R.id.confimarreserva};
    private static final int[] L17 = {R.id.descfili_produto, R.id.saldo_produto, R.id.reserva_produto, R.id.editTextNumberDecimal, R.id.button2, R.id.btnOk};
    private static final int[] L22 = {R.id.filialText, R.id.availableText, R.id.reservedText, R.id.quantityField, R.id.reserveButton, R.id.confirmButton};
    private static final int[] L24 = {R.id.txtFil, R.id.etxtdisp, R.id.etxtirreserva, R.id.etxtQtde, R.id.btncreserva, R.id.btnconfi};
    /** Layout of the screen at each position of the list (null: no screen). */
    private static final int[][] LAYOUT = {null, RAW, RAW, L05, L05, L09, L09, RAW, RAW, L14, L14, L17, L17, null, null, L22, L22, L24, L00};

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void aliberareservaAsksForAProductCode() {
        Aliberareserva screen = Robolectric.buildActivity(Aliberareserva.class).setup().get();
        EditText code = screen.findViewById(R.id.edtLiberaCodigo);
        View search = screen.findViewById(R.id.btnLiberaBuscar);

        search.performClick();
        assertNotNull(code.getError());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The surrounding spaces are trimmed, so "000101" is passed on.
        code.setText(" 000101 ");
        search.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Aviewreserva.class.getName(), next.getComponent().getClassName());
        assertEquals("000101", next.getStringExtra("txtcodigo"));
    }

    @Test
    public void aviewreservaListsTheBranchesAndOpensTheirScreens() {
        Aviewreserva screen = balances("000101");
        ListView list = screen.findViewById(R.id.lstViewReserva);
        assertEquals(View.GONE, screen.findViewById(R.id.pgbViewReserva).getVisibility());
        // One row for each of the 19 entries of BRANCH.
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("000101 - GELADEIRA FROST FREE 375L", text(screen, R.id.txtViewResProduto));
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("05", text(row, R.id.txtViewResFilial));
        assertEquals("9", text(row, R.id.txtViewResSaldo));
        assertEquals("3", text(row, R.id.txtViewResReservado));

        // Branch screens receive the row as extras tx1 to tx9 in the asserted order.
        Intent store = tap(screen, 3);
        assertEquals(AdescrireservaLoja05.class.getName(), store.getComponent().getClassName());
        String[] extras = {"05", "000101", "000101", "GELADEIRA FROST FREE 375L", "3299.9", "3499.9", "9", "3", "ATIVO"};
        for (int i = 0; i < extras.length; i++) {
            assertEquals(extras[i], store.getStringExtra("tx" + (i + 1)));
        }

        // Branch 00 gets extras named after the columns instead, with an empty tx1.
        Intent cd = tap(screen, 18);
        assertEquals(AdescrireservaLoja00.class.getName(), cd.getComponent().getClassName());
        String[] keys = {"B2_FILIAL", "B2_COD", "B1_DESC", "B0_PRV1", "B0_PRV3", "B2_QATU", "B2_RESERVA", "SIT", "tx1"};
        String[] values = {"00", "000101", "GELADEIRA FROST FREE 375L", "3299.9", "3499.9", "60", "12", "ATIVO", ""};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], cd.getStringExtra(keys[i]));
        }

        // Branch "19" at position 13 starts nothing and shows a toast.
        shadowOf(list).performItemClick(13);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Filial não reconhecida", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachStoreScreenShowsItsOwnBranch() {
        Aviewreserva list = balances("000101");
        for (int p = 0; p < BRANCH.length; p++) {
            if (LAYOUT[p] == null) {
                continue;
            }
            Intent intent = tap(list, p);
            // The expected class is built from the package, "AdescrireservaLoja" and the branch
            // code: position 3 gives AdescrireservaLoja05.
            assertEquals(Areservaok.class.getPackage().getName() + ".AdescrireservaLoja" + BRANCH[p], intent.getComponent().getClassName());
            // open waits for the branch field before balance and reserved are read.
            Activity screen = open(intent, LAYOUT[p]);
            assertEquals(BRANCH[p], text(screen, LAYOUT[p][0]));
            assertEquals(String.valueOf(QATU[p]), text(screen, LAYOUT[p][1]));
            assertEquals(String.valueOf(RESERVA[p]), text(screen, LAYOUT[p][2]));
        }
    }

    @Test
    public void reservingWithinTheBalanceAddsToTheBranchReservation() {
        // product 000202 is written only here: at position p it has 21 + p in stock and p reserved
        int[] tried = {1, 3, 5, 7, 9, 11, 15, 17, 18};
        Aviewreserva list = balances("000202");
        Intent done = null;
        for (int p : tried) {
            int[] ids = LAYOUT[p];
            Activity screen = open(tap(list, p), ids);
            EditText quantity = screen.findViewById(ids[3]);

            // Three tries per screen: empty starts nothing, 22 + p is one more than the stock of
            // 21 + p and is refused, and 2 goes through.
            quantity.setText("");
            screen.findViewById(ids[4]).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());

            quantity.setText(String.valueOf(22 + p));
            screen.findViewById(ids[4]).performClick();
            assertEquals("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertNull(shadowOf(screen).getNextStartedActivity());

            quantity.setText("2");
            screen.findViewById(ids[4]).performClick();
            // Clicked twice: the first click confirms the first dialog and the second the next
            // one, which uses the same "Sim" id.
            ShadowAlertDialog.getLatestAlertDialog().findViewById(ids[5]).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(ids[5]).performClick();
            Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            done = shadowOf(screen).getNextStartedActivity();
            assertEquals(Areservaok.class.getName(), done.getComponent().getClassName());
            assertEquals("000202", done.getStringExtra("tx3"));
            // The branch screen finishes after it starts Areservaok.
            assertTrue(screen.isFinishing());
        }
        // Waits for one "ENTREGUE" log per tried position, so every reservation has been written
        // before the balances are read again.
        Screens.idleUntil(() -> ShadowLog.getLogsForTag("ENTREGUE").size() == tried.length);

        Areservaok ok = Robolectric.buildActivity(Areservaok.class, done).setup().get();
        ok.findViewById(R.id.btnVerReserva).performClick();
        Intent view = shadowOf(ok).getNextStartedActivity();
        assertEquals(Aviewreserva.class.getName(), view.getComponent().getClassName());
        assertEquals("000202", view.getStringExtra("txtcodigo"));
        Aviewreserva after = Robolectric.buildActivity(Aviewreserva.class, view).setup().get();
        ListView rows = after.findViewById(R.id.lstViewReserva);
        Screens.idleUntil(() -> rows.getAdapter() != null);
        for (int p : tried) {
            // Each tried position had p reserved and now shows p + 2; untried position 2 still
            // shows its 2.
            assertEquals(String.valueOf(p + 2), text(rows.getAdapter().getView(p, null, rows), R.id.txtViewResReservado));
        }
        assertEquals("2", text(rows.getAdapter().getView(2, null, rows), R.id.txtViewResReservado));
    }

    @Test
    public void loja00KeepsTheQuantityPendingAtTheCd() {
        // tx1 "10" is the quantity pending at the CD.
        Intent intent = tap(balances("000101"), 18).putExtra("tx1", "10");
        Activity screen = open(intent, L00);
        assertEquals("10", text(screen, R.id.o_textView11));
        // The price 3299.9 is shown formatted as "3.299,90".
        assertTrue(text(screen, R.id.o_textView6).endsWith("3.299,90"));
        EditText quantity = screen.findViewById(R.id.o_editText3);

        quantity.setText("");
        screen.findViewById(R.id.btnReservar).performClick();
        assertEquals("Quantidade inválida", ShadowToast.getTextOfLatestToast());

        // Below the 10 pending it is refused; 51 is refused and 50, the stock of 60 less the 10
        // pending, is accepted.
        quantity.setText("9");
        screen.findViewById(R.id.btnReservar).performClick();
        assertEquals("você não pode reserva a quantidade menor que 10 pois existe pedido no CD... ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        quantity.setText("51");
        screen.findViewById(R.id.btnReservar).performClick();
        assertEquals("você não pode reserva essa quantidade pois existe SALDO indisponivel.. ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        quantity.setText("50");
        screen.findViewById(R.id.btnReservar).performClick();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Only the confirm dialog's presence is checked; nothing is confirmed, so no reservation
        // is written.
        assertNotNull(asked.findViewById(R.id.accept));
        assertTrue(asked.isShowing());
    }

    @Test
    public void aBalanceThatDoesNotLoadIsSaid() {
        // product 000303 is stocked at branch 01 alone, so its balance reply has one row
        Aviewreserva list = balances("000101");
        for (int p : new int[] {1, 2, 3, 4, 8, 10, 11, 15, 16}) {
            // Replaces the product in tx2 and tx3 with 000303, so these screens request a balance
            // that does not load.
            Intent intent = tap(list, p).putExtra("tx2", "000303").putExtra("tx3", "000303");
            Robolectric.buildActivity(activityClass(intent), intent).setup();
            Screens.idleUntil(() -> "Erro ao carregar saldo!".equals(ShadowToast.getTextOfLatestToast()));
            // Cleared so that the next iteration waits for a new toast instead of matching this
            // one.
            ShadowToast.reset();
        }
    }

    private static Aviewreserva balances(String product) {
        Intent intent = new Intent().putExtra("txtcodigo", product);
        Aviewreserva screen = Robolectric.buildActivity(Aviewreserva.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lstViewReserva);
        // Waits until the adapter is set and the list is visible.
        Screens.idleUntil(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static Intent tap(Aviewreserva screen, int position) {
        ListView list = screen.findViewById(R.id.lstViewReserva);
        shadowOf(list).performItemClick(position);
        // Consumes the started intent; returns null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the tapped screen and waits for its branch row. */
    private static Activity open(Intent intent, int[] ids) {
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        Screens.idleUntil(() -> text(screen, ids[0]).length() > 0);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class comes from the intent's component, so any branch screen can be built
            // without naming it; a missing class fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
