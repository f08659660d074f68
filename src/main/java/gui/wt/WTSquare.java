/*
 * A square of the board on the table: it is picked for moves, holds the chip that lies on it and
 * shows a highlight.
 */
package gui.wt;

import unnamed.CheckerSquare;

import wtstagehand.StageObject;

public class WTSquare extends StageObject {
	/**
	 * Position of square 0; the others step GRID_SIZE toward negative x and z, so the 8x8 board
	 * is centred on the table with the chip stack at x -1.125 beside it.
	 */
	public static final float X_GRID = 0.875f;
	public static final float Y_GRID = -0.875f;
	public static final float GRID_SIZE = 0.25f;

	public WTChip chip;
	public CheckerSquare square;
	public boolean highlight = false;

	public WTSquare(StageObject table, CheckerSquare square) {
		super(table);
		this.square = square;
		container.setUserData(this);
		setOpacity(0);
	}

	public void setHighlight(boolean b) {
		highlight = b;
		setOpacity(b ? 128 : 0);
	}

	public String toString() {
		return "id " + square.id + (chip == null ? " empty" : chip.color == 1 ? " white" : " black")
				+ (highlight ? " highlighted " : " ") + super.toString();
	}
}
