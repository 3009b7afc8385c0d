/*
 * Takes an order number and opens Aviewpedido with it under "txtcodigo"; this screen then closes
 * itself.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.comissao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;

/**
 * First step of the order release: the order number is typed and the order is opened in
 * Aviewpedido.
 */
public class Alibepedido extends AppCompatActivity {
    /**
     * Package-private fields, read by the click listener after onCreate.
     */
    EditText campoPedido;
    Button btnConsultar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alibepedido);
        campoPedido = findViewById(R.id.edtNumPedido);
        btnConsultar = findViewById(R.id.btnConsultarPedido);
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; the number is sent untrimmed, as typed.
                if (campoPedido.getText().toString().isEmpty()) {
                    campoPedido.setError("Campo Pedido obrigatório ");
                } else {
                    Intent i = new Intent(Alibepedido.this, Aviewpedido.class);
                    i.putExtra("txtcodigo", campoPedido.getText().toString());
                    startActivity(i);
                    // finish removes this screen from the back stack, so leaving Aviewpedido does
                    // not return here.
                    finish();
                }
            }
        });
    }
}
