/*
 * Game subclass whose createAI builds a ReversiAI around the rules passed to the constructor.
 */
package unnamed;

import game.AI;
import game.Game;
import game.Rules;

public class ReversiGame extends Game {

    public ReversiGame(Rules _rules, String name, boolean resume) {
        super(_rules, name, resume);
    }

    public AI createAI() {
        return new ReversiAI(super.rules);
    }
}
