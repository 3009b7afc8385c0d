package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotasembarque.view.AppFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import br.com.torlaza.ramsonsmais.R;

/**
 * The map's search bar: the address field, its search and clear buttons and the progress shown
 * while a route is fetched. MapsActivity drives them through the public fields.
 */
public class MapMenuFragment extends Fragment {

    /**
     * These fields stay null until onCreateView runs, so MapsActivity must wait for the view
     * before using them.
     */
    public EditText searchText;
    public Button searchButton;
    public Button clearButton;
    public View progressLayout;
    /**
     * Nothing here sets or reads this flag; it is kept for the activity.
     */
    public boolean searchActive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rotas_map_menu, container, false);
        searchText = view.findViewById(R.id.searchText);
        searchButton = view.findViewById(R.id.searchButton);
        clearButton = view.findViewById(R.id.clearButton);
        progressLayout = view.findViewById(R.id.progressLayout);
        return view;
    }
}
