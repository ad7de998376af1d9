package JalteVex;

/**
 * Jogador controlado pelo computador. Cada método recebe o jogo visto por quem joga e devolve a
 * jogada: um spot "linha,coluna", ou "origem;destino" para mover.
 */
public interface PlayerAgent {

    public String setPiece(GameInfo gameInfo);

    /**
     * An answer with no target after the ';' is refused, and that loses the game.
     */
    public String movePiece(GameInfo gameInfo);

    public String removePiece(GameInfo gameInfo);

}
