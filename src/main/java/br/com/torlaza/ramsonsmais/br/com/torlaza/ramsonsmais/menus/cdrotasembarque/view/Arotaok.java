package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.R;

/**
 * Says that the delivery is done; its button and the back key return to the driver's routes for
 * the same driver and period ("mat", "tx1", "tx2").
 */
public class Arotaok extends AppCompatActivity {

    /**
     * Back does not return to the previous screen; it opens the routes list anew.
     */
    @Override
    public void onBackPressed() {
        openRoutes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arotaok);
        findViewById(R.id.btnRotaokVoltar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoutes();
            }
        });
    }

    private void openRoutes() {
        Intent intent = new Intent(Arotaok.this, ARotasMotorista.class);
        // The three extras are passed on unchanged; a missing one goes on as null.
        intent.putExtra("mat", getIntent().getStringExtra("mat"));
        intent.putExtra("tx1", getIntent().getStringExtra("tx1"));
        intent.putExtra("tx2", getIntent().getStringExtra("tx2"));
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so back from the routes does not come
        // here.
        finish();
    }
}
