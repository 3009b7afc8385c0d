/*
 * Responds to a tap on a list row by launching ActivityLibDescri, copying the tapped DescJurItem's
 * situation, description, authorization code, branch and number into the intent as extras.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur;

import model.DescJurItem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao.ActivityLibDescri;

class DiscountListPanelItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Afil12 supplies the context for creating and starting the intent, and its details list holds
     * the rows this listener reads.
     */
    final Afil12 activity;

    DiscountListPanelItemClickListener(Afil12 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        Intent intent = new Intent(activity,ActivityLibDescri.class);
        // Position maps straight into details with no offset, so a list with a header row or a
        // reordered adapter would select the wrong item; a non-DescJurItem element throws on the
        // cast.
        DescJurItem currentItem = (DescJurItem) activity.details.get(position);

        // The receiving screen expects these keys unchanged.
        intent.putExtra("IMG",currentItem.getSit());
        intent.putExtra("B1_DESC",currentItem.getDescricao());
        intent.putExtra("PB5_CODAUT",currentItem.getCodAut());
        intent.putExtra("PB5_FILIAL",currentItem.getFilial());
        intent.putExtra("PB5_NUM",currentItem.getNum());

        activity.startActivity(intent);
    }
}
