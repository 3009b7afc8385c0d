package model;

/**
 * A copy of one row of the stores' participants sheet.
 */
public class ParticipantRowLoja extends ParticipantRowAdm {

    /**
     * All three values are passed to ParticipantRowAdm unchanged.
     */
    public ParticipantRowLoja(String cod, String cpf, String nome) {
        super(cod, cpf, nome);
    }
}
