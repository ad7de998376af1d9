/*
 * Runs GameExecutor to the end on its own thread, with scripted agents and a Board passed in
 * directly, then checks the winner and the board. play starts the executor and blocks through
 * assertSoon until isRunning turns false, so the assertions that follow see a finished game. The
 * cases cover a full game of placing, forming a line, removing and moving, a side with no legal
 * move, and refused answers from either side.
 */
package JalteVex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GameExecutorTest {

    //Espera até 5 segundos pelo valor, que vem da thread do jogo
    static void assertSoon(Object expected, Supplier<Object> actual) throws InterruptedException {
        // Polls every 10 ms until the value matches or 5000 ms pass, then asserts once more, so a
        // timeout fails showing the last value read.
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(expected, actual.get());
    }

    //Agente que responde as jogadas dadas, na ordem, seja qual for a operação
    static PlayerAgent script(String... plays) {
        // One iterator is shared by all three methods, so plays are consumed in the order they are
        // asked for, whatever the operation; asking past the end makes Iterator.next throw
        // NoSuchElementException.
        Iterator<String> next = Arrays.asList(plays).iterator();
        return new PlayerAgent() {
            public String setPiece(GameInfo gameInfo) {
                return next.next();
            }

            public String movePiece(GameInfo gameInfo) {
                return next.next();
            }

            public String removePiece(GameInfo gameInfo) {
                return next.next();
            }
        };
    }

    static GameExecutor play(Board board, PlayerAgent p1Agent, PlayerAgent p2Agent) throws Exception {
        // The updater ignores every call, so the executor runs without a window.
        GameExecutor executor = new GameExecutor(board, board, new GameInfoUpdater() {
            public void updatePlayerTurnInfo(int playerTurn) {
            }

            public void updateSpotsToPlace(String piecesToPlace) {
            }

            public void updateSpotsPlaced(String piecesPlaced) {
            }

            public void updatePlayerOperationInfo(int operation) {
            }
        });
        executor.setP1Agent(p1Agent);
        executor.setP2Agent(p2Agent);
        executor.start();
        assertSoon(false, executor::isRunning);
        return executor;
    }

    @Test
    void agentsPlaceFormALineRemoveMoveAndWin() throws Exception {
        Board board = new Board(new JPanel(), 400);
        board.piecesToPlaceP1 = 3;
        board.piecesToPlaceP2 = 3;

        // Trace: 0,0, 2,0, 0,1 and 2,4 are placed, then 0,2 closes player 1's line and player 1
        // removes 2,0. Player 2 places its third piece at 2,6, player 1 moves 0,2 to 0,3, and
        // player 2 must then move while holding only 2,4 and 2,6.
        GameExecutor executor = play(board,
                script("0,0", "0,1", "0,2", "2,0", "0,2;0,3"),
                script("2,0", "2,4", "2,6"));

        //O jogador 2 ficou com duas peças quando precisou mover
        assertEquals(1, executor.getWinner());
        assertEquals(1, board.winner);
        assertEquals(Arrays.asList("0,0", "0,1", "0,3"), board.getPlayerSpots(1));
        assertEquals(Arrays.asList("2,4", "2,6"), board.getPlayerSpots(2));
    }

    @Test
    void sideWithNoMoveLoses() throws Exception {
        Board board = new Board(new JPanel(), 400);
        board.piecesToPlaceP1 = 0;
        board.piecesToPlaceP2 = 0;
        //As quatro peças do jogador 1 nos cantos de fora estão cercadas
        board.spots = new int[][]{{1, 2, 1, 2, 1, 2, 1, 2}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}};

        // Player 1's four pieces sit at the even columns of row 0, each flanked on the square by
        // player 2's pieces, and with four pieces player 1 cannot fly, so player 2 wins.
        assertEquals(2, play(board, script(), script()).getWinner());
    }

    @Test
    void sideTwoSeesItselfAsOneAndRefusedAnswersLose() throws Exception {
        List<Object> seen = new ArrayList<Object>();
        PlayerAgent p2Agent = new PlayerAgent() {
            public String setPiece(GameInfo gameInfo) {
                int[][] grid = gameInfo.getSpots();
                //Jogada imaginada pelo agente, na sua própria visão
                grid[1][0] = 1;
                // In player 2's own view it is player 1 and its opponent is 2, so 0,0, held by
                // player 1, reads 2.
                seen.add(grid[0][0]);
                seen.add(gameInfo.getPlayerSpots(grid));
                seen.add(gameInfo.getOpponentSpots(grid));
                seen.add(gameInfo.getOpponentSpots());
                //Lugar já ocupado
                return "0,0";
            }

            public String movePiece(GameInfo gameInfo) {
                return null;
            }

            public String removePiece(GameInfo gameInfo) {
                return null;
            }
        };
        Board board = new Board(new JPanel(), 400);
        // 0,0 already holds player 1's piece, so player 2's answer is refused and player 1 wins;
        // player 2's count checked below stays 9 because the refused placement uses no piece.
        assertEquals(1, play(board, script("0,0"), p2Agent).getWinner());
        assertEquals(Arrays.asList(2, Arrays.asList("1,0"), Arrays.asList("0,0"), Arrays.asList("0,0")), seen);
        assertEquals(9, board.getPiecesToPlace(2));

        //Movimento sem destino
        board = new Board(new JPanel(), 400);
        board.piecesToPlaceP1 = 0;
        board.piecesToPlaceP2 = 0;
        board.spots = new int[][]{{1, 0, 1, 0, 1, 0, 0, 0}, {2, 0, 2, 0, 2, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}};
        // "0,0;" names no destination, so player 1's move is refused and player 2 wins, and 0,0
        // still holds player 1's piece.
        assertEquals(2, play(board, script("0,0;"), script()).getWinner());
        assertEquals(1, board.spots[0][0]);
    }

}
