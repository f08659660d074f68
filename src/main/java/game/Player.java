/*
 * A seat at the table. The human's onMove does nothing: the move comes from the GUI's clicks.
 */
package game;

public class Player {
	public String name;

	public Player(String name) {
		this.name = name;
	}

	public void onMove() {
	}
}
