package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.JobDetailActivity;
import br.com.torlaza.ramsonsmais.R;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class VagasTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    @Test
    public void listsOpenPositionsAndOpensTheTappedOne() {
        Avagas screen = Robolectric.buildActivity(Avagas.class).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // The adapter is set only when the backend answers.
        Screens.idleUntil(() -> list.getAdapter() != null);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second of the three rows.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Operador de Caixa", ((TextView) row.findViewById(R.id.txtDescri)).getText().toString());

        // Tapping a row passes its fields as extras: DESC, DESC2, IMG (the status), ID (the record
        // id, not the position) and SIT2.
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Auxiliar de Estoque", detail.getStringExtra("DESC"));
        assertEquals("Recebimento, conferência e guarda de mercadorias.", detail.getStringExtra("DESC2"));
        assertEquals("ABERTA", detail.getStringExtra("IMG"));
        assertEquals("4", detail.getStringExtra("ID"));
        assertEquals("Inscrições até 22/12", detail.getStringExtra("SIT2"));

        // The detail screen built from that same intent shows DESC and ID.
        JobDetailActivity shown = Robolectric.buildActivity(JobDetailActivity.class, detail).setup().get();
        assertEquals("Auxiliar de Estoque", ((TextView) shown.findViewById(R.id.txvDesc)).getText().toString());
        assertEquals("4", ((TextView) shown.findViewById(R.id.txvId)).getText().toString());
    }

    @Test
    public void avagShowsItsPosition() {
        Avag3 screen = Robolectric.buildActivity(Avag3.class).setup().get();
        TextView title = screen.findViewById(R.id.txvTitulo);
        // The title arrives from the backend after setup.
        Screens.idleUntil(() -> title.getText().length() > 0);

        assertEquals("Motorista de Entrega", title.getText().toString());
        assertEquals("Entregas da central de distribuição; CNH D.",
                ((TextView) screen.findViewById(R.id.txvDescricao)).getText().toString());
    }
}
