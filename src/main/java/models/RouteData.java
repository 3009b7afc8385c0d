package models;

import model.RouteItem;

/**
 * One route of the delivered list (and of the map's route load): the route record, its branch
 * set as setFilOri.
 */
public class RouteData extends RouteItem {

    /**
     * Maps the setFilOri name onto the parent's setFilori, with the same value.
     */
    public void setFilOri(String filOri) {
        setFilori(filOri);
    }
}
