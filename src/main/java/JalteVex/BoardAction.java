package JalteVex;

/**
 * Ações que alteram o tabuleiro. GameExecutor as chama a cada jogada; uma jogada recusada lança
 * IllegalPlayException.
 */
public interface BoardAction {

    /**
     * The player is 1 or 2, and each spot is written as "row,column".
     */
    public boolean setPieceInSpot(int playerTurn, String target) throws IllegalPlayException, Exception;

    /**
     * The move gets its source and target as two separate spots.
     */
    public boolean movePieceInSpot(int playerTurn, String source, String target) throws IllegalPlayException, Exception;

    public boolean removePieceInSpot(int playerTurn, String target) throws IllegalPlayException, Exception;

    public void setWinner(int player);

}
