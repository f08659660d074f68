/*
 * The 3D screen of a game on a stage: the table, whose bitmap is its texture, the control box with
 * its start control, dragging the table round, and the events queue, popped once a frame.
 */
package gui.wt;

import game.GameGUI;
import game.GameStage;
import game.Player;

import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTObject;

import wtstagehand.Stage;
import wtstagehand.StageObject;
import wtstagehand.Util;

public abstract class WTGameGUI extends GameGUI {
	public GameStage stage;
	public StageObject table;
	public ControlBox controlBox;
	/**
	 * Set while a drag turns the table; the subclass ignores game input meanwhile.
	 */
	public boolean rotatingTable = false;
	int dragX;

	public WTGameGUI(GameStage stage) {
		this.stage = stage;
		table = new StageObject(stage);
		table.bitmap = stage.createBitmap(256, 256);
		table.container.setUserData(table);
		controlBox = new ControlBox(stage);
	}

	public abstract void onCreateScene();

	public abstract void setTextures(boolean b);

	public void onLoadStage(Stage stage) {
		onCreateScene();
		setTextures(true);
	}

	/**
	 * A press on the table or on nothing starts turning the table.
	 */
	public boolean canRotate(int evType, WTObject obj) {
		return evType == WTEvent.MOUSE_DOWN && (obj == null || obj.getUserData() == table);
	}

	public void onMouseEvent(WTEvent ev) {
		if (canRotate(ev.getType(), ev.getObject())) {
			rotatingTable = true;
			dragX = ev.getX();
		} else if (ev.getType() == WTEvent.MOUSE_UP) {
			rotatingTable = false;
		} else if (rotatingTable && ev.getType() == WTEvent.MOUSE_MOVE) {
			// Half a degree a pixel.
			table.container.setRotation(0f, 1f, 0f, (ev.getX() - dragX) * 0.5f, 1);
			dragX = ev.getX();
		}
	}

	public void onRenderEvent(WTEvent ev) {
		while (!events.isEmpty()) {
			Object e = events.remove(0);
			if (e instanceof Player)
				onStartPlayerTurn((Player) e);
		}
	}

	public void onCreatePlayers(int num, int ai) {
	}

	public void onStart() {
		controlBox.start.setLocked(true);
		events.removeAllElements();
	}

	public void setStatus(String s) {
		Util.status(s);
	}

	public void onEndGame() {
		controlBox.start.setLocked(false);
	}

	public void destroy() {
		events.removeAllElements();
		table = null;
		controlBox = null;
	}
}
