/*
 * Square with an index and color; its row is id / 8 and its column id % 8.
 */
package unnamed;

public class CheckerSquare implements ReversiConstants {
    public int id;
    public int color;
    public CheckerSquare(int id) {
	    this.id = id;
	}
	
	public int getRow() {
	    return id/SQUARES_PER_ROW;
	}
	
	public int getColumn() {
	    return id%SQUARES_PER_ROW;
	}

}
