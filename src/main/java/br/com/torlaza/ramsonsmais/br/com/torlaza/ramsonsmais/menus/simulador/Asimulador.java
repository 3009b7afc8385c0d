package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.simulador;

import android.app.Activity;

/**
 * The instalment simulator: nothing in the tree shows its content.
 */
public class Asimulador extends Activity {
}
