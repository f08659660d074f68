/*
 * Stand-in for the renderer's audio clip: the sound file is a blank placeholder, so playing it
 * prints its name.
 */
package wildtangent.webdriver;

public class WTAudioClip {
	public String name;
	public int plays;

	public WTAudioClip(String name) {
		this.name = name;
	}

	public void start() {
		plays++;
		System.out.println("sound: " + name);
	}
}
