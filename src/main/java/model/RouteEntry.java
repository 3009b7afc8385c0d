package model;

/**
 * One item line of a delivery: the product's description.
 */
public class RouteEntry {

    /**
     * The field is final and has no getter, so the value is set once and cannot be read from
     * outside.
     */
    private final String nome;

    public RouteEntry(String nome) {
        this.nome = nome;
    }
}
