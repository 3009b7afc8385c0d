package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.metas;

import android.app.Activity;
import android.os.Bundle;

/**
 * The store goals screen that AOpcaocomisGer opens; no code names what it shows, so it is an empty
 * screen.
 */
public class AmetalojaGer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so the screen opens blank.
        super.onCreate(savedInstanceState);
    }
}
