/*
 * Stand-in for the engine's stage, the root of the scene that the web player loads: it keeps the
 * page's parameters, the scene's objects and actions, and a frame loop that advances RUN_TIME and
 * sends render events. It prints what is reported home.
 */
package wtstagehand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTEvent;
import wtstagehand.action.Action;

public class Stage extends StageObject {
	public static String AUDIO_PATH = "media/";
	/**
	 * Milliseconds the stage has run, shared by every action.
	 */
	public static long RUN_TIME = 0l;
	public WT scene = new WT();
	public Camera camera = new Camera(this);
	public List<StageObject> objects = new CopyOnWriteArrayList<StageObject>();
	public List<Action> actions = new CopyOnWriteArrayList<Action>();
	public int reported = -1;
	Map<String, String> parameters = new HashMap<String, String>();

	public Stage() {
		super(null);
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public void init() {
	}

	public void destroy() {
	}

	public void onRenderEvent(WTEvent ev) {
	}

	public void onMouseEvent(WTEvent ev) {
	}

	/**
	 * One frame: advances RUN_TIME by ms, moves the playing actions on and sends a render event.
	 */
	public void tick(long ms) {
		RUN_TIME += ms;
		for (Action a : actions)
			if (a.isPlaying())
				a.update(RUN_TIME);
		onRenderEvent(new WTEvent(WTEvent.RENDER, 0, 0, null));
	}

	/**
	 * The stand-in's bitmaps are in memory from the start, so there is no loading to wait for.
	 */
	public void addLoadListener(Stage listener, WTBitmap bitmap) {
	}

	public WTBitmap createBitmap(int width, int height) {
		return new WTBitmap(width, height);
	}

	public void phoneHome(int code) {
		reported = code;
		System.out.println("phoneHome: " + code);
	}
}
