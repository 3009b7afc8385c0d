package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import model.DescJurItem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

/**
 * Opens the detail screen for the tapped row, sending its entry's fields as extras.
 */
class Afil13$ItemClickListener implements AdapterView.OnItemClickListener{

        final Afil13 activity;

        Afil13$ItemClickListener(Afil13 activity){
        this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
        long id) {
        Intent intent = new Intent(activity, ActivityLibDescri.class);

        // position indexes entries, which works only while entries lines up with the adapter's
        // items.
        DescJurItem i = activity.entries.get(position);

        // The situation value goes out under the key "IMG", not "SIT".
        intent.putExtra("IMG", i.getSit());
        intent.putExtra("B1_DESC", i.getDescricao());
        intent.putExtra("PB5_CODAUT", i.getCodAut());
        intent.putExtra("PB5_FILIAL", i.getFilial());
        intent.putExtra("PB5_NUM", i.getNum());

        activity.startActivity(intent);
        }
}
