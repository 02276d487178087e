/*
 * Drives EvlaRix through its menu window as a user would. Each test starts the program, activates
 * canvas window 0, puts graphics straight into its Canvas and sets the selection by index. It then
 * clicks menu items and dialog buttons through Program and checks the graphics, groups, selection
 * and tool settings. The helpers read the canvas anew on each call, and every window is disposed
 * after each test, so Program.window finds none left over from an earlier test.
 */
package evlarix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evlarix.evlarix.Canvas;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;

class MenuJobsTest {

	CanvasWindow canvasWindow;

	@BeforeEach
	void start() throws Exception {
		// start() also empties the event queue; activate then sends a window activation so that
		// the menu commands act on canvas 0.
		Program.start();
		canvasWindow = Program.activate(0);
	}

	@AfterEach
	void close() {
		// Disposing every window keeps a dialog from one test from being found by its title in the
		// next.
		Program.closeAll();
	}

	Canvas canvas() {
		return canvasWindow.getCanvas();
	}

	GraphicObject graphic(int index) {
		return canvas().getGraphic(index);
	}

	Rectangle bounds(int index) {
		return graphic(index).getShape().getBounds();
	}

	/**
	 * Returns the graphic so a test can check by identity where it ends up.
	 */
	GraphicObject add(GraphicObject graphic) {
		canvas().addGraphicObject(graphic);
		return graphic;
	}

	GraphicObject line(int x1, int y1, int x2, int y2) {
		return add(new LineObject(new Point(x1, y1), new Point(x2, y2), Color.black, Color.white, null,
				new BasicStroke(), 0));
	}

	GraphicObject rectangle(int x1, int y1, int x2, int y2) {
		return add(new RectangleObject(new Point(x1, y1), new Point(x2, y2), Color.black, Color.white, null,
				new BasicStroke()));
	}

	/**
	 * With no indices, the selection is cleared.
	 */
	void select(int... indices) {
		canvas().setSelectedGraphics(selection(indices));
	}

	/**
	 * Boxed Integers in a Vector, so Vector.equals can compare the result with getSelectedGraphics
	 * and with the entries of getGroups.
	 */
	Vector selection(int... indices) {
		Vector selection = new Vector();
		for (int index = 0; index < indices.length; index++)
			selection.addElement(Integer.valueOf(indices[index]));
		return selection;
	}

	boolean enabled(String item) {
		// Looks in the second menu of the bar, index 1, which is where these tests expect Undo and
		// Redo.
		return Program.find(((javax.swing.JFrame) Program.window("EvlaRix")).getJMenuBar().getMenu(1).getPopupMenu(),
				item).isEnabled();
	}

	@Test
	void undoAndRedoFollowTheSavedStatesAndTheirMenuItems() throws Exception {
		line(10, 10, 50, 30);
		select(0);
		// No state has been saved yet, so Undo starts disabled.
		assertFalse(enabled("Undo"));
		Program.menu("Edit", "Copy");
		Program.menu("Edit", "Paste");
		assertTrue(enabled("Undo"));
		assertFalse(enabled("Redo"));

		Program.menu("Edit", "Undo");
		assertEquals(1, canvas().getGraphics().size());
		assertFalse(enabled("Undo"));
		assertTrue(enabled("Redo"));

		Program.menu("Edit", "Redo");
		assertEquals(2, canvas().getGraphics().size());
		assertTrue(enabled("Undo"));
		assertFalse(enabled("Redo"));

		Program.menu("Edit", "Undo");
		assertEquals(1, canvas().getGraphics().size());
		// After the undo, the window and the program still refer to one and the same Canvas.
		assertSame(canvas(), main.evlarix.getCanvas(0));
	}

	@Test
	void cutCopyPasteDuplicateDeleteAndSelectAll() throws Exception {
		line(10, 10, 50, 30);
		line(60, 60, 100, 100);
		select(1);
		Program.menu("Edit", "Copy");
		Program.menu("Edit", "Paste");
		// Paste puts the copy at the origin: the line from (60, 60) to (100, 100) comes back with
		// bounds (0, 0, 40, 40), at the end of the list and selected alone.
		assertEquals(new Rectangle(0, 0, 40, 40), bounds(2));
		assertEquals(selection(2), canvas().getSelectedGraphics());

		select(0);
		Program.menu("Edit", "Cut");
		assertEquals(2, canvas().getGraphics().size());
		// Cut removes graphic 0, so the second line moves down to index 0.
		assertEquals(new Rectangle(60, 60, 40, 40), bounds(0));
		Program.menu("Edit", "Paste");
		// The cut line from (10, 10) to (50, 30) is pasted at the origin with a size of 40 by 20.
		assertEquals(new Rectangle(0, 0, 40, 20), bounds(2));

		Program.menu("Edit", "Duplicate");
		assertEquals(4, canvas().getGraphics().size());
		// Duplicate appends the copy at index 3 and selects only that copy; Delete then removes it
		// and clears the selection.
		assertEquals(selection(3), canvas().getSelectedGraphics());
		Program.menu("Edit", "Delete");
		assertEquals(3, canvas().getGraphics().size());
		assertEquals(0, canvas().getSelectedGraphics().size());

		Program.menu("Edit", "Select All");
		assertEquals(selection(0, 1, 2), canvas().getSelectedGraphics());
	}

	@Test
	void deleteRenumbersTheGroupsAndTakesDeletedGraphicsOutOfThem() throws Exception {
		line(10, 10, 50, 10);
		line(10, 50, 50, 50);
		line(10, 90, 50, 90);
		select(1, 2);
		Program.menu("Structure", "Group");
		select(0);
		Program.menu("Edit", "Delete");
		// The group {1, 2} becomes {0, 1} once graphic 0 is gone.
		assertEquals(selection(0, 1), canvas().getGroups().elementAt(0));

		select(1);
		Program.menu("Edit", "Delete");
		// Deleting a member takes it out of the group, and the one graphic left keeps index 0.
		assertEquals(selection(0), canvas().getGroups().elementAt(0));

		select(0);
		Program.menu("Edit", "Delete");
		assertEquals(0, canvas().getGraphics().size());
		// Deleting the last member removes the group itself.
		assertEquals(0, canvas().getGroups().size());
	}

	@Test
	void flipsRotationsAndPreciseMovesAndRotationsKeepTheirPlace() throws Exception {
		line(10, 10, 50, 30);
		select(0);
		Program.menu("Edit", "Flip Horizontally");
		// Flip Horizontally swaps the x values within the same box, so (10, 10) and (50, 30)
		// become (50, 10) and (10, 30); Flip Vertically then swaps the y values.
		assertEquals(new Point(50, 10), graphic(0).getControlPoints().elementAt(0));
		assertEquals(new Point(10, 30), graphic(0).getControlPoints().elementAt(1));
		Program.menu("Edit", "Flip Vertically");
		assertEquals(new Point(50, 30), graphic(0).getControlPoints().elementAt(0));
		assertEquals(new Point(10, 10), graphic(0).getControlPoints().elementAt(1));

		Program.menu("Edit", "Rotate 90 CW");
		Rectangle turned = bounds(0);
		// A quarter turn makes the 40 by 20 box 20 by 40, with one pixel allowed for rounding.
		assertTrue(Math.abs(turned.width - 20) <= 1 && Math.abs(turned.height - 40) <= 1, turned.toString());
		Program.menu("Edit", "Rotate 90 CCW");
		Rectangle back = bounds(0);
		assertTrue(Math.abs(back.width - 40) <= 1 && Math.abs(back.height - 20) <= 1, back.toString());

		Rectangle before = bounds(0);
		Program.menu("Edit", "Precise Move ...");
		Program.type("Precise Move", "5", "7");
		Program.click("Precise Move", "OK");
		assertEquals(new Rectangle(before.x + 5, before.y + 7, before.width, before.height), bounds(0));
		// After OK the dialog is no longer showing, so window returns null.
		assertNull(Program.window("Precise Move"));
		Program.menu("Edit", "Precise Move ...");
		Program.type("Precise Move", "five", "7");
		Program.click("Precise Move", "OK");
		// The text "five" fails to parse, so the box stays where the first move left it.
		assertEquals(new Rectangle(before.x + 5, before.y + 7, before.width, before.height), bounds(0));

		Program.menu("Edit", "Precise Rotate ...");
		Program.type("Precise Rotate", "90");
		Program.click("Precise Rotate", "OK");
		turned = bounds(0);
		assertTrue(Math.abs(turned.width - 20) <= 1 && Math.abs(turned.height - 40) <= 1, turned.toString());
	}

	@Test
	void structureGroupsReordersAndCounts() throws Exception {
		GraphicObject first = line(10, 10, 50, 10);
		GraphicObject second = line(10, 50, 50, 50);
		GraphicObject third = line(10, 90, 50, 90);
		select(0, 1);
		Program.menu("Structure", "Group");
		assertEquals(selection(0, 1), canvas().getGroups().elementAt(0));

		Program.menu("Structure", "Bring to Front");
		// Bring to Front moves the group to the end of the list, so the end of the list is the
		// front; the group is renumbered to {1, 2}.
		assertSame(third, graphic(0));
		assertSame(first, graphic(1));
		assertSame(second, graphic(2));
		assertEquals(selection(1, 2), canvas().getGroups().elementAt(0));

		Program.menu("Structure", "Send to Back");
		// Send to Back moves the selected pair to indices 0 and 1.
		assertSame(third, graphic(2));
		assertTrue(canvas().getSelectedGraphics().containsAll(selection(0, 1)));

		Program.menu("Structure", "Number of Graphics");
		// With a selection, the count is that of the selected graphics; with no selection, as
		// below, all three graphics are counted.
		assertEquals("Number of graphics: 2", label("Number of Graphics"));
		Program.click("Number of Graphics", "OK");
		assertNull(Program.window("Number of Graphics"));
		select();
		Program.menu("Structure", "Number of Graphics");
		assertEquals("Number of graphics: 3", label("Number of Graphics"));

		select(0, 1);
		Program.menu("Structure", "Ungroup");
		assertEquals(0, canvas().getGroups().size());

		// The state saved before Send to Back keeps its own groups.
		Program.menu("Edit", "Undo");
		Program.menu("Edit", "Undo");
		assertEquals(selection(1, 2), canvas().getGroups().elementAt(0));
	}

	/**
	 * Returns the text of the first label in the window, in component order.
	 */
	String label(String title) {
		Vector labels = new Vector();
		Program.collect(Program.window(title), JLabel.class, labels);
		return ((JLabel) labels.elementAt(0)).getText();
	}

	Font font(int index) {
		// Position 6 of the save bundle holds the Font of a text graphic.
		return (Font) graphic(index).getSaveBundle().elementAt(6);
	}

	@Test
	void textSetsFontSizeAndStyleOfTheSelectedTexts() throws Exception {
		add(new TextObject(new Point2D.Double(20, 20), Color.black, Color.white, null, new BasicStroke(),
				"EvlaRix", new Font("Dialog", Font.PLAIN, 12), 0));
		select(0);

		Program.menu("Text", "Font ...");
		Vector lists = new Vector();
		Program.collect(Program.window("Font"), JList.class, lists);
		final JList fonts = (JList) lists.elementAt(0);
		// The family is selected on the event dispatch thread, then OK passes Serif to the
		// selected text.
		Program.onEdt(new Runnable() { public void run() { fonts.setSelectedValue("Serif", true); } });
		Program.click("Font", "OK");
		assertEquals("Serif", font(0).getFamily());

		Program.menu("Text", "Size", "24");
		assertEquals(24, font(0).getSize());
		Program.menu("Text", "Size", "Other ...");
		// The size dialog is the one window without a title.
		Program.type("", "30");
		Program.click("", "OK");
		assertEquals(30, font(0).getSize());

		Program.menu("Text", "Style", "Bold/Italic");
		assertEquals(Font.BOLD | Font.ITALIC, font(0).getStyle());
		Program.menu("Text", "Style", "Plain");
		assertEquals(Font.PLAIN, font(0).getStyle());
		// The Text model keeps the last family and size as its own, not only the selected graphic.
		assertEquals("Serif", main.evlarix.getCommands().getText().getFontType().getFamily());
		assertEquals(30, main.evlarix.getCommands().getText().getFontType().getSize());
	}

	Vector stroke(int index) {
		// Position 4 of the save bundle holds a Vector describing the stroke.
		return (Vector) graphic(index).getSaveBundle().elementAt(4);
	}

	@Test
	void brushPatternAndColoursGoToTheSelectionAndTheTools() throws Exception {
		line(10, 10, 50, 30);
		rectangle(60, 60, 100, 100);
		select(0, 1);

		// Each pick applies to both selected graphics, so the result can be read back from the
		// stroke Vector of either one.
		Program.menu("Brush", 3);
		assertEquals(Integer.valueOf(3), stroke(0).elementAt(5));
		Program.menu("Brush", 4);
		assertArrayEquals(new float[] { 8, 3 }, (float[]) stroke(1).elementAt(3));
		Program.menu("Brush", 6);
		assertEquals(Float.valueOf(3f), stroke(1).elementAt(0));
		Program.menu("Brush", "Edit ...");
		Program.type("Customize Your Brush", "5", "4 2");
		Program.click("Customize Your Brush", "Head Arrow: ");
		Program.click("Customize Your Brush", "OK");
		assertEquals(Float.valueOf(5f), stroke(0).elementAt(0));
		assertArrayEquals(new float[] { 4, 2 }, (float[]) stroke(0).elementAt(3));
		// After Head Arrow and OK, the arrow entry reads 2, both in the line and in the tools.
		assertEquals(Integer.valueOf(2), stroke(0).elementAt(5));
		assertEquals(2, main.evlarix.getTools().getCurrentArrows());

		Program.menu("Pattern", "Full");
		assertEquals(Float.valueOf(-1f), ((Vector) graphic(1).getSaveBundle().elementAt(3)).elementAt(2));
		Program.menu("Pattern", "None");
		// Pattern None leaves no fill in the bundle and no current fill type in the tools.
		assertNull(graphic(1).getSaveBundle().elementAt(3));
		assertNull(main.evlarix.getTools().getCurrentFillType());
		Program.menu("Pattern", "Edit ...");
		Program.type("Customize Your Paint", "1", "2", "3", "4");
		Program.click("Customize Your Paint", "OK");
		assertEquals(Float.valueOf(4f), ((Vector) graphic(1).getSaveBundle().elementAt(3)).elementAt(3));

		Program.menu("FG Color", 1);
		Program.menu("BG Color", 3);
		assertEquals(Color.red, graphic(0).getColor());
		assertEquals(Color.yellow, graphic(1).getBackgroundColor());
		// The colours go to the selection and also become the tools' current colour.
		assertEquals(Color.red, main.evlarix.getTools().getCurrentColor());
	}

	@Test
	void alignMovesEachGraphicWithinTheBoxOfTheSelection() throws Exception {
		String[] items = { "Left Sides", "Right Sides", "Bottoms", "Tops", "Vertical Centers",
				"Horizontal Centers", "Centers", "Left to Right", "Right to Left", "Bottom to Top", "Top to Bottom" };
		// Each row holds the expected x and y of the three rectangles for the item at the same
		// position, and the sizes never change. The selection box runs from (10, 10) to (110,
		// 100). Right Sides therefore puts the right edges at 110, giving x values of 110 - 20 =
		// 90, 110 - 40 = 70 and 110 - 10 = 100. Vertical Centers puts each center at 60, giving
		// 50, 40 and 55.
		int[][] corners = { { 10, 10, 10, 60, 10, 20 }, { 90, 10, 70, 60, 100, 20 }, { 10, 80, 50, 80, 100, 20 },
				{ 10, 10, 50, 10, 100, 10 }, { 50, 10, 40, 60, 55, 20 }, { 10, 45, 50, 45, 100, 15 },
				{ 50, 45, 40, 45, 55, 15 }, { 10, 10, 30, 60, 70, 20 }, { 90, 10, 50, 60, 40, 20 },
				{ 10, 80, 50, 60, 100, -20 }, { 10, 10, 50, 30, 100, 50 } };
		int[][] sizes = { { 20, 20 }, { 40, 20 }, { 10, 80 } };
		for (int item = 0; item < items.length; item++) {
			// The selection is cleared before the graphics are removed, so it holds no index of a
			// removed graphic.
			select();
			canvas().getGraphics().removeAllElements();
			// The same three rectangles are built each round: 20 by 20, 40 by 20 and 10 by 80.
			rectangle(10, 10, 30, 30);
			rectangle(50, 60, 90, 80);
			rectangle(100, 20, 110, 100);
			select(0, 1, 2);
			Program.menu("Align", items[item]);
			for (int index = 0; index < 3; index++)
				assertEquals(new Rectangle(corners[item][2 * index], corners[item][2 * index + 1],
						sizes[index][0], sizes[index][1]), bounds(index), items[item] + " " + index);
		}
	}

	@Test
	void optionsZoomTheDrawingAndReturnHome() throws Exception {
		rectangle(1000, 1000, 1100, 1100);
		Program.menu("Options", "Enlarge");
		// Enlarge doubles the zoom from 1 to 2; two Reduce steps then halve it twice, down to 0.5.
		assertEquals(2f, canvasWindow.getZoom());
		Program.menu("Options", "Reduce");
		Program.menu("Options", "Reduce");
		assertEquals(0.5f, canvasWindow.getZoom());
		Program.menu("Options", "Normal Size");
		assertEquals(1f, canvasWindow.getZoom());

		// Lets the events queued by the zoom changes be handled before the scroll bars are set.
		new java.awt.Robot().waitForIdle();
		Vector panes = new Vector();
		Program.collect(canvasWindow.getWindow(), JScrollPane.class, panes);
		final JScrollPane pane = (JScrollPane) panes.elementAt(0);
		Program.onEdt(new Runnable() { public void run() {
			pane.getHorizontalScrollBar().setValue(300);
			pane.getVerticalScrollBar().setValue(300);
		} });
		assertEquals(300, pane.getVerticalScrollBar().getValue());
		Program.menu("Options", "Home");
		// Home scrolls both bars back to 0.
		assertEquals(0, pane.getHorizontalScrollBar().getValue());
		assertEquals(0, pane.getVerticalScrollBar().getValue());
	}

	@Test
	void creditsShowAndClose() throws Exception {
		Program.menu("About EvlaRix", "Credits");
		// Credits shows a window titled "EvlaRix Development", and Close hides it.
		assertTrue(Program.window("EvlaRix Development").isShowing());
		Program.click("EvlaRix Development", "Close");
		assertNull(Program.window("EvlaRix Development"));
	}
}
