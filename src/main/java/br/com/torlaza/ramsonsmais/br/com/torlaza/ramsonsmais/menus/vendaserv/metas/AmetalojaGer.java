package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.metas;

import android.app.Activity;
import android.os.Bundle;

/**
 * The store goals screen that AOpcaocomisGer opens; nothing in the first commit shows its content,
 * so it is an empty screen.
 */
public class AmetalojaGer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
