package adapter;

import android.content.Context;

import java.util.List;

import model.WinnerLoja;

/**
 * The stores' results list: shown as the administrative one.
 */
public class WinnerAdapterLoja extends WinnerAdapterAdm {

    /**
     * WinnerLoja rows bind exactly as administrative winner rows.
     */
    public WinnerAdapterLoja(List<WinnerLoja> items, Context context) {
        super(items, context);
    }
}
