package adapters;

import android.content.Context;

import java.util.List;

/**
 * The sales list's adapter as the report screens create it before the data arrive (context first).
 */
public class SalesBaseAdapter extends SalesListAdapter {

    /**
     * The raw list must hold SaleRecord items, or bind fails with a cast error.
     */
    public SalesBaseAdapter(Context context, List sales) {
        super(sales, context);
    }
}
