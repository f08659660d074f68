/*
 * A computer player; its onMove starts its search.
 */
package game;

public abstract class AI extends Player implements Runnable {
	public AI(Rules rules) {
		super("AI");
	}
}
