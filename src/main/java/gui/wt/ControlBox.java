/*
 * The game's controls: start begins a new game while it is unlocked.
 */
package gui.wt;

import wtstagehand.StageObject;

public class ControlBox {
	public Button start;

	public ControlBox(StageObject parent) {
		start = new Button(parent);
	}

	public static class Button extends StageObject {
		public boolean locked = false;

		public Button(StageObject parent) {
			super(parent);
			container.setUserData(this);
		}

		/**
		 * A locked control is greyed out and ignores clicks.
		 */
		public void setLocked(boolean locked) {
			this.locked = locked;
			setOpacity(locked ? 128 : 255);
		}

		public String toString() {
			return (locked ? "locked " : "unlocked ") + super.toString();
		}
	}
}
