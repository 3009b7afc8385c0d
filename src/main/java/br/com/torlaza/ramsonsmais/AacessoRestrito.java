package br.com.torlaza.ramsonsmais;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown when the user may not open the screen asked for.
 */
public class AacessoRestrito extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It sets no listeners; it only shows the layout.
        setContentView(R.layout.aacesso_restrito);
    }
}
