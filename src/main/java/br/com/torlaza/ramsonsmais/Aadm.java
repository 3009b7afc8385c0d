package br.com.torlaza.ramsonsmais;

import android.app.Activity;

/**
 * The administration section: nothing in the tree shows its content.
 */
public class Aadm extends Activity {
}
