package model;

/**
 * A copy of one row of the stores' results sheet.
 */
public class WinnerRowLoja extends WinnerRowAdm {

    /**
     * Adds nothing: both values go into the parent's final fields.
     */
    public WinnerRowLoja(String cod, String nome) {
        super(cod, nome);
    }
}
