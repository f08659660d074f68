/*
 * Stand-in for the renderer's event: its type, button state, pointer x and the object under the
 * pointer (null over nothing).
 */
package wildtangent.webdriver;

public class WTEvent {
	public static final int RENDER = 0;
	public static final int MOUSE_MOVE = 4;
	public static final int MOUSE_DOWN = 5;
	public static final int MOUSE_UP = 6;
	public static final int MOUSE_CLICK = 7;

	int type, buttons, x;
	WTObject object;

	public WTEvent(int type, int buttons, int x, WTObject object) {
		this.type = type;
		this.buttons = buttons;
		this.x = x;
		this.object = object;
	}

	public int getType() {
		return type;
	}

	public int getButtonState() {
		return buttons;
	}

	public int getX() {
		return x;
	}

	public WTObject getObject() {
		return object;
	}
}
