/*
 * Stand-in for the engine's action: animates one property of a stage object from one value to
 * another over duration milliseconds of Stage.RUN_TIME, loops more times (-1 forever), going back
 * and forth when bounce is set.
 */
package wtstagehand.action;

import wildtangent.webdriver.WTContainer;
import wtstagehand.Stage;
import wtstagehand.StageObject;
import wtstagehand.Vector3D;

public class Action {
	public StageObject target;
	public int duration;
	String kind;
	Vector3D from, to, start, end;
	int loops;
	boolean bounce, playing;
	long begin;

	public Action(String kind, StageObject target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * A null from starts at the value the object has when played; a null to ends there.
	 */
	public void setProperties(Vector3D from, Vector3D to, int duration, int easeIn, int easeOut, int loops, boolean bounce) {
		this.from = from;
		this.to = to;
		this.duration = duration;
		this.loops = loops;
		this.bounce = bounce;
	}

	public void play() {
		start = from != null ? from : current();
		end = to != null ? to : start;
		begin = Stage.RUN_TIME;
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void update(long now) {
		float p = duration > 0 ? (now - begin) / (float) duration : loops + 1;
		if (loops >= 0 && p >= loops + 1) {
			playing = false;
			apply(!bounce || loops % 2 == 0 ? 1f : 0f);
			return;
		}
		int leg = (int) p;
		apply(bounce && leg % 2 == 1 ? 1f - (p - leg) : p - leg);
	}

	void apply(float f) {
		Vector3D v = new Vector3D(start.x + (end.x - start.x) * f, start.y + (end.y - start.y) * f, start.z + (end.z - start.z) * f);
		if (kind.equals("Scale3D"))
			target.setScale(v.x);
		else if (kind.equals("Fade"))
			target.setOpacity(Math.round(v.x));
		else if (kind.equals("Spin3D"))
			target.container.setRotation(0f, 1f, 0f, v.x, 0);
		else
			target.container.setPosition(v.x, v.y, v.z);
	}

	Vector3D current() {
		WTContainer c = target.container;
		if (kind.equals("Scale3D"))
			return new Vector3D(c.scale);
		if (kind.equals("Fade"))
			return new Vector3D(c.opacity);
		if (kind.equals("Spin3D"))
			return new Vector3D(c.rotation[3]);
		return new Vector3D(c.position);
	}
}
