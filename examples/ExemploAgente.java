import JalteVex.Game;
import JalteVex.GameInfo;
import JalteVex.PlayerAgent;

/**
 * Exemplo de agente: joga sempre a primeira opção que o GameInfo lista. O main abre a janela com
 * uma pessoa como jogador 1 e este agente como jogador 2.
 */
public class ExemploAgente implements PlayerAgent {

    /**
     * Takes the first listed option; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public String setPiece(GameInfo gameInfo) {
        return gameInfo.getEmptySpots().get(0);
    }

    //Responde "origem;destino"
    public String movePiece(GameInfo gameInfo) {
        return gameInfo.getAllowedMoves().get(0);
    }

    public String removePiece(GameInfo gameInfo) {
        return gameInfo.getAllowedRemoves().get(0);
    }

    public static void main(String[] args) throws Exception {
        // A null player 1 plays by mouse; the constructor opens the window and starts the game.
        new Game(null, new ExemploAgente());
    }

}
