/*
 * Copies fifteen string extras into fifteen text views at creation, pairing extra names with view
 * ids by index.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import br.com.torlaza.ramsonsmais.R;

/**
 * Shows the fifteen fields of the route tapped in ARotasView, given as extras under the JSON
 * keys' names.
 */
public class ARotasViewItens extends Activity {

    /**
     * KEYS and FIELDS are parallel: the i-th extra goes into the i-th view, so reordering one
     * means reordering the other. For example index 3 puts the "_STATUS_" extra into PCF_STATUST.
     */
    private static final String[] KEYS = {"PCF_FILORI", "PCF_DOC", "PCF_SERIE", "_STATUS_", "PCF_DESTIN",
            "PCF_PORTO", "PCF_BARCO", "CONFERENTE", "FORMAENTREGA", "DATAEMBARQ", "OBSENTREGADOR", "PCE_BAIRRO",
            "PCF_NOMMOT", "PCE_NOMCLI", "OBSCLIENTE"};
    private static final int[] FIELDS = {R.id.PCF_FILORIT, R.id.PCF_DOCT, R.id.PCF_SERIET, R.id.PCF_STATUST,
            R.id.PCF_DESTINT, R.id.PCF_PORTOT, R.id.PCF_BARCOT, R.id.PCF_USERT, R.id.PCF_NOMMORTST,
            R.id.PCF_FORMPAGTOT, R.id.PCF_DATSAIDA, R.id.PCF_BAIRROT, R.id.PCF_MOTRECEBT, R.id.PCF_CLIENTET,
            R.id.PCF_OBSCLIT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arotas_view_itens);
        // The loop runs over KEYS, so FIELDS must be at least as long.
        for (int i = 0; i < KEYS.length; i++) {
            ((TextView) findViewById(FIELDS[i])).setText(getIntent().getStringExtra(KEYS[i]));
        }
    }
}
