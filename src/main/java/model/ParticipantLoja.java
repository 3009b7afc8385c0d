package model;

/**
 * A participant of the stores' raffle: the same data as an administrative one.
 */
public class ParticipantLoja extends ParticipantAdm {
}
