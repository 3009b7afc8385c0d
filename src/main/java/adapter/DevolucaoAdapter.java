package adapter;

import android.content.Context;

import java.util.List;

import model.VendaSiteItem;

/**
 * The site sales list as the returns screen names it: the same rows as VendaSiteAdapter.
 */
public class DevolucaoAdapter extends VendaSiteAdapter {

    /**
     * Rows bind exactly as in VendaSiteAdapter, with its layout.
     */
    public DevolucaoAdapter(List<VendaSiteItem> items, Context context) {
        super(items, context);
    }
}
