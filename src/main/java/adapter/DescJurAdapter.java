/*
 * Binds each discount/interest release to a row of list_descjur, building labelled Portuguese
 * lines by joining several getters per view; RowAdapter handles inflating and reusing rows.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import br.com.torlaza.ramsonsmais.R;
import model.DescJurItem2;

/**
 * Shows one pending discount/interest release a row: product, client, quote and release code,
 * values, payment form and margins.
 */
public class DescJurAdapter extends RowAdapter<DescJurItem2> {

    public DescJurAdapter(List<DescJurItem2> items, Context context) {
        super(items, context, R.layout.list_descjur);
    }

    @Override
    protected void bind(View row, DescJurItem2 item) {
        show(row, R.id.txtDescJurDesc, item.getB1Desc());
        show(row, R.id.txtDescJurCliente, "Cliente: " + item.getA1Nome());
        // String concatenation accepts getters of any type and prints a null one as "null"; for
        // example filial 01, quote 123 and code 9 read "Filial 01 - Orçamento 123 - Cod.Liberação
        // 9".
        show(row, R.id.txtDescJurOrcamento, "Filial " + item.getPb5Filial()
                + " - Orçamento " + item.getPb5Num() + " - Cod.Liberação " + item.getPb5CodAut());
        show(row, R.id.txtDescJurProduto, "Produto " + item.getPb5Produt()
                + " - Qtd " + item.getPb5Quant() + " - Importado " + item.getImportado());
        show(row, R.id.txtDescJurValores, "Vr.Unit " + item.getPb5VrUnit()
                + " - Tabela " + item.getPrecoTab() + " - Desconto " + item.getPb5Desc() + " - Vr.Desc " + item.getPb5ValDes());
        show(row, R.id.txtDescJurForma, "Forma " + item.getPb5Forma()
                + " - Tipo " + item.getTipo());
        show(row, R.id.txtDescJurMargem, "Margem c/ desc " + item.getPb5MgcDes()
                + " - s/ desc " + item.getPb5MgsDes());
        // The description and the situation go in unlabelled, so these two getters must return
        // text themselves.
        show(row, R.id.txtDescJurSit, item.getSit());
    }
}
