package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.nfassinatura;

import android.app.Activity;

/**
 * The smartphone twin of the invoice parameters screen: nothing in the tree shows its content.
 */
public class Aparametronotasmart extends Activity {
}
