/*
 * On click, makes the stored image view visible, enabled and clickable, then opens Adatacomisite
 * from the Amenu activity, passing its cpf value.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.Adatacomisite;

class ComisiteClickListener implements View.OnClickListener {
    final Amenu activity;
    final ImageView button;

    ComisiteClickListener(final Amenu amenu, final ImageView imageView) {
        activity = amenu;
        button = imageView;
    }

    @Override
    public void onClick(View view) {
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setClickable(true);
        Intent intent = new Intent(activity, Adatacomisite.class);
        // The extra is read when the click happens, so Adatacomisite gets the current
        // activity.cpf, not the value it held when this listener was built.
        intent.putExtra("cpf", activity.cpf);
        activity.startActivity(intent);
    }
}
