package model;

/**
 * A copy of one results sheet row, kept beside the list items.
 */
public class WinnerRowAdm {

    /**
     * These are final and package-private, so they are fixed at construction and visible only
     * inside the model package.
     */
    final String cod;
    final String nome;

    public WinnerRowAdm(String cod, String nome) {
        this.cod = cod;
        this.nome = nome;
    }
}
