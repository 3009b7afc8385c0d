/*
 * Shows a list and, when a row is tapped, starts the activity class stored at the same index in a
 * fixed table of eight classes. No extras are put on the Intent.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.notificacao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.torlaza.ramsonsmais.R;

/**
 * The list of the eight notifications; entry N opens AnotifiN.
 */
public class Anotificacao extends Activity {

    /**
     * Order matters: a tap on position 0 starts Anotifi1 and a tap on position 7 starts Anotifi8,
     * so the list's rows must keep this order and number no more than eight.
     */
    static final Class<?>[] NOTIFICACOES = {Anotifi1.class, Anotifi2.class, Anotifi3.class, Anotifi4.class,
            Anotifi5.class, Anotifi6.class, Anotifi7.class, Anotifi8.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById, because findViewById searches only the layout that
        // has been inflated.
        setContentView(R.layout.anotificacao);

        ListView listView = (ListView) findViewById(R.id.lstNotificacoes);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Anotificacao.this gives the activity as the Intent's context, because plain this
                // here would be the listener.
                startActivity(new Intent(Anotificacao.this, NOTIFICACOES[position]));
            }
        });
    }
}
