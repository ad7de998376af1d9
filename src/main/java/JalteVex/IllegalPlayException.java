package JalteVex;

/**
 * Jogada recusada pelo tabuleiro. Quem a fez perde o jogo.
 */
public class IllegalPlayException extends Exception {

    /**
     * @param operation GameExecutor.OP_SET_PIECE, OP_MOVE_PIECE ou OP_REMOVE_PIECE
     * @param play      a jogada recusada
     */
    public IllegalPlayException(int operation, String play) {
        // Only operations 0 to 2 avoid ArrayIndexOutOfBoundsException when indexing
        // Game.OPERATIONS.
        super("Jogada inválida ao " + Game.OPERATIONS[operation] + " peça: " + play);
    }

}
