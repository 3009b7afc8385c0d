/*
 * Opens a site-goal screen when the spinner's selection changes: position 1 opens Adatametaprod
 * and position 2 Adatametagarant.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao.metasite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import br.com.torlaza.ramsonsmais.R;

/**
 * Chooses which site goal to see: position 1 the product goal, 2 the guarantee goal; the first
 * entry is a prompt.
 */
public class AmetasiteGer extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ametasiteger);
        ((Spinner) findViewById(R.id.spnMetaSite)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner reports its first selection, position 0, when it is laid out; the switch
                // has no case for 0, so the prompt opens nothing, and positions beyond 2 are
                // ignored too.
                switch (i) {
                    case 1:
                        startActivity(new Intent(AmetasiteGer.this, Adatametaprod.class));
                        break;
                    case 2:
                        // Picking the entry that is already selected fires no new selection, so
                        // another entry must be chosen before this one opens again.
                        startActivity(new Intent(AmetasiteGer.this, Adatametagarant.class));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
