/*
 * These tests drive a canvas window through the tool palette, the menus and synthetic mouse and
 * key events, then check the shapes the canvas holds. Each test starts the program, activates
 * canvas 0 and keeps its page. The small helpers read graphics, their control points and selection
 * vectors back out of that canvas. The cases cover drawing, text entry, selection, moving,
 * rotating and reshaping, with coordinates chosen so each expected point can be worked out by
 * hand.
 */
package evlarix.evlarix_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evlarix.Program;
import evlarix.evlarix.Canvas;
import evlarix.graphics.GraphicObject;

class CanvasJobsTest {

	CanvasWindow canvasWindow;
	CanvasPage page;

	@BeforeEach
	void start() throws Exception {
		Program.start();
		canvasWindow = Program.activate(0);
		page = canvasWindow.getCanvasPage();
	}

	@AfterEach
	void close() {
		Program.closeAll();
	}

	Canvas canvas() {
		return canvasWindow.getCanvas();
	}

	GraphicObject graphic(int index) {
		return canvas().getGraphic(index);
	}

	/**
	 * Gives the control point at position index of graphic number graphic, cast to Point as the
	 * tests expect.
	 */
	Point point(int graphic, int index) {
		return (Point) graphic(graphic).getControlPoints().elementAt(index);
	}

	/**
	 * Builds a Vector of Integer indices in the order given. Vector equality checks order as well
	 * as contents, so it can be compared directly with getSelectedGraphics.
	 */
	Vector selection(int... indices) {
		Vector selection = new Vector();
		for (int index = 0; index < indices.length; index++)
			selection.addElement(Integer.valueOf(indices[index]));
		return selection;
	}

	/**
	 * Chooses the line tool before each drag, so a test can draw several lines in a row whatever
	 * tool was active.
	 */
	void line(int x1, int y1, int x2, int y2) throws Exception {
		Program.click("Tools", "drawLine");
		Program.drag(page, x1, y1, x2, y2);
	}

	@Test
	void aDragDrawsRectanglesLinesAndEllipsesFromPressToRelease() throws Exception {
		// Colour item 0 is expected to draw blue, as the check on each shape's colour below shows.
		Program.menu("FG Color", 0);
		String[] tools = { "drawRectangle", "drawLine", "drawEllipse" };
		int[] types = { 2, 1, 3 };
		for (int index = 0; index < tools.length; index++) {
			Program.click("Tools", tools[index]);
			// Each shape is dragged in its own 100-pixel band. For index 1 the drag runs from
			// (20,130) to (120,180), giving bounds at x 20, y 130 with width 100 and height 50.
			Program.drag(page, 20, 30 + 100 * index, 120, 80 + 100 * index);
			GraphicObject drawn = graphic(index);
			assertEquals(types[index], drawn.getGraphicType());
			assertEquals(new java.awt.Rectangle(20, 30 + 100 * index, 100, 50), drawn.getShape().getBounds());
			assertEquals(Color.blue, drawn.getColor());
		}
		assertEquals(3, canvas().getGraphics().size());
		assertTrue(canvas().getNeedSave());
	}

	@Test
	void leftClicksAddPointsAndARightClickEndsPolygonsMultiLinesCurvesAndShapes() throws Exception {
		String[] tools = { "drawPolygon", "drawMultiLine", "drawCurve", "drawShape" };
		int[] types = { 5, 4, 6, 7 };
		for (int index = 0; index < tools.length; index++) {
			int y = 20 + 100 * index;
			Program.click("Tools", tools[index]);
			Program.click(page, 10, y);
			Program.click(page, 60, y + 50);
			// A move with no button pressed makes the last control point follow the pointer, as
			// the next line checks.
			Program.mouse(page, MouseEvent.MOUSE_MOVED, 90, y + 20, MouseEvent.NOBUTTON);
			assertEquals(new Point(90, y + 20), canvasWindow.getGraphicObject().getControlPoints().lastElement());
			// The right press ends the object with three points. The trailing point that followed
			// the pointer to (90,y+20) ends at the press position (110,y) instead of staying as a
			// fourth point.
			Program.mouse(page, MouseEvent.MOUSE_PRESSED, 110, y, MouseEvent.BUTTON3);

			// Once the object is ended, the window holds no object in progress.
			assertNull(canvasWindow.getGraphicObject());
			assertEquals(types[index], graphic(index).getGraphicType());
			assertEquals(3, graphic(index).getControlPoints().size());
			assertEquals(new Point(60, y + 50), point(index, 1));
			assertEquals(new Point(110, y), point(index, 2));
		}
	}

	@Test
	void typedTextIsPlacedAtTheClickAndAddedByEnterOrTheNextClick() throws Exception {
		Component window = canvasWindow.getWindow();
		Program.menu("Text", "Style", "Bold");
		Program.click("Tools", "drawText");
		Program.click(page, 40, 50);
		// Shift carries CHAR_UNDEFINED, so it adds no character. "Hix" followed by a backspace
		// then leaves "Hi".
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_H, 'H');
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_I, 'i');
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_X, 'x');
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, '\b');
		// Nothing reaches the canvas until the text is ended.
		assertEquals(0, canvas().getGraphics().size());
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');

		assertEquals(1, canvas().getGraphics().size());
		Vector bundle = graphic(0).getSaveBundle();
		// In the save bundle, element 7 is the text and element 5 is a vector whose first entry is
		// the click's x as a double. Element 6 is the font, which is bold from the Text menu.
		assertEquals("Hi", bundle.elementAt(7));
		assertEquals(40.0, ((Vector) bundle.elementAt(5)).elementAt(0));
		assertTrue(((java.awt.Font) bundle.elementAt(6)).isBold());

		// A click elsewhere also ends the text in progress: the "o" typed at (40,150) is added by
		// the click at (200,150) without Enter.
		Program.click(page, 40, 150);
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_O, 'o');
		Program.click(page, 200, 150);
		assertEquals("o", graphic(1).getSaveBundle().elementAt(7));

		Program.menu("Options", "Enlarge");
		Program.click(page, 100, 60);
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
		// At zoom 2 the click at screen x 100 is stored as 50.0, half of it, so text positions are
		// kept in unzoomed units.
		assertEquals(50.0, ((Vector) graphic(3).getSaveBundle().elementAt(5)).elementAt(0));
	}

	@Test
	void selectTakesWholeGroupsRubberBandsAndCtrlClicks() throws Exception {
		// Three horizontal lines from x 10 to 100 lie at y 10, 50 and 90, numbered 0, 1 and 2.
		line(10, 10, 100, 10);
		line(10, 50, 100, 50);
		line(10, 90, 100, 90);
		Program.click("Tools", "Select");
		Program.click(page, 50, 10);
		Component window = canvasWindow.getWindow();
		// A click with Control held adds to the selection. Control is released afterwards, so the
		// later clicks are plain.
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		Program.click(page, 50, 50);
		Program.key(window, KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		assertEquals(selection(0, 1), canvas().getSelectedGraphics());
		Program.menu("Structure", "Group");

		Program.click(page, 50, 90);
		assertEquals(selection(2), canvas().getSelectedGraphics());
		Program.click(page, 50, 50);
		assertEquals(selection(0, 1), canvas().getSelectedGraphics());

		// A Control click on a member of the selected group takes out the whole group, leaving
		// nothing selected.
		Program.key(window, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		Program.click(page, 50, 10);
		assertEquals(0, canvas().getSelectedGraphics().size());
		Program.key(window, KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);

		Program.drag(page, 5, 40, 105, 95);
		assertEquals(selection(1, 2), canvas().getSelectedGraphics());
		Program.drag(page, 5, 40, 80, 95);
		assertEquals(0, canvas().getSelectedGraphics().size());

		Program.menu("Edit", "Select All");
		assertEquals(selection(0, 1, 2), canvas().getSelectedGraphics());
	}

	@Test
	void theMoveToolAndTheMiddleButtonMoveTheSelection() throws Exception {
		line(10, 10, 100, 10);
		Program.click("Tools", "Move");
		// The drag shifts the selection by (20,30), taking (10,10) to (30,40) and (100,10) to
		// (120,40).
		Program.drag(page, 50, 10, 70, 40);
		assertEquals(new Point(30, 40), point(0, 0));
		assertEquals(new Point(120, 40), point(0, 1));

		Program.click("Tools", "drawRectangle");
		// The rectangle tool is still chosen, yet a middle-button drag from (50,40) to (70,50)
		// moves the line by (20,10). The count of one shows that nothing was drawn.
		Program.mouse(page, MouseEvent.MOUSE_PRESSED, 50, 40, MouseEvent.BUTTON2);
		Program.mouse(page, MouseEvent.MOUSE_DRAGGED, 60, 45, MouseEvent.BUTTON2);
		Program.mouse(page, MouseEvent.MOUSE_DRAGGED, 70, 50, MouseEvent.BUTTON2);
		Program.mouse(page, MouseEvent.MOUSE_RELEASED, 70, 50, MouseEvent.BUTTON2);
		assertEquals(new Point(50, 50), point(0, 0));
		assertEquals(new Point(140, 50), point(0, 1));
		assertEquals(1, canvas().getGraphics().size());
	}

	@Test
	void theRotateToolTurnsTheSelectionAboutTheCentreOfItsBoundsAtAnyZoom() throws Exception {
		line(100, 100, 200, 100);
		Program.click("Tools", "Rotate");
		// The bounds' centre is (150,100). The press lies 40 to its right and the release 40 below
		// it, a quarter turn. That takes (100,100) to (150,50) and (200,100) to (150,150), with 2
		// pixels allowed for rounding.
		Program.drag(page, 190, 100, 150, 140);
		Point first = point(0, 0);
		Point second = point(0, 1);
		assertTrue(Math.abs(first.x - 150) <= 2 && Math.abs(first.y - 50) <= 2, first.toString());
		assertTrue(Math.abs(second.x - 150) <= 2 && Math.abs(second.y - 150) <= 2, second.toString());

		// At zoom 2 a quarter turn back, dragged in several steps.
		Program.menu("Options", "Enlarge");
		// The vertical line's centre (150,100) sits at (300,200) on screen at zoom 2. The press is
		// 90 below it and the release 90 to its right, turning the line a quarter back to
		// horizontal.
		Program.drag(page, 300, 290, 390, 200);
		first = point(0, 0);
		second = point(0, 1);
		assertTrue(Math.abs(first.x - 100) <= 2 && Math.abs(first.y - 100) <= 2, first.toString());
		assertTrue(Math.abs(second.x - 200) <= 2 && Math.abs(second.y - 100) <= 2, second.toString());
	}

	@Test
	void theReshapeToolMovesAControlPointOfTheSelectionButNotOfAnEllipse() throws Exception {
		line(100, 100, 200, 100);
		Program.click("Tools", "drawEllipse");
		Program.drag(page, 20, 200, 80, 260);
		Program.menu("Edit", "Select All");
		Program.click("Tools", "Reshape");

		// Pressing on the line's end (200,100) and dragging to (220,130) moves only that point.
		// The bounds then span (100,100) to (220,130).
		Program.drag(page, 200, 100, 220, 130);
		assertEquals(new Point(100, 100), point(0, 0));
		assertEquals(new Point(220, 130), point(0, 1));
		assertEquals(new java.awt.Rectangle(100, 100, 120, 30), graphic(0).getShape().getBounds());

		// Dragging from the ellipse's drag end (80,260) leaves its control point 2 where it was.
		Program.drag(page, 80, 260, 120, 300);
		assertEquals(new Point(80, 260), point(1, 2));
	}
}
