/*
 * Binds route records to rows of list_rotas, ten getters to ten text views; RowAdapter handles
 * inflation and reuse.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.RotaItemBuilder;

/**
 * Shows one route a row: document, status, client, bairro, date and way of delivery, destination
 * and driver.
 */
public class RotaItemAdapter extends RowAdapter<RotaItemBuilder> {

    /**
     * Taking List<? extends RotaItemBuilder> lets the subclasses pass lists of other route types,
     * such as RouteItem or RouteData, as long as those types extend RotaItemBuilder.
     */
    public RotaItemAdapter(List<? extends RotaItemBuilder> routes, Context context) {
        super(routes, context, R.layout.list_rotas);
    }

    @Override
    protected void bind(View row, RotaItemBuilder route) {
        // Branch, document and series go into separate views rather than one joined label.
        show(row, R.id.txtRotaFilori, route.getFilori());
        show(row, R.id.txtRotaDoc, route.getDoc());
        show(row, R.id.txtRotaSerie, route.getSerie());
        show(row, R.id.txtRotaStatus, route.getStatus());
        show(row, R.id.txtRotaCliente, route.getNomCli());
        show(row, R.id.txtRotaBairro, route.getBairro());
        show(row, R.id.txtRotaData, route.getDataEmbarq());
        show(row, R.id.txtRotaForma, route.getFormaEntrega());
        show(row, R.id.txtRotaDestin, route.getDestin());
        show(row, R.id.txtRotaMotorista, route.getNomMot());
    }
}
