/*
 * Stand-in for the renderer's scene object: it carries the user data that picking returns.
 */
package wildtangent.webdriver;

public class WTObject {
	Object userData;

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}
}
