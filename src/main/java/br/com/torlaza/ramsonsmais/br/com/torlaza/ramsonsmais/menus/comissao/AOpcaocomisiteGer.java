/*
 * Shows a spinner whose choice opens another screen: index 1 opens AdatacomisiteGer, 2 opens
 * AmetasiteGer and 3 opens Alibepedido. Index 0 and any other index open nothing, so the first
 * entry can sit selected without starting a screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite.AmetasiteGer;

public class AOpcaocomisiteGer extends Activity {
    final String[] options = {
            ""
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aw_vendsite);
        ((Spinner) findViewById(R.id.text)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the entry that is already selected does not call onItemSelected again,
                // so after returning here with, say, index 2 still selected, another entry must be
                // chosen before index 2 can open its screen again.
                switch (i) {
                    case 1:
                        Intent ei = new Intent(AOpcaocomisiteGer.this, AdatacomisiteGer.class);
                        startActivity(ei);
                        break;
                    case 2:
                        Intent oi = new Intent(AOpcaocomisiteGer.this, AmetasiteGer.class);
                        startActivity(oi);
                        break;
                    case 3:
                        Intent ii = new Intent(AOpcaocomisiteGer.this, Alibepedido.class);
                        startActivity(ii);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
