package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.videos;

import android.app.Activity;

/**
 * The videos section: nothing in the tree shows its content.
 */
public class Avideos extends Activity {
}
