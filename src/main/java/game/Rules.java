/*
 * Turn order of a game: nextTurn hands the turn to the next player, queues it for the GUI and asks
 * it to move; stop ends the game through the GUI.
 */
package game;

import java.util.Vector;

public abstract class Rules {
	public GameGUI gui;
	public Vector<Player> players = new Vector<Player>();
	/**
	 * Index in players of the player whose turn it is; -1 while no one holds the turn.
	 */
	public int currentPlayer = -1;
	public int numPlayers;

	public Rules(GameGUI gui, int numPlayers) {
		this.gui = gui;
		this.numPlayers = numPlayers;
		gui.rules = this;
	}

	public void nextTurn() {
		if (endOfGame()) {
			stop();
			return;
		}
		currentPlayer = (currentPlayer + 1) % players.size();
		Player p = players.elementAt(currentPlayer);
		gui.events.addElement(p);
		p.onMove();
	}

	public void stop() {
		gui.endTheFUCKINGGAME();
	}

	public abstract boolean endOfGame();
}
