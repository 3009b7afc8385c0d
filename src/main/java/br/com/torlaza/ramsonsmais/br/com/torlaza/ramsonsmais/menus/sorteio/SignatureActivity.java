package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The raffle sign-up screen, which no code describes: an empty Activity.
 */
public class SignatureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so the screen opens blank.
        super.onCreate(savedInstanceState);
    }
}
