/*
 * Copies five string extras from the starting intent (DESC, DESC2, IMG, ID, SIT2) into their text
 * views once, at creation; nothing is fetched or edited here.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import br.com.torlaza.ramsonsmais.R;

/**
 * Shows the fields of the job opening tapped in the list.
 */
public class JobDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById finds no views. A
        // missing extra is null, which a TextView shows as empty text.
        setContentView(R.layout.act_vaga_detalhe);

        ((TextView) findViewById(R.id.txvDesc)).setText(getIntent().getStringExtra("DESC"));
        ((TextView) findViewById(R.id.txvDesc2)).setText(getIntent().getStringExtra("DESC2"));
        ((TextView) findViewById(R.id.txvImg)).setText(getIntent().getStringExtra("IMG"));
        ((TextView) findViewById(R.id.txvId)).setText(getIntent().getStringExtra("ID"));
        ((TextView) findViewById(R.id.txvSit2)).setText(getIntent().getStringExtra("SIT2"));
    }
}
