package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.nfassinatura;

import android.app.Activity;

/**
 * The tablet step after the invoice parameters (it is given tx1 nota, tx2 serie, tx3 cpf):
 * nothing in the tree shows its content.
 */
public class Aavancarnotatablet extends Activity {
}
