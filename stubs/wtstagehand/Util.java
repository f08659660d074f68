/*
 * Stand-in for the engine's utilities: the web player's status line, printed.
 */
package wtstagehand;

public class Util {
	public static String line = "";

	public static void status(String s) {
		line = s;
		System.out.println("status: " + s);
	}
}
