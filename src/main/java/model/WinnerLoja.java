package model;

/**
 * A winner of the stores' raffle: the same data as an administrative one.
 */
public class WinnerLoja extends WinnerAdm {
}
