package adapter;

import android.content.Context;

import java.util.List;

import model.RouteItem;

/**
 * A driver's routes, one a row (ARotasMotorista).
 */
public class SalesBaseAdapter extends RotaItemAdapter {

    /**
     * Route items bind exactly as in RotaItemAdapter, on list_rotas.
     */
    public SalesBaseAdapter(List<RouteItem> routes, Context context) {
        super(routes, context);
    }
}
