/*
 * Shows one discount release received through the launching Intent: the product description, the
 * release code and the product image loaded by Glide, under a banner ad. The share button reads
 * the branch, order number and release code extras again at click time and sends them as one
 * plain-text ACTION_SEND message. The second button only shows a toast, and the screen makes no
 * requests of its own besides the ad and the image.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewliberacao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import br.com.torlaza.ramsonsmais.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityLibDescri extends AppCompatActivity {

    Button shareButton;
    Button pendingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactlibdescri);

        String descri = "";
        String imgprod = "";
        String cod = "";

        // recebe as informacoes via intent

        Intent intent = getIntent();
        // Only the last write to each variable counts: cod ends as PB5_CODAUT and descri as
        // B1_DESC, while the PB5_FILIAL and PB5_NUM reads are replaced; getStringExtra gives null
        // for a missing key.
        imgprod= intent.getStringExtra("IMG");
        cod= intent.getStringExtra("PB5_CODAUT");
        descri= intent.getStringExtra("B1_DESC");
        cod= intent.getStringExtra("PB5_FILIAL");
        cod= intent.getStringExtra("PB5_NUM");
        descri = intent.getStringExtra("B1_DESC");
        cod = intent.getStringExtra("PB5_CODAUT");

        // inicializa o anuncio
        LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
        AdView mAdView = (AdView) findViewById(2131296394);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView desc = findViewById(R.id.textView20);
        TextView codigo = findViewById(R.id.textView21);
        shareButton = findViewById(2131296567);
        pendingButton = findViewById(R.id.button11);
        ImageView produto = findViewById(R.id.imageView);


        desc.setText(descri);
        // String concatenation turns a null code into the text null after the label.
        codigo.setText("Cod.Liberação: " + cod);

        // The image URL is read straight from the IMG extra again; DiskCacheStrategy.ALL keeps
        // both the original and resized copies on disk, and nofoto shows until loading finishes.
        Glide.with(getApplicationContext()).load(intent.getStringExtra("IMG")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nofoto).into(produto);


        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                       String cod = "";
                       String fil = "";
                       String or = "";

                       Intent intent = getIntent();

                       cod= intent.getStringExtra("PB5_CODAUT");
                       fil= intent.getStringExtra("PB5_FILIAL");
                       or= intent.getStringExtra("PB5_NUM");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Example: PB5_FILIAL 01, PB5_NUM 1234 and PB5_CODAUT X9 give Filial : 01 -
                // Orçamento : 1234 - Codigo Liberação: X9.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Filial : " + fil + " - Orçamento : " + or + " - Codigo Liberação: " + cod );

                sendIntent.setType("text/plain");
                // No chooser is wrapped around the intent, and startActivity throws
                // ActivityNotFoundException when no app accepts a text/plain send.
                ActivityLibDescri.this.startActivity(sendIntent);
            }
        });


        pendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Toast.makeText(ActivityLibDescri.this, " Em Desenvolvimento  !!! ", Toast.LENGTH_SHORT).show();

            }
        });

    }

}
