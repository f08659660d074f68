/*
 * Stand-in for the renderer's container: keeps position (relative to its parent), orientation,
 * rotation, scale, opacity, pick priority and texture.
 */
package wildtangent.webdriver;

public class WTContainer extends WTObject {
	public WTContainer parent;
	public float[] position = new float[3];
	public float[] orientation = { 0f, 1f, 0f, 0f };
	public float[] rotation = { 0f, 1f, 0f, 0f };
	public float scale = 1f;
	public int opacity = 255;
	public WTBitmap texture;
	int pickPriority;

	public WTContainer(WTContainer parent) {
		this.parent = parent;
	}

	public void setPosition(float x, float y, float z) {
		position = new float[] { x, y, z };
	}

	public float[] getAbsolutePosition() {
		float[] p = parent == null ? new float[3] : parent.getAbsolutePosition();
		return new float[] { p[0] + position[0], p[1] + position[1], p[2] + position[2] };
	}

	public void setAbsolutePosition(float x, float y, float z) {
		float[] p = parent == null ? new float[3] : parent.getAbsolutePosition();
		setPosition(x - p[0], y - p[1], z - p[2]);
	}

	public void setOrientation(float x, float y, float z, float angle) {
		orientation = new float[] { x, y, z, angle };
	}

	/**
	 * Turns the container by angle degrees about (x,y,z); frame 1 adds the turn to the one it has.
	 */
	public void setRotation(float x, float y, float z, float angle, int frame) {
		rotation = new float[] { x, y, z, ((frame == 1 ? rotation[3] : 0f) + angle) % 360f };
	}

	public int getPickPriority() {
		return pickPriority;
	}

	public void setPickPriority(int priority) {
		pickPriority = priority;
	}
}
