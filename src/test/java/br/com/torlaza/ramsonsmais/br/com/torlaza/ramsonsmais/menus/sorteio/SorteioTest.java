package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlaza.ramsonsmais.R;
import support.Screens;

/** The seeded config sheet has the stores' raffle open (ativadolojas "0") and the administrative one closed. */
@RunWith(RobolectricTestRunner.class)
public class SorteioTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void aexistsortLojaShowsTheRaffleAndOpensTheSignUp() {
        // The cpf extra fills the form's CPF field, which is shown read-only.
        Intent intent = new Intent().putExtra("cpf", "00000000303");
        AexistsortLoja screen = Robolectric.buildActivity(AexistsortLoja.class, intent).setup().get();
        TextView description = screen.findViewById(R.id.GFTextDescription);
        // The description comes from the backend's config sheet, so wait for it to arrive.
        Screens.idleUntil(() -> description.getText().length() > 0);

        assertEquals("Sorteio de uma Smart TV 50\" entre os vendedores que bateram a meta de novembro.",
                description.getText().toString());
        EditText cpf = screen.findViewById(R.id.GFTextCPF);
        assertEquals("00000000303", cpf.getText().toString());
        assertFalse(cpf.isEnabled());
        // The stores' raffle is open, so the screen stays.
        assertFalse(screen.isFinishing());

        // Despite its id, this button starts SignatureActivity.
        screen.findViewById(R.id.GFButtonClearSignature).performClick();
        assertEquals(SignatureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aexistsortAdmLeavesWhenTheAdministrativeRaffleIsClosed() {
        Intent intent = new Intent().putExtra("cpf", "00000000808");
        AexistsortAdm screen = Robolectric.buildActivity(AexistsortAdm.class, intent).setup().get();
        TextView description = screen.findViewById(R.id.GFTextDescription);
        // A closed raffle still fills the description, so wait for both the redirect and the text.
        // Otherwise the description check races the answer.
        Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null && description.getText().length() > 0);

        assertEquals(AsortNo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("Sorteio de um vale-compras de R$ 500,00 entre os colaboradores do administrativo.",
                description.getText().toString());
    }

    @Test
    public void participantAndResultListsShowTheirSheets() {
        // Arguments: screen, whether it leaves for AsortNo, row count, row position, name, code,
        // cpf. The result lists have no cpf check (null).
        assertList(AparticipLoja.class, false, 3, 2, "BRUNO SALES LOPES", "3", "00000000707");
        assertList(AparticipAdm.class, true, 2, 1, "PAULO ALVES RIBEIRO", "2", "00000000101");
        assertList(AresultLoja.class, false, 2, 1, "RICARDO LIMA FERREIRA", "1", null);
        assertList(AresultAdm.class, true, 2, 0, "PAULO ALVES RIBEIRO", "2", null);
    }

    /** The administrative lists, like AexistsortAdm, leave for AsortNo while the administrative raffle is closed. */
    private static void assertList(Class<? extends Activity> type, boolean leaves, int count, int position, String nome, String cod, String cpf) {
        // Opened with no extras; these lists need no cpf.
        Activity screen = Robolectric.buildActivity(type).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // When the screen leaves, also wait for the redirect so that isFinishing has settled.
        Screens.idleUntil(() -> list.getAdapter() != null && (!leaves || shadowOf(screen).peekNextStartedActivity() != null));

        assertEquals(leaves, screen.isFinishing());
        if (leaves) {
            assertEquals(AsortNo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        // The progress bar is GONE and the list VISIBLE once data has loaded, even on a screen
        // that is leaving.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals(count, list.getAdapter().getCount());
        assertEquals(nome, rowText(list, position, R.id.txtSortNome));
        assertEquals(cod, rowText(list, position, R.id.txtSortCod));
        if (cpf != null) {
            assertEquals(cpf, rowText(list, position, R.id.txtSortCpf));
        }
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView inflates a fresh row, independent of what the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
