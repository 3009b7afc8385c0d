package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import models.SaleRecord;

/**
 * Shows one branch's sales a row.
 */
public class SalesListAdapter extends BaseAdapter {

    private final List<SaleRecord> sales;
    private final Context context;

    public SalesListAdapter(List<SaleRecord> sales, Context context) {
        this.sales = sales;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sales.size();
    }

    @Override
    public Object getItem(int position) {
        return sales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_vendas_geral, parent, false);
        }
        SaleRecord sale = sales.get(position);
        ((TextView) convertView.findViewById(R.id.txtFilial)).setText(sale.getFilial());
        ((TextView) convertView.findViewById(R.id.txtAlmox)).setText(sale.getAlmox());
        ((TextView) convertView.findViewById(R.id.txtSaida)).setText(sale.getSaida());
        ((TextView) convertView.findViewById(R.id.txtEntrada)).setText(sale.getEntrada());
        ((TextView) convertView.findViewById(R.id.txtDesconto)).setText(sale.getDesconto());
        ((TextView) convertView.findViewById(R.id.txtServico)).setText(sale.getServico());
        ((TextView) convertView.findViewById(R.id.txtValorLiquido)).setText(sale.getValorLiquido());
        return convertView;
    }
}
