package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ferias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlaza.ramsonsmais.R;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class FeriasTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    private static Aferias open(String cpf) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Aferias.class).putExtra("cpf", cpf);
        return Robolectric.buildActivity(Aferias.class, intent).setup().get();
    }

    @Test
    public void showsTheEmployeesHolidayPeriod() {
        // This cpf has a holiday period on record; the one in the next test has none.
        Aferias screen = open("00000000404");
        TextView name = screen.findViewById(R.id.textView3);
        // The fields are filled after a load, so wait for the name before reading the rest.
        Screens.idleUntil(() -> name.getText().length() > 0);

        assertEquals("FELIPE NUNES BARROS", name.getText().toString());
        assertEquals("01/03/2027", ((TextView) screen.findViewById(R.id.textView5)).getText().toString());
        assertEquals("30/03/2027", ((TextView) screen.findViewById(R.id.textView6)).getText().toString());
        assertEquals("002780", ((TextView) screen.findViewById(R.id.textView7)).getText().toString());
        // Both labels must be visible when a period exists.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView8).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView12).getVisibility());
    }

    @Test
    public void withoutHolidaysOpensNaoFerias() {
        Aferias screen = open("00000000101");
        // Without holidays the screen opens NaoFerias and finishes itself, so waiting on
        // isFinishing also waits for that start.
        Screens.idleUntil(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NaoFerias.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
