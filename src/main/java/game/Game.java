/*
 * A game: the human player with the given name, then one AI for each other seat of the rules.
 */
package game;

public abstract class Game {
	public Rules rules;
	public boolean resume;

	public Game(Rules rules, String playerName, boolean resume) {
		this.rules = rules;
		this.resume = resume;
		rules.players.addElement(new Player(playerName));
		for (int i = 1; i < rules.numPlayers; i++)
			rules.players.addElement(createAI());
	}

	public abstract AI createAI();
}
