/*
 * Picks the computer's move on a thread started by onMove. After a random pause, it scores every
 * square for opponentColor through ProcessMove. It keeps the lowest score and plays that square on
 * the live board.
 */
package unnamed;

import game.AI;
import game.Rules;

public class ReversiAI extends AI implements ReversiConstants {

    int score[][] = new int[8][8];
    ReversiRules rules;

    int INFINITY = 999999;
    int NOMOVE = 123456789;

    public ReversiAI(Rules r) {
        super(r);
        rules = (ReversiRules) r;
    }

    void rank_moves(int player) {
        int i, j;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                score[i][j] = rules.rank_move(player, i, j);
            }
        }
    }

    public void run() {
        try {
            // Waits between one and two seconds before searching.
            Thread.sleep(1000 + (long) (Math.random() * 1000));
        } catch (InterruptedException e) {
        }

        int best_x = 0;
        int best_y = 0;
        int ai_best_score = INFINITY;
        boolean moveFound = false;
        int score;

        // ProcessMove works on a rotated copy of the board
        for (int pieceX = 0; pieceX < 8; pieceX++) {
            for (int pieceY = 0; pieceY < 8; pieceY++) {
                score = rules.ProcessMove(pieceX, pieceY, ReversiRules.opponentColor);
                if (score!=NOMOVE) {
                    moveFound = true;
                    // The strict comparison keeps the first square found when scores are equal.
                    if (score < ai_best_score) {
                        ai_best_score = score;
                        // Swapping the indices undoes the rotation: pieceX 2 and pieceY 5 test
                        // board[5][5], and make_move(5, 7 - 2) plays that same square.
                        best_x = pieceY;
                        best_y = pieceX;
                    }
                }
            }
        }

        if (moveFound)
            rules.make_move(best_x, 7 - best_y, ReversiRules.opponentColor);

    }

    public void onMove() {
        (new Thread(this)).start();
    }
}
