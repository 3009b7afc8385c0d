/*
 * Opens ActivityLibDescri when a row in an Afil26 activity's list is tapped. It passes the image,
 * description, authorization code, branch and number of the matching DescJurItem as Intent extras.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import model.DescJurItem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

class DescJurItemClickFour implements AdapterView.OnItemClickListener {
    /**
     * This activity reference is the only state the listener holds. It supplies both the item list
     * and the context for starting the detail screen.
     */
    final Afil26 activity;
    DescJurItemClickFour(Afil26 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActivityLibDescri.class);
        // The tap position indexes descItems directly, so that list must keep the adapter's row
        // order.
        DescJurItem itemdesc = (DescJurItem) activity.descItems.get(position);
        intent.putExtra("IMG", itemdesc.getImage());
        intent.putExtra("B1_DESC", itemdesc.getDescription());
        intent.putExtra("PB5_CODAUT", itemdesc.getAuthCode());
        intent.putExtra("PB5_FILIAL", itemdesc.getBranch());
        intent.putExtra("PB5_NUM", itemdesc.getNumber());
        activity.startActivity(intent);
    }
}
