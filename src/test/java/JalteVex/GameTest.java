package JalteVex;

import static JalteVex.GameExecutorTest.assertSoon;
import static JalteVex.GameExecutorTest.script;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameTest {

    Game game;

    @AfterEach
    void close() {
        game.dispose();
    }

    //Clica no meio do spot, como quem joga com o mouse, e espera o jogo usar o clique
    void click(String spot) throws Exception {
        // Spot areas exist only after the first paint; 2,7 is the last spot.
        assertSoon(true, () -> game.board.spotsArea[2][7] != null);
        String[] coords = spot.split(",");
        Rectangle area = game.board.spotsArea[Integer.parseInt(coords[0])][Integer.parseInt(coords[1])];
        game.panel.dispatchEvent(new MouseEvent(game.panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                (int) area.getCenterX(), (int) area.getCenterY(), 1, false, MouseEvent.BUTTON1));
        // The target returns to "" once the game thread has used the click; an ignored click
        // leaves it empty too.
        assertSoon("", game.executor::getTarget);
    }

    @Test
    void peoplePlaceFormALineAndRemoveByMouse() throws Exception {
        game = new Game(null, null);
        click("0,0");
        // The turn passed, so this second click on 0,0 is player 2's.
        assertSoon("Vez do Jogador 2", game.playerTurnLabel::getText);
        //Spot ocupado: o clique não chega ao jogo
        click("0,0");
        click("2,0");
        click("0,1");
        click("2,2");
        click("0,2");
        assertSoon("Operação: remover", game.operationLabel::getText);
        //A própria peça não pode ser removida
        click("0,0");
        click("2,0");
        assertSoon("Vez do Jogador 2", game.playerTurnLabel::getText);
        // The label is for player 2, who has placed 2 of 9 pieces, leaving 7.
        assertSoon("Peças para colocar: 7", game.spotsToPlaceLabel::getText);
        assertEquals("[0,0, 0,1, 0,2]", game.board.getPlayerSpots(1).toString());
        assertEquals("[2,2]", game.board.getPlayerSpots(2).toString());
        //Parar o jogo enquanto espera o clique do jogador 2
        game.executor.shutdown();
        assertSoon(false, game.executor::isRunning);
    }

    @Test
    void agentAnswersAPerson() throws Exception {
        game = new Game(null, script("1,1"));
        click("0,0");
        // The agent answers on the game thread after player 1's click.
        assertSoon(2, () -> game.board.spots[1][1]);
        assertEquals(1, game.board.spots[0][0]);
    }

}
