/*
 * Menu screen that reads cpf from the launching intent, or uses "error" when there are no extras,
 * and navigates on a spinner choice. Position 1 opens Adatvendaserv with cpf, and position 2 opens
 * AmetalojaGer with no extras.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.vendaserv.metas.AmetalojaGer;

public class AOpcaocomisGer  extends Activity {
    String cpf;
    final String[] lock = {""};
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_opcsvmetas);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            cpf = extras.getString("cpf");
        }else{
            cpf = "error";
        }
        Spinner spinner = (Spinner) findViewById(R.id.resultadoSp);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                // The position is matched as a string. Position 0, which a spinner also reports
                // when first laid out, and any unknown position open nothing, so navigation waits
                // for a real pick.
                switch (String.valueOf(position)) {
                    case "1":
                        Intent vendasIntent = new Intent(AOpcaocomisGer.this, Adatvendaserv.class);
                        vendasIntent.putExtra("cpf", cpf);
                        startActivity(vendasIntent);
                        break;

                    case "2":
                        Intent metasIntent = new Intent(AOpcaocomisGer.this, AmetalojaGer.class);
                        startActivity(metasIntent);
                        break;

                    default:
                        break;

                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

}
