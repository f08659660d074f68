/*
 * Holds the live board as board[column][row] and applies Reversi rules to it, mirroring each
 * painted piece into a CheckerSquare and the GUI. make_move paints captured runs through flip_row.
 * nextTurn and switch_currentTurn then pass play to the other color, skip a side with no move, and
 * end the game when neither side can move. ProcessMove, SetMove, CheckMove, GetScore and
 * GetBoardScore do the AI's look-ahead on copied arrays, leaving the live board unchanged.
 */
package unnamed;

import game.AI;
import game.GameStage;
import game.Rules;

import gui.wt.WTGameGUI;

public class ReversiRules extends Rules implements ReversiConstants {
    public static int playerColor;
    public static int opponentColor;
    
    /**
     * x is id % 8 and y is id / 8; 0 is empty, 1 white, 2 black.
     */
    int board[][] = new int[8][8];
    int currentTurn = -1;

    /**
     * At game end this holds the color with fewer pieces, or 0 on a tie.
     */
    int loser = 0;

    /**
     * The look-ahead uses these to find the opponent: 1 maps to 2, and anything else maps to 1.
     */
    int PLAYER_0 = 2;
    int PLAYER_1 = 1;

    Chip chips[];
    CheckerSquare squares[];

    int INFINITY = 999999;
    int NOMOVE = 123456789;

    

    /**
     * The (0,0) offset adds nothing here, since the empty start square cannot close a run.
     */
    public boolean legal_move(CheckerSquare cs, int color) {
        int x = cs.id % SQUARES_PER_ROW;
        int y = cs.id / SQUARES_PER_ROW;
        int i, j;

        if (board[x][y] != EMPTY)
            return false;

        for (i = -1; i < 2; i++) {
            for (j = -1; j < 2; j++) {
				if ((flip_row(color, x, y, i, j, false) > 0))
					return true;
            }
        }

        return false;
    }

    public void endGame() {
        super.gui.onEndGame();
        stop();
    }

    /**
     * tmpBoard[tx][ty] holds board[ty][7 - tx], a rotated copy, so tmpBoard[2][5] is board[5][5].
     */
    public int ProcessMove(int pieceX, int pieceY, int color) {
        int tmpBoard[][] = { new int[8], new int[8], new int[8], new int[8], new int[8], new int[8], new int[8],
                new int[8] };
        int tmpX;
        int tmpY;

        int depth = 1;
        
        for (tmpX = 0; tmpX < 8; tmpX++) {
            for (tmpY = 0; tmpY < 8; tmpY++) {
                tmpBoard[tmpX][tmpY] = board[tmpY][7 - tmpX];
            }
        }

        // Skill 0, 1 and 2 search 1, 2 and 4 plies; any other value keeps 1.
        switch (GameStage.skill) {
        case 0:
            depth = 1;
            break;
        case 1:
            depth = 2;
            break;            
        case 2:
            depth = 4;
            break;
        }
        
        // Without flipping, SetMove only tests legality; GetScore applies the move to its own
        // copy.
        if (!SetMove(pieceX, pieceY, color, tmpBoard, false))
            return NOMOVE;
        else
            return GetScore(pieceX, pieceY, color, tmpBoard, depth, INFINITY);
    }

    /**
     * Counts the opponent pieces from (x,y) along (a,b) that a color piece closes off. With an
     * opponent at (3,3) and color at (4,3), offset (1,0) from (2,3) returns 1, and with flip set
     * it paints (2,3) and (3,3).
     */
    public int flip_row(int color, int x, int y, int a, int b, boolean flip) {
        int i = x + a;
        int j = y + b;
        int oponent = (color == WHITE) ? BLACK : WHITE;
        int flipped = 0;

        if (i < 0 || i >= 8 || j < 0 || j >= 8)
            return 0;
        if (!(a == 0 && b == 0) && board[i][j] != oponent)
            return 0;

        while (j >= 0 && i >= 0 && j < 8 && i < 8 && board[i][j] == oponent) {
            i += a;
            j += b;
            flipped++;
        }

        // A run that leaves the board or ends on an empty square captures nothing.
        if (j < 0 || i < 0 || j >= 8 || i >= 8 || board[i][j] != color)
            return 0;

        if (flip) {
            // Starting at the origin also paints the newly placed square.
            while (!(x == i && y == j)) {
                flipChip(x, y, color);
                x += a;
                y += b;
            }
        }

        return flipped;
    }

    public ReversiRules(WTGameGUI g) {
        super(g,2);

        // Squares get ids 0..63; the cast below needs a WTReversiGUI.
        squares = new CheckerSquare[NUMBER_OF_SQUARES];

        for (int i = 0; i < squares.length; i++) {
            squares[i] = new CheckerSquare(i);
        }

        ((WTReversiGUI) g).onCreateSquares(squares);
    }

    public int getScore(int color) {
        int i, j;
        int score = 0;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                if (board[i][j] == color)
                    score++;
            }
        }

        return score;
    }

    public void nextTurn() {
        if (super.currentPlayer == -1)
            return;

        super.nextTurn();
        switch_currentTurn();
    }

    /**
     * rank_move is at least 1 on any legal square.
     */
    boolean has_move(int color) {
        int i, j;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                if (rank_move(color, i, j) > 0)
                    return true;
            }
        }

        return false;
    }

    public void make_move(CheckerSquare cs, int color) {
        int x = cs.id % SQUARES_PER_ROW;
        int y = cs.id / SQUARES_PER_ROW;

        make_move(x, y, color);
    }

    public void make_move(final int x, final int y, final int color) {
        int i, j;

        // Each bracketing direction paints its own run, so several directions can capture in one
        // move.
        for (i = -1; i < 2; i++) {
            for (j = -1; j < 2; j++) {
                flip_row(color, x, y, i, j, true);
            }
        }

        nextTurn();
    }

    public boolean endOfTurn() {
        return true;
    }

    /**
     * count is the distance from the origin, so on reaching a color piece the walk steps back over
     * count - 1 squares. From (2,2) along (1,0), an opponent at (3,2) and color at (4,2) give
     * count 2, which sets only (3,2); SetMove fills the origin.
     */
    boolean CheckMove(int x, int y, int color, int[][] tmpBoard, int x_offset, int y_offset, int oponent, boolean flip) {
        int i, j;
        int count;
        boolean hasFoundOponent = false;

        if (tmpBoard[x][y] != EMPTY)
            return false;

        i = x + x_offset;
        j = y + y_offset;
        count = 1;

        while (i >= 0 && i < 8 && j >= 0 && j < 8) {
            if (tmpBoard[i][j] == EMPTY)
                break;

            if (tmpBoard[i][j] == oponent) // cerchiamo l'avversario in
                // fila
                hasFoundOponent = true;
            else if (tmpBoard[i][j] == color) { // siamo arrivato alla
                // fila
                if (hasFoundOponent) {
                    if (flip) {
                        for (i -= x_offset, j -= y_offset; count-- > 1; i -= x_offset, j -= y_offset)
                            tmpBoard[i][j] = color;
                    }

                    return true;
                }
                else
                    return false;

            }

            i += x_offset;
            j += y_offset;
            count++;
        }

        return false;
    }

    /**
     * The |= keeps checking after the first success, so with flip set every bracketing run is
     * painted.
     */
    boolean SetMove(int x, int y, int color, int[][] tmpBoard, boolean flip) {
        int dir[][] = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { -1, -1 }, { 1, -1 }, { -1, 1 }, { 1, 1 } }, oponent, cnt;
        boolean ok;

        if (tmpBoard[x][y] != EMPTY)
            return false;
        else
            ok = false;

        oponent = (color == PLAYER_1) ? PLAYER_0 : PLAYER_1;

        for (cnt = 0; cnt < 8; cnt++)
            ok |= CheckMove(x, y, color, tmpBoard, dir[cnt][0], dir[cnt][1], oponent, flip);

        if (flip & ok)
            tmpBoard[x][y] = color;

        return ok;
    }

    /**
     * Keeps the int board, the square's color and the GUI in step.
     */
    public void flipChip(int x, int y, int color) {
        CheckerSquare cs = getSquare(x, y);
        board[x][y] = color;
        cs.color = color;
        ((WTReversiGUI) super.gui).onFlipChip(cs);
    }

    public CheckerSquare getSquare(int x, int y) {
        return squares[y * SQUARES_PER_ROW + x];
    }

    /**
     * Adds the cell weight for color's pieces and subtracts it for other pieces: corners 100000,
     * corner neighbours -10000, other edges 85, the central 4x4 5. The table is
     * rotation-symmetric, so the rotated search board scores like the live one.
     */
    int GetBoardScore(int color, int b[][]) {
        int bad = -10000;
        int good = 5;
        int ottimo = 85;
        int gigante = 100000;

        int x, y;
        int score = 0;

        int legalPos[][] = { { gigante, bad, ottimo, ottimo, ottimo, ottimo, bad, gigante }, { bad, bad, 0, 0, 0, 0, bad, bad },
                { ottimo, 0, good, good, good, good, 0, ottimo }, { ottimo, 0, good, good, good, good, 0, ottimo },
                { ottimo, 0, good, good, good, good, 0, ottimo }, { ottimo, 0, good, good, good, good, 0, ottimo },
                { bad, bad, 0, 0, 0, 0, bad, bad }, { gigante, bad, ottimo, ottimo, ottimo, ottimo, bad, gigante }

        };

        for (x = 0; x < 8; x++) {
            for (y = 0; y < 8; y++) {
                if (b[x][y] == color)
                    score += legalPos[x][y];
                else if (b[x][y] != EMPTY)
                    score -= legalPos[x][y];

            }
        }

        return score;
    }

    /**
     * The parameter board shadows the field, so only the argument is copied. With depth 1 the
     * result is GetBoardScore for color after the move. With depth 2, nextDepth is 1, so the
     * largest opponent reply is kept, scored from the opponent's side.
     */
    int GetScore(int pieceX, int pieceY, int color, int[][] board, final int depth, int ab) {
        int tmpBoard[][] = new int[8][8];
        int nextDepth;
        int oponent;

        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                    tmpBoard[x][y] = board[x][y];
            }
        }

        nextDepth = depth - 1;

        int spread;
        int ab_limit;
        boolean spread_found = false;
        boolean computer = false;

        if ((nextDepth % 2) != 0) {
            computer = true;
            ab_limit = -INFINITY;
        }
        else {
            computer = false;
            ab_limit = INFINITY;
        }

        // applica la mossa del giocatore attivo o del pc
        if (!SetMove(pieceX, pieceY, color, tmpBoard, true))
            return NOMOVE;

        // con l'attuale stato del tavoliero posso
        // valutarlo
        if (nextDepth <= 0) { // fine "ricorsione" imposto la valutazione
            // statica del tavoliere
            return GetBoardScore(color, tmpBoard);
        }

        oponent = (color == PLAYER_1) ? PLAYER_0 : PLAYER_1;

        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                    spread = GetScore(x, y, oponent, tmpBoard, nextDepth, ab_limit);
                    if (spread != NOMOVE) {
                        spread_found = true;

                        // A reply that reaches the caller's bound ab skips the remaining squares
                        // and returns the running value.
                        if (computer) {
                            if (ab <= spread) // beta cut
                                return ab_limit;

                            if (spread > ab_limit)
                                ab_limit = spread;
                        }
                        else {
                            if (ab >= spread) // alpha cut
                                return ab_limit;

                            if (spread < ab_limit)
                                ab_limit = spread;
                        }
                    }
                
            }
        }

        // A position with no legal opponent reply scores 0.
        if (!spread_found) {
            ab_limit = 0;
        }

        tmpBoard = null;

        return ab_limit;
    }

    public AI createAI() {
        return new ReversiAI(this);
    }

    /**
     * currentPlayer starts at -1, and currentTurn at playerColor, only when GameStage.firstTurn is
     * set.
     */
    public void resetPositions(int color) {
        super.currentPlayer = GameStage.firstTurn ? -1 : 0;
        loser = 0;
        
        playerColor = color;
        opponentColor = (playerColor == ReversiRules.WHITE) ? ReversiRules.BLACK : ReversiRules.WHITE;
        currentTurn = GameStage.firstTurn ? playerColor :  (playerColor==ReversiRules.WHITE ? ReversiRules.BLACK : ReversiRules.WHITE);

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
	             board[i][j] = EMPTY;
            }
        }

        // Places white on (3,4) and (4,3) and black on (3,3) and (4,4) through flipChip, so the
        // squares and the GUI follow.
        flipChip(3, 4, WHITE);
        flipChip(4, 4, BLACK);
        flipChip(3, 3, BLACK);
        flipChip(4, 3, WHITE);
        

        super.nextTurn();
    }

    /**
     * The game ends through switch_currentTurn calling endGame instead.
     */
    public boolean endOfGame() {
        return false;
    }

    /**
     * If only the other side can move, nextTurn switches back, passing the turn. If neither can
     * move, the player with fewer pieces loses: white 20 against black 30 makes loser WHITE, and
     * the game ends.
     */
    public void switch_currentTurn() {
        currentTurn = (currentTurn == BLACK) ? WHITE : BLACK;

        if (!has_move(currentTurn)) {
            if (has_move((currentTurn == BLACK) ? WHITE : BLACK)) {
                this.nextTurn();
            }
            else {
                loser = ((getScore(WHITE) == getScore(BLACK)) ? 0 : ((getScore(WHITE) < getScore(BLACK)) ? WHITE
                        : BLACK));
                endGame();
            }
        }
    }

    /**
     * Sums the flips over all directions, then on a legal square sets corners to 64 and corner
     * neighbours to 1, so (1,1) capturing 5 ranks 1.
     */
    public int rank_move(int player, int x, int y) {
        int i, j;
        int score = 0;

        if (board[x][y] != EMPTY)
            return 0;

        for (i = -1; i <= 1; i++) {
            for (j = -1; j <= 1; j++) {
                score += flip_row(player, x, y, i, j, false);
            }
        }

        if (score > 0) {
            if ((x == 0 || x == 7) && (y == 0 || y == 7))
                score = 64;
            if (((x == 0 || x == 7) && (y == 1 || y == 6)) || ((y == 0 || y == 7) && (x == 1 || x == 6))
                    || ((x == 1 || x == 6) && (y == 1 || y == 6)))
                score = 1;
        }

        return score;
    }
}
