package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.biblioteca;

import android.app.Activity;

/**
 * The library section: nothing in the tree shows its content.
 */
public class Abiblioteca extends Activity {
}
