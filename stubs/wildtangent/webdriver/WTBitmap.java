/*
 * Stand-in for the renderer's bitmap: an array of RGB pixels that can be filled, drawn on and
 * copied into.
 */
package wildtangent.webdriver;

public class WTBitmap {
	public int width, height;
	public int[] pixels;
	int drawColor;

	public WTBitmap(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	public void setColor(int r, int g, int b) {
		java.util.Arrays.fill(pixels, (r << 16) | (g << 8) | b);
	}

	public void setDrawColor(int r, int g, int b) {
		drawColor = (r << 16) | (g << 8) | b;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
		for (int i = 0; i <= steps; i++) {
			int x = x1 + (steps == 0 ? 0 : (x2 - x1) * i / steps);
			int y = y1 + (steps == 0 ? 0 : (y2 - y1) * i / steps);
			if (x >= 0 && y >= 0 && x < width && y < height)
				pixels[y * width + x] = drawColor;
		}
	}

	/**
	 * Copies a w by h rectangle of src from (sx,sy) to (dx,dy); a key of -1 copies every pixel,
	 * any other value leaves pixels of that colour out.
	 */
	public void copyRect(WTBitmap src, int key, int sx, int sy, int w, int h, int dx, int dy) {
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int p = src.pixels[(sy + y) * src.width + sx + x];
				if (p != key && dx + x < width && dy + y < height)
					pixels[(dy + y) * width + dx + x] = p;
			}
	}

	public String toString() {
		return width + "x" + height;
	}
}
