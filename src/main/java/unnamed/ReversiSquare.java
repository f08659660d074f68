/*
 * Holds a square's index and current color value.
 */
package unnamed;

public class ReversiSquare implements ReversiConstants {
    public int id;
    public int color;

    public ReversiSquare(int id) {
        this.id = id;
    }
}
