package model;

/**
 * A copy of one participants sheet row, kept beside the list items.
 */
public class ParticipantRowAdm {

    /**
     * These fields are package-private with no getters, so only classes in package model can read
     * them.
     */
    final String cod;
    final String cpf;
    final String nome;

    public ParticipantRowAdm(String cod, String cpf, String nome) {
        this.cod = cod;
        this.cpf = cpf;
        this.nome = nome;
    }
}
