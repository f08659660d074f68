/*
 * What the rules tell the player: the events queue (each player whose turn starts) and the end of
 * the game.
 */
package game;

import java.util.Vector;

public abstract class GameGUI {
	public Rules rules;
	public Vector<Object> events = new Vector<Object>();

	public void onEndGame() {
	}

	public void endTheFUCKINGGAME() {
		onEndGame();
	}

	public abstract void onStartPlayerTurn(Player p);
}
