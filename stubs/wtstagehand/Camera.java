/*
 * Stand-in for the engine's camera: the container the scene is seen from.
 */
package wtstagehand;

import wildtangent.webdriver.WTContainer;

public class Camera {
	public WTContainer camera;

	public Camera(Stage stage) {
		camera = new WTContainer(stage.container);
		camera.setPosition(0f, 1f, -2f);
	}
}
