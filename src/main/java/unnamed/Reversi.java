/*
 * On load, creates the GUI, then the rules from the GUI, then the game from the rules and the
 * player_name parameter.
 */
package unnamed;

import game.GameStage;

public class Reversi extends GameStage implements ReversiConstants {
    public void load() {
	    super.gui = new WTReversiGUI(this);
	    super.rules = new ReversiRules(super.gui);
	    super.game = new ReversiGame(super.rules, getParameter("player_name"), true);	    
    }
}
