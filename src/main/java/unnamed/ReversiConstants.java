/*
 * Shared integer constants for board size, pixel layout, piece codes and move outcomes, inherited
 * by each class that implements the interface.
 */
package unnamed;

public interface ReversiConstants {

	static final int             NUMBER_OF_SQUARES    = 64;
	static final int             NUMBER_OF_CHIPS      = 64;
	static final int             CHECKERS_PER_SIDE    = 12;
	static final int             SQUARES_PER_ROW      = 8;
	static final int             BOARD_PIXEL_DIMENSION= 168;
	/**
	 * Integer division: 168 / 8 gives 21 pixels per square.
	 */
	static final int             PIXELS_PER_SQUARE    = BOARD_PIXEL_DIMENSION /SQUARES_PER_ROW;
	
	static final int                   WHITE          = 1;
	static final int                   BLACK          = 2;
	static final int                   WKING          = 3;
	static final int                   BKING          = 4;
	/**
	 * EMPTY is 0, so a new int array already reads as an empty board.
	 */
	static final int                   EMPTY          = 0;
	
	static final int                   LEGALMOVE      = 1;
	static final int                   ILLEGALMOVE    = 2;
	static final int                   INCOMPLETEMOVE = 3;
}
