/*
 * Gives a PlayerAgent a way to query the game: GameExecutor implements this interface and passes
 * itself to setPiece, removePiece and movePiece. Every answer is relative to the side whose turn
 * it is. Player methods ask about that side and opponent methods ask about the other. In
 * GameExecutor none of these methods place, move or remove pieces; each one forwards to a
 * BoardInfo query.
 */
package JalteVex;

import java.util.List;

public interface GameInfo {

    public int getPiecesToPlace();

    public int getOpponentPiecesToPlace();

    /**
     * In GameExecutor this is BoardInfo.getSpots for the side to move, the same int[][] form that
     * the coords overloads accept.
     */
    public int[][] getSpots();

    public List<String> getOpponentSpots();

    public List<String> getOpponentSpots(int[][] coords);

    public List<String> getPlayerSpots();

    public List<String> getPlayerSpots(int[][] coords);

    public List<String> getEmptySpots();

    /**
     * Each coords overload asks the same question with an int[][] supplied by the caller;
     * GameExecutor first passes it through BoardInfo.getSpots for the current side, except in
     * getEmptySpots.
     */
    public List<String> getEmptySpots(int[][] coords);

    public List<String> getAllowedRemoves();

    public List<String> getAllowedRemoves(int[][] coords);

    public List<String> getOpponentAllowedRemoves();

    public List<String> getOpponentAllowedRemoves(int[][] coords);

    public List<String> getAllowedMoves();

    public List<String> getAllowedMoves(int[][] coords);

    public List<String> getOpponentAllowedMoves();

    public List<String> getOpponentAllowedMoves(int[][] coords);

    public List<String> getOpponentAllowedMoves(String pieceSpot);

    public List<String> getOpponentAllowedMoves(String pieceSpot, int[][] coords);

    public List<String> getAllowedMoves(String pieceSpot);

    public List<String> getAllowedMoves(String pieceSpot, int[][] coords);

    public boolean isSetAllowed(String setPieceSpot);

    public boolean isSetAllowed(String setPieceSpot, int[][] coords);

    public boolean isMoveAllowed(String sourcePieceSpot, String targetPieceSpot);

    public boolean isMoveAllowed(String sourcePieceSpot, String targetPieceSpot, int[][] coords);

    public boolean isRemoveAllowed(String removePieceSpot);

    public boolean isRemoveAllowed(String removePieceSpot, int[][] coords);

    /**
     * newPieceSpot is the spot to test; the executor makes the matching BoardInfo call itself with
     * the spot just filled or moved to.
     */
    public boolean isPlayerLineOfThree(String newPieceSpot);

    public boolean isPlayerLineOfThree(String newPieceSpot, int[][] coords);

    public boolean isPlayerLineOfTwo(String newPieceSpot);

    public boolean isPlayerLineOfTwo(String newPieceSpot, int[][] coords);

    public boolean isOpponentLineOfThree(String newPieceSpot);

    public boolean isOpponentLineOfThree(String newPieceSpot, int[][] coords);

    public boolean isOpponentLineOfTwo(String newPieceSpot);

    public boolean isOpponentLineOfTwo(String newPieceSpot, int[][] coords);

    public boolean canPlayerFormLineOfThree(String newPieceSpot);

    public boolean canPlayerFormLineOfThree(String newPieceSpot, int[][] coords);

    public boolean canOpponentFormLineOfThree(String newPieceSpot);

    public boolean canOpponentFormLineOfThree(String newPieceSpot, int[][] coords);

}
