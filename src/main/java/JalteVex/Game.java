package JalteVex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Janela do jogo: desenha o tabuleiro, mostra o andamento do turno e leva ao GameExecutor os
 * cliques de quem joga com o mouse.
 */
public class Game extends JFrame implements GameInfoUpdater {

    //Nome de cada operação, na ordem de GameExecutor.OP_*
    static final String[] OPERATIONS = {"colocar", "mover", "remover"};

    //Largura do tabuleiro em pixels
    int width = 500;

    //Agentes de cada jogador, null quando o jogador usa o mouse
    PlayerAgent p1Agent, p2Agent;

    JPanel panel;
    Board board;
    GameExecutor executor;

    //Começam com um espaço para já ter altura quando a janela é montada
    JLabel playerTurnLabel = new JLabel(" ");
    JLabel operationLabel = new JLabel(" ");
    JLabel spotsToPlaceLabel = new JLabel(" ");
    JLabel spotsPlacedLabel = new JLabel(" ");

    /**
     * Abre a janela e inicia o jogo
     *
     * @param p1Agent O agente do jogador 1, ou null se ele joga com o mouse
     * @param p2Agent O agente do jogador 2, ou null se ele joga com o mouse
     */
    public Game(PlayerAgent p1Agent, PlayerAgent p2Agent) throws Exception {
        super("JalteVex");
        this.p1Agent = p1Agent;
        this.p2Agent = p2Agent;

        // The board is only assigned further down, but painting starts after setVisible, so it is
        // set by then.
        panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                board.paint((Graphics2D) g);
            }
        };
        // Board receives this same width, so that click coordinates map onto its spots.
        panel.setPreferredSize(new Dimension(width, width));
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    click(e.getX(), e.getY());
                } catch (Exception ex) {
                    // The error is printed and not rethrown, so a failing click does not break
                    // Swing's event thread.
                    System.out.println("Erro: " + ex.getMessage());
                }
            }
        });

        board = new Board(panel, width);
        executor = new GameExecutor(board, board, this);
        executor.setP1Agent(p1Agent);
        executor.setP2Agent(p2Agent);

        JPanel info = new JPanel(new GridLayout(2, 2));
        info.add(playerTurnLabel);
        info.add(operationLabel);
        info.add(spotsToPlaceLabel);
        info.add(spotsPlacedLabel);

        add(info, BorderLayout.NORTH);
        add(panel, BorderLayout.CENTER);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setVisible(true);

        // Starts last, so every label and the board exist before the game begins updating them.
        executor.start();
    }

    //Um clique só vale na vez de quem joga com o mouse e se a jogada for permitida,
    //senão o GameExecutor a contaria como jogada inválida
    void click(double x, double y) throws Exception {
        int player = executor.getPlayerTurn();
        // A winner other than 0 means the game is over. Clicks are also ignored on the turn of a
        // side that has an agent.
        if (executor.getWinner() != 0 || (player == 1 ? p1Agent : p2Agent) != null) {
            return;
        }

        String spot = board.getSpotInPosition(x, y);
        int operation = executor.getOperation();

        // For a move, the source comes from an earlier click that selected one of the player's
        // pieces.
        if ((operation == GameExecutor.OP_SET_PIECE && board.isSetAllowed(player, spot))
                || (operation == GameExecutor.OP_MOVE_PIECE && board.isMoveAllowed(player, executor.getSource(), spot))
                || (operation == GameExecutor.OP_REMOVE_PIECE && board.isRemoveAllowed(player, spot))) {
            // The target is set before resume, because the waiting game thread reads it when it
            // wakes.
            executor.setTarget(spot);
            executor.resume();
        } else if (operation == GameExecutor.OP_MOVE_PIECE && board.getPlayerInPosition(x, y) == player) {
            //Seleciona a peça que vai ser movida
            executor.setSource(spot);
            // A later click on an allowed empty spot completes the move. Clicking another own
            // piece changes the selection.
            board.setSelectedPiece(spot);
        }
    }

    @Override
    public void updatePlayerTurnInfo(int playerTurn) {
        playerTurnLabel.setText("Vez do Jogador " + playerTurn);
    }

    @Override
    public void updateSpotsToPlace(String piecesToPlace) {
        spotsToPlaceLabel.setText("Peças para colocar: " + piecesToPlace);
    }

    @Override
    public void updateSpotsPlaced(String piecesPlaced) {
        spotsPlacedLabel.setText("Peças colocadas: " + piecesPlaced);
    }

    @Override
    public void updatePlayerOperationInfo(int operation) {
        // The operation indexes OPERATIONS, so only 0 to 2 are valid.
        operationLabel.setText("Operação: " + OPERATIONS[operation]);
    }

    public static void main(String[] args) throws Exception {
        // With both sides null, two people share the mouse.
        new Game(null, null);
    }

}
