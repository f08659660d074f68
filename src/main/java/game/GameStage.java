/*
 * The stage the web player starts. init reads the settings from the page's parameters, lets the
 * subclass load the GUI, rules and game, builds the scene and starts the first game when the game
 * asks to resume. Render and mouse events go to the GUI; a click on the unlocked start control
 * starts a new game.
 */
package game;

import gui.wt.WTGameGUI;

import wildtangent.webdriver.WTEvent;

import wtstagehand.Stage;

public abstract class GameStage extends Stage {
	public static int skill = 1;
	public static boolean firstTurn = true;
	public static boolean audio = true;
	public static boolean animation = true;

	public WTGameGUI gui;
	public Rules rules;
	public Game game;

	public abstract void load();

	public void init() {
		skill = getParameter("skill") == null ? 1 : Integer.parseInt(getParameter("skill"));
		firstTurn = !"false".equals(getParameter("first_turn"));
		audio = !"false".equals(getParameter("audio"));
		animation = !"false".equals(getParameter("animation"));
		load();
		gui.onLoadStage(this);
		gui.onCreatePlayers(rules.players.size(), rules.players.size() - 1);
		if (game.resume)
			gui.onStart();
	}

	public void onRenderEvent(WTEvent ev) {
		gui.onRenderEvent(ev);
	}

	public void onMouseEvent(WTEvent ev) {
		if (ev.getType() == WTEvent.MOUSE_CLICK && ev.getObject() != null
				&& ev.getObject().getUserData() == gui.controlBox.start && !gui.controlBox.start.locked)
			gui.onStart();
		else
			gui.onMouseEvent(ev);
	}

	public void destroy() {
		gui.destroy();
		gui = null;
	}
}
