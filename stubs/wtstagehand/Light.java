/*
 * Stand-in for the engine's light; the stand-in renderer draws nothing, so it holds nothing.
 */
package wtstagehand;

public class Light {
}
