/*
 * Hosts one drawing canvas in its own window and turns mouse and key events on the scrollable page
 * into edits of that canvas. Mouse positions are divided by the zoom factor to get canvas
 * coordinates, while currentPoint keeps the raw screen position of the last press or drag step so
 * that movement deltas can be taken from it. A left press chooses its work from the active tool
 * number: it either starts a pending graphicObject or changes the selection, which is a list of
 * object indices. Drags and the release finish that work, and each handler writes the selection
 * back to the canvas. Before an edit, saveCanvasState pushes a clone of the canvas onto a
 * ten-entry undo buffer, and undo and redo swap the canvas field and register the new canvas with
 * evlaRix.
 */
package evlarix.evlarix_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix.Tools;

import mvp.Screen;
import mvp.View;
import mvp.Window;

//
//Class CanvasWindow
//
//---------------------------------------------------------------------------------------------------------------------
//
// A subclass of View that defines the windows in evlaRix that will hold the actual drawing surface.
//
//---------------------------------------------------------------------------------------------------------------------
//

public class CanvasWindow extends View {

	/**
	 * The canvas being edited; undo and redo replace this reference with a stored clone, so a
	 * reference taken earlier can go stale.
	 */
	protected Canvas canvas;
	/**
	 * Stays null until setEvlaRix is called; the mouse handlers read the control-key state and the
	 * edit menu through it, so it must be set before any events arrive.
	 */
	protected EvlaRix evlaRix;
	protected Tools tools;

	public CanvasWindow(Screen screen, Canvas canvas, Tools tools, EvlaRixKeyListener keyListener) {
		super(screen, canvas);
		this.tools = tools;
		this.canvas = canvas;
		// The page is built here so that getCanvasPage works before compose, which attaches the
		// mouse listeners and wraps the page in the scroll pane.
		canvasPage = new CanvasPage(this);
		this.keyListener = keyListener;
	}
	// 
	// The compose method is used to build the canvas window with its scrollable
	// drawing page.
	// 
	public Component compose() {
		// Each call builds a fresh Window and replaces the one held by the superclass.
		super.window = new Window();

		super.window.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				// When this window gains focus, its canvas ID becomes the active window index in
				// the tools.
				tools.setActiveWindowIndex(canvas.getID());
			}

			// Closing is handed to evlaRix.removeCanvas, which is passed this canvas's ID and 1; the
			// window is shown again first.
			public void windowClosing(WindowEvent e) {
				window.show();
				evlaRix.removeCanvas(canvas.getID(), 1);
			}
		});

		super.window.addKeyListener(keyListener);

		//Build the actual drawing panel.
		JPanel whitePanel = new JPanel();
		whitePanel.setBackground(Color.white);
		whitePanel.setSize(super.window.getContentPane().getSize());

		// Click events and motion events get separate CanvasMouseListener instances, both bound to
		// this window.
		canvasPage.addMouseListener(new CanvasMouseListener(this));
		canvasPage.addMouseMotionListener(new CanvasMouseListener(this));
		canvasPage.setBackground(Color.white);

		windowPane = new JScrollPane(canvasPage);
		// Only a preferred size; setWindow sets the real bounds of the window.
		windowPane.setPreferredSize(new Dimension(200, 200));

		//Put it all together.
		super.window.getContentPane().add(windowPane);

		// The title stays "untitled" until setWindowTitle changes it.
		super.window.setTitle("untitled");
		canvasPage.revalidate();

		return super.widget;
	}

	public Window getWindow() {
		return super.window;
	}

	public CanvasPage getCanvasPage() {
		return canvasPage;
	}

	//
	// The following methods are used to act upon presses, releases and drags of the mouse
	// buttons.  The logic is a bit messy but basically defines the actions of the
	// various drawing tools, as well as the transformation tools.
	//
	public void leftPress(MouseEvent evt) {
		// A Vector of Integer indices into the canvas's graphics list, as the casts in the
		// control-point case show.
		Vector selectedGraphics = canvas.getSelectedGraphics();
		// Screen to canvas coordinates. With zoom 2, a click at (100, 51) becomes (50, 25),
		// because the int cast truncates.
		Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));

		// Without Ctrl, the drawing tools (below 9) start from an empty selection. Move, control
		// points and rotate (9 and up) keep the selection so that they can act on it.
		if (evlaRix.getControlDown() != true && tools.getActiveTool() < 9)
			selectedGraphics = new Vector();

		// The press can set this to -1 to tell drag and release that nothing more is to be done,
		// or to 0 to switch them to rubber-band selection.
		graphicType = tools.getActiveTool();

		if (graphicObject != null) {
			// a pending text object is finished by the next click
			if (graphicType == 4) {
				saveCanvasState();
				canvas.addGraphicObject(graphicObject);
				graphicObject = null;
			} else {
				// For multi-point shapes, the click fixes the trailing point and appends a new
				// one, which normalDrag then moves with the pointer.
				graphicObject.setLastPoint(clickedPoint);
				graphicObject.addPoint(clickedPoint);
			}
		} else {
			// Kept in screen pixels. Release and drag subtract raw event positions from it and
			// divide by zoom only afterwards.
			currentPoint = evt.getPoint();

			switch (graphicType) {
				case 0 : // rectangle selection
					// Clicking an object selects its whole group. With Ctrl held, the group is
					// removed if all its members are already selected, and added otherwise.
					Vector newGroup = canvas.getTouchedGroup(clickedPoint);
					if (newGroup != null) {
						if (evlaRix.getControlDown() != true) {
							selectedGraphics.addAll(newGroup);
						} else {
							if (selectedGraphics.containsAll(newGroup))
								selectedGraphics.removeAll(newGroup);
							else
								selectedGraphics.addAll(newGroup);
						}
						// The click has done its work, so release and drag skip the rubber band.
						graphicType = -1;
					} else {
						// A click on empty space starts a black rubber-band rectangle with no fill
						// or stroke; dragLeft stretches it and leftRelease selects what it
						// encloses.
						graphicObject =
							new RectangleObject(
								clickedPoint,
								clickedPoint,
								Color.black,
								null,
								null,
								null);
					}
					break;
				case 1 : // rectangle
					graphicObject =
						new RectangleObject(
							clickedPoint,
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke());
					break;
				case 2 : // line
					graphicObject =
						new LineObject(
							clickedPoint,
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke(),
							tools.getCurrentArrows());
					break;
				case 3 : // ellipse
					graphicObject =
						new EllipseObject(
							clickedPoint,
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke());
					break;
				case 4 : // text
					// Nothing happens on press; leftRelease creates the text object.
					break;
				case 5 : // polygon
					// Starts with a single point. Later left clicks add points through the
					// pending-object branch above, and a right press completes the shape.
					graphicObject =
						new PolygonObject(
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke());
					break;
				case 6 : // polyline
					graphicObject =
						new PolylineObject(
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke(),
							tools.getCurrentArrows());
					break;
				case 7 : // curve
					graphicObject =
						new CurveObject(
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke(),
							tools.getCurrentArrows());
					break;
				case 8 : // curved shape
					graphicObject =
						new CurvedShapeObject(
							clickedPoint,
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke());
					break;
				case 9 : // arrow (move)
					Vector moveGroup = canvas.getTouchedGroup(clickedPoint);

					if (moveGroup != null) {
						// The state is saved here because the drags that follow change the objects
						// in place.
						saveCanvasState();

						// Pressing on an object outside the selection replaces the selection with
						// its group. Pressing inside the selection keeps it, so everything
						// selected moves together.
						if (!selectedGraphics.containsAll(moveGroup)) {
							selectedGraphics = new Vector();
							selectedGraphics.addAll(moveGroup);
						}

					} else {
						selectedGraphics = new Vector();
						// A press on empty space falls back to rubber-band selection by switching
						// to type 0.
						graphicType = 0;
						graphicObject =
							new RectangleObject(
								clickedPoint,
								clickedPoint,
								Color.black,
								null,
								null,
								null);
					}
					break;
				case 10 : // control points
					// The state is saved even when no control point is hit.
					saveCanvasState();
					boolean onCPoint = false;
					// Every selected object is tested. If several have a control point under the
					// click, the one latest in the selection wins, because each hit overwrites the
					// previous one.
					for (int index = 0; index < selectedGraphics.size(); index++) {
						int interimIndex = ((Integer) selectedGraphics.elementAt(index)).intValue();
						GraphicObject thisObject = canvas.getGraphic(interimIndex);
						int controlPointIndex = thisObject.getTouchedControlPoint(clickedPoint);

						if (controlPointIndex != -1) {
							currentControlObject = interimIndex;
							currentControlPoint = controlPointIndex;
							onCPoint = true;
						}
					}
					// When no control point is hit, currentControlObject stays -1, so drag and
					// release do nothing, and the selection changes as with the move tool.
					if (!onCPoint) {
						Vector resizeGroup = canvas.getTouchedGroup(clickedPoint);
						if (resizeGroup != null) {
							if (!selectedGraphics.containsAll(resizeGroup)) {
								selectedGraphics = new Vector();
								selectedGraphics.addAll(resizeGroup);
							}
						} else
							selectedGraphics = new Vector();
					}
					break;
				case 12 : // rotate
					{
						saveCanvasState();
						Vector rotateGroup = canvas.getTouchedGroup(clickedPoint);

						if (rotateGroup != null) {
							if (!selectedGraphics.containsAll(rotateGroup)) {
								selectedGraphics = new Vector();
								selectedGraphics.addAll(rotateGroup);
							}

						} else {
							selectedGraphics = new Vector();
							// As with the move tool, a press on empty space becomes a rubber-band
							// selection.
							graphicType = 0;
							graphicObject =
								new RectangleObject(
									clickedPoint,
									clickedPoint,
									Color.black,
									null,
									null,
									null);
						}
						break;
					}
			}

		}

		canvasPage.redraw();
		// The local may be a new Vector, so this call is what makes a replaced selection take
		// effect.
		canvas.setSelectedGraphics(selectedGraphics);
	}

	public void leftRelease(MouseEvent evt) {
		Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));
		Vector selectedGraphics = canvas.getSelectedGraphics();

		// -1 means the press already finished its work, for example a group click with the
		// selection tool.
		if (graphicType >= 0) {
			// The canvas is marked as changed after any handled release, including a plain
			// selection.
			canvas.setNeedSave(true);

			Vector tempVector = new Vector();

			switch (graphicType) {
				case 0 : // rectangle selection
					// Corners of the rubber band, in order. With zoom 1, a press at (10,10) and a
					// release at (30,40) give (10,10), (10,40), (30,40), (30,10).
					Polygon tempRectangle = new Polygon();
					Vector tempGraphList = canvas.getGraphics();
					tempRectangle.addPoint((int) (currentPoint.x / zoom), (int) (currentPoint.y / zoom));
					tempRectangle.addPoint((int) (currentPoint.x / zoom), (int) (evt.getY() / zoom));
					tempRectangle.addPoint((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));
					tempRectangle.addPoint((int) (evt.getX() / zoom), (int) (currentPoint.y / zoom));

					// Without Ctrl the rubber band replaces the selection; with Ctrl it adds to
					// it.
					if (evlaRix.getControlDown() != true)
						selectedGraphics = new Vector();

					for (int index = 0; index < tempGraphList.size(); index++) {
						GraphicObject tempGraphic = (GraphicObject) tempGraphList.elementAt(index);
						// The contains check stops an index already in the selection from being
						// added twice.
						if (tempGraphic.containedIn(tempRectangle)
							&& !selectedGraphics.contains(new Integer(index)))
							selectedGraphics.addElement(new Integer(index));
					}

					graphicObject = null;
					break;
				case 1 : // rectangle
				case 2 : // line
				case 3 : // ellipse
					// Rectangles, lines and ellipses are committed on release, after an undo
					// snapshot.
					saveCanvasState();
					canvas.addGraphicObject(graphicObject);
					graphicObject = null;
					break;
				case 4 : // text
					// An empty TextObject is created at the release point with the font from the
					// text commands. It stays pending while passKeyEvent types into it, until
					// Enter or the next left click commits it.
					Font temp = evlaRix.getCommands().getText().getFontType();
					graphicObject =
						new TextObject(
							new Point2D.Double(clickedPoint.x, clickedPoint.y),
							tools.getCurrentColor(),
							tools.getCurrentBackgroundColor(),
							tools.getCurrentFillType(),
							tools.getCurrentStroke(),
							"",
							temp,
							0);
					break;
				case 5 : // polygon
				case 6 : // polyline
				case 7 : // curve
				case 8 : // curved shape
					// Multi-point shapes stay pending after a release.
					break;
				case 9 : // arrow (move)
					// The final move step is measured from the last drag position. deltaX / zoom
					// is float division: with zoom 2, 10 pixels become 5.0 canvas units.
					int deltaX = evt.getX() - currentPoint.x;
					int deltaY = evt.getY() - currentPoint.y;
					currentPoint.x = evt.getX();
					currentPoint.y = evt.getY();
					for (int index = 0; index < selectedGraphics.size(); index++) {
						int tempIndex = ((Integer) selectedGraphics.elementAt(index)).intValue();
						GraphicObject gObj = canvas.getGraphic(tempIndex);
						gObj.translate(deltaX / zoom, deltaY / zoom);
					}
					break;
				case 10 : // control points
					if (currentControlObject != -1) {
						int changeInX = evt.getX() - currentPoint.x;
						int changeInY = evt.getY() - currentPoint.y;
						currentPoint.x = evt.getX();
						currentPoint.y = evt.getY();
						GraphicObject gObj = canvas.getGraphic(currentControlObject);
						gObj.translateControlPoint(currentControlPoint, changeInX / zoom, changeInY / zoom);
						// Resetting the indices stops later drags from moving the same point.
						currentControlObject = -1;
						currentControlPoint = -1;
					}
					break;
				case 12 : // rotate
					Point oldPoint = new Point();
					// currentPoint stays in screen pixels, as for the other tools; the two points
					// handed to the rotation are in canvas coordinates.
					oldPoint.x = (int) (currentPoint.x / zoom);
					oldPoint.y = (int) (currentPoint.y / zoom);
					currentPoint.x = evt.getX();
					currentPoint.y = evt.getY();
					// The rotation is driven by the previous pointer position and the release
					// point, both in canvas coordinates.
					canvas.rotateSelectedFromPoints(oldPoint, clickedPoint);
					break;
			}
		}

		canvasPage.redraw();
		// Undoes any -1 or 0 that the press set, so the next press starts from the real tool.
		graphicType = tools.getActiveTool();
		canvas.setSelectedGraphics(selectedGraphics);
	}

	public void dragLeft(MouseEvent evt) {
		Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));
		Vector selectedGraphics = canvas.getSelectedGraphics();

		if (graphicType >= 0) {
			switch (graphicType) {
				case 0 : // rectangle selection
				case 1 : // rectangle
				case 2 : // line
				case 3 : // ellipse
					// The second corner follows the pointer. This also serves the rubber band
					// started as a fallback by move and rotate, since they set type 0.
					graphicObject.setSecondPoint(clickedPoint);
					break;
				case 4 : // text
				case 5 : // polygon
				case 6 : // polyline
				case 7 : // curve
				case 8 : // curved shape
					break;
				case 9 : // arrow (move)
					// Each step moves by the change since the previous event and then advances
					// currentPoint, so the steps add up to the whole drag.
					int deltaX = evt.getX() - currentPoint.x;
					int deltaY = evt.getY() - currentPoint.y;
					currentPoint.x = evt.getX();
					currentPoint.y = evt.getY();
					for (int index = 0; index < selectedGraphics.size(); index++) {
						int tempIndex = ((Integer) selectedGraphics.elementAt(index)).intValue();
						GraphicObject gObj = canvas.getGraphic(tempIndex);
						gObj.translate(deltaX / zoom, deltaY / zoom);
					}
					break;
				case 10 : // control points
					if (currentControlObject != -1) {
						int changeInX = evt.getX() - currentPoint.x;
						int changeInY = evt.getY() - currentPoint.y;
						currentPoint.x = evt.getX();
						currentPoint.y = evt.getY();
						GraphicObject gObj = canvas.getGraphic(currentControlObject);
						gObj.translateControlPoint(currentControlPoint, changeInX / zoom, changeInY / zoom);
					}
					break;
				case 12 : // rotate
					Point oldPoint = new Point();
					oldPoint.x = (int) (currentPoint.x / zoom);
					oldPoint.y = (int) (currentPoint.y / zoom);
					currentPoint.x = evt.getX();
					currentPoint.y = evt.getY();
					// The rotation is applied step by step, from the previous pointer position to
					// the current one.
					canvas.rotateSelectedFromPoints(oldPoint, clickedPoint);
					break;
			}

		}

		canvasPage.redraw();
		canvas.setSelectedGraphics(selectedGraphics);
	}

	public void normalDrag(MouseEvent evt) {
		Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));

		// Only tools 5 to 8 with a pending shape react: the trailing point follows the pointer.
		if (graphicType >= 5) {
			if (graphicObject != null && graphicType <= 8) {
				graphicObject.setLastPoint(clickedPoint);
				canvasPage.redraw();
			}
		}
	}

	/**
	 * Completes a pending multi-point shape. The click becomes its last point, an undo snapshot is
	 * taken, and the object is added to the canvas. Other tools ignore the right button.
	 */
	public void rightPress(MouseEvent evt) {
		if (graphicType >= 5) {
			if (graphicObject != null && graphicType <= 8) {
				Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));
				saveCanvasState();
				graphicObject.setLastPoint(clickedPoint);
				canvas.addGraphicObject(graphicObject);
				graphicObject = null;
			}
		}
	}

	/**
	 * The middle button moves objects whatever tool is active. It selects like the move tool and
	 * starts the move at the pressed point.
	 */
	public void middlePress(MouseEvent evt) {
		// Unlike the move tool, a press on empty space only clears the selection and starts no
		// rubber band.
		Point clickedPoint = new Point((int) (evt.getX() / zoom), (int) (evt.getY() / zoom));
		currentPoint = evt.getPoint();
		Vector selectedGraphics = canvas.getSelectedGraphics();
		Vector moveGroup = canvas.getTouchedGroup(clickedPoint);

		if (moveGroup != null) {
			saveCanvasState();

			if (!selectedGraphics.containsAll(moveGroup)) {
				selectedGraphics = new Vector();
				selectedGraphics.addAll(moveGroup);
			}

		} else {
			selectedGraphics = new Vector();
		}

		canvasPage.redraw();
		canvas.setSelectedGraphics(selectedGraphics);
	}

	public void middleDrag(MouseEvent evt) {
		Vector selectedGraphics = canvas.getSelectedGraphics();
		// The deltas are measured from currentPoint, which the middle press set.
		int deltaX = evt.getX() - currentPoint.x;
		int deltaY = evt.getY() - currentPoint.y;
		currentPoint.x = evt.getX();
		currentPoint.y = evt.getY();
		for (int index = 0; index < selectedGraphics.size(); index++) {
			int tempIndex = ((Integer) selectedGraphics.elementAt(index)).intValue();
			GraphicObject gObj = canvas.getGraphic(tempIndex);
			// No tool check is made here, so the selection moves whatever tool is active.
			gObj.translate(deltaX / zoom, deltaY / zoom);
		}
		canvasPage.redraw();
		canvas.setSelectedGraphics(selectedGraphics);
	}

	public void saveCanvasState() {
		// The clone is taken before the change is made. Once an eleventh entry arrives, the oldest
		// is dropped, so at most ten undo steps are kept.
		undoBuffer.addElement(canvas.clone());
		if (undoBuffer.size() > 10)
			undoBuffer.removeElementAt(0);
		evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setUndoActive(true);
		evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setRedoActive(false);
		// Any new edit discards the redo history.
		redoBuffer = new Vector();
	}

	public void undoLastAction() {
		if (undoBuffer.size() > 0) {
			// The current state goes onto the redo buffer before the stored state replaces it.
			redoBuffer.addElement(canvas.clone());
			// Undo swaps in the stored canvas object itself, and evlaRix must be told about it so
			// every reference points to the new canvas.
			canvas = (Canvas) undoBuffer.lastElement();
			evlaRix.setCanvas(canvas, this);
			canvasPage.redraw();
			undoBuffer.removeElement(undoBuffer.lastElement());

			if (undoBuffer.size() == 0)
				evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setUndoActive(false);
			evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setRedoActive(true);
		}
	}

	public void redoLastUndo() {
		if (redoBuffer.size() > 0) {
			// Mirrors undo: the current state is pushed back onto the undo buffer before the redo
			// state is restored.
			undoBuffer.addElement(canvas.clone());
			canvas = (Canvas) redoBuffer.lastElement();
			evlaRix.setCanvas(canvas, this);
			canvasPage.redraw();
			redoBuffer.removeElement(redoBuffer.lastElement());
			evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setUndoActive(true);

			if (redoBuffer.size() == 0)
				evlaRix.getEvlaRixUI().getCommandMenu().getEditUI().getEditMenu().setRedoActive(false);
		}
	}

	public void setAllSelected() {
		canvas.selectAll();
		canvasPage.redraw();
	}

	public Vector getSelectedGraphics() {
		return canvas.getSelectedGraphics();
	}

	public int getGraphicType() {
		return graphicType;
	}

	public GraphicObject getGraphicObject() {
		return graphicObject;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public boolean getNeedSave() {
		return canvas.getNeedSave();
	}

	public Point getCurrentPoint() {
		return currentPoint;
	}

	public void setEvlaRix(EvlaRix evlaRix) {
		this.evlaRix = evlaRix;
	}

	public EvlaRix getEvlaRix() {
		return evlaRix;
	}

	public void setNeedSave(boolean trueorfalse) {
		canvas.setNeedSave(trueorfalse);
	}

	public void setWindow(int x) {
		// Windows cascade by 20 pixels and wrap every five. For example, x = 7 gives 7 % 5 = 2, so
		// the window sits at (190, 150) with a size of 500 x 400.
		super.window.setBounds(150 + (x % 5) * 20, 110 + (x % 5) * 20, 500, 400);
	}

	public void setWindowTitle(String title) {
		super.window.setTitle(title);
	}

	public void closeWindow() {
		super.window.dispose();
	}

	public void redrawPage() {
		canvasPage.redraw();
	}

	public Dimension getWindowSize() {
		return super.window.getSize();
	}

	public void passKeyEvent(KeyEvent e) {
		// Keys are only acted on while a text object is pending. Enter commits it with an undo
		// snapshot, and any other key except Backspace appends its key character.
		if (graphicObject instanceof TextObject) {

			switch (e.getKeyCode()) {
				case (KeyEvent.VK_BACK_SPACE) :
					((TextObject) graphicObject).deleteChar();
					canvasPage.redraw();
					break;
				case (KeyEvent.VK_ENTER) :
					saveCanvasState();
					canvas.addGraphicObject(graphicObject);
					graphicObject = null;
					break;
				default:
					((TextObject) graphicObject).appendText(e.getKeyChar());
					canvasPage.redraw();
					break;
			}

		}

	}
	public void setToHome() {
		// Scrolls the view back to the top-left corner of the page.
		windowPane.getHorizontalScrollBar().setValue(0);
		windowPane.getVerticalScrollBar().setValue(0);

	}
	/**
	 * Screen pixels of the last press or drag step; it stays (-1, -1) until the first press.
	 */
	protected Point currentPoint = new Point(-1, -1);
	protected CanvasPage canvasPage;

	/**
	 * -1 until the first press, and afterwards whenever the press finished its own work.
	 */
	protected int graphicType = -1;

	protected Color backgroundColor = Color.white;

	public void setZoom(float zoom) {
		// Mouse coordinates are divided by this factor, and the page is redrawn at once.
		this.zoom = zoom;
		redrawPage();
	}

	public float getZoom() {
		return zoom;
	}

	/**
	 * The index of the object whose control point is being dragged, and that point's index; -1
	 * means no drag is in progress.
	 */
	protected int currentControlObject = -1;
	protected int currentControlPoint = -1;

	protected JScrollPane windowPane;

	/**
	 * A shape being drawn that has not yet been added to the canvas; null when none is pending.
	 */
	protected GraphicObject graphicObject = null;

	/**
	 * Canvas clones, with the newest at the end.
	 */
	protected Vector undoBuffer = new Vector();
	protected Vector redoBuffer = new Vector();

	protected EvlaRixKeyListener keyListener;
	/**
	 * 1 means one canvas unit per screen pixel.
	 */
	protected float zoom = 1;
}
