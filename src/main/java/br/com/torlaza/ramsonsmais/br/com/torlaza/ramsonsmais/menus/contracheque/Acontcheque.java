package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.contracheque;

import android.app.Activity;

/**
 * The payslip section: nothing in the tree shows its content.
 */
public class Acontcheque extends Activity {
}
