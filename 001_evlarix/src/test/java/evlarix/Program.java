package evlarix;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts EvlaRix through evlarix.main as a user would, finds its
 * windows and closes them all again.
 */
public class Program {

	public static void start() throws Exception {
		main.main(new String[0]);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** The showing frame with the given title, or null. */
	public static JFrame window(String title) {
		Frame[] frames = Frame.getFrames();
		for (int index = frames.length - 1; index >= 0; index--) {
			if (frames[index].isShowing() && title.equals(frames[index].getTitle()))
				return (JFrame) frames[index];
		}
		return null;
	}

	public static void closeAll() {
		Window[] windows = Window.getWindows();
		for (int index = 0; index < windows.length; index++)
			windows[index].dispose();
	}
}
