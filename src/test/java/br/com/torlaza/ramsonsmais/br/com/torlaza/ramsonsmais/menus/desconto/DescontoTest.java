/*
 * Robolectric tests of the discount-release screens against a shared test backend. The branch menu
 * maps each chosen radio button to its own screen class, named by the AFIL prefix plus the
 * two-digit branch code, and passes the code as "txt". Each branch screen loads its releases
 * asynchronously, shows the code in a disabled field and opens ActivityLibDescri for a tapped row.
 * listAndTap and assertRelease hold the checks shared by every branch. The screens use different
 * view ids for the same roles, so these are passed in per branch.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil07;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil17;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil18;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil23;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil27;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil29;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil30;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class DescontoTest {

    /**
     * Appending a code gives the branch screen's class name, for example code "07" gives the class
     * ending in Afil07.
     */
    private static final String AFIL = "br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil";

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void confirmOpensTheChosenBranchOrAsksForOne() {
        Adesconto screen = Robolectric.buildActivity(Adesconto.class,
                new Intent().putExtra("cpf", "00000000606")).setup().get();
        View confirm = screen.findViewById(R.id.btnAooFilConfirm);
        // With nothing selected, confirm shows a toast and starts no screen.
        confirm.performClick();
        assertEquals("Por favor, selecione uma filial", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        RadioGroup group = screen.findViewById(R.id.edtGrBtnFilialClientes);
        for (String code : "03 04 05 07 09 11 12 13 14 16 17 18 19 21 22 24 25 26 27 28".split(" ")) {
            // Radio ids are looked up by name, "filial" plus the code, so a code without a
            // matching id would give 0 and fail the checks below.
            int branch = screen.getResources().getIdentifier("filial" + code, "id", screen.getPackageName());
            Screens.assertOnScreen(screen.findViewById(branch), screen.findViewById(branch));
            group.check(branch);
            confirm.performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(AFIL + code, next.getComponent().getClassName());
            // The branch code itself travels as the "txt" extra.
            assertEquals(code, next.getStringExtra("txt"));
        }
    }

    @Test
    public void branchListOpensTheTappedReleaseWhichSharesItsCode() {
        Adesconto menu = Robolectric.buildActivity(Adesconto.class,
                new Intent().putExtra("cpf", "00000000606")).setup().get();
        ((RadioGroup) menu.findViewById(R.id.edtGrBtnFilialClientes)).check(R.id.filial05);
        menu.findViewById(R.id.btnAooFilConfirm).performClick();
        Intent chosen = shadowOf(menu).getNextStartedActivity();

        // The branch screen is built from the class named in the menu's intent, so the test does
        // not hard-code which class branch 05 uses.
        Activity screen = Robolectric.buildActivity(classOf(chosen), chosen).setup().get();
        // The expected row is the row's text views joined with " / ", in the order listAndTap
        // reads them.
        Intent detail = listAndTap(screen, R.id.lvpedidos_popup, R.id.progressBar_aso_jur, R.id.edttxtLibPb5Filial, "05",
                "SMART TV 50 POLEGADAS 4K / Cliente: JOAO BATISTA NERY / Filial 05 - Orçamento 050120 - Cod.Liberação LB5C77"
                        + " / Produto 000458 - Qtd 2 - Importado S / Vr.Unit 2760.0 - Tabela 3000.0 - Desconto 8.0"
                        + " - Vr.Desc 240.0 / Forma CREDIARIO - Tipo J / Margem c/ desc 12.1 - s/ desc 19.8 / AGUARDANDO");
        assertRelease(detail, "AGUARDANDO", "SMART TV 50 POLEGADAS 4K", "LB5C77", "05", "050120");

        ActivityLibDescri shown = Robolectric.buildActivity(ActivityLibDescri.class, detail).setup().get();
        assertEquals("SMART TV 50 POLEGADAS 4K", ((TextView) shown.findViewById(R.id.textView20)).getText().toString());
        assertEquals("Cod.Liberação: LB5C77", ((TextView) shown.findViewById(R.id.textView21)).getText().toString());
        shown.findViewById(R.id.btnCompartilhar).performClick();
        Intent share = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is built from the branch, the budget number and the release code.
        assertEquals("Filial : 05 - Orçamento : 050120 - Codigo Liberação: LB5C77", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachGroupListsItsBranchAndOpensTheTappedRelease() {
        // Each row holds the screen class, the branch code, the ids of the list, progress bar and
        // branch field, then the parts of the expected second row: description, client, budget
        // number, release code, product part, price part, payment part, margin part and status.
        // Afil27 and Afil29 use the same view ids.
        Object[][] groups = {
            {Afil07.class, "07", R.id.listView, R.id.progressBar, R.id.editTextFilial, "SOFA RETRATIL 3 LUGARES",
                "CARLOS EDUARDO PIRES", "070045", "LB7F19", "001022 - Qtd 3 - Importado S", "960.0 - Tabela 1000.0 - Desconto 4.0 - Vr.Desc 120.0",
                "DINHEIRO - Tipo J", "18.2 - s/ desc 22.9", "AGUARDANDO"},
            {Afil17.class, "17", R.id.listView, R.id.progressBar, R.id.PB5_FILIAL, "NOTEBOOK 15 POLEGADAS",
                "LUCIANA FERRAZ", "170233", "LB1K56", "000642 - Qtd 2 - Importado S", "3700.0 - Tabela 4000.0 - Desconto 7.5 - Vr.Desc 300.0",
                "CREDIARIO - Tipo J", "9.4 - s/ desc 16.9", "AGUARDANDO"},
            {Afil18.class, "18", R.id.listView, R.id.progressBar, R.id.txt_filial, "MAQUINA DE LAVAR 12KG",
                "FERNANDA ROCHA", "180081", "LB8N90", "000733 - Qtd 4 - Importado S", "1950.0 - Tabela 2000.0 - Desconto 2.5 - Vr.Desc 200.0",
                "DINHEIRO - Tipo J", "11.6 - s/ desc 14.1", "AGUARDANDO"},
            {Afil23.class, "23", R.id.lista4, R.id.view_progress1, R.id.text_f, "RACK PARA TV 1,80M",
                "SIMONE ARAUJO", "230019", "LB2Q64", "000884 - Qtd 2 - Importado N", "955.0 - Tabela 1000.0 - Desconto 4.5 - Vr.Desc 45.0",
                "CREDIARIO - Tipo J", "24.1 - s/ desc 28.6", "AGUARDANDO"},
            {Afil27.class, "27", R.id.lsDesc, R.id.progressBar1, R.id.eAUTCODPROD2, "COLCHAO CASAL MOLAS",
                "PATRICIA GOMES", "270118", "LB7S85", "000915 - Qtd 3 - Importado S", "880.0 - Tabela 1000.0 - Desconto 12.0 - Vr.Desc 180.0",
                "DINHEIRO - Tipo J", "21.0 - s/ desc 33.0", "AGUARDANDO"},
            {Afil29.class, "29", R.id.lsDesc, R.id.progressBar1, R.id.eAUTCODPROD2, "CADEIRA GAMER",
                "ELAINE CRISTINA RAMOS", "290011", "LB9U72", "000408 - Qtd 2 - Importado N", "736.0 - Tabela 800.0 - Desconto 8.0 - Vr.Desc 64.0",
                "CREDIARIO - Tipo J", "19.5 - s/ desc 27.5", "AGUARDANDO"},
        };
        for (Object[] g : groups) {
            String code = (String) g[1];
            // The cast from Object to Class<Activity> is unchecked, and this warning is silenced
            // for it alone.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) g[0], new Intent().putExtra("txt", code)).setup().get();
            // Rebuilds the row text in the same pattern as the branch 05 test. For Afil07, g[9]
            // "001022 - Qtd 3 - Importado S" follows " / Produto ".
            String row = g[5] + " / Cliente: " + g[6] + " / Filial " + code + " - Orçamento " + g[7] + " - Cod.Liberação " + g[8]
                    + " / Produto " + g[9] + " / Vr.Unit " + g[10] + " / Forma " + g[11] + " / Margem c/ desc " + g[12] + " / " + g[13];
            Intent detail = listAndTap(screen, (int) g[2], (int) g[3], (int) g[4], code, row);
            assertRelease(detail, (String) g[13], (String) g[5], (String) g[8], code, (String) g[7]);
        }
    }

    @Test
    public void branchWithoutReleasesShowsAnEmptyList() {
        // A branch with no releases must still finish loading normally: the list is shown empty,
        // with no toast and no screen started.
        Afil30 screen = Robolectric.buildActivity(Afil30.class, new Intent().putExtra("txt", "30")).setup().get();
        ListView list = screen.findViewById(R.id.lsDesc);
        Screens.idleUntil(() -> list.getAdapter() != null);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
        // This relies on Robolectric clearing toasts between tests, so any toast found here would
        // come from this screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the branch's list, checks it holds the branch's two releases and the second row, taps it. */
    private static Intent listAndTap(Activity screen, int listId, int progressId, int branchId, String code, String row) {
        ListView list = screen.findViewById(listId);
        Screens.idleUntil(() -> list.getAdapter() != null);
        TextView branch = screen.findViewById(branchId);
        assertEquals(code, branch.getText().toString());
        // The branch code is shown but cannot be edited.
        assertFalse(branch.isEnabled());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(progressId).getVisibility());
        // The screen's class name is used as the message, so a failure in the group loop tells
        // which branch screen broke.
        assertEquals(screen.getClass().getSimpleName(), 2, list.getAdapter().getCount());
        // The row view is taken to be a ViewGroup whose children are all TextViews. Children
        // reading "A" and "B" join to "A / B".
        ViewGroup shown = (ViewGroup) list.getAdapter().getView(1, null, list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < shown.getChildCount(); i++) {
            text.append(i > 0 ? " / " : "").append(((TextView) shown.getChildAt(i)).getText());
        }
        assertEquals(screen.getClass().getSimpleName(), row, text.toString());

        // The click starts ActivityLibDescri at once, so its intent is read without waiting.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityLibDescri.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /**
     * The release status, such as AGUARDANDO, is expected under the "IMG" extra, next to the
     * description, release code, branch and budget number.
     */
    private static void assertRelease(Intent detail, String img, String desc, String codAut, String filial, String num) {
        assertEquals(img, detail.getStringExtra("IMG"));
        assertEquals(desc, detail.getStringExtra("B1_DESC"));
        assertEquals(codAut, detail.getStringExtra("PB5_CODAUT"));
        assertEquals(filial, detail.getStringExtra("PB5_FILIAL"));
        assertEquals(num, detail.getStringExtra("PB5_NUM"));
    }
}
