package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.preco;

import android.app.Activity;

/**
 * The price lookup section: nothing in the tree shows its content.
 */
public class Apreco extends Activity {
}
