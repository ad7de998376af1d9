package JalteVex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Board for the game: three concentric squares ("lines" 0 to 2, outer to inner), each with eight
 * spots (columns 0 to 7). Columns run clockwise from the top-left corner, so even columns are
 * corners and odd columns are the midpoints of the sides. A spot holds 0 when empty, otherwise the
 * player number 1 or 2.
 */
public class Board implements BoardInfo, BoardAction {

    /**
     * Size in pixels of the square drawing area. paint uses it both as width and as height.
     */
    int width = -1;

    //3 x 8 para colocar as peças em uma matriz
    int[][] spots = {{0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0}};

    //Para mapear qual a posição retangular de cada spot lógico, para usar no paint
    Rectangle[][] spotsArea = new Rectangle[3][8];

    //Quantas peças faltam o jogador colocar
    int piecesToPlaceP1 = 9;
    /**
     * Each counter is decremented only by setPieceInSpot, and only for player 1 or 2. Nothing here
     * stops it from going below zero.
     */
    int piecesToPlaceP2 = 9;

    //Se alguém ganhou
    int winner = 0;

    //Onde está a peça selecionada
    String selectedPiece = "";

    //Usado só para dar repaint
    JPanel parent;

    /**
     * Inicializa o tabuleiro
     *
     * @param parent O container pai
     * @param width  A largura do tabuleiro, para poder desenhar
     */
    public Board(JPanel parent, int width) {
        this.parent = parent;
        this.width = width;
    }

    public void start() {

    }

    /**
     * The string overloads in this class accept "line,col". Text that does not split into exactly
     * two parts, a non-numeric part, or an out-of-range index all give false instead of an
     * exception.
     */
    public boolean isLineOfTwo(int player, String target) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isLineOfTwo(player, line, col);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isLineOfTwo(int player, String target, int[][] currentSpots) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isLineOfTwo(player, line, col, currentSpots);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isLineOfTwo(int player, int targetLine, int targetCol) {
        return isLineOfTwo(player, targetLine, targetCol, spots);
    }

    /**
     * True when the target spot belongs to player and at least one spot next to it on a ring or a
     * spoke is also theirs. The target indexes must be in range, because only the string overloads
     * catch the resulting exception.
     */
    public boolean isLineOfTwo(int player, int targetLine, int targetCol, int[][] currentSpots) {
        //Se o spot não for do player é devolvido falso
        if (currentSpots[targetLine][targetCol] != player) {
            return false;
        }

        //A quantidade de verificações muda se a localização for em uma borda dos quadrados
        //ou se estiver em uma borda do tabuleiro
        if (targetCol % 2 != 0) {//se for um ponto do meio de um lado
            //verifica as outras linhas da mesma coluna
            if (targetLine == 0 && (currentSpots[1][targetCol] == player)) {
                return true;
            }
            if (targetLine == 1 && (currentSpots[0][targetCol] == player || currentSpots[2][targetCol] == player)) {
                return true;
            }
            if (targetLine == 2 && (currentSpots[1][targetCol] == player)) {
                return true;
            }
        }
        //verifica spots de colunas vizinhas, ele considera o tabuleiro circular
        //ou seja, o spot 1 de uma linha é vizinho do 8
        if (targetCol == 0 && (currentSpots[targetLine][1] == player || currentSpots[targetLine][7] == player)) {
            return true;
        }
        if (targetCol != 0 && (currentSpots[targetLine][targetCol - 1] == player || currentSpots[targetLine][(targetCol + 1) % 8] == player)) {
            return true;
        }

        return false;
    }

    public boolean isLineOfThree(int player, String target) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isLineOfThree(player, line, col);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isLineOfThree(int player, String target, int[][] currentSpots) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isLineOfThree(player, line, col, currentSpots);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isLineOfThree(int player, int targetLine, int targetCol) {
        return isLineOfThree(player, targetLine, targetCol, spots);
    }

    /**
     * Same test as canFormLineOfThree, but it first requires that the target spot already belongs
     * to player.
     */
    public boolean isLineOfThree(int player, int targetLine, int targetCol, int[][] currentSpots) {
        //Se o spot não for do player é devolvido falso
        if (currentSpots[targetLine][targetCol] != player) {
            return false;
        }
        return canFormLineOfThree(player, targetLine, targetCol, currentSpots);
    }

    public boolean canFormLineOfThree(int player, String target) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return canFormLineOfThree(player, line, col);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean canFormLineOfThree(int player, String target, int[][] currentSpots) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return canFormLineOfThree(player, line, col, currentSpots);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean canFormLineOfThree(int player, int targetLine, int targetCol) {
        return canFormLineOfThree(player, targetLine, targetCol, spots);
    }

    /**
     * The target spot itself is never read. This lets the method ask whether placing or moving a
     * piece of player there would complete a mill. It is true when the other two spots of some
     * mill through the target are both player's.
     */
    public boolean canFormLineOfThree(int player, int targetLine, int targetCol, int[][] currentSpots) {
        //A quantidade de verificações muda se a localização for em uma borda dos quadrados
        //ou se estiver em uma borda do tabuleiro
        if (targetCol % 2 != 0) {
            //se for um ponto do meio de um lado
            //verifica as outras linhas da mesma coluna
            if (targetLine == 0 && (currentSpots[1][targetCol] == player && currentSpots[2][targetCol] == player)) {
                return true;
            }

            if (targetLine == 1 && (currentSpots[0][targetCol] == player && currentSpots[2][targetCol] == player)) {
                return true;
            }

            if (targetLine == 2 && (currentSpots[0][targetCol] == player && currentSpots[1][targetCol] == player)) {
                return true;
            }

            //verifica spots de colunas vizinhas, ele considera o tabuleiro circular
            //ou seja, o spot 1 de uma linha é vizinho do 8
            if (targetCol == 7 && currentSpots[targetLine][6] == player && currentSpots[targetLine][0] == player) {
                return true;
            }
            if (targetCol != 7 && currentSpots[targetLine][targetCol - 1] == player && currentSpots[targetLine][targetCol + 1] == player) {
                return true;
            }
        } else {
            //verifica spots de colunas vizinhas, ele considera o tabuleiro circular
            //ou seja, o spot 1 de uma linha é vizinho do 8
            if (targetCol == 0 && ((currentSpots[targetLine][1] == player && currentSpots[targetLine][2] == player) || (currentSpots[targetLine][6] == player && currentSpots[targetLine][7] == player))) {
                return true;
            }

            if (targetCol == 6 && ((currentSpots[targetLine][7] == player && currentSpots[targetLine][0] == player) || (currentSpots[targetLine][5] == player && currentSpots[targetLine][4] == player))) {
                return true;
            }

            // Reached only for corners 2 and 4. For example, col 2 checks 3 and 4, then 1 and 0.
            if (targetCol != 0 && targetCol != 6 && (((currentSpots[targetLine][targetCol + 1] == player && currentSpots[targetLine][targetCol + 2] == player)) || (currentSpots[targetLine][targetCol - 1] == player && currentSpots[targetLine][targetCol - 2] == player))) {
                return true;
            }
        }
        return false;
    }

    ///////////////////////
    //Verificações textuais
    public boolean isSetAllowed(int player, String target) {
        String[] targetCoords = target.split(",");
        if (targetCoords.length == 2) {
            try {
                int targetLine = Integer.parseInt(targetCoords[0]);
                int targetCol = Integer.parseInt(targetCoords[1]);
                return isSetAllowed(player, targetLine, targetCol);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isSetAllowed(int player, String target, int[][] currentSpots) {
        String[] targetCoords = target.split(",");
        if (targetCoords.length == 2) {
            try {
                int targetLine = Integer.parseInt(targetCoords[0]);
                int targetCol = Integer.parseInt(targetCoords[1]);
                return isSetAllowed(player, targetLine, targetCol, currentSpots);
            } catch (Exception e) {
                return false;
            }

        }
        return false;
    }

    ////////////////////////
    //Verificações numéricas
    public boolean isSetAllowed(int player, int targetLine, int targetCol) {
        return isSetAllowed(player, targetLine, targetCol, spots);
    }

    /**
     * Placing a piece only requires the spot to be empty. The player number is not used here.
     */
    public boolean isSetAllowed(int player, int targetLine, int targetCol, int[][] currentSpots) {
        int value = currentSpots[targetLine][targetCol];
        if (value == 0) {
            return true;
        }
        return false;
    }

    //Verifica se pode fazer o movimento da source até o target
    //in: player numero do jogador
    public boolean isMoveAllowed(int player, String source, String target) {
        String[] sourceCoords = source.split(",");
        String[] targetCoords = target.split(",");
        if (sourceCoords.length == 2 && targetCoords.length == 2) {
            int sourceLine = -1;
            int sourceCol = -1;
            int targetLine = -1;
            int targetCol = -1;

            try {
                sourceLine = Integer.parseInt(sourceCoords[0]);
                sourceCol = Integer.parseInt(sourceCoords[1]);
                targetLine = Integer.parseInt(targetCoords[0]);
                targetCol = Integer.parseInt(targetCoords[1]);
                return isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //Verifica se pode fazer o movimento da source até o target
    //in: player numero do jogador
    public boolean isMoveAllowed(int player, String source, String target, int[][] currentSpots) {
        String[] sourceCoords = source.split(",");
        String[] targetCoords = target.split(",");
        if (sourceCoords.length == 2 && targetCoords.length == 2) {
            int sourceLine = -1;
            int sourceCol = -1;
            int targetLine = -1;
            int targetCol = -1;

            try {
                sourceLine = Integer.parseInt(sourceCoords[0]);
                sourceCol = Integer.parseInt(sourceCoords[1]);
                targetLine = Integer.parseInt(targetCoords[0]);
                targetCol = Integer.parseInt(targetCoords[1]);

                return isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol, currentSpots);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isMoveAllowed(int player, int sourceLine, int sourceCol, int targetLine, int targetCol) {
        return isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol, spots);
    }

    //targetLine e targetCol são o fim do movimento da peça, aonde ela vai parar
    public boolean isMoveAllowed(int player, int sourceLine, int sourceCol, int targetLine, int targetCol, int[][] currentSpots) {
        int totalSpots = getTotalSpots(player, currentSpots);
        int value = currentSpots[targetLine][targetCol];
        //Só se pode ir p um spot vazio
        if (value == 0) {
            //Caso ele tenha menos de 4 peças pode ir para qualquer spot vazio
            if (totalSpots < 4) {
                return true;
            }

            //Se as linhas forem iguais ele está caminhando na mesma linha (quadrado)
            //e sé pode andar no máximo 1 para os lados 
            if (sourceLine == targetLine && (Math.abs(sourceCol - targetCol) == 1 || Math.abs(sourceCol - targetCol) == 7)) {
                return true;
            }

            //e na mesma coluna, se estiver no meio de um lado
            if (Math.abs(sourceLine - targetLine) == 1 && sourceCol % 2 != 0 && (sourceCol == targetCol)) {
                return true;
            }
        }

        return false;
    }

    //Verifica se pode remover a peça do spot target
    //in: player numero do jogador
    public boolean isRemoveAllowed(int player, String target) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isRemoveAllowed(player, line, col);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //Verifica se pode remover a peça do spot target
    //in: player numero do jogador
    public boolean isRemoveAllowed(int player, String target, int[][] currentSpots) {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return isRemoveAllowed(player, line, col, currentSpots);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    //Verifica se pode remover a peça do spot target
    //in: player numero do jogador
    public boolean isRemoveAllowed(int player, int targetLine, int targetCol) {
        return isRemoveAllowed(player, targetLine, targetCol, spots);
    }

    //Verifica se pode remover a peça do spot target
    //in: player numero do jogador
    public boolean isRemoveAllowed(int player, int targetLine, int targetCol, int[][] currentSpots) {
        int value = currentSpots[targetLine][targetCol];
        //Só se pode remover peças do oponente e que não estejam em linha de três
        if (value != 0 && value != player && !isLineOfThree(player == 1 ? 2 : 1, targetLine, targetCol, currentSpots)) {
            return true;
        }

        return false;
    }

    public void setSelectedPiece(String selectedPiece) {
        this.selectedPiece = selectedPiece;
        //Repinta porque o paint desenha a peça selecionada de outra maneira
        parent.repaint();
    }

    //Coloca uma peça de um jogador em uma posição
    //in: player numero do jogador
    //in: target posição alvo, formato X,Y
    public boolean setPieceInSpot(int player, String target) throws IllegalPlayException, Exception {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);
                return setPieceInSpot(player, line, col);
            } catch (IllegalPlayException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, target);
            }
        }
        throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, target);
    }

    //Coloca uma peça de um jogador em uma posição
    //in: player numero do jogador
    //in: targetLine e targetCol posição alvo
    public boolean setPieceInSpot(int player, int targetLine, int targetCol) throws IllegalPlayException {
        boolean result = false;

        // Only the upper bounds are checked here. A negative index fails when the array is read,
        // and the string overload turns that failure into IllegalPlayException.
        if (targetLine >= spots.length || targetCol >= 8) {
            throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, targetLine + "," + targetCol);
        }

        int targetValue = spots[targetLine][targetCol];

        // The pieces-to-place counter is updated before the board, and only after the spot is
        // known to be empty, so a rejected placement uses up no piece.
        if (targetValue == 0) {
            //Diminui o número de peças para colocar do usuário correspondente
            this.piecesToPlaceP1 = player == 1 ? this.piecesToPlaceP1 - 1 : this.piecesToPlaceP1;
            this.piecesToPlaceP2 = player == 2 ? this.piecesToPlaceP2 - 1 : this.piecesToPlaceP2;

            //Coloca a peça no spot alvo
            spots[targetLine][targetCol] = player;
            //Dá o repaint para colocar realmente no tabuleiro
            this.parent.repaint();
            result = true;
        } else {
            throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, targetLine + "," + targetCol);
        }
        return result;
    }

    //Move uma peça do jogador
    //in: player numero do jogador
    //in: source posição de origem, formato X,Y
    //in: target posição alvo, formato X,Y
    public boolean movePieceInSpot(int player, String source, String target) throws IllegalPlayException, Exception {
        String[] sourceCoords = source.split(",");
        String[] targetCoords = target.split(",");
        if (sourceCoords.length == 2 && targetCoords.length == 2) {

            try {
                int sourceLine = Integer.parseInt(sourceCoords[0]);
                int sourceCol = Integer.parseInt(sourceCoords[1]);
                int targetLine = Integer.parseInt(targetCoords[0]);
                int targetCol = Integer.parseInt(targetCoords[1]);

                return movePieceInSpot(player, sourceLine, sourceCol, targetLine, targetCol);
            } catch (IllegalPlayException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, source + ";" + target);
            }
        }
        throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, source + ";" + target);
    }

    //Move uma peça do jogador
    //in: player numero do jogador
    //in: sourceLine e sourceCol posição de origem
    //in: targetLine e targetCol posição alvo
    public boolean movePieceInSpot(int player, int sourceLine, int sourceCol, int targetLine, int targetCol) throws IllegalPlayException {
        boolean result = false;
        // As in setPieceInSpot, only the upper bounds are checked before the arrays are indexed.
        if (sourceLine >= spots.length || sourceCol >= 8
                || targetLine >= spots.length || targetCol >= 8) {
            throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol);
        }

        int sourceValue = spots[sourceLine][sourceCol];

        //So pode mover peca do jogador
        if (sourceValue == player) {
            int targetValue = spots[targetLine][targetCol];
            if (targetValue == 0) {
                //Verifica se pode fazer o movimento
                if (isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol)) {
                    //Limpa o spot origem
                    spots[sourceLine][sourceCol] = 0;
                    //Coloca no novo spot
                    spots[targetLine][targetCol] = player;
                    // A successful move clears the selection, so the moved piece is not drawn in
                    // yellow afterwards.
                    selectedPiece = "";
                    this.parent.repaint();
                    result = true;
                } else {
                    throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol);
                }
            } else {
                throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol);
            }
        } else {
            throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol);
        }
        return result;
    }

    //Remove uma peça do tabuleiro
    //in: player numero do jogador
    //in: target posição alvo, formato X,Y
    public boolean removePieceInSpot(int player, String target) throws IllegalPlayException, Exception {
        String[] coords = target.split(",");
        if (coords.length == 2) {
            try {
                int line = Integer.parseInt(coords[0]);
                int col = Integer.parseInt(coords[1]);

                return removePieceInSpot(player, line, col);
            } catch (IllegalPlayException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, target);
            }
        }
        throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, target);
    }

    //Remove uma peça do tabuleiro
    //in: player numero do jogador
    //in: targetLine e targetCol posição alvo
    public boolean removePieceInSpot(int player, int targetLine, int targetCol) throws IllegalPlayException {
        boolean result = false;
        if (targetLine >= spots.length || targetCol >= 8) {
            throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, targetLine + "," + targetCol);
        }
        int targetValue = spots[targetLine][targetCol];
        //Só se pode remover peças do oponente
        if (targetValue != 0 && targetValue != player) {
            //Verifica se está permitido
            if (isRemoveAllowed(player, targetLine, targetCol)) {
                //Se valendo, remove a peça
                this.spots[targetLine][targetCol] = 0;
                this.parent.repaint();
                result = true;
            } else {
                throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, targetLine + "," + targetCol);
            }
        }
        return result;
    }

    public void setWinner(int player) {
        winner = player;
        parent.repaint();
    }

    /**
     * Copy of the board as seen by player. For player 2 the numbers 1 and 2 are swapped, so the
     * caller always sees itself as 1 and its opponent as 2. For example, row {1,0,2} becomes
     * {2,0,1}. The result is a new 3x8 array, so changing it does not touch the board.
     */
    public int[][] getSpots(int player) {
        int[][] result = new int[3][8];
        for (int line = 0; line < spots.length; line++) {
            int[] sp = spots[line];
            for (int col = 0; col < sp.length; col++) {
                int value = sp[col];
                //Caso esteja no player 2 inverte os valores para quem o está consultando
                //onde for 0  deixa-o como 0, onde o jogador 1 deixa 2 e onde for 2
                //deixa como 1
                if (player == 2) {
                    value = value == 1 ? 2 : value == 2 ? 1 : 0;
                }
                result[line][col] = value;
            }
        }
        return result;
    }

    /**
     * Same swap as above, applied to a given state. The result is always 3x8, so a currentState
     * with more rows or longer rows would overflow it.
     */
    public int[][] getSpots(int player, int[][] currentState) {
        int[][] result = new int[3][8];
        for (int line = 0; line < currentState.length; line++) {
            int[] sp = currentState[line];
            for (int col = 0; col < sp.length; col++) {
                int value = sp[col];
                //Caso esteja no player 2 inverte os valores para quem o está consultando
                //onde for 0  deixa-o como 0, onde o jogador 1 deixa 2 e onde for 2
                //deixa como 1
                if (player == 2) {
                    value = value == 1 ? 2 : value == 2 ? 1 : 0;
                }
                result[line][col] = value;
            }
        }
        return result;
    }

    public int getTotalSpots(int player) {
        return getTotalSpots(player, spots);
    }

    public int getTotalSpots(int player, int[][] currentSpots) {
        int result = 0;
        for (int line = 0; line < currentSpots.length; line++) {
            int[] sp = currentSpots[line];
            for (int col = 0; col < sp.length; col++) {
                int value = sp[col];
                if (value == player) {
                    result++;
                }
            }
        }

        return result;
    }

    /**
     * Any player number other than 1 or 2 gives 0.
     */
    public int getPiecesToPlace(int player) {
        int result = 0;
        if (player == 1) {
            result = piecesToPlaceP1;
        } else if (player == 2) {
            result = piecesToPlaceP2;
        }
        return result;
    }

    public List<String> getPlayerSpots(int player) {
        return getPlayerSpots(player, spots);
    }

    public List<String> getPlayerSpots(int player, int[][] currentSpots) {
        List<String> result = new ArrayList<String>();
        for (int line = 0; line < currentSpots.length; line++) {
            int[] sp = currentSpots[line];
            for (int col = 0; col < sp.length; col++) {
                int value = sp[col];
                if (player == value) {
                    result.add(line + "," + col);
                }
            }
        }
        return result;
    }

    public List<String> getEmptySpots() {
        return getEmptySpots(spots);
    }

    public List<String> getEmptySpots(int[][] currentSpots) {
        List<String> result = new ArrayList<String>();
        for (int line = 0; line < currentSpots.length; line++) {
            int[] sp = currentSpots[line];
            for (int col = 0; col < sp.length; col++) {
                int value = sp[col];
                if (value == 0) {
                    result.add(line + "," + col);
                }
            }
        }
        return result;
    }

    public List<String> getAllowedRemoves(int player) {
        return getAllowedRemoves(player, spots);
    }

    /**
     * Lists every opponent spot that isRemoveAllowed accepts. The list is empty when every
     * opponent piece is inside a mill.
     */
    public List<String> getAllowedRemoves(int player, int[][] currentSpots) {
        List<String> result = new ArrayList<String>();
        List<String> targets = getPlayerSpots(player == 1 ? 2 : 1, currentSpots);
        for (String target : targets) {
            if (isRemoveAllowed(player, target, currentSpots)) {
                result.add(target);
            }
        }
        return result;
    }

    public List<String> getAllowedMoves(int player) {
        return getAllowedMoves(player, spots);
    }

    //Retorna uma lista com possíveis movimentos do jogador
    public List<String> getAllowedMoves(int player, int[][] currentSpots) {
        List<String> result = new ArrayList<String>();
        List<String> sources = getPlayerSpots(player, currentSpots);
        for (String source : sources) {
            List<String> targets = getAllowedMoves(player, source, currentSpots);
            for (String target : targets) {
                result.add(source + ";" + target);
            }
        }
        return result;
    }

    /**
     * Returns the empty targets reachable from one source, or an empty list when the source is not
     * player's or cannot be parsed. Parse and index errors are swallowed by the empty catch.
     */
    public List<String> getAllowedMoves(int player, String source) {
        List<String> result = new ArrayList<String>();
        String[] sourceCoords = source.split(",");
        if (sourceCoords.length == 2) {
            try {
                int line = Integer.parseInt(sourceCoords[0]);
                int col = Integer.parseInt(sourceCoords[1]);
                int p = spots[line][col];
                if (p == player) {
                    List<String> emptySpots = getEmptySpots();
                    //Pode ir para qualquer spot vazio quando
                    //tiver 3 peças ou menos
                    if (getPlayerSpots(player).size() > 3) {
                        for (String target : emptySpots) {
                            if (isMoveAllowed(player, source, target)) {
                                result.add(target);
                            }
                        }
                    } else {
                        result = emptySpots;
                    }
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    //Retorna uma lista com possíveis movimentos do jogador
    public List<String> getAllowedMoves(int player, String source, int[][] currentSpots) {
        List<String> result = new ArrayList<String>();
        String[] sourceCoords = source.split(",");
        if (sourceCoords.length == 2) {
            try {
                int line = Integer.parseInt(sourceCoords[0]);
                int col = Integer.parseInt(sourceCoords[1]);
                int p = currentSpots[line][col];
                if (p == player) {
                    List<String> emptySpots = getEmptySpots(currentSpots);
                    //Pode ir para qualquer spot vazio quando
                    //tiver 3 peças ou menos
                    if (getPlayerSpots(player, currentSpots).size() > 3) {
                        for (String target : emptySpots) {
                            if (isMoveAllowed(player, source, target, currentSpots)) {
                                result.add(target);
                            }
                        }
                    } else {
                        result = emptySpots;
                    }
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Draws the board and also fills spotsArea, which getPlayerInPosition and getSpotInPosition
     * read. Those methods therefore need at least one paint to have run first.
     */
    public void paint(Graphics2D g) {

        // Example with width 400: squareWidth is 320 and spotGap is 160. The ring gaps are 160,
        // 106 and 53, the rings start at 40, 94 and 147, and the rings are 320, 212 and 106 pixels
        // wide.
        int margin = 40;
        //Largura do square interno
        int squareWidth = width - (margin * 2);
        //Espaço inicial necessário entre os spots
        int spotGap = squareWidth / 2;

        int selectedDeep = -1;
        int selectedCol = -1;

        if (this.selectedPiece != null && !this.selectedPiece.isEmpty()) {
            String[] parts = this.selectedPiece.split(",");
            if (parts.length == 2) {
                // A selection that is not numeric makes parseInt throw here, and nothing in paint
                // catches it.
                selectedDeep = Integer.parseInt(parts[0]);
                selectedCol = Integer.parseInt(parts[1]);
            }
        }

        //Cada spot é um square
        for (int deep = 0; deep < spots.length; deep++) {
            //o gap diminui conforme vai vai quadrando
            int currentGap = (3 - deep) * spotGap / 3;

            int diff = spotGap - currentGap;

            //posição inicial
            int startPosX = margin + diff;
            int startPosY = margin + diff;

            //largura do quadrado, contando o ponto inicial, vai diminuindo o diff do lado oposto
            int currentSquareWidth = squareWidth - (2 * diff);

            //Só pinta o fundo do quadrado externo
            if (deep == 0) {
                g.setColor(new Color(216, 211, 156));
                g.fillRect(startPosX, startPosY, currentSquareWidth, currentSquareWidth);
            }

            g.setColor(Color.BLACK);
            //Contorno do quadrado
            g.drawRect(startPosX, startPosY, currentSquareWidth, currentSquareWidth);

            //Spots de uma linha do tabuleiro
            int[] sp = spots[deep];
            // The walk moves the drawing position clockwise, matching the column numbering.
            // Columns 0 to 2 go right along the top, 3 and 4 go down the right side, 5 and 6 go
            // left along the bottom, and 7 goes up the left side. It only works because startPosX
            // and startPosY carry over from one iteration to the next.
            for (int x = 0; x < sp.length; x++) {
                //Cordenadas pontos horizontais de cima
                if (x < 3) {
                    startPosX = x > 0 ? startPosX + currentGap : startPosX;

                    // The four spokes are drawn once, from the outer midpoints inward. Their
                    // length is 2/3 of spotGap, which reaches the inner ring.
                    if (deep == 0 && x == 1) {
                        g.setColor(Color.BLACK);
                        g.drawLine(startPosX, startPosY, startPosX, startPosY + (spotGap * 2 / 3));
                    }
                } //Cordenadas pontos verticais da direita
                else if (x < 5) {
                    startPosY += currentGap;

                    if (deep == 0 && x == 3) {
                        g.setColor(Color.BLACK);
                        g.drawLine(startPosX, startPosY, startPosX - (spotGap * 2 / 3), startPosY);
                    }
                } //Cordenadas pontos horizontais de baixo
                else if (x < 7) {
                    startPosX -= currentGap;

                    if (deep == 0 && x == 5) {
                        g.setColor(Color.BLACK);
                        g.drawLine(startPosX, startPosY, startPosX, startPosY - (spotGap * 2 / 3));
                    }
                } //Cordenada pontos verticais da esquerda
                else {
                    startPosY -= currentGap;

                    if (deep == 0 && x == 7) {
                        g.setColor(Color.BLACK);
                        g.drawLine(startPosX + (spotGap * 2 / 3), startPosY, startPosX, startPosY);
                    }
                }
 
                //Cor 0 do spot é o preto
                int spotValue = sp[x];

                //Se um spot estiver vazio desenha apenas o círculo
                if (spotValue == 0) {

                    g.setColor(Color.BLACK);
                    g.fillOval(startPosX - 8, startPosY - 8, 16, 16);
                } else {
                    //Se alguém colocou uma peça ele vai ter uma cor
                    //se ele estiver seleconado, ele fica amarelo
                    //1 é o vermelho
                    Color color = deep == selectedDeep && x == selectedCol ? Color.YELLOW : spotValue == 1 ? Color.RED : Color.BLUE;

                    g.setColor(color);
                    //Peça
                    g.fillOval(startPosX - 14, startPosY - 14, 28, 28);
                    //Peça vazia por dentro
                    g.setColor(Color.BLACK);
                    g.drawOval(startPosX - 8, startPosY - 8, 16, 16);

                }

                //Sempre demarca o spot
                spotsArea[deep][x] = new Rectangle(startPosX - 8, startPosY - 8, 16, 16);
                //Sempre pinta de preto
                g.fillOval(startPosX - 8, startPosY - 8, 16, 16);
            }
        }

        //Se alguém ganhou
        if (winner > 0) {
            String text = "Vitória Jogador" + winner;
            Font font = new Font("TimesRoman", Font.BOLD, 16);
            FontMetrics metrics = g.getFontMetrics(font);

            // Centres the text in the square area: horizontally by its width, and vertically by
            // its height plus the ascent, because drawString takes the baseline.
            int x = (width - metrics.stringWidth(text)) / 2;
            int y = (width - metrics.getHeight()) / 2 + metrics.getAscent();

            Color color = winner == 1 ? Color.RED : Color.BLUE;

            g.setColor(color);

            g.setFont(font);

            g.drawString(text, x, y);
        }

    }

    //Dado x e y retorna o id do player daquela posição
    public int getPlayerInPosition(double x, double y) {
        int result = -1;
        for (int line = 0; line < spots.length; line++) {
            int[] sp = spots[line];
            for (int col = 0; col < sp.length; col++) {
                Rectangle area = spotsArea[line][col];
                if (x >= area.x && x <= area.x + area.width && y >= area.y && y <= area.y + area.height) {
                    result = spots[line][col];
                    break;
                }
            }
        }
        return result;
    }

    //Dado x e y retorna o id do spot daquela posição
    public String getSpotInPosition(double x, double y) {
        String result = "";
        for (int line = 0; line < spots.length; line++) {
            int[] sp = spots[line];
            for (int col = 0; col < sp.length; col++) {
                Rectangle area = spotsArea[line][col];
                if (x >= area.x && x <= area.x + area.width && y >= area.y && y <= area.y + area.height) {
                    result = line + "," + col;
                    break;
                }
            }
        }
        return result;
    }

}
