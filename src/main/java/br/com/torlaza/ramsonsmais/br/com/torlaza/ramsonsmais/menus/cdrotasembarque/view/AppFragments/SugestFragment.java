/*
 * Holds the map's suggestion panel, which the hosting screen fills with an icon and title, shows
 * or hides, and wires through the public go button.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.torlaza.ramsonsmais.R;

/**
 * The map's suggestion panel: a place's icon and title and a button that routes there; hidden
 * until a place marker is tapped.
 */
public class SugestFragment extends Fragment {

    public Button goButton;
    private View panel;
    private ImageView icon;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the panel itself, so hiding it hides the fragment's whole view;
        // every method below needs onCreateView to have run first.
        panel = inflater.inflate(R.layout.rotas_sugest, container, false);
        icon = panel.findViewById(R.id.sugestIcon);
        title = panel.findViewById(R.id.sugestTitle);
        goButton = panel.findViewById(R.id.goButton);
        return panel;
    }

    public boolean isOpen() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void setOpen(boolean open) {
        // GONE, not INVISIBLE, so the closed panel takes no space in the layout.
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
