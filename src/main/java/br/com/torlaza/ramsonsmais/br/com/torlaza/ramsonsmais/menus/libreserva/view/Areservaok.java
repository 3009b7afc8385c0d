/*
 * Screen shown after a reservation. It holds the product code received as tx3 in a hidden,
 * disabled field, and its button opens Aviewreserva with that code under txtcodigo before closing
 * this screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.libreserva.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;

public class Areservaok extends AppCompatActivity {
    String code;
    EditText codeField;
    ImageView logoView;
    TextView titleView;
    Button confirmButton;

    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent("android.intent.action.MAIN");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areservaok);

        confirmButton = (Button) findViewById(2131296571);
        titleView = (TextView) findViewById(R.id.msgtxt);
        logoView = (ImageView) findViewById(2131296903);
        codeField = (EditText) findViewById(R.id.txtcod);
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            code = intentExtras.getString("tx3");
        } else {
            // Without extras, this placeholder is what the button later passes on to Aviewreserva.
            code = "erro";
        }
        codeField.setText(this.code);
        codeField.setEnabled(false);
        codeField.setClickable(false);
        // Invisible yet still holding the code, because the button reads the value from this
        // field.
        codeField.setVisibility(View.INVISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent viewIntent = new Intent(Areservaok.this, Aviewreserva.class);
                viewIntent.putExtra("txtcodigo", codeField.getText().toString());
                startActivity(viewIntent);
                finish();
            }
        });
    }
}
