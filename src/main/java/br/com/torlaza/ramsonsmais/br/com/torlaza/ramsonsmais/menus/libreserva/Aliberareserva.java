/*
 * Reads a product code, refuses an empty one and opens Aviewreserva with the trimmed code under
 * "txtcodigo".
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view.Aviewreserva;

/**
 * Stock reservations: asks for a product code and opens its balance per branch.
 */
public class Aliberareserva extends AppCompatActivity {

    EditText codeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aliberareserva);

        codeField = (EditText) findViewById(R.id.edtLiberaCodigo);
        Button searchButton = (Button) findViewById(R.id.btnLiberaBuscar);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a code of only spaces counts as empty, and Aviewreserva
                // gets the code without surrounding blanks.
                String code = codeField.getText().toString().trim();
                if (code.isEmpty()) {
                    codeField.setError("Informe o código do produto");
                    // Returning early leaves the screen as it is, with the error shown on the
                    // field.
                    return;
                }
                Intent intent = new Intent(Aliberareserva.this, Aviewreserva.class);
                intent.putExtra("txtcodigo", code);
                // This screen is not finished, so back from the balance list returns here for
                // another code.
                startActivity(intent);
            }
        });
    }
}
