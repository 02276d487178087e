package evlarix.edit;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/**
 *  Edit model.
 */
public class Edit extends Model {

  /**
   *  Constructs the edit model and keeps a reference to the EvlaRix model,
   *  through which canvases, windows and undo/redo are reached.
   *  @param v instance of the view corresponding to the model
   *  @param d Instance of the EvlaRix model
   */

  public Edit(View v, EvlaRix d) {
    super(v);
    // The field is static, so every static method uses the EvlaRix given to the most recently
    // built Edit. At least one Edit must exist before any of them is called.
    evlarix = d;

    //initialise graphics buffer
    graphicsBuffer = new Vector();
  }

  /**
   * Undoes operation.
   */
  public static void undo() {
    evlarix.undo();
  }

  /**
   * Redoes operation.
   */
  public static void redo() {
    evlarix.redo();
  }

  /**
   *  Cuts selection from canvas.
   * 
   *  Keeps a local copy of the selected shapes in graphicsBuffer.  The buffer
   *  must be initialised when Edit is instantiated.
   */
  public static void cut() {
    //save canvas state and get selected graphics
    saveActiveWindowState();
    // The selection is read before delete runs, because delete empties the selection and removes
    // those shapes from the canvas.
    graphicsBuffer = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedShapes();

    //delete graphics
    delete();

    //redraw canvas
    redrawActiveCanvasWindow();
  }

  /**
   *  Copies selection from canvas.
   * 
   *  Keeps a local copy of the selected shapes in graphicsBuffer.  The buffer
   *  must be initialised when Edit is instantiated.
   */
  public static void copy() {
    //get selected graphics
    graphicsBuffer =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedShapes();
  }

  /**
   *  Pastes contents of clipboard onto canvas.
   * 
   *  The selection is set to the pasted shapes. The clipboard should stay the
   *  same. graphicsBuffer should be used as the local clipboard.
   */
  public static void paste() {
    Vector graphics;
    Vector selectedGraphics;
    GraphicObject gObj;
    int index;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // clear selected graphics
    while (selectedGraphics.size() > 0) {
      selectedGraphics.removeElementAt(0);
    }

    // Each clone is appended at the end, so its index is size() - 1 right after adding. For
    // example, with 3 shapes and 2 buffered, the clones land at 3 and 4 and the selection becomes
    // [3, 4].
    for (index = 0; index < graphicsBuffer.size(); index++) {
      // get copy of graphic object (do NOT de-reference!)
      gObj = (GraphicObject) graphicsBuffer.elementAt(index);

      //paste copy of graphic object
      graphics.addElement(gObj.clone());

      //add to selected
      selectedGraphics.addElement(new Integer(graphics.size() - 1));
    }

    //redraw canvas
    redrawActiveCanvasWindow();
  }

  /**
   *  Duplicates selected graphics in current canvas.
   */
  public static void duplicate() {
    saveActiveWindowState();

    // copy overwrites the clipboard with the current selection, so duplicating discards what was
    // cut or copied before. paste then selects only the new shapes, not the originals.
    copy();
    paste();

    redrawActiveCanvasWindow();
  }

  /**
   *  Deletes selected graphics.
   */
  public static void delete() {
    Vector graphics;
    Vector selectedGraphics;
    Vector groups;
    Integer currentInteger;
    Integer thisInteger;
    Vector thisGroup;
    int index;
    int groupIndex;
    int integerIndex;

    //get graphics and selected graphics from canvas
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    //get groups from canvas
    groups = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGroups();

    //save canvas state
    saveActiveWindowState();

    //remove group containing selected items
    if (groups.contains(selectedGraphics)) {
      // Vector uses element-wise equality here, so any group holding the same indices in the same
      // order is removed, not only the selection object itself.
      groups.remove(selectedGraphics);
    }

    // After each removal, later indices shift down by one, so groups and the selection are
    // corrected before the next entry is used. For example, with selection [2, 5], removing 2
    // turns 5 into 4, and then 4 is removed.
    for (index = 0; index < selectedGraphics.size(); index++) {
      currentInteger = (Integer) selectedGraphics.elementAt(index);
      graphics.removeElementAt(currentInteger.intValue());

      //reduce values in groups larger than deleted element
      for (groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
        thisGroup = (Vector) groups.elementAt(groupIndex);

        //take the deleted element out of its group
        thisGroup.removeElement(currentInteger);

        for (integerIndex = 0; integerIndex < thisGroup.size();
          integerIndex++) {
          thisInteger = (Integer) thisGroup.elementAt(integerIndex);

          //if element in group needs correction
          if (thisInteger.intValue() > currentInteger.intValue()) {
            thisInteger = new Integer(thisInteger.intValue() - 1);
          }

          //update group
          thisGroup.setElementAt(thisInteger, integerIndex);
        }

        //update groups
        groups.setElementAt(thisGroup, groupIndex);
      }

      //reduce values in selection larger than deleted element
      for (integerIndex = 0; integerIndex < selectedGraphics.size();
        integerIndex++) {
        thisInteger = (Integer) selectedGraphics.elementAt(integerIndex);

        //if element in selection needs correction
        if (thisInteger.intValue() > currentInteger.intValue()) {
          thisInteger = new Integer(thisInteger.intValue() - 1);
          selectedGraphics.setElementAt(thisInteger, integerIndex);
        }
      }
    }

    //clear selected graphics
    while (selectedGraphics.size() > 0) {
      selectedGraphics.removeElementAt(0);
    }

    redrawActiveCanvasWindow();
  }

  /**
   * Sets all graphics to selected on canvas.
   */
  public static void selectAll() {
    // Unlike the editing methods, this saves no canvas state before changing the selection.
    CanvasWindow canvasWindow =
      evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.setAllSelected();
  }

  /**
   *  Flips horizontally selected shapes.
   *
   *  The flipping should be in place (translation if needed).
   *
   *  The selection should stay the same. Do not forget to redraw the canvas.
   */
  public static void flipHorizontal() {
    Vector graphics;
    Vector selectedGraphics;
    Rectangle boundingRectangle;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;
    int x;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // get bounding rectangle
    boundingRectangle = getBoundingRectangle(graphics, selectedGraphics);

    // The group bounds are taken once before the loop, so every shape mirrors across the same box
    // even after earlier shapes have moved.
    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());

      // mirror image in own bounding rectangle
      thisGraphicObject.flipHorizontally();

      // translate back to original position
      x =
      boundingRectangle.x + boundingRectangle.width
      - thisGraphicObject.getMaxX();
      // This gives new minX = 2 * bounds.x + bounds.width - maxX. For a group spanning 10..110 and
      // a shape spanning 20..50 that keeps its extent, minX = 70, so the shape ends at 70..100. It
      // sits 10 from the right edge, as it was 10 from the left.
      x = x + boundingRectangle.x;
      thisGraphicObject.setMinX(x);
    }

    redrawActiveCanvasWindow();
  }

  /**
   *  Flips vertically selected shapes.
   * 
   *  The flipping should be in place (translation if needed).
   *
   *  The selection should stay the same. Do not forget to redraw the canvas.
   */
  public static void flipVertical() {
    Vector graphics;
    Vector selectedGraphics;
    Rectangle boundingRectangle;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;
    int y;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // get bounding rectangle
    boundingRectangle = getBoundingRectangle(graphics, selectedGraphics);

    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());

      // mirror image in own bounding rectangle
      thisGraphicObject.flipVertically();

      // translate back to original position
      y = boundingRectangle.y + boundingRectangle.height - thisGraphicObject.getMaxY();
      // Same mirroring on the vertical axis: new minY = 2 * bounds.y + bounds.height - maxY.
      y = y + boundingRectangle.y;
      thisGraphicObject.setMinY(y);
    }

    redrawActiveCanvasWindow();
  }

  /**
   *  Rotate selected shapes 90 degrees clockwise.
   * 
   *  The center of rotation will be the center of the group's bounding
   *  rectangle.  The selection should stay the same. Do not forget to redraw
   *  the canvas.
   */
  public static void rotateClockwise() {
    Vector graphics;
    Vector selectedGraphics;
    Rectangle bounds;
    double x, y;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    //get bounding rectangle of selected items
    bounds = getBoundingRectangle(graphics, selectedGraphics);

    // use double-precision (non-integer) mid-points for accuracy
    x = bounds.getX() + bounds.getWidth() / 2;
    // With y 0 and height 5 the center is 2.5; integer division would give 2 and move the pivot by
    // half a pixel.
    y = bounds.getY() + bounds.getHeight() / 2;

    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject =
        (GraphicObject) graphics.elementAt(thisInteger.intValue());
      thisGraphicObject.rotate(Math.PI / 2, x, y);
    }

    redrawActiveCanvasWindow();
  }

  /**
   *  Rotate selected shapes 90 degrees counter-clockwise.
   * 
   *  The center of rotation will be the center of the group's bounding
   *  rectangle.  The selection should stay the same. Do not forget to redraw
   *  the canvas.
   */
  public static void rotateCounter() {
    Vector graphics;
    Vector selectedGraphics;
    Rectangle bounds;
    double x, y;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    //get bounding rectangle of selected items
    bounds = getBoundingRectangle(graphics, selectedGraphics);

    // use double-precision (non-integer) mid-points for accuracy
    x = bounds.getX() + bounds.getWidth() / 2;
    y = bounds.getY() + bounds.getHeight() / 2;

    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject =
        (GraphicObject) graphics.elementAt(thisInteger.intValue());
      thisGraphicObject.rotate(-Math.PI / 2, x, y);
    }

    redrawActiveCanvasWindow();
  }

  /**
   * Precisely moves graphics by x, y pixels.
   * @param x int value to be added to x-coordinates of selected graphics.
   * @param y int value to be added to y-coordinates of selected graphics.
   */
  public static void preciseMove(int x, int y) {
    Vector graphics;
    Vector selectedGraphics;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // Every selected shape moves by the same offset; indices and the selection stay unchanged.
    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject =
        (GraphicObject) graphics.elementAt(thisInteger.intValue());
      thisGraphicObject.translate(x, y);
    }
    redrawActiveCanvasWindow();
  }

 /**
   * Placeholder for precise scaling; only prints a trace message.
   */
  public static void preciseScale() {
    System.out.println("In Edit.preciseScale()");

  }

  /**
   * Precisely rotates selected graphics by a
   * specified angle in degrees.
   * @param degrees angle in degrees to be rotated.
   */
  public static void preciseRotate(int degrees) {
    Vector graphics;
    Vector selectedGraphics;
    Rectangle bounds;
    double x, y;
    Integer thisInteger;
    GraphicObject thisGraphicObject;
    int index;

    //save canvas state and get graphics and selected graphics
    saveActiveWindowState();
    graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    selectedGraphics =
      evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    //get bounding rectangle of selected items
    bounds = getBoundingRectangle(graphics, selectedGraphics);

    // use double-precision (non-integer) mid-points for accuracy
    x = bounds.getX() + bounds.getWidth() / 2;
    y = bounds.getY() + bounds.getHeight() / 2;

    for (index = 0; index < selectedGraphics.size(); index++) {
      thisInteger = (Integer) selectedGraphics.elementAt(index);
      thisGraphicObject = (GraphicObject) graphics.elementAt(
        thisInteger.intValue());
      // 90 degrees gives Math.PI / 2, the same angle rotateClockwise uses; negative degrees turn
      // the other way.
      thisGraphicObject.rotate(degrees * Math.PI / 180.0, x, y);
    }

    redrawActiveCanvasWindow();
  }

  /**
   * Redraws active canvas.
   */
  public static void redrawActiveCanvasWindow() {
    CanvasWindow canvasWindow =
      evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }

  /**
   *  Calls the save screen state routine of the active canvas window.
   */
  public static void saveActiveWindowState() {
    CanvasWindow canvasWindow =
      evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.saveCanvasState();
  }

  /**
   *  Get bounding rectangle of selected shapes.
   */
  public static Rectangle getBoundingRectangle(Vector graphics, Vector sel) {
    GraphicObject graphicObj;
    GeneralPath selectedGroup = new GeneralPath();
    int index;
    Rectangle boundingRectangle;
    int graphicIndex;

    for (index = 0; index < sel.size(); index++) {
      graphicIndex  = ( (Integer) sel.elementAt(index)).intValue();
      graphicObj  = (GraphicObject) graphics.elementAt(graphicIndex);
      // Passing false keeps each shape a separate subpath. Only the combined bounds are used, and
      // getBounds rounds them outward to whole pixels.
      selectedGroup.append(graphicObj.getShape(), false);
    }

    // An empty selection leaves the path empty, and its bounds come back as 0, 0, 0, 0.
    boundingRectangle = selectedGroup.getBounds();
    return boundingRectangle;
  }

  protected static EvlaRix evlarix; //reference to EvlaRix instance
  /**
   * The clipboard is static and shared by all canvases, so shapes copied in one window can be
   * pasted into the active one. paste adds clones, so the buffer itself stays unchanged.
   */
  protected static Vector graphicsBuffer; //local clipboard
}
