/*
 * Stand-in for the engine's vector of three floats.
 */
package wtstagehand;

public class Vector3D {
	public float x, y, z;

	public Vector3D(float s) {
		this(s, s, s);
	}

	public Vector3D(float[] p) {
		this(p[0], p[1], p[2]);
	}

	public Vector3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
