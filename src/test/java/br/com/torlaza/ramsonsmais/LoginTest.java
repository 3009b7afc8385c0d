/*
 * Robolectric tests of the login screen against a backend started once for the whole class. Each
 * test builds a new login activity with enter, types a CPF and a password and taps the button. The
 * backend's answer arrives asynchronously, so tests that need it wait with Screens.idleUntil
 * before reading the started intent or the toast. A right password must open the main menu with
 * the employee's data as extras, a wrong one shows a toast and starts nothing, and an empty field
 * is flagged at once.
 */
package br.com.torlaza.ramsonsmais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal.Amenu;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    private static ALogin enter(String cpf, String senha) {
        ALogin screen = Robolectric.buildActivity(ALogin.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtCpf)).setText(cpf);
        ((EditText) screen.findViewById(R.id.edtSenha)).setText(senha);
        screen.findViewById(R.id.btnEntrar).performClick();
        return screen;
    }

    @Test
    public void rightPasswordOpensTheMenuWithTheEmployeesData() {
        ALogin screen = enter("00000000808", "sonia808");
        // Peeks rather than takes, so the intent is still there for getNextStartedActivity on the
        // next line.
        Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(Amenu.class.getName(), menu.getComponent().getClassName());
        assertEquals("00000000808", menu.getStringExtra("cpf"));
        assertEquals("SONIA REIS MATOS", menu.getStringExtra("name"));
        // The menu receives the same full name under both "name" and "name2".
        assertEquals("SONIA REIS MATOS", menu.getStringExtra("name2"));
        assertEquals("M", menu.getStringExtra("id"));
        assertEquals("001458", menu.getStringExtra("mat"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        ALogin screen = enter("00000000808", "sonia101");
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("CPF ou senha inválidos!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreFlagged() {
        // There is no wait here, because a missing field is flagged during the click itself,
        // before anything reaches the backend.
        ALogin screen = enter("", "x");
        assertEquals("Campo CPF obrigatório ", ((EditText) screen.findViewById(R.id.edtCpf)).getError().toString());

        screen = enter("00000000808", "");
        // The second screen is a fresh activity, so a filled CPF carries no error left over from
        // the first case.
        assertNull(((EditText) screen.findViewById(R.id.edtCpf)).getError());
        assertEquals("Campo Senha obrigatório ", ((EditText) screen.findViewById(R.id.edtSenha)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
