package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.quiz;

import android.app.Activity;

/**
 * The quiz section: nothing in the tree shows its content.
 */
public class Quiz extends Activity {
}
