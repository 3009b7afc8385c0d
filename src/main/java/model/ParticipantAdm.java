package model;

/**
 * One participant of a raffle, as read from a participants sheet row.
 */
public class ParticipantAdm {

    /**
     * The three values are null until set. ParticipantLoja inherits these fields and accessors
     * unchanged.
     */
    private String cod;
    private String cpf;
    private String nome;

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
