package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.nfassinatura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.torlaza.ramsonsmais.R;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class NotaFiscalTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void choosesTheSmartphoneOrTabletFlow() {
        // The backend is started once for the class and answers the screens' data requests in
        // every test.
        avisualizarnota screen = Robolectric.buildActivity(avisualizarnota.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so the second assertion sees only
        // the tablet click.
        screen.findViewById(R.id.btnavancar).performClick();
        assertEquals(Aparametronotasmart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btntablet).performClick();
        assertEquals(Aparametronotatablet.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabletParametersGoOnTrimmedOnceAllAreFilled() {
        Aparametronotatablet screen = Robolectric.buildActivity(Aparametronotatablet.class).setup().get();
        EditText nota = screen.findViewById(R.id.nota);
        EditText serie = screen.findViewById(R.id.serie);
        EditText cpf = screen.findViewById(R.id.cpf);

        nota.setText("000654321");
        // Only nota is filled, so the click stops at the serie check and starts nothing.
        screen.findViewById(R.id.btnavancar).performClick();
        assertNull(nota.getError());
        // The expected message ends in a space, and the comparison is on the exact string.
        assertEquals("Campo Serie obrigatório ", serie.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        serie.setText(" 2 ");
        cpf.setText("00000000404");
        screen.findViewById(R.id.btnavancar).performClick();
        // The filled form leaves only after a backend round trip; peek waits without taking the
        // intent off the queue.
        Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Aavancarnotatablet.class.getName(), next.getComponent().getClassName());
        // The progress dialog must be dismissed before the next screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("000654321", next.getStringExtra("tx1"));
        // The series is typed as " 2 " and arrives trimmed.
        assertEquals("2", next.getStringExtra("tx2"));
        assertEquals("00000000404", next.getStringExtra("tx3"));
    }
}
