/*
 * Stand-in for the web player's 3D renderer scene: it reports which of its parts failed to start
 * and makes audio clips.
 */
package wildtangent.webdriver;

public class WT {
	/**
	 * Parts of the renderer that failed to start, by number (3 is sound); the stand-in has all.
	 */
	public boolean[] failed = new boolean[8];

	public boolean getInitStatus(int part) {
		return failed[part];
	}

	public WTAudioClip createAudioClip(String name) {
		return new WTAudioClip(name);
	}
}
