/*
 * Runs a two-player board game on its own thread, one turn per loop pass, with playerTurn
 * alternating between 1 and 2. Each turn asks BoardInfo how many pieces the side still has to
 * place, which picks placing or moving, and a line of three can add a removal. A PlayerAgent
 * supplies the moves and is handed this object as its GameInfo view; if that side has no agent,
 * input comes from setSource/setTarget followed by resume(), which wakes the waiting loop. Board
 * changes go to BoardAction and progress goes to GameInfoUpdater. An exception during a turn ends
 * the game with the other side as winner.
 */
package JalteVex;

import java.util.List;

/**
 * Every GameInfo query answers from the side whose turn it is, so an agent called with this object
 * sees its own pieces as player spots and the other side's pieces as opponent spots.
 */
public class GameExecutor implements Runnable, GameInfo {

    private Thread thread;
    private BoardAction boardAction;
    private BoardInfo boardInfo;
    private GameInfoUpdater updater;
    /**
     * A null agent makes that side wait for input through setSource/setTarget and resume() on each
     * of its turns.
     */
    private PlayerAgent p1Agent, p2Agent;

    private boolean suspended = false;
    private boolean empty = false;
    /**
     * Set only by shutdown(); run() checks it at the top of each pass and after each wake-up from
     * wait().
     */
    private boolean shutdown = false;

    /**
     * Codes stored in operation and sent to GameInfoUpdater.updatePlayerOperationInfo;
     * OP_REMOVE_PIECE is used only within a turn, after a line of three.
     */
    public static int OP_SET_PIECE = 0;
    public static int OP_MOVE_PIECE = 1;
    public static int OP_REMOVE_PIECE = 2;

    /**
     * Side to move; the opponent is always computed as playerTurn == 1 ? 2 : 1, and getPlayerAgent
     * treats any value other than 1 as player 2.
     */
    private int playerTurn = 1;
    /**
     * 0 until a game ends, then the number of the winning side, which is also passed to
     * BoardAction.setWinner.
     */
    private int winner = 0;
    private int operation = OP_SET_PIECE;
    /**
     * Input spots for a side without an agent; an empty string means no input yet, which is what
     * the waiting loops test, so run() clears them at the end of each turn.
     */
    private String source = "";
    private String target = "";

    public GameExecutor(BoardAction boardAction, BoardInfo boardInfo, GameInfoUpdater updater) {
        this.boardAction = boardAction;
        this.boardInfo = boardInfo;
        this.updater = updater;
    }

    public void setP1Agent(PlayerAgent p1Agent) {
        this.p1Agent = p1Agent;
    }

    public void setP2Agent(PlayerAgent p2Agent) {
        this.p2Agent = p2Agent;
    }

    public int getPlayerTurn() {
        return playerTurn;
    }

    public int getWinner() {
        return winner;
    }

    public int getOperation() {
        return operation;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Holds the spot for a placement or removal, or the end of a move, for a side without an
     * agent; run() reads it after resume().
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Returns null when the side to move has no agent, which sends run() into its waiting branch.
     */
    private PlayerAgent getPlayerAgent() {
        if (playerTurn == 1) {
            return this.p1Agent;
        } else {
            return this.p2Agent;
        }
    }

    /**
     * False before start() and once run() has returned, for whatever reason it returned.
     */
    public boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Must come after setTarget/setSource. The waiting loop rechecks target when it wakes and goes
     * back to waiting if it is still empty, unless shutdown() has been called.
     */
    public synchronized void resume() throws Exception {
        this.suspended = false;
        // notify() needs the monitor, which run() holds except while in wait() or in the sleep
        // between turns, so this call blocks until the loop reaches one of those points; a notify
        // sent while nobody waits is lost, which does no harm because the loop tests target before
        // it waits.
        this.notify();
    }

    public void suspend() {
        this.suspended = true;
    }

    /**
     * Only acts while the thread is alive. The flag is read at the top of the loop, so a turn
     * already in progress runs to its end first, unless it is waiting for a human side's input:
     * that wait ends at once.
     */
    public synchronized void shutdown() throws Exception {
        if (isRunning()) {
            this.shutdown = true;
            this.notify();
        }
    }

    /**
     * Resets turn, operation, source and target but not winner; the thread is created only on the
     * first call, so a later call resets the fields but starts no new thread, even after the first
     * thread has ended.
     */
    public void start() throws Exception {
        playerTurn = 1;
        operation = OP_SET_PIECE;
        source = "";
        target = "";
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void run() {
        boolean interrupted = false;
        try {
            System.out.println("Jogo iniciado");
            // Each pass plays one whole turn of the current side while holding the monitor, then
            // sleeps without it.
            while (!shutdown && !interrupted) {
                // Holding the lock for the whole turn means resume() and shutdown() can only get
                // in while the loop is in wait() or between turns.
                synchronized (this){
                    try {
                        final PlayerAgent agent = getPlayerAgent();
                        // Pieces left to place decide the phase: any positive count (for example
                        // 2) means placing, 0 means moving.
                        final int piecesToPlace = boardInfo.getPiecesToPlace(playerTurn);
                        final int piecesPlaced = boardInfo.getTotalSpots(playerTurn);

                        updater.updatePlayerTurnInfo(playerTurn);
                        updater.updateSpotsToPlace(piecesToPlace+"");
                        updater.updateSpotsPlaced(piecesPlaced+"");

                        if (piecesToPlace > 0) {
                            operation = OP_SET_PIECE;
                        } else {
                            operation = OP_MOVE_PIECE;
                        }

                        updater.updatePlayerOperationInfo(operation);

                        if (operation == OP_SET_PIECE) {
                            if (agent != null) {
                                target = agent.setPiece(this);
                            } else {
                                // Blocks until resume() arrives with a non-empty target, or until shutdown().
                                while (target.isEmpty()) {
                                    wait();
                                    if (shutdown) {
                                        return;
                                    }
                                }
                            }

                            // Any exception BoardAction throws here is caught below and gives the
                            // game to the other side.
                            boardAction.setPieceInSpot(playerTurn, target);
                            System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " colocou peça: " + target);

                            // The line check is given the spot just filled; a removal follows only
                            // when getAllowedRemoves also lists at least one spot, otherwise the
                            // turn simply ends.
                            if (boardInfo.isLineOfThree(playerTurn, target)) {
                                System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " formou linha: " + target);
                                if (!getAllowedRemoves().isEmpty()) {
                                    // Cleared so the waiting loop below needs a new spot for the
                                    // removal and does not reuse the spot just placed.
                                    target = "";
                                    operation = OP_REMOVE_PIECE;

                                    updater.updatePlayerOperationInfo(operation);

                                    if (agent != null) {
                                        target = agent.removePiece(this);
                                    } else {
                                        while (target.isEmpty()) {
                                            wait();
                                            if (shutdown) {
                                                return;
                                            }
                                        }
                                    }
                                    boardAction.removePieceInSpot(playerTurn, target);
                                    System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " removeu peça: " + target);
                                }
                            }
                            // Cleared so the next turn of a side without an agent waits for new
                            // input.
                            target = "";
                        } else if (operation == OP_MOVE_PIECE) {
                            // Checked before any move: a side left with fewer than 3 pieces loses,
                            // for example player 1 with 2 pieces makes winner 2 and run() returns.
                            if(boardInfo.getTotalSpots(playerTurn) < 3){
                                winner = playerTurn == 1 ? 2 : 1;
                                boardAction.setWinner(winner);
                                System.out.println((winner == 1 ? "Jogador 1" : "Jogador 2") + " ganhou o jogo");
                                return;
                            }
                            // A side with no allowed move also loses, because the generic catch
                            // below names the other side as winner.
                            if(getAllowedMoves().isEmpty()){
                                throw new Exception("Nenhuma peça pode ser movida");
                            }
                            if (agent == null) {
                                // A move needs both ends, so the loop keeps waiting until
                                // setSource and setTarget have both been given.
                                while(source.isEmpty() || target.isEmpty()){
                                    wait();
                                    if (shutdown) {
                                        return;
                                    }
                                }
                            } else {
                                // Agent moves come as "source;target"
                                String move = agent.movePiece(this);
                                if(move == null || move.isEmpty()){
                                    throw new IllegalPlayException(OP_MOVE_PIECE, move);
                                }
                                // Example: "s1;s2" gives source s1 and target s2, while "s1" or
                                // "s1;s2;s3" has the wrong part count and is an illegal play;
                                // String.split drops trailing empty parts, so "s1;" also counts as
                                // one part.
                                String coords[] = move.split(";");
                                if(coords.length != 2){
                                    throw new IllegalPlayException(OP_MOVE_PIECE, move);
                                }
                                source = coords[0];
                                target = coords[1];
                            }

                            boardAction.movePieceInSpot(playerTurn, source, target);
                            System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " moveu peça: " + source + ";" + target);

                            // Same removal step as after placing, checked at the spot the piece
                            // moved to.
                            if (boardInfo.isLineOfThree(playerTurn, target)) {
                                System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " formou linha: " + target);
                                if (!getAllowedRemoves().isEmpty()) {
                                    target = "";
                                    operation = OP_REMOVE_PIECE;

                                    updater.updatePlayerOperationInfo(operation);

                                    if (agent != null) {
                                        target = agent.removePiece(this);
                                    } else {
                                        while (target.isEmpty()) {
                                            wait();
                                            if (shutdown) {
                                                return;
                                            }
                                        }
                                    }
                                    boardAction.removePieceInSpot(playerTurn, target);
                                    System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " removeu peça: " + target);
                                }
                            }
                            // Both cleared so the next moving turn of a side without an agent
                            // waits for a full new pair.
                            source = "";
                            target = "";
                        }

                        // Reached only when the turn ran to its end; every return above leaves
                        // playerTurn on the side whose turn ended the game.
                        playerTurn = playerTurn == 1 ? 2 : 1;
                    }catch (IllegalPlayException e){
                        System.out.println((playerTurn == 1 ? "Jogador 1" : "Jogador 2") + " realizou uma jogada inválida ");
                        System.out.println(e.getMessage());
                        winner = playerTurn == 1 ? 2 : 1;
                        boardAction.setWinner(winner);
                        System.out.println((winner == 1 ? "Jogador 1" : "Jogador 2") + " ganhou o jogo");
                        return;
                    }catch (Exception e){
                        System.out.println("Erro: " + e.getMessage());
                        winner = playerTurn == 1 ? 2 : 1;
                        boardAction.setWinner(winner);
                        System.out.println((winner == 1 ? "Jogador 1" : "Jogador 2") + " ganhou o jogo");
                        return;
                    }
                }
                // Sleeping outside the synchronized block frees the monitor between turns, so a
                // pending resume() or shutdown() can get through.
                Thread.sleep(100);
            }
        } catch (InterruptedException e){
                // Only sleep() can throw this here, since the inner try catches anything wait()
                // throws; the thread then ends without naming a winner.
                interrupted = true;
        } catch(Exception e){
            // An exception thrown outside a turn's try ends the thread without naming a winner.
            System.out.println("Erro: " + e.getMessage());
        }
    }

    @Override
    public int getPiecesToPlace() {
        return boardInfo.getPiecesToPlace(playerTurn);
    }

    @Override
    public int getOpponentPiecesToPlace() {
        // Opponent queries flip the side the same way the turn switch does: player 1's opponent is
        // 2, and any other value's opponent is 1.
        return boardInfo.getPiecesToPlace(playerTurn == 1 ? 2 : 1);
    }

    @Override
    public int[][] getSpots(){
        return boardInfo.getSpots(playerTurn);
    }

    @Override
    public List<String> getOpponentSpots(){
        return boardInfo.getPlayerSpots(playerTurn == 1 ? 2 : 1);
    }

    @Override
    public List<String> getOpponentSpots(int[][] coords){
        // Coords overloads run the query on boardInfo.getSpots(playerTurn, coords) rather than on
        // the raw coords; opponent queries use this conversion for the current side too.
        return boardInfo.getPlayerSpots(playerTurn == 1 ? 2 : 1, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getPlayerSpots(){
        return boardInfo.getPlayerSpots(playerTurn);
    }

    @Override
    public List<String> getPlayerSpots(int[][] coords){
        return boardInfo.getPlayerSpots(playerTurn, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getEmptySpots(){
        return boardInfo.getEmptySpots();
    }

    @Override
    public List<String> getEmptySpots(int[][] coords){
        // This coords overload passes coords to BoardInfo unchanged.
        return boardInfo.getEmptySpots(coords);
    }

    @Override
    public List<String> getAllowedRemoves(){
        return boardInfo.getAllowedRemoves(playerTurn);
    }

    @Override
    public List<String> getAllowedRemoves(int[][] coords){
        return boardInfo.getAllowedRemoves(playerTurn, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getOpponentAllowedRemoves(){
        return boardInfo.getAllowedRemoves(playerTurn == 1 ? 2 : 1);
    }

    @Override
    public List<String> getOpponentAllowedRemoves(int[][] coords){
        return boardInfo.getAllowedRemoves(playerTurn == 1 ? 2 : 1, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getAllowedMoves(){
        return boardInfo.getAllowedMoves(playerTurn);
    }

    @Override
    public List<String> getAllowedMoves(int[][] coords){
        return boardInfo.getAllowedMoves(playerTurn, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getOpponentAllowedMoves(){
        return boardInfo.getAllowedMoves(playerTurn == 1 ? 2 : 1);
    }

    @Override
    public List<String> getOpponentAllowedMoves(int[][] coords){
        return boardInfo.getAllowedMoves(playerTurn == 1 ? 2 : 1, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getAllowedMoves(String pieceSpot){
        return boardInfo.getAllowedMoves(playerTurn, pieceSpot);
    }

    @Override
    public List<String> getAllowedMoves(String pieceSpot, int[][] coords){
        return boardInfo.getAllowedMoves(playerTurn, pieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public List<String> getOpponentAllowedMoves(String pieceSpot){
        return boardInfo.getAllowedMoves(playerTurn == 1 ? 2 : 1, pieceSpot);
    }

    @Override
    public List<String> getOpponentAllowedMoves(String pieceSpot, int[][] coords){
        return boardInfo.getAllowedMoves(playerTurn == 1 ? 2 : 1, pieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isSetAllowed(String setPieceSpot) {
        return boardInfo.isSetAllowed(playerTurn, setPieceSpot);
    }

    @Override
    public boolean isSetAllowed(String setPieceSpot, int[][] coords) {
        return boardInfo.isSetAllowed(playerTurn, setPieceSpot, boardInfo.getSpots(playerTurn, boardInfo.getSpots(playerTurn, coords)));
    }

    @Override
    public boolean isMoveAllowed(String sourcePieceSpot, String targetPieceSpot) {
        return boardInfo.isMoveAllowed(playerTurn, sourcePieceSpot, targetPieceSpot);
    }

    @Override
    public boolean isMoveAllowed(String sourcePieceSpot, String targetPieceSpot, int[][] coords) {
        return boardInfo.isMoveAllowed(playerTurn, sourcePieceSpot, targetPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isRemoveAllowed(String removePieceSpot) {
        return boardInfo.isRemoveAllowed(playerTurn, removePieceSpot);
    }

    @Override
    public boolean isRemoveAllowed(String removePieceSpot, int[][] coords) {
        return boardInfo.isRemoveAllowed(playerTurn, removePieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isPlayerLineOfTwo(String newPieceSpot) {
        return boardInfo.isLineOfTwo(playerTurn, newPieceSpot);
    }

    @Override
    public boolean isPlayerLineOfTwo(String newPieceSpot, int[][] coords) {
        return boardInfo.isLineOfTwo(playerTurn, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isPlayerLineOfThree(String newPieceSpot){
        return boardInfo.isLineOfThree(playerTurn, newPieceSpot);
    }

    @Override
    public boolean isPlayerLineOfThree(String newPieceSpot, int[][] coords) {
        return boardInfo.isLineOfThree(playerTurn, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isOpponentLineOfTwo(String newPieceSpot) {
        return boardInfo.isLineOfTwo(playerTurn == 1 ? 2 : 1, newPieceSpot);
    }

    @Override
    public boolean isOpponentLineOfTwo(String newPieceSpot, int[][] coords) {
        return boardInfo.isLineOfTwo(playerTurn == 1 ? 2 : 1, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean isOpponentLineOfThree(String newPieceSpot){
        return boardInfo.isLineOfThree(playerTurn == 1 ? 2 : 1, newPieceSpot);
    }

    @Override
    public boolean isOpponentLineOfThree(String newPieceSpot, int[][] coords) {
        return boardInfo.isLineOfThree(playerTurn == 1 ? 2 : 1, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean canPlayerFormLineOfThree(String newPieceSpot){
        return boardInfo.canFormLineOfThree(playerTurn, newPieceSpot);
    }

    @Override
    public boolean canPlayerFormLineOfThree(String newPieceSpot, int[][] coords) {
        return boardInfo.canFormLineOfThree(playerTurn, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

    @Override
    public boolean canOpponentFormLineOfThree(String newPieceSpot){
        return boardInfo.canFormLineOfThree(playerTurn == 1 ? 2 : 1, newPieceSpot);
    }

    @Override
    public boolean canOpponentFormLineOfThree(String newPieceSpot, int[][] coords) {
        return boardInfo.canFormLineOfThree(playerTurn == 1 ? 2 : 1, newPieceSpot, boardInfo.getSpots(playerTurn, coords));
    }

}
