package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.beneficios;

import android.app.Activity;

/**
 * The benefits section: nothing in the tree shows its content.
 */
public class MainBeneficios extends Activity {
}
