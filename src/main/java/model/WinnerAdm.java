package model;

/**
 * One winner of a raffle, as read from a results sheet row.
 */
public class WinnerAdm {

    /**
     * Both fields hold text as read from the sheet; nothing here checks them.
     */
    private String cod;
    private String nome;

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
