/*
 * Holds a chip's id and color, plus a gridID field.
 */
package unnamed;

public class Chip {
    public int gridID;
    public int id;
    public int color;
    public Chip(int id, int color) {
	    this.id = id;
	    this.color = color;
	}
}
