package br.com.torlaza.ramsonsmais;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown when a request fails: says that there is no connection.
 */
public class Ainternet extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It sets no listeners; the back key returns to the previous screen.
        setContentView(R.layout.ainternet);
    }
}
