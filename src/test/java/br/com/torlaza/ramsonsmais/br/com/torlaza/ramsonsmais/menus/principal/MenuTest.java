package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlaza.ramsonsmais.AacessoRestrito;
import br.com.torlaza.ramsonsmais.Aadm;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.Acontatos;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.beneficios.MainBeneficios;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.biblioteca.Abiblioteca;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AdataRotas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view.ApesqRotas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.Acomissao1;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.Adatacomisite;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.contracheque.Acontcheque;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.Adesconto;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ferias.Aferias;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.Aliberareserva;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.notificacao.Anotificacao;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ponto.Aponto;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.preco.Apreco;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.promissoria.Apromissoria;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.quiz.Quiz;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.simulador.Asimulador;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vagas.Avagas;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vdasgeral.AdatavdasGeral;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.AOpcaocomisGer;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.videos.Avideos;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void backend() {
        Screens.startBackend();
    }

    /** The menu as the login opens it, for one of the stand-in's employees. */
    private static Amenu open(String cpf, String name, String id, String mat) {
        // Builds the intent the way the login does, with the name passed as both "name" and
        // "name2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Amenu.class)
                .putExtra("cpf", cpf).putExtra("name", name).putExtra("name2", name)
                .putExtra("id", id).putExtra("mat", mat);
        return Robolectric.buildActivity(Amenu.class, intent).setup().get();
    }

    /**
     * Returns the activity started by this click, or null if none was started. The intent is taken
     * off the queue, so a later click never sees it.
     */
    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> target, Intent intent) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int view) {
        return screen.findViewById(view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void hardCodedUsersGetDiscountAndGeneralSales() {
        // These buttons are asserted straight after setup with no wait, so this user's grants
        // never depend on a server answer. This user gets discount and general sales but neither
        // reserve nor site commission.
        Amenu paulo = open("00000000101", "PAULO ALVES RIBEIRO", "C", "003983");
        assertTrue(shown(paulo, R.id.imgDesconto) && shown(paulo, R.id.textViewDesconto));
        assertTrue(shown(paulo, R.id.imgVenda) && shown(paulo, R.id.textViewVendasGeral));
        assertTrue(!shown(paulo, R.id.imgReserva) && !shown(paulo, R.id.imgOpcaoComiss));

        // The user with mat 006004 gets neither discount nor general sales without a server grant.
        Amenu jose = open("00000000909", "JOSE ROCHA LEITE", "C", "006004");
        assertTrue(!shown(jose, R.id.imgDesconto) && !shown(jose, R.id.imgVenda));
    }

    @Test
    public void serverAccessListsGrantByPosition() {
        Amenu antonio = open("00000000111", "ANTONIO", "C", "007101");
        // These grants come from the server's access lists, so every check waits. Sales and
        // discount are granted separately: a user can get sales without discount, as the next
        // check shows.
        Screens.idleUntil(() -> shown(antonio, R.id.imgVenda) && shown(antonio, R.id.imgDesconto));

        Amenu gustavo = open("00000000333", "GUSTAVO", "C", "007103");
        Screens.idleUntil(() -> shown(gustavo, R.id.imgVenda));
        assertTrue(!shown(gustavo, R.id.imgDesconto));

        Amenu carla = open("00000000606", "CARLA DIAS MOURA", "C", "005120");
        Screens.idleUntil(() -> shown(carla, R.id.imgVenda) && shown(carla, R.id.imgDesconto));

        // Category "M" still gets sales from the list, but not discount.
        Amenu sonia = open("00000000808", "SONIA REIS MATOS", "M", "001458");
        Screens.idleUntil(() -> shown(sonia, R.id.imgVenda));
        assertTrue(!shown(sonia, R.id.imgDesconto));
    }

    @Test
    public void typeEightSellerGetsTheSiteCommissionButton() {
        Amenu bruno = open("00000000707", "BRUNO SALES LOPES", "C", "005377");
        // The site-commission button and its label appear only after the server answers.
        Screens.idleUntil(() -> shown(bruno, R.id.imgOpcaoComiss) && shown(bruno, R.id.textViewAnotacao));
    }

    @Test
    public void restrictedButtonsFollowCategoryRoleAndFunction() {
        Amenu sonia = open("00000000808", "SONIA REIS MATOS", "M", "001458");
        // Category "M" is sent to the restricted screen at once, with no wait on the server.
        assertOpens(AacessoRestrito.class, click(sonia, R.id.imgComissao));

        Amenu carla = open("00000000606", "CARLA DIAS MOURA", "C", "005120");
        // cargo is filled from the server, so wait until cargo[0] holds the role before the click
        // is judged on it.
        Screens.idleUntil(() -> "GERENTE".equals(carla.cargo[0]));
        Intent comisGer = click(carla, R.id.imgComissaoGer);
        assertOpens(AOpcaocomisGer.class, comisGer);
        assertEquals("00000000606", comisGer.getStringExtra("cpf"));
        // Being a manager does not open imgCold; that button goes by the function code instead.
        assertOpens(AacessoRestrito.class, click(carla, R.id.imgCold));

        Amenu ricardo = open("00000000303", "RICARDO LIMA FERREIRA", "C", "002263");
        Screens.idleUntil(() -> "VENDEDOR".equals(ricardo.cargo[0]));
        assertOpens(AacessoRestrito.class, click(ricardo, R.id.imgComissaoGer));

        Amenu jose = open("00000000909", "JOSE ROCHA LEITE", "C", "006004");
        // Function code "00013" opens the route dates and passes the name as both user2 and user3.
        Screens.idleUntil(() -> "00013".equals(jose.codFuncionario[0]));
        Intent rotas = click(jose, R.id.imgCold);
        assertOpens(AdataRotas.class, rotas);
        assertEquals("00000000909", rotas.getStringExtra("cpf"));
        assertEquals("JOSE ROCHA LEITE", rotas.getStringExtra("user2"));
        assertEquals("JOSE ROCHA LEITE", rotas.getStringExtra("user3"));
        assertEquals("006004", rotas.getStringExtra("mat"));
    }

    @Test
    public void everyButtonAndItsLabelIsOnScreen() {
        Amenu ricardo = open("00000000303", "RICARDO LIMA FERREIRA", "C", "002263");
        // Waiting for imgOpcaoComiss ensures the server's answer is applied before the layout is
        // checked.
        Screens.idleUntil(() -> shown(ricardo, R.id.imgOpcaoComiss));
        int[] buttons = {R.id.imgContrac, R.id.imgComissao, R.id.imgOpcaoComiss, R.id.imgComissaoGer, R.id.imgDesconto,
                R.id.imgVenda, R.id.imgReserva, R.id.imgContatos, R.id.imgAcesso, R.id.imgRelogio, R.id.imgBeneficios,
                R.id.imgVideos, R.id.imgFerias, R.id.imgVagas, R.id.imgAglet, R.id.imgQuiz, R.id.imgSimulador,
                R.id.imgPromissoria, R.id.imgPreco, R.id.imgCold, R.id.imgDvd};
        for (int button : buttons) {
            // Each button's parent holds the image as child 0 and the label as child 1; the check
            // fails if any cell is off screen.
            ViewGroup cell = (ViewGroup) ricardo.findViewById(button).getParent();
            Screens.assertOnScreen(cell, cell.getChildAt(0), cell.getChildAt(1));
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Amenu ricardo = open("00000000303", "RICARDO LIMA FERREIRA", "C", "002263");
        // Order matters: the loop expects a cpf extra on the first six entries and none on the
        // rest.
        Object[][] buttons = {
                {R.id.imgDesconto, Adesconto.class}, {R.id.imgComissao, Acomissao1.class},
                {R.id.imgVenda, AdatavdasGeral.class}, {R.id.imgFerias, Aferias.class},
                {R.id.imgPromissoria, Apromissoria.class}, {R.id.imgDvd, ApesqRotas.class},
                {R.id.imgContrac, Acontcheque.class}, {R.id.imgContatos, Abiblioteca.class},
                {R.id.imgReserva, Aliberareserva.class}, {R.id.imgAglet, Anotificacao.class},
                {R.id.imgAcesso, Acontatos.class}, {R.id.imgRelogio, Aponto.class},
                {R.id.imgBeneficios, MainBeneficios.class}, {R.id.imgVideos, Avideos.class},
                {R.id.imgVagas, Avagas.class}, {R.id.imgSimulador, Asimulador.class},
                {R.id.imgQuiz, Quiz.class}, {R.id.imgPreco, Apreco.class}};
        for (int i = 0; i < buttons.length; i++) {
            // click takes each intent off the queue, so each pass checks only its own button.
            Intent intent = click(ricardo, (Integer) buttons[i][0]);
            assertOpens((Class<?>) buttons[i][1], intent);
            // the first six pass the user's cpf on
            assertEquals(i < 6 ? "00000000303" : null, intent.getStringExtra("cpf"));
        }

        // the server lists RICARDO as a seller, so the site-commission button leads to his sales
        Screens.idleUntil(() -> shadowOf((View) ricardo.findViewById(R.id.imgOpcaoComiss)).getOnClickListener()
                instanceof ComisiteClickListener);
        // A click before the listener becomes ComisiteClickListener would go to whatever listener
        // the button had at setup.
        Intent site = click(ricardo, R.id.imgOpcaoComiss);
        assertOpens(Adatacomisite.class, site);
        assertEquals("00000000303", site.getStringExtra("cpf"));

        // The options-menu user entry shows the name extra.
        assertEquals("RICARDO LIMA FERREIRA", shadowOf(ricardo).getOptionsMenu().findItem(R.id.menu_usuario).getTitle());
        shadowOf(ricardo).clickMenuItem(R.id.menu_adm);
        assertOpens(Aadm.class, shadowOf(ricardo).getNextStartedActivity());
    }
}
