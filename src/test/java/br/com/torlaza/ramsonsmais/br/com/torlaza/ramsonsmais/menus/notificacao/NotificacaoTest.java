package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.notificacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlaza.ramsonsmais.R;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class NotificacaoTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void showsItsNotification() {
        Anotifi3 screen = Robolectric.buildActivity(Anotifi3.class).setup().get();
        TextView title = screen.findViewById(R.id.title);
        // The title is filled only when the backend answers, so wait for text rather than
        // asserting right after setup.
        Screens.idleUntil(() -> title.getText().length() > 0);

        assertEquals("Novo uniforme", title.getText().toString());
        assertEquals("Os novos uniformes podem ser retirados no RH da sua filial.",
                ((TextView) screen.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void theListOpensEachNotification() {
        Anotificacao screen = Robolectric.buildActivity(Anotificacao.class).setup().get();
        ListView list = screen.findViewById(R.id.lstNotificacoes);
        // The list has eight entries. Position 4, counted from zero, opens Anotifi5.
        assertEquals(8, list.getAdapter().getCount());

        shadowOf(list).performItemClick(4);
        assertEquals(Anotifi5.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
