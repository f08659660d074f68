/*
 * Stand-in for the web player that hosts a stage: loads the stage class named first, hands it the
 * name=value parameters that follow, starts it and its frame loop, then reads one line at a time:
 *   move|press|release|click [Class index]   a mouse event on the index-th object whose user data
 *                                            is of that class, or on nothing
 *   drag dx [Class index]                     press, move dx pixels, release
 *   list [Class]                              the scene's objects with their state, and the status
 *   wait ms                                   let the stage run
 *   quit
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import wildtangent.webdriver.WTEvent;
import wildtangent.webdriver.WTObject;
import wtstagehand.Stage;
import wtstagehand.StageObject;
import wtstagehand.Util;

public class Host {
	public static void main(String[] args) throws Exception {
		final Stage stage = (Stage) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		for (int i = 1; i < args.length; i++)
			stage.setParameter(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		synchronized (stage) {
			stage.init();
		}
		Thread frames = new Thread(() -> {
			long last = System.currentTimeMillis();
			while (true) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				long now = System.currentTimeMillis();
				synchronized (stage) {
					stage.tick(now - last);
				}
				last = now;
			}
		});
		frames.setDaemon(true);
		frames.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("wait"))
				Thread.sleep(Long.parseLong(w[1]));
			else
				synchronized (stage) {
					command(stage, w);
				}
		}
		synchronized (stage) {
			stage.destroy();
		}
		System.exit(0);
	}

	static void command(Stage stage, String[] w) {
		int n = w[0].equals("drag") ? 2 : 1;
		WTObject picked = w.length > n + 1 ? pick(stage, w[n], Integer.parseInt(w[n + 1])) : null;
		int dx = n == 2 ? Integer.parseInt(w[1]) : 0;
		if (w[0].equals("list")) {
			for (StageObject o : stage.objects)
				if (w.length == 1 || name(o).equals(w[1]))
					System.out.println(name(o) + " " + index(stage, o) + ": " + o);
			System.out.println("status: " + Util.line);
		} else if (w[0].equals("move"))
			stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_MOVE, 0, 0, picked));
		else if (w[0].equals("press"))
			stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_DOWN, 1, 0, picked));
		else if (w[0].equals("release"))
			stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_UP, 0, 0, picked));
		else if (w[0].equals("click") || w[0].equals("drag")) {
			stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_DOWN, 1, 0, picked));
			if (dx != 0)
				stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_MOVE, 1, dx, picked));
			stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_UP, 0, dx, picked));
			if (dx == 0)
				stage.onMouseEvent(new WTEvent(WTEvent.MOUSE_CLICK, 0, 0, picked));
		} else
			System.out.println("unknown: " + String.join(" ", w));
	}

	static String name(StageObject o) {
		Object data = o.container.getUserData();
		return (data == null ? o : data).getClass().getSimpleName();
	}

	static int index(Stage stage, StageObject o) {
		int i = 0;
		for (StageObject other : stage.objects) {
			if (other == o)
				return i;
			if (name(other).equals(name(o)))
				i++;
		}
		return -1;
	}

	static WTObject pick(Stage stage, String cls, int index) {
		for (StageObject o : stage.objects)
			if (name(o).equals(cls) && index(stage, o) == index)
				return o.container;
		return null;
	}
}
