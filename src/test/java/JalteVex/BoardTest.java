/*
 * Exercises Board's rules directly on hand-built grids: lines of three, moves along the squares
 * and spokes, flying with three pieces, which enemy pieces may be removed, and answers to
 * malformed spot strings. Most checks pass a grid built by grid, while the removal test sets
 * board.spots and calls the overloads that take no grid.
 */
package JalteVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class BoardTest {

    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so the
     * board.spots written in one test does not carry over to another.
     */
    Board board = new Board(new JPanel(), 400);

    //Tabuleiro com as peças dadas, no formato "linha,coluna"
    static int[][] grid(String[] p1Spots, String... p2Spots) {
        // Three rows of eight columns, where 0 is empty and 1 or 2 is the owning player; a spot
        // listed for both players ends up as 2 because player 2 is written last, and a malformed
        // spot throws here instead of being skipped.
        int[][] result = new int[3][8];
        for (int player = 1; player <= 2; player++) {
            for (String spot : player == 1 ? p1Spots : p2Spots) {
                String[] coords = spot.split(",");
                result[Integer.parseInt(coords[0])][Integer.parseInt(coords[1])] = player;
            }
        }
        return result;
    }

    /**
     * Only groups player 1's spots into one array, so that every vararg after it belongs to player
     * 2.
     */
    static String[] p1(String... spots) {
        return spots;
    }

    @Test
    void linesOfThree() {
        //Canto
        assertTrue(board.isLineOfThree(1, "0,0", grid(p1("0,0", "0,1", "0,2"))));
        assertTrue(board.isLineOfThree(1, "1,4", grid(p1("1,4", "1,3", "1,2"))));
        //Meio de um lado
        assertTrue(board.isLineOfThree(1, "1,3", grid(p1("1,4", "1,3", "1,2"))));
        //Volta do 7 ao 0
        assertTrue(board.isLineOfThree(2, "2,7", grid(p1(), "2,6", "2,7", "2,0")));
        assertTrue(board.isLineOfThree(2, "2,0", grid(p1(), "2,6", "2,7", "2,0")));
        //Raio
        assertTrue(board.isLineOfThree(1, "1,5", grid(p1("0,5", "1,5", "2,5"))));
        //Cantos não têm raio, e 7,0,1 não é linha
        assertFalse(board.isLineOfThree(1, "1,0", grid(p1("0,0", "1,0", "2,0"))));
        // Lines along a side run corner to corner, as in 0,1,2 or the wrapping 6,7,0, so 7,0,1
        // bends at corner 0.
        assertFalse(board.isLineOfThree(1, "0,0", grid(p1("0,7", "0,0", "0,1"))));
        //Peças do outro jogador
        assertFalse(board.isLineOfThree(2, "0,0", grid(p1("0,0", "0,1", "0,2"))));
    }

    @Test
    void movesAlongSquaresAndSpokesAndFlyingWithThree() {
        int[][] four = grid(p1("0,0", "0,1", "0,7", "2,3"), "1,1");
        //Ao longo do quadrado, inclusive do 7 ao 0
        assertTrue(board.isMoveAllowed(1, "0,1", "0,2", four));
        assertTrue(board.isMoveAllowed(1, "0,7", "0,6", four));
        assertFalse(board.isMoveAllowed(1, "0,1", "0,3", four));
        //Pelo raio, só do meio de um lado e um passo
        assertTrue(board.isMoveAllowed(1, "2,3", "1,3", four));
        assertFalse(board.isMoveAllowed(1, "2,3", "0,3", four));
        assertFalse(board.isMoveAllowed(1, "0,0", "1,0", four));
        //Destino ocupado
        assertFalse(board.isMoveAllowed(1, "0,1", "1,1", four));
        assertFalse(board.isMoveAllowed(1, "0,1", "0,0", four));

        int[][] wrap = grid(p1("0,0", "1,1", "1,3", "1,5"));
        assertTrue(board.isMoveAllowed(1, "0,0", "0,7", wrap));

        //Com três peças voa para qualquer spot vazio
        int[][] three = grid(p1("0,0", "0,1", "0,7"), "1,1");
        assertTrue(board.isMoveAllowed(1, "0,0", "2,4", three));
        // Player 1 has only three pieces, so 0,0 may fly: 24 spots minus the 4 occupied leaves 20
        // destinations.
        assertEquals(20, board.getAllowedMoves(1, "0,0", three).size());
        // With four pieces, 1,1 can only step: of its neighbors, 1,0 is its own and the spoke 0,1
        // is player 2's, which leaves 1,2 and 2,1, and the order is asserted too.
        assertEquals(Arrays.asList("1,2", "2,1"), board.getAllowedMoves(1, "1,1", grid(p1("1,1", "1,0", "0,0", "0,2"), "0,1")));
    }

    @Test
    void pieceInsideALineCannotBeRemoved() throws Exception {
        // Player 2's 0,0, 0,1 and 0,2 form a line, 2,5 stands alone, and 1,1 is player 1's own
        // piece, so 2,5 is the only piece that may be taken.
        board.spots = grid(p1("1,1"), "0,0", "0,1", "0,2", "2,5");
        assertFalse(board.isRemoveAllowed(1, "0,1"));
        assertFalse(board.isRemoveAllowed(1, "1,1"));
        assertTrue(board.isRemoveAllowed(1, "2,5"));
        assertEquals(Arrays.asList("2,5"), board.getAllowedRemoves(1));
        assertThrows(IllegalPlayException.class, () -> board.removePieceInSpot(1, "0,0"));
        assertTrue(board.removePieceInSpot(1, "2,5"));
        assertEquals(0, board.spots[2][5]);
    }

    @Test
    void malformedSpotsAnswerFalse() {
        for (String spot : new String[]{"", "0", "0,1,2", "a,1", "3,0", "0,8", "-1,0"}) {
            assertFalse(board.isSetAllowed(1, spot), spot);
            assertFalse(board.isLineOfThree(1, spot), spot);
            assertFalse(board.isMoveAllowed(1, "0,0", spot), spot);
            assertThrows(IllegalPlayException.class, () -> board.setPieceInSpot(1, spot), spot);
        }
        // The refused placements in the loop leave player 1's count at 9, so a refusal uses up no
        // piece.
        assertEquals(9, board.getPiecesToPlace(1));
    }

}
