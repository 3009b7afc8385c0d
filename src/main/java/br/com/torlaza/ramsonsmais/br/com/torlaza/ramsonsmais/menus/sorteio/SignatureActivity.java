package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.sorteio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The raffle sign-up screen the first commit names but does not hold: an empty Activity.
 */
public class SignatureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
