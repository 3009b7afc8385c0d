package adapters;

import android.content.Context;

import java.util.List;

import adapter.RotaItemAdapter;
import models.RouteData;

/**
 * A driver's delivered routes, one a row (Arotasentregue).
 */
public class RouteAdapter extends RotaItemAdapter {

    /**
     * RouteData rows bind as RotaItemAdapter's route rows.
     */
    public RouteAdapter(List<RouteData> routes, Context context) {
        super(routes, context);
    }
}
