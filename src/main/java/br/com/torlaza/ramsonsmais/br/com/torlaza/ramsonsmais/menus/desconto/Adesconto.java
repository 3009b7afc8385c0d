/*
 * Shows a screen where the user picks one option from a radio group and taps a confirm button,
 * which then opens the activity matched to that option. onCreate must inflate the layout before
 * bindViews looks up the views, and the ad view found there is loaded once. The confirm button's
 * click handler reads the checked radio id, maps it to one of the Afil activity classes and starts
 * it, passing a two-digit code as the "txt" extra. If nothing is selected, or the id has no
 * mapping, a toast is shown and no activity starts.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil03;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil04;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil05;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil07;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil09;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil11;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil12;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil13;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil14;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil16;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil17;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil18;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil19;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil21;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil22;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil24;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil25;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil26;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil27;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.desconto.viewdescjur.Afil28;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Adesconto extends Activity {

    /**
     * Radio group whose checked button id decides which activity confirmSelection opens.
     */
    private RadioGroup filialGroup;
    private Button confirmButton;
    private AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews, because findViewById only finds views in the layout that has
        // been set.
        setContentView(R.layout.adesconto_layout);

        // Inicializa variáveis
        bindViews();
        // Depends on bindViews having assigned adView first. Reordering these calls would make
        // loadAd dereference a null field.
        loadAd();
        setListeners();
    }

    // -------------------- VIEWS --------------------

    private void bindViews() {
        // These ids must exist in adesconto_layout, or the fields stay null and later calls on
        // them fail.
        filialGroup = findViewById(R.id.edtGrBtnFilialClientes);
        confirmButton = findViewById(R.id.btnAooFilConfirm);
        adView = findViewById(R.id.adView);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setListeners() {
        // Nothing happens when a radio button is checked; navigation waits for this button.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    // -------------------- LOGICA --------------------

    private void confirmSelection() {

        // Android returns -1 from getCheckedRadioButtonId when no button in the group is checked.
        int checkedId = filialGroup.getCheckedRadioButtonId();

        if (checkedId == -1) {
            Toast.makeText(this, "Por favor, selecione uma filial", Toast.LENGTH_SHORT).show();
            // Returning here keeps an empty selection out of the switch, so it shows its own
            // message rather than the default one.
            return;
        }

        // Each case pairs a radio button id with a target activity and the code sent to it. For
        // example, filial09 opens Afil09 with "09". Adding an option needs both a radio button in
        // the layout and a case here.
        switch (checkedId) {

            case R.id.filial03:
                openFilial(Afil03.class, "03");
                break;

            case R.id.filial04:
                openFilial(Afil04.class, "04");
                break;

            case R.id.filial05:
                openFilial(Afil05.class, "05");
                break;

            case R.id.filial07:
                openFilial(Afil07.class, "07");
                break;

            case R.id.filial09:
                openFilial(Afil09.class, "09");
                break;

            case R.id.filial11:
                openFilial(Afil11.class, "11");
                break;

            case R.id.filial12:
                openFilial(Afil12.class, "12");
                break;

            case R.id.filial13:
                openFilial(Afil13.class, "13");
                break;

            case R.id.filial14:
                openFilial(Afil14.class, "14");
                break;

            case R.id.filial16:
                openFilial(Afil16.class, "16");
                break;

            case R.id.filial17:
                openFilial(Afil17.class, "17");
                break;

            case R.id.filial18:
                openFilial(Afil18.class, "18");
                break;

            case R.id.filial19:
                openFilial(Afil19.class, "19");
                break;

            case R.id.filial21:
                openFilial(Afil21.class, "21");
                break;

            case R.id.filial22:
                openFilial(Afil22.class, "22");
                break;

            case R.id.filial24:
                openFilial(Afil24.class, "24");
                break;

            case R.id.filial25:
                openFilial(Afil25.class, "25");
                break;

            case R.id.filial26:
                openFilial(Afil26.class, "26");
                break;

            case R.id.filial27:
                openFilial(Afil27.class, "27");
                break;

            case R.id.filial28:
                openFilial(Afil28.class, "28");
                break;

            // Reached when a button is checked but its id has no case above, for example a radio
            // button added to the layout without a matching case.
            default:
                Toast.makeText(this, "Filial não reconhecida", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds an explicit intent for the given activity class and starts it on top of this one,
     * leaving this screen on the back stack.
     */
    private void openFilial(Class<?> activityClass, String filialCode) {
        Intent intent = new Intent(this, activityClass);
        // The code is sent under the key "txt", so this key must match the one the target activity
        // reads.
        intent.putExtra("txt", filialCode);
        startActivity(intent);
    }

    // -------------------- LIFECYCLE ADS --------------------

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ad view while the activity is not in the foreground.
        if (adView != null) adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the paused ad view when the activity returns to the foreground.
        if (adView != null) adView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the ad view when the activity ends releases the resources it holds.
        if (adView != null) adView.destroy();
    }
}
