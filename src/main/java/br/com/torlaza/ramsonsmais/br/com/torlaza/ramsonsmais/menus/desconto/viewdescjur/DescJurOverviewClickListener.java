/*
 * Handles taps on Afil22's list the same way. The tapped position picks an item from the
 * activity's summaries, and that item's fields are sent as extras to a newly started
 * ActivityLibDescri.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import model.DescJurItem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

class DescJurOverviewClickListener implements AdapterView.OnItemClickListener {

    final Afil22 activity;

    DescJurOverviewClickListener(Afil22 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int pos, long arg3) {

        Intent i = new Intent(activity, ActivityLibDescri.class);

        // The position indexes summaries directly, so summaries must keep the order of the rows on
        // screen.
        DescJurItem it = this.activity.summaries.get(pos);

        // These extra keys must match the ones ActivityLibDescri reads.
        i.putExtra("IMG", it.getImage());
        i.putExtra("B1_DESC", it.getDescription());
        i.putExtra("PB5_CODAUT", it.getCodAut());
        i.putExtra("PB5_FILIAL", it.getFilial());
        i.putExtra("PB5_NUM", it.getNum());

        activity.startActivity(i);

    }
}
