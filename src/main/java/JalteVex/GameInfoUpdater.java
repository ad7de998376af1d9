package JalteVex;

/**
 * Recebe de GameExecutor, a cada turno, o que a tela deve mostrar.
 */
public interface GameInfoUpdater {

    /**
     * The turn is player 1 or 2.
     */
    public void updatePlayerTurnInfo(int playerTurn);

    public void updateSpotsToPlace(String piecesToPlace);

    public void updateSpotsPlaced(String piecesPlaced);

    /**
     * @param operation GameExecutor.OP_SET_PIECE, OP_MOVE_PIECE ou OP_REMOVE_PIECE
     */
    public void updatePlayerOperationInfo(int operation);

}
