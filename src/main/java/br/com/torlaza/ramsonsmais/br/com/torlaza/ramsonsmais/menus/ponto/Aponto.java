package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.ponto;

import android.app.Activity;

/**
 * The time clock section: nothing in the tree shows its content.
 */
public class Aponto extends Activity {
}
