/*
 * Stand-in for the engine's stage object: a renderer container placed under its parent's, with
 * a bitmap, a texture and the actions that animate it.
 */
package wtstagehand;

import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTContainer;
import wtstagehand.action.Action;
import wtstagehand.action.Hover3D;

public class StageObject {
	public Stage stage;
	public WTContainer container;
	public WTBitmap bitmap;

	public StageObject(StageObject parent) {
		stage = parent == null ? (Stage) this : parent.stage;
		container = new WTContainer(parent == null ? null : parent.container);
		if (parent != null)
			stage.objects.add(this);
	}

	/**
	 * Kinds: Move3D (position), Scale3D, Fade (opacity), Spin3D (turn about y) and Hover3D.
	 */
	public Action createAction(String kind, StageObject target) {
		Action a = kind.equals("Hover3D") ? new Hover3D(target) : new Action(kind, target);
		stage.actions.add(a);
		return a;
	}

	public void setTexture(WTBitmap b) {
		container.texture = b;
	}

	public void setPosition(float x, float y, float z) {
		container.setPosition(x, y, z);
	}

	public void setOrientation(float x, float y, float z, float angle) {
		container.setOrientation(x, y, z, angle);
	}

	public void setScale(float s) {
		container.scale = s;
	}

	public void setOpacity(int o) {
		container.opacity = o;
	}

	public boolean isPlaying() {
		for (Action a : stage.actions)
			if (a.target == this && a.isPlaying())
				return true;
		return false;
	}

	public String toString() {
		float[] p = container.getAbsolutePosition();
		return String.format("at (%.2f, %.2f, %.2f) turned %.0f scale %.2f opacity %d texture %s", p[0], p[1], p[2],
				container.rotation[3], container.scale, container.opacity, container.texture);
	}
}
