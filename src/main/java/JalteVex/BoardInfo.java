/*
 * Declares board queries keyed by player number (GameExecutor passes 1 or 2) that name spots by
 * strings. Every method except getPiecesToPlace has an overload that also takes an int[][] of
 * coords. GameExecutor reads the phase from getPiecesToPlace: above 0 means placing, 0 means
 * moving. It takes the loss rule from getTotalSpots: below 3 at the start of a moving turn means
 * defeat. It forwards the remaining queries to agents through its GameInfo methods.
 */
package JalteVex;

import java.util.List;

public interface BoardInfo {

    public boolean isLineOfTwo(int playerTurn, String newPieceSpot);

    public boolean isLineOfTwo(int playerTurn, String newPieceSpot, int[][] coords);

    public boolean isLineOfThree(int playerTurn, String newPieceSpot);

    public boolean isLineOfThree(int playerTurn, String newPieceSpot, int[][] coords);

    public boolean canFormLineOfThree(int playerTurn, String newPieceSpot);

    public boolean canFormLineOfThree(int playerTurn, String newPieceSpot, int[][] coords);

    public boolean isSetAllowed(int playerTurn, String setPieceSpot);

    public boolean isSetAllowed(int playerTurn, String setPieceSpot, int[][] coords);

    public boolean isMoveAllowed(int playerTurn, String sourcePieceSpot, String targetPieceSpot);

    public boolean isMoveAllowed(int playerTurn, String sourcePieceSpot, String targetPieceSpot, int[][] coords);

    public boolean isRemoveAllowed(int playerTurn, String removePieceSpot);

    public boolean isRemoveAllowed(int playerTurn, String removePieceSpot, int[][] coords);

    /**
     * The array form of a player's spots; GameExecutor passes the result of getSpots(playerTurn,
     * coords) as the coords argument to the other overloads.
     */
    public int[][] getSpots(int playerTurn);

    public int[][] getSpots(int playerTurn, int[][] coords);

    /**
     * GameExecutor calls this at the start of every turn, so its value alone chooses between
     * placing and moving.
     */
    public int getPiecesToPlace(int playerTurn);

    public int getTotalSpots(int playerTurn);

    public int getTotalSpots(int playerTurn, int[][] coords);

    public List<String> getPlayerSpots(int playerTurn);

    public List<String> getPlayerSpots(int playerTurn, int[][] coords);

    public List<String> getEmptySpots();

    public List<String> getEmptySpots(int[][] coords);

    public List<String> getAllowedRemoves(int playerTurn);

    public List<String> getAllowedRemoves(int playerTurn, int[][] coords);

    public List<String> getAllowedMoves(int playerTurn);

    public List<String> getAllowedMoves(int playerTurn, int[][] coords);

    public List<String> getAllowedMoves(int playerTurn, String pieceSpot);

    public List<String> getAllowedMoves(int playerTurn, String pieceSpot, int[][] coords);

}
