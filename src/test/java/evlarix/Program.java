package evlarix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import evlarix.evlarix_ui.CanvasWindow;

/**
 * Test helper: starts EvlaRix through evlarix.main as a user would, finds its
 * windows and closes them all again.
 */
public class Program {

	public static void start() throws Exception {
		main.main(new String[0]);
		// The empty task waits until events queued during start have run.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** The showing frame or dialog with the given title, or null. */
	public static Window window(String title) {
		Window[] windows = Window.getWindows();
		// Hidden windows stay in the list, so only showing ones count; a null title never matches.
		for (int index = windows.length - 1; index >= 0; index--) {
			String windowTitle = windows[index] instanceof Frame ? ((Frame) windows[index]).getTitle()
					: windows[index] instanceof Dialog ? ((Dialog) windows[index]).getTitle() : null;
			if (windows[index].isShowing() && title.equals(windowTitle))
				return windows[index];
		}
		return null;
	}

	public static void closeAll() {
		Window[] windows = Window.getWindows();
		// Disposes hidden windows too, so none carries over into the next test.
		for (int index = 0; index < windows.length; index++)
			windows[index].dispose();
	}

	/** Runs the action on the event dispatch thread and waits for it. */
	public static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** The canvas window at the index, activated as a click on it would. */
	public static CanvasWindow activate(int index) throws Exception {
		// Lets the windows that were just shown get their own activation first.
		new Robot().waitForIdle();
		final CanvasWindow canvasWindow = main.evlarixUI.getCanvasWindow(index);
		final Window frame = canvasWindow.getWindow();
		onEdt(new Runnable() { public void run() {
			// Sends the activation straight to the frame, without a real focus change.
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
		} });
		return canvasWindow;
	}

	/** Clicks the button or the menu item with the given text in the showing window. */
	public static void click(String windowTitle, final String text) throws Exception {
		final AbstractButton button = find(window(windowTitle), text);
		// invokeAndWait returns only after the listeners ran, so the next assert sees the result;
		// doClick(0) presses without delay.
		onEdt(new Runnable() { public void run() { button.doClick(0); } });
	}

	/** Clicks a menu item of the menu window, e.g. menu("Text", "Size", "8"). */
	public static void menu(String... path) throws Exception {
		JMenuBar menuBar = ((JFrame) window("EvlaRix")).getJMenuBar();
		Component item = null;
		for (int index = 0; index < menuBar.getMenuCount(); index++)
			if (menuBar.getMenu(index).getText().equals(path[0])) item = menuBar.getMenu(index);
		for (int step = 1; step < path.length; step++)
			item = find(((JMenu) item).getPopupMenu(), path[step]);
		final AbstractButton menuItem = (AbstractButton) item;
		onEdt(new Runnable() { public void run() { menuItem.doClick(0); } });
	}

	/** Clicks the menu item at the position in a menu of the menu window, for items shown by an icon. */
	public static void menu(String menu, int position) throws Exception {
		JMenuBar menuBar = ((JFrame) window("EvlaRix")).getJMenuBar();
		for (int index = 0; index < menuBar.getMenuCount(); index++) {
			if (menuBar.getMenu(index).getText().equals(menu)) {
				// Position counts the menu's components from 0; getItem gives null for a
				// separator.
				final AbstractButton item = menuBar.getMenu(index).getItem(position);
				onEdt(new Runnable() { public void run() { item.doClick(0); } });
			}
		}
	}

	/**
	 * Searches depth first and returns the first button in component order, or null when none
	 * matches.
	 */
	public static AbstractButton find(Container container, String text) {
		Component[] components = container.getComponents();
		for (int index = 0; index < components.length; index++) {
			if (components[index] instanceof AbstractButton
					&& text.equals(((AbstractButton) components[index]).getText()))
				return (AbstractButton) components[index];
			if (components[index] instanceof Container) {
				AbstractButton found = find((Container) components[index], text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Types the texts into the text fields of the showing dialog, in their order. */
	public static void type(String title, final String... texts) throws Exception {
		final Vector fields = new Vector();
		collect(window(title), JTextField.class, fields);
		onEdt(new Runnable() { public void run() {
			for (int index = 0; index < texts.length; index++)
				((JTextField) fields.elementAt(index)).setText(texts[index]);
		} });
	}

	/** Adds the components of the class inside the container to the list, in their order. */
	public static void collect(Container container, Class type, Vector list) {
		Component[] components = container.getComponents();
		for (int index = 0; index < components.length; index++) {
			if (type.isInstance(components[index])) list.addElement(components[index]);
			// A match is added before its own children, which are searched too.
			if (components[index] instanceof Container) collect((Container) components[index], type, list);
		}
	}

	/**
	 * Sends a mouse event of the given kind to the component: the button is held down
	 * for a press or a drag, and MouseEvent.NOBUTTON moves the mouse.
	 */
	public static void mouse(final Component component, final int id, final int x, final int y,
			final int button) throws Exception {
		// The button mask is set only for press and drag; release and move carry none.
		final int down = (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED)
				? InputEvent.getMaskForButton(button) : 0;
		onEdt(new Runnable() { public void run() {
			component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), down,
					x, y, 1, false, button));
		} });
	}

	/** A left button drag from (x1, y1) to (x2, y2), as a user would draw it. */
	public static void drag(Component component, int x1, int y1, int x2, int y2) throws Exception {
		mouse(component, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
		// Passes the midpoint first, e.g. (5, 10) on the way from (0, 0) to (10, 20).
		mouse(component, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, MouseEvent.BUTTON1);
		mouse(component, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
		mouse(component, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1);
	}

	/** A left click at (x, y). */
	public static void click(Component component, int x, int y) throws Exception {
		mouse(component, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		mouse(component, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
	}

	/** Sends a key event of the given kind to the component. */
	public static void key(final Component component, final int id, final int keyCode,
			final char keyChar) throws Exception {
		onEdt(new Runnable() { public void run() {
			component.dispatchEvent(new KeyEvent(component, id, System.currentTimeMillis(), 0,
					keyCode, keyChar));
		} });
	}
}
