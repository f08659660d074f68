/*
 * A chip: white (colour 1) or black (colour 2) face up, with the animations it plays when it is
 * highlighted, chosen, laid or turned, and at the end of a game.
 */
package gui.wt;

import game.GameStage;

import wildtangent.webdriver.WTObject;

import wtstagehand.StageObject;
import wtstagehand.Vector3D;
import wtstagehand.action.Action;

public class WTChip extends StageObject {
	public int color;
	public Action fade, spin, selectSpinner, selection, move, scale;
	/**
	 * The container that places the chip.
	 */
	public WTObject group;

	public WTChip(StageObject parent) {
		super(parent);
		container.setUserData(this);
		group = container;
		fade = createAction("Fade", this);
		spin = createAction("Spin3D", this);
		spin.setProperties(new Vector3D(0f), new Vector3D(360f), 1000, 0, 0, 0, false);
		selectSpinner = createAction("Spin3D", this);
		selectSpinner.setProperties(new Vector3D(0f), new Vector3D(360f), 2000, 0, 0, -1, false);
		selection = createAction("Move3D", this);
		move = createAction("Move3D", this);
		scale = createAction("Scale3D", this);
	}

	/**
	 * Stops every animation and shows the whole chip; the colour stays.
	 */
	public void reset() {
		for (Action a : new Action[] { fade, spin, selectSpinner, selection, move, scale })
			a.stop();
		setOpacity(255);
		setScale(1f);
	}

	/**
	 * Lays the chip on the square, face up in the square's colour.
	 */
	public void flip(WTSquare s) {
		color = s.square.color;
		setOrientation(1f, 0f, 0f, color == 1 ? 90f : -90f);
		float[] p = s.container.position;
		if (GameStage.animation) {
			move.setProperties(null, new Vector3D(p[0], 0.05f, p[2]), 500, 0, 0, 0, false);
			move.play();
			spin.play();
		} else {
			setPosition(p[0], 0.05f, p[2]);
		}
	}

	/**
	 * The chip's art is a blank placeholder.
	 */
	public void texture() {
		setTexture(stage.createBitmap(32, 32));
	}

	void jump(int loops) {
		float[] p = container.position;
		selection.setProperties(null, new Vector3D(p[0], p[1] + 0.3f, p[2]), 500, 0, 0, loops, true);
		selection.play();
	}

	public void playSelect() {
		if (GameStage.animation) {
			spin.play();
			jump(1);
		}
	}

	/**
	 * Highlights the chip: it turns and swells while the pointer is over it.
	 */
	public void play() {
		if (GameStage.animation) {
			selectSpinner.play();
			scale.play();
		} else {
			setScale(1.25f);
		}
	}

	public void stop() {
		selectSpinner.stop();
		scale.stop();
		setScale(1f);
	}

	public void win() {
		if (GameStage.animation)
			jump(3);
	}

	public void die() {
		if (GameStage.animation) {
			fade.setProperties(null, new Vector3D(0f), 1000, 0, 0, 0, false);
			fade.play();
		} else {
			setOpacity(0);
		}
	}

	public String toString() {
		return (color == 1 ? "white " : color == 2 ? "black " : "") + super.toString();
	}
}
