package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.DescJurItem2;

/**
 * Shows one pending discount/interest release a row: product, client, quote and release code,
 * values, payment form and margins.
 */
public class DescJurAdapter extends BaseAdapter {

    private final List<DescJurItem2> items;
    private final Context context;

    public DescJurAdapter(List<DescJurItem2> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_descjur, parent, false);
        }
        DescJurItem2 item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtDescJurDesc)).setText(item.getB1Desc());
        ((TextView) convertView.findViewById(R.id.txtDescJurCliente)).setText("Cliente: " + item.getA1Nome());
        ((TextView) convertView.findViewById(R.id.txtDescJurOrcamento)).setText("Filial " + item.getPb5Filial()
                + " - Orçamento " + item.getPb5Num() + " - Cod.Liberação " + item.getPb5CodAut());
        ((TextView) convertView.findViewById(R.id.txtDescJurProduto)).setText("Produto " + item.getPb5Produt()
                + " - Qtd " + item.getPb5Quant() + " - Importado " + item.getImportado());
        ((TextView) convertView.findViewById(R.id.txtDescJurValores)).setText("Vr.Unit " + item.getPb5VrUnit()
                + " - Tabela " + item.getPrecoTab() + " - Desconto " + item.getPb5Desc() + " - Vr.Desc " + item.getPb5ValDes());
        ((TextView) convertView.findViewById(R.id.txtDescJurForma)).setText("Forma " + item.getPb5Forma()
                + " - Tipo " + item.getTipo());
        ((TextView) convertView.findViewById(R.id.txtDescJurMargem)).setText("Margem c/ desc " + item.getPb5MgcDes()
                + " - s/ desc " + item.getPb5MgsDes());
        ((TextView) convertView.findViewById(R.id.txtDescJurSit)).setText(item.getSit());
        return convertView;
    }
}
