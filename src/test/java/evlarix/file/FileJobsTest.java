/*
 * These tests exercise the file commands (save as, open, new, save, close, print and exit) through
 * the same menu, palette and event helpers, writing drawings into a JUnit temporary folder. Each
 * test starts the program and activates canvas 0, and file() returns the File object from
 * main.evlarix's commands. Round trips are checked by comparing the save bundles of the written
 * and reopened graphics part by part. Window bookkeeping is checked by which CanvasWindow sits at
 * each index of main.evlarixUI after a close.
 */
package evlarix.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evlarix.Program;
import evlarix.main;
import evlarix.evlarix.Canvas;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;

class FileJobsTest {

	/**
	 * JUnit gives each test its own fresh folder here, so saved drawings never carry over between
	 * tests.
	 */
	@TempDir
	java.io.File folder;

	CanvasWindow canvasWindow;

	@BeforeEach
	void start() throws Exception {
		Program.start();
		canvasWindow = Program.activate(0);
	}

	@AfterEach
	void close() {
		Program.closeAll();
	}

	File file() {
		return main.evlarix.getCommands().getFile();
	}

	/**
	 * Reads the arguments as consecutive x,y pairs. An odd count throws
	 * ArrayIndexOutOfBoundsException when reading the last pair's y.
	 */
	Vector points(int... xy) {
		Vector points = new Vector();
		for (int index = 0; index < xy.length; index += 2)
			points.addElement(new Point(xy[index], xy[index + 1]));
		return points;
	}

	@Test
	void openReadsBackEveryShapeTypeThatSaveAsWrote() throws Exception {
		Vector fill = new Vector();
		fill.addElement(Float.valueOf(0f));
		fill.addElement(Float.valueOf(0f));
		fill.addElement(Float.valueOf(2f));
		fill.addElement(Float.valueOf(0f));
		// A 3-wide stroke with round caps and joins and an {8,3} dash array, so the dash pattern
		// is also written and read back.
		BasicStroke dashed = new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1f,
				new float[] { 8, 3 }, 0f);
		Canvas canvas = canvasWindow.getCanvas();
		canvas.addGraphicObject(new RectangleObject(new Point(10, 10), new Point(60, 40), Color.red, Color.blue, fill, dashed));
		// The line, polyline and curve take null as their fill vector.
		canvas.addGraphicObject(new LineObject(new Point(5, 80), new Point(90, 95), Color.green, Color.white, null, dashed, 3));
		canvas.addGraphicObject(new EllipseObject(new Point(100, 10), new Point(150, 60), Color.black, Color.yellow, fill, dashed));
		canvas.addGraphicObject(new PolygonObject(Color.red, Color.white, fill, points(10, 100, 50, 140, 5, 150), dashed));
		canvas.addGraphicObject(new PolylineObject(Color.red, Color.white, null, points(60, 100, 90, 140, 120, 110), dashed, 2));
		canvas.addGraphicObject(new CurveObject(Color.red, Color.white, null, points(130, 100, 160, 140, 190, 110), dashed, 1));
		canvas.addGraphicObject(new CurvedShapeObject(Color.red, Color.gray, fill, points(200, 10, 240, 50, 210, 70), dashed));
		// The text is typed with the text tool and a select click beside it measures it, as a user's
		// text is, which fills in the attributes of its font.
		Component window = canvasWindow.getWindow();
		Program.click("Tools", "drawText");
		Program.click(canvasWindow.getCanvasPage(), 30, 200);
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_E, 'E');
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
		Program.click("Tools", "Select");
		Program.click(canvasWindow.getCanvasPage(), 300, 300);

		String path = new java.io.File(folder, "drawing.evl").getPath();
		// Saving and then opening the same path puts the copy in a new window at index 1, titled
		// with the path.
		file().saveAs(path);
		file().open(path);

		CanvasWindow opened = main.evlarixUI.getCanvasWindow(1);
		assertNotNull(Program.window(path));
		Canvas read = opened.getCanvas();
		assertEquals(path, read.getFilename());
		// The seven shapes added directly plus the typed text make eight.
		assertEquals(8, read.getGraphics().size());
		for (int index = 0; index < 8; index++) {
			Vector written = canvas.getGraphic(index).getSaveBundle();
			Vector bundle = read.getGraphic(index).getSaveBundle();
			assertEquals(written.size(), bundle.size());
			for (int part = 0; part < written.size(); part++) {
				// Part 4 is the stroke vector, whose element 3 is a float[]. Vector equality would
				// compare that array by identity, so it is checked by content and then nulled in
				// both vectors before the whole part is compared.
				if (part == 4) {
					Vector writtenStroke = (Vector) written.elementAt(4);
					Vector stroke = (Vector) bundle.elementAt(4);
					assertArrayEquals((float[]) writtenStroke.elementAt(3), (float[]) stroke.elementAt(3));
					writtenStroke.setElementAt(null, 3);
					stroke.setElementAt(null, 3);
				}
				assertEquals(written.elementAt(part), bundle.elementAt(part), "graphic " + index + " part " + part);
			}
		}
	}

	@Test
	void newOpensACanvasAndSaveWritesToTheCanvasFile() throws Exception {
		Program.menu("File", "New");
		// New adds a second canvas at window index 1 with ID 1.
		assertEquals(1, main.evlarixUI.getCanvasWindow(1).getCanvas().getID());
		assertTrue(main.evlarixUI.getCanvasWindow(1).getWindow().isShowing());

		Program.activate(0);
		String path = new java.io.File(folder, "saved.evl").getPath();
		// Save as first gives canvas 0 a path, so Save later has a file to write to without a
		// dialog, unlike the new canvas further down. Reopening it as window 2 with one graphic
		// shows that the added line was written.
		file().saveAs(path);
		canvasWindow.getCanvas().addGraphicObject(new LineObject(new Point(5, 5), new Point(50, 50),
				Color.black, Color.white, null, new BasicStroke(), 0));
		canvasWindow.setNeedSave(true);
		Program.menu("File", "Save");
		assertFalse(canvasWindow.getNeedSave());

		file().open(path);
		assertEquals(1, main.evlarixUI.getCanvasWindow(2).getCanvas().getGraphics().size());
	}

	@Test
	void closeAsksToSaveChangesAndTheCanvasesAfterTheClosedOneMoveDown() throws Exception {
		Program.menu("File", "New");
		Program.menu("File", "New");
		// With two News there are three canvases, at indices 0, 1 and 2.
		CanvasWindow second = main.evlarixUI.getCanvasWindow(1);
		CanvasWindow third = main.evlarixUI.getCanvasWindow(2);

		Program.activate(1);
		second.setNeedSave(true);
		Program.menu("File", "Close");
		assertNotNull(Program.window("Save Changes"));
		// Cancel removes the dialog and keeps the canvas at its index.
		Program.click("Save Changes", "Cancel");
		assertNull(Program.window("Save Changes"));
		assertSame(second, main.evlarixUI.getCanvasWindow(1));

		Program.activate(1);
		Program.menu("File", "Close");
		// No discards the changes and closes the second canvas. The third moves down to index 1
		// and its ID becomes 1, while the second's window is no longer displayable.
		Program.click("Save Changes", "No");
		assertSame(third, main.evlarixUI.getCanvasWindow(1));
		assertEquals(1, third.getCanvas().getID());
		assertFalse(second.getWindow().isDisplayable());

		Program.activate(1);
		third.setNeedSave(true);
		final Window thirdWindow = third.getWindow();
		// A close from the window itself, sent on the event thread, shows the dialog with Cancel
		// disabled, so it can only be answered yes or no.
		Program.onEdt(new Runnable() { public void run() {
			thirdWindow.dispatchEvent(new WindowEvent(thirdWindow, WindowEvent.WINDOW_CLOSING));
		} });
		assertFalse(Program.find(Program.window("Save Changes"), "Cancel").isEnabled());
		Program.click("Save Changes", "No");

		Program.activate(0);
		Program.menu("File", "Close");
		// Canvas 0 has no changes, so it closes without a dialog and leaves index 0 empty.
		assertNull(Program.window("Save Changes"));
		assertNull(main.evlarixUI.getCanvasWindow(0));
		// With no window active, Print does nothing.
		Program.menu("File", "Print");
	}

	@Test
	void closingAWindowThatIsNotActiveClosesThatOne() throws Exception {
		Program.menu("File", "New");
		final Window second = main.evlarixUI.getCanvasWindow(1).getWindow();
		Program.activate(0);
		// Canvas 0 needs a save but window 1 does not. Closing window 1 closes that one without
		// asking and leaves canvas 0 in place.
		canvasWindow.setNeedSave(true);
		Program.onEdt(new Runnable() { public void run() {
			second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
		} });
		assertNull(Program.window("Save Changes"));
		assertFalse(second.isDisplayable());
		assertSame(canvasWindow, main.evlarixUI.getCanvasWindow(0));
		assertNull(main.evlarixUI.getCanvasWindow(1));
	}

	@Test
	void aCancelledSaveOfANewCanvasLeavesItNeedingASave() throws Exception {
		canvasWindow.setNeedSave(true);
		// The save dialog is modal, so Save is chosen on another thread and the dialog cancelled.
		Thread save = new Thread(new Runnable() { public void run() {
			try { Program.menu("File", "Save"); } catch (Exception e) { throw new RuntimeException(e); }
		} });
		save.start();
		while (Program.window("Save") == null) Thread.sleep(50);
		Program.click("Save", "Cancel");
		save.join();
		assertTrue(canvasWindow.getNeedSave());
	}

	@Test
	void closeAfterAnUndoStillAsksToSaveTheShapesLeft() throws Exception {
		Program.click("Tools", "drawRectangle");
		Program.drag(canvasWindow.getCanvasPage(), 10, 10, 60, 40);
		Program.drag(canvasWindow.getCanvasPage(), 80, 10, 120, 40);
		// Undo removes the second rectangle and leaves one.
		Program.menu("Edit", "Undo");
		assertEquals(1, canvasWindow.getCanvas().getGraphics().size());

		// A shape is still left, so Close asks, and the window stays showing until the question is
		// answered.
		Program.menu("File", "Close");
		assertNotNull(Program.window("Save Changes"));
		Window window = canvasWindow.getWindow();
		assertTrue(window.isShowing());
		Program.click("Save Changes", "No");
		assertFalse(window.isDisplayable());
	}

	@Test
	void theFilterShowsFoldersAndDrawingsOnly() {
		FileFilter filter = new FileFilter();
		// Folders and .evl files pass; other extensions are refused.
		assertTrue(filter.accept(folder));
		assertTrue(filter.accept(new java.io.File(folder, "drawing.evl")));
		assertFalse(filter.accept(new java.io.File(folder, "notes.txt")));
		assertTrue(filter.getDescription().indexOf(".evl") != -1);
	}

	@Test
	void printDrawsPageZeroAtZoomOneInItsPrintableAreaAndNoOtherPage() throws Exception {
		Vector full = new Vector();
		full.addElement(Float.valueOf(0f));
		full.addElement(Float.valueOf(0f));
		full.addElement(Float.valueOf(-1f));
		full.addElement(Float.valueOf(-1f));
		canvasWindow.getCanvas().addGraphicObject(new RectangleObject(new Point(10, 10), new Point(40, 40),
				Color.red, Color.white, full, new BasicStroke()));
		// Enlarge sets zoom 2 on screen, while the printed page is expected at zoom 1.
		Program.menu("Options", "Enlarge");

		// The page prints on the event thread, as a paint of the window would, so that a repaint
		// after Enlarge does not draw into the printed page meanwhile.
		final BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		final int[] pages = new int[2];
		Program.onEdt(new Runnable() { public void run() {
			pages[0] = canvasWindow.getCanvasPage().print(image.getGraphics(), new PageFormat(), 0);
			pages[1] = canvasWindow.getCanvasPage().print(image.getGraphics(), new PageFormat(), 1);
		} });
		// Page 0 exists and page 1 does not, so the drawing prints as a single page.
		assertEquals(Printable.PAGE_EXISTS, pages[0]);
		assertEquals(Printable.NO_SUCH_PAGE, pages[1]);
		// The printable area of the default page starts one inch, 72 points, in.
		assertEquals(Color.red.getRGB(), image.getRGB(72 + 30, 72 + 30));
		assertEquals(Color.black.getRGB(), image.getRGB(72 + 60, 72 + 60));
	}

	@Test
	void exitAndClosingTheMenuWindowEndTheProgram() throws Exception {
		// The manager permits every check except exit, which it turns into a SecurityException
		// carrying the status, so the test keeps running. The exception reaches the test as the
		// cause of an InvocationTargetException.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			InvocationTargetException exit = assertThrows(InvocationTargetException.class,
					() -> Program.menu("File", "Exit"));
			assertEquals("exit 0", exit.getCause().getMessage());

			final Window menuWindow = Program.window("EvlaRix");
			exit = assertThrows(InvocationTargetException.class, () -> Program.onEdt(new Runnable() {
				public void run() { menuWindow.dispatchEvent(new WindowEvent(menuWindow, WindowEvent.WINDOW_CLOSING)); }
			}));
			assertEquals("exit 0", exit.getCause().getMessage());
		} finally {
			// The manager is removed in finally, so it does not stay installed after this test
			// whether or not the asserts pass.
			System.setSecurityManager(null);
		}
	}
}
