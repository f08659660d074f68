/*
 * Stand-in for the engine's hover: moves the object up by height and back down.
 */
package wtstagehand.action;

import wtstagehand.StageObject;
import wtstagehand.Vector3D;

public class Hover3D extends Action {
	public float height;

	public Hover3D(StageObject target) {
		super("Move3D", target);
	}

	public void play() {
		super.play();
		end = new Vector3D(start.x, start.y + height, start.z);
	}
}
