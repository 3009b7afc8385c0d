package model;

/**
 * One route of a driver's list (the fifteen fields plus the client's CPF/CNPJ), or one item line
 * of a delivery (its description).
 */
public class RouteItem extends RotaItemBuilder {

    /**
     * Both values are null unless set. A route row fills cgc, while an item line fills only
     * description.
     */
    private String cgc;
    private String description;

    public String getCgc() {
        return cgc;
    }

    public void setCgc(String cgc) {
        this.cgc = cgc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
