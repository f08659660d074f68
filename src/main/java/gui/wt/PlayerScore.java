/*
 * A colour's score panel on the screen: its name, its chip count and a highlight while it is to
 * move.
 */
package gui.wt;

import wtstagehand.Stage;
import wtstagehand.StageObject;

public class PlayerScore extends StageObject {
	public String name;
	public Score score = new Score();
	public boolean highlight = false;

	public PlayerScore(Stage stage, String name) {
		super(stage);
		this.name = name;
		// The panel's art is a blank placeholder.
		setTexture(stage.createBitmap(120, 40));
	}

	/**
	 * Places the panel x, y pixels from the screen's top left.
	 */
	public void setPosition(int x, int y) {
		setPosition((float) x, (float) y, 0f);
	}

	public int getHeight() {
		return container.texture.height;
	}

	public void setHighlight(boolean b) {
		highlight = b;
	}

	public void reset() {
		score.setScore(0);
		setHighlight(false);
	}

	public String toString() {
		return name + " " + score.value + (highlight ? " to move " : " ") + super.toString();
	}

	public static class Score {
		public int value;

		public void setScore(int value) {
			this.value = value;
		}
	}
}
