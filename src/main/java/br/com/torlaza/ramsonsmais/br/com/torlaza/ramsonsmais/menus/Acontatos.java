package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus;

import android.app.Activity;

/**
 * The contacts section: nothing in the tree shows its content.
 */
public class Acontatos extends Activity {
}
