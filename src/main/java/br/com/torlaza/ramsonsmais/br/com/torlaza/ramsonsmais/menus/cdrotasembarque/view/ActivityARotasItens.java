/*
 * Displays the listar_coletas_itens layout when created and does nothing else; its four fields
 * keep their initial values within this class.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.app.Activity;
import android.os.Bundle;

import br.com.torlaza.ramsonsmais.R;

public class ActivityARotasItens extends Activity {
    final int limit = 1;
    int position = 0;
    private boolean selected = false;
    private float scale = 0.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listar_coletas_itens);

    }

}
