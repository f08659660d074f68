/*
 * Starts Reversi the way the host does (parameters, init) and plays it with mouse and render
 * events: first each part of a game as a player meets it, then the rules that it rests on.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.webdriver.WTEvent;
import wtstagehand.StageObject;
import wtstagehand.Util;

/**
 * Each test starts its own Reversi through init, the way the host does, and drives it only through
 * mouse events and ticks.
 */
public class ReversiTest {
	/**
	 * Each param must be written name=value; it is stored with the stage's other page parameters
	 * before init reads them.
	 */
	static Reversi start(String... params) {
		Reversi r = new Reversi();
		for (String p : params)
			r.setParameter(p.split("=")[0], p.split("=")[1]);
		r.init();
		return r;
	}

	static WTReversiGUI gui(Reversi r) {
		return (WTReversiGUI) r.gui;
	}

	static ReversiRules rules(Reversi r) {
		return (ReversiRules) r.rules;
	}

	static void mouse(Reversi r, int type, int x, StageObject o) {
		// Passing the container lets the stage match its user data, as GameStage.onMouseEvent does
		// for the start control; a null object means the pointer is over nothing.
		r.onMouseEvent(new WTEvent(type, 0, x, o == null ? null : o.container));
	}

	/**
	 * Down, up, then click, the same order the host's click command sends; the up clears any table
	 * drag the down began.
	 */
	static void click(Reversi r, StageObject o) {
		mouse(r, WTEvent.MOUSE_DOWN, 0, o);
		mouse(r, WTEvent.MOUSE_UP, 0, o);
		mouse(r, WTEvent.MOUSE_CLICK, 0, o);
	}

	/**
	 * Each 100 ms tick advances the run time, moves playing actions on and sends a render event,
	 * which empties the GUI's events queue.
	 */
	static void frames(Reversi r, int n) {
		for (int i = 0; i < n; i++)
			r.tick(100);
	}

	/** Picks white (option 0) or black once the options have faded in, and lets the render loop finish. */
	static Reversi chosen(int option, String... params) {
		Reversi r = start(params);
		r.tick(1600);
		click(r, gui(r).chipOptions[option]);
		frames(r, 20);
		return r;
	}

	/** Empties the board and lays the given pieces: x, y, colour, ... */
	static void board(Reversi r, int... pieces) {
		// A fresh array, so nothing is left over from the opening position.
		rules(r).board = new int[8][8];
		for (int i = 0; i < pieces.length; i += 3)
			rules(r).board[pieces[i]][pieces[i + 1]] = pieces[i + 2];
	}

	@Test
	public void loadBuildsTableBoardChipsAndScores() {
		Reversi r = start();
		WTReversiGUI g = gui(r);
		int[] px = g.table.bitmap.pixels;
		int w = g.table.bitmap.width;
		// The expected colour is packed as r << 16 | g << 8 | b, the layout WTBitmap.setColor
		// uses.
		assertEquals(34 << 8 | 12, px[(47 + 21) * w + 41 + 10]);
		assertEquals(20 << 16 | 80 << 8 | 50, px[(47 + 10) * w + 41 + 10]);
		assertSame(g.table.bitmap, g.table.container.texture);
		assertEquals(64, g.squares.length);
		// Square 7 lies seven GRID_SIZE steps from X_GRID: 0.875 - 1.75 = -0.875.
		assertEquals(0.875f - 7 * 0.25f, g.squares[7].container.position[0], 1e-6);
		for (int i = 0; i < 64; i++)
			assertSame(g.squares[i].square, rules(r).getSquare(g.squares[i].square.getColumn(), g.squares[i].square.getRow()));
		assertEquals(64, g.chips.length);
		// Chip 63 is the top of the stack: -1.12 + 0.035 * 63 = 1.085.
		assertEquals(-1.12f + 0.035f * 63, g.chips[63].container.position[2], 1e-6);
		assertEquals(85f, g.playerScores[1].container.position[1], 0);
		assertTrue(g.hover.isPlaying());
	}

	@Test
	public void newGameAsksForAColourAndLocksStart() {
		WTReversiGUI g = gui(start());
		assertEquals("Choose Your Color.", Util.line);
		assertTrue(g.chipOptions[0].fade.isPlaying() && g.chipOptions[1].fade.isPlaying());
		assertTrue(g.controlBox.start.locked);
	}

	@Test
	public void choosingAColourResetsTheBoardAndHandsOutTheTurn() {
		Reversi r = start();
		WTReversiGUI g = gui(r);
		r.tick(1600);
		mouse(r, WTEvent.MOUSE_MOVE, 0, g.chipOptions[1]);
		assertTrue(g.chipOptions[1].selectSpinner.isPlaying());
		click(r, g.chipOptions[1]);
		assertTrue(g.chipOptions[0].scale.isPlaying());
		frames(r, 20);
		assertEquals(2, ReversiRules.playerColor);
		// The two scores minus 2 give 2, so four chips lie on the board.
		assertEquals(2, rules(r).getScore(1) + rules(r).getScore(2) - 2);
		assertFalse(g.controlBox.start.locked);
		// Player 0 is the human, since Game adds the human before any AI.
		assertEquals(0, r.rules.currentPlayer);
		assertEquals(2, rules(r).currentTurn);
	}

	@Test
	public void humanMoveFlipsAndTakesTheNextChip() {
		Reversi r = chosen(0);
		WTReversiGUI g = gui(r);
		int sounds = g.placePeice.plays;
		mouse(r, WTEvent.MOUSE_MOVE, 0, g.squares[0]);
		assertFalse(g.squares[0].highlight);
		// Square 0 is refused: white's score stays 2.
		click(r, g.squares[0]);
		assertEquals(2, rules(r).getScore(1));
		mouse(r, WTEvent.MOUSE_MOVE, 0, g.squares[26]);
		assertTrue(g.squares[26].highlight);
		click(r, g.squares[26]);
		assertEquals(4, rules(r).getScore(1));
		assertEquals(1, rules(r).board[3][3]);
		// The chip laid is chips[4], and the next one taken will be chips[5].
		assertEquals(5, g.currentChip);
		assertSame(g.chips[4], g.squares[26].chip);
		assertEquals(sounds + 1, g.placePeice.plays);
	}

	@Test
	public void aiAnswersWithALegalMoveAtEachSkill() throws Exception {
		for (int skill = 0; skill < 3; skill++) {
			// With first_turn=false the AI opens; it runs on its own thread, so the loop polls up
			// to 40 times at 100 ms.
			Reversi r = chosen(0, "first_turn=false", "skill=" + skill);
			for (int i = 0; i < 40 && rules(r).getScore(2) < 4; i++)
				Thread.sleep(100);
			// From 2 each, black lays one chip and flips one: 4 to 1.
			assertEquals(4, rules(r).getScore(2));
			assertEquals(1, rules(r).getScore(1));
			assertEquals(1, rules(r).currentTurn);
		}
	}

	@Test
	public void aSideWithNoMoveIsPassedOver() {
		Reversi r = start();
		ReversiRules rules = rules(r);
		rules.resetPositions(1);
		// Black at (0,0) and (0,7), white at (1,0) and (1,7); black's move at (2,0) flips (1,0),
		// and white's last chip at (1,7) then has nothing to bracket, so black keeps the turn.
		board(r, 0, 0, 2, 1, 0, 1, 0, 7, 2, 1, 7, 1);
		rules.currentTurn = 2;
		rules.currentPlayer = 1;
		rules.make_move(2, 0, 2);
		assertEquals(2, rules.currentTurn);
		assertEquals(1, rules.currentPlayer);
		// -1 means no one holds the turn.
		rules.currentPlayer = -1;
	}

	@Test
	public void endShowsTheResultAndAllowsANewGame() {
		Reversi r = chosen(0);
		WTReversiGUI g = gui(r);
		// White then has 3 chips and black none, so the game ends on the click.
		board(r, 0, 0, 1, 1, 0, 2);
		click(r, g.squares[2]);
		mouse(r, WTEvent.MOUSE_MOVE, 0, null);
		assertEquals("White wins!", Util.line);
		assertEquals(2, r.reported);
		frames(r, 20);
		assertTrue(g.chips[4].selection.isPlaying());
		assertEquals(3, g.playerScores[0].score.value);
		assertEquals(0, g.playerScores[1].score.value);
		// Ending the game unlocked start, so this click reaches GameStage's start check.
		click(r, g.controlBox.start);
		assertEquals("Choose Your Color.", Util.line);
		assertTrue(g.controlBox.start.locked);
	}

	@Test
	public void scoresFollowTheBoardAndTheSideToMove() {
		Reversi r = chosen(0);
		WTReversiGUI g = gui(r);
		assertEquals(2, g.playerScores[0].score.value);
		assertTrue(g.playerScores[0].highlight && !g.playerScores[1].highlight);
		click(r, g.squares[26]);
		// The 20 ms tick lets the render event pop the turn event that moves the highlight.
		r.tick(20);
		assertEquals(4, g.playerScores[0].score.value);
		assertEquals(1, g.playerScores[1].score.value);
		assertTrue(g.playerScores[1].highlight && !g.playerScores[0].highlight);
	}

	@Test
	public void draggingTurnsTheTableAndHoldsGameInput() {
		Reversi r = chosen(0);
		WTReversiGUI g = gui(r);
		mouse(r, WTEvent.MOUSE_DOWN, 0, null);
		mouse(r, WTEvent.MOUSE_MOVE, 40, null);
		// Press at x 0, move to x 40: 40 * 0.5 = 20 degrees.
		assertEquals(20f, g.table.container.rotation[3], 0);
		// The click arrives while the drag still holds, so the move is ignored and the score stays
		// 2.
		mouse(r, WTEvent.MOUSE_CLICK, 40, g.squares[26]);
		assertEquals(2, rules(r).getScore(1));
		mouse(r, WTEvent.MOUSE_UP, 40, null);
		click(r, g.squares[26]);
		assertEquals(4, rules(r).getScore(1));
	}

	@Test
	public void settingsTakeEffect() {
		Reversi r = start("player_name=Ann", "skill=2", "audio=false", "animation=false", "first_turn=false");
		WTReversiGUI g = gui(r);
		assertEquals("Ann", r.rules.players.elementAt(0).name);
		assertEquals(2, Reversi.skill);
		// With animation off the hover never starts and the options show fully opaque at once.
		assertFalse(g.hover.isPlaying());
		assertEquals(255, g.chipOptions[0].container.opacity);
		click(r, g.chipOptions[0]);
		frames(r, 3);
		// Player 1, the AI, opens because first_turn is false; audio off keeps the placing sound
		// silent.
		assertEquals(1, r.rules.currentPlayer);
		assertEquals(0, g.placePeice.plays);
	}

	@Test
	public void destroyReleasesTheGui() {
		Reversi r = start();
		WTReversiGUI g = gui(r);
		r.destroy();
		assertNull(r.gui);
		assertNull(g.playerScores);
	}

	@Test
	public void movesFlipEveryBracketedRunAndNoOther() {
		Reversi r = start();
		ReversiRules rules = rules(r);
		rules.currentPlayer = -1;
		// White's move at (3,3) brackets three runs: (3,4) by (3,5), (4,4) by (5,5), and (2,4) by
		// (1,5); (6,6) lies past white's own (5,5) and stays black.
		board(r, 3, 4, 2, 3, 5, 1, 4, 4, 2, 5, 5, 1, 2, 4, 2, 1, 5, 1, 6, 6, 2);
		assertFalse(rules.legal_move(rules.getSquare(3, 5), 2));
		assertFalse(rules.legal_move(rules.getSquare(0, 0), 1));
		assertTrue(rules.legal_move(rules.getSquare(3, 3), 1));
		rules.make_move(3, 3, 1);
		assertEquals(1, rules.board[3][4]);
		assertEquals(1, rules.board[4][4]);
		assertEquals(1, rules.board[2][4]);
		assertEquals(2, rules.board[6][6]);
		// Three white chips, one laid and three flipped: 3 + 1 + 3 = 7.
		assertEquals(7, rules.getScore(1));
	}

	@Test
	public void endingsGiveMessageAndReport() {
		String[] expected = { "Black wins!", "White wins!", "The game ends in a draw!" };
		// Each board ends with one move at (2,0): 3 to 0 for black, 3 to 0 for white, and 3 to 3
		// once black's three chips in column 7 are added.
		int[][] boards = { { 0, 0, 2, 1, 0, 1 }, { 0, 0, 1, 1, 0, 2 }, { 0, 0, 1, 1, 0, 2, 7, 5, 2, 7, 6, 2, 7, 7, 2 } };
		for (int i = 0; i < 3; i++) {
			Reversi r = chosen(0);
			board(r, boards[i]);
			rules(r).currentPlayer = 1;
			rules(r).make_move(2, 0, i == 0 ? 2 : 1);
			assertEquals(expected[i], Util.line);
			// The white win reports 2; the black win and the draw report 3.
			assertEquals(i == 1 ? 2 : 3, r.reported);
			assertEquals(-1, r.rules.currentPlayer);
		}
	}

	@Test
	public void firstTurnDecidesWhoOpens() {
		Reversi r = start("first_turn=false");
		rules(r).resetPositions(2);
		assertEquals(1, r.rules.currentPlayer);
		assertEquals(1, rules(r).currentTurn);
		rules(r).currentPlayer = -1;
		r = start();
		rules(r).resetPositions(2);
		assertEquals(0, r.rules.currentPlayer);
		assertEquals(2, rules(r).currentTurn);
	}

	@Test
	public void colourChoiceWaitsForTheAnimationUnlessItIsOff() {
		Reversi r = start();
		r.tick(1600);
		click(r, gui(r).chipOptions[0]);
		frames(r, 3);
		// After 300 ms the board is still empty; it is set by 900 ms, and start unlocks by 1200
		// ms.
		assertEquals(0, rules(r).getScore(1));
		frames(r, 6);
		assertEquals(2, rules(r).getScore(1));
		assertTrue(gui(r).controlBox.start.locked);
		frames(r, 3);
		assertFalse(gui(r).controlBox.start.locked);
		r = start("animation=false");
		// With animation off there is no fade to wait for, so the click needs no tick first.
		click(r, gui(r).chipOptions[0]);
		frames(r, 2);
		assertEquals(2, rules(r).getScore(1));
		r.tick(1);
		assertFalse(gui(r).controlBox.start.locked);
	}
}
