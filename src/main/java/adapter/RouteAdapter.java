/*
 * Shows only each route item's description in a row of listar_coletas_itens; a layout with more
 * views would need more show calls in bind.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.RouteItem;

/**
 * Shows a delivery's items, one description a row.
 */
public class RouteAdapter extends RowAdapter<RouteItem> {

    public RouteAdapter(List<RouteItem> items, Context context) {
        super(items, context, R.layout.listar_coletas_itens);
    }

    @Override
    protected void bind(View row, RouteItem item) {
        show(row, R.id.txtItemDescricao, item.getDescription());
    }
}
