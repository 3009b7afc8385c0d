package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import android.app.Activity;
import android.os.Bundle;

import br.com.torlaza.ramsonsmais.R;

/**
 * Shown instead of the raffle screens when the raffle is closed.
 */
public class AsortNo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is shown. No extras are read and nothing else is started.
        setContentView(R.layout.asortno);
    }
}
