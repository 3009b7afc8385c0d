package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.promissoria;

import android.app.Activity;

/**
 * The promissory notes section: nothing in the tree shows its content.
 */
public class Apromissoria extends Activity {
}
