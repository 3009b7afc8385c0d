/*
 * Displays one commission record whose values arrive as string extras. onCreate binds the buttons,
 * then readIntent validates the intent and packs the extras into an immutable CommissionDetails,
 * and fillViews copies those strings into the text views. fillViews must run after readIntent
 * because it depends on details being set. When the MES extra is absent, the activity shows a
 * toast, finishes and leaves every view untouched.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.R;

public class ActivityComissDet extends  androidx.appcompat.app.AppCompatActivity {

    /**
     * Stays null when readIntent rejects the intent; fillViews uses that to skip filling the
     * views.
     */
    private CommissionDetails details;
    private Button leftButton;
    private Button rightButton;

    /**
     * Only the presence of MES is checked; any other missing extra arrives as null and
     * CommissionDetails turns it into an empty string. finish() does not stop onCreate, so
     * execution continues into fillViews after the return here.
     */
    private void readIntent()
    {

        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("MES")) {
            Toast.makeText(this, "Dados inválidos", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        details = new CommissionDetails(
                intent.getStringExtra("MES"),
                intent.getStringExtra("GARANTIA"),
                intent.getStringExtra("SEGURO"),
                intent.getStringExtra("PSD"),
                intent.getStringExtra("PRODUTO"),
                intent.getStringExtra("VLRCOMIS"));

    }

    /**
     * The two buttons are stored in fields; no click listener is attached to them here.
     */
    private void findButtons()
    {
        leftButton  = findViewById(R.id.b_left);
        rightButton = findViewById(R.id.b_right);

        LinearLayout buttonsLayout = (LinearLayout)findViewById(R.id.buttons_layout);
    }

    private void fillViews() {
        // Nothing to show when the intent was rejected
        if (details == null) {
            return;
        }
        TextView tg = (TextView) findViewById(R.id.tot_g);
        TextView tc = (TextView) findViewById(R.id.comis);
        TextView tgarantia = (TextView)findViewById(R.id.garantia);
        TextView tseguro = (TextView)findViewById(R.id.seguro);
        TextView tpsd = (TextView)findViewById(R.id.psd);
        TextView tmeansives = (TextView)findViewById(R.id.meansives);
        TextView tmeanattract = (TextView)findViewById(R.id.meanattract);
        TextView tmeanprodsves = (TextView)findViewById(R.id.meanprodsves);
        TextView tmeanpsd = (TextView)findViewById(R.id.meanpsd);

        // The pairing of labels and values is fixed here. The grand total shows valorComissao and
        // the comis view shows produto, while the four mean views all show the same mes string.
        tg.setText("Total Geral: " + details.valorComissao);
        tc.setText("Total: " + details.produto);
        tgarantia.setText("Total: " + details.garantia);
        tseguro.setText("Total: " + details.seguro);
        // psd gets only a two-space prefix instead of the "Total: " label used by the lines above.
        tpsd.setText("  " + details.psd);
        tmeansives.setText(details.mes);
        tmeanattract.setText(details.mes);
        tmeanprodsves.setText(details.mes);
        tmeanpsd.setText(details.mes);
    }


    /**
     * Immutable holder for the six extras. Null values are normalised to empty strings, so the
     * labels read, for example, "Total: " instead of "Total: null".
     */
    private static class CommissionDetails
    {
        final String mes;
        final String garantia;
        final String seguro; // Seguro valor
        final String psd;
        final String produto; // Produtos Volume Valor
        final String valorComissao;

        CommissionDetails(
                final String mes,
                final String garantia,
                final String seguro,
                final String psd,
                final String produto,
                final String valorComissao)
        {
            this.mes = (mes == null) ? "" : mes;
            this.garantia = (garantia == null) ? "" : garantia;
            this.seguro = (seguro == null) ? "" : seguro;
            this.psd = (psd == null) ? "" : psd;
            this.produto = (produto == null) ? "" : produto;
            this.valorComissao = (valorComissao == null) ? "" : valorComissao;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comissao_det);

        findButtons();
        readIntent();
        fillViews();

    }
}
