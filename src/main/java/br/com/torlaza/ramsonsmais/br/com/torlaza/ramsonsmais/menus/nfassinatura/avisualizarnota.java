/*
 * Menu screen with two buttons, each starting one activity: Aparametronotasmart or
 * Aparametronotatablet. Neither passes extras, and this activity is not finished, so it stays
 * beneath the screen it opens.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.nfassinatura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import br.com.torlaza.ramsonsmais.R;

public class avisualizarnota extends Activity {

    Button notasmartButton;
    Button tabletButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avisualizarotas);

        // In this layout the btnavancar id is the button for the smart variant, while btntablet
        // opens the tablet one.
        notasmartButton = (Button) findViewById(R.id.btnavancar);
        tabletButton = (Button) findViewById(R.id.btntablet);

        // Evento click do botão: abre Aparametronotasmart
        notasmartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(avisualizarnota.this, Aparametronotasmart.class);
                startActivity(it);
            }
        });

        // Evento click do botão: abre Aparametronotatablet
        tabletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(avisualizarnota.this, Aparametronotatablet.class);
                startActivity(it);
            }
        });
    }
}
