/*
 * Static screen opened when the vacation lookup finds no record; it only inflates the anaoferias
 * layout and holds no logic.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ferias;

import android.app.Activity;
import android.os.Bundle;

import br.com.torlaza.ramsonsmais.R;

public class NaoFerias extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anaoferias);

    }
}
