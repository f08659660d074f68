/*
 * Holds a chip's id and color, plus a gridID field.
 */
package unnamed;

public class Chip {
    public int gridID;
    public int id;
    public int color;
    public Chip(int id2, int color2) {
	    id = id2;
	    color = color2;
	}
}
