package evlarix.evlarix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.TreeMap;
import java.util.Vector;

import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;

import mvp.Model;
import mvp.View;

/**
 * A class that models a window on the screen.  The canvas
 * holds the name of the file that is associated with it. It
 * holds a list of all the graphics objects it is holding and a 
 * list of the currently selected objects.  
 */

public class Canvas extends Model implements Serializable, Cloneable {

	// --
	// Instance variables
	// --
	protected Vector graphics;

	/**
	 * Create a new Canvas with no associated filename
	 * @param view The corresponding view.
	 * @param thisID The ID to associated with this Canvas.
	 */
	public Canvas(View view, int thisID) {
		super(view);
		id = thisID;
		graphics = new Vector();
		filename = null;
	}
	
	/**
	 * Create a Canvas with the given filename
	 * @param view The corresponding view.
	 * @param thisID The ID to associated with this Canvas.
	 * @param filename The filename to associate with this canvas.
	 */
	public Canvas(View view, int thisID, String filename) {
		super(view);
		id = thisID;
		this.filename = filename;
		graphics = new Vector();
	}
	
	/**
	 * Create a copy of a Canvas.
	 * @param view The corresponding View.
	 * @param thisID The ID to associate with this canvas.
	 * @param filename The filename associated with this Canvas.
	 * @param graphics A Vector of all the graphic objects currently in the Canvas.
	 * @param groups the current groupings.
	 */
	public Canvas(View view, int thisID, String filename, Vector graphics, Vector groups) {
		super(view);
		id = thisID;
		this.filename = filename;
		// First, clone the supplied vector.  We must then clone
		// the elements.
		this.graphics = (Vector)graphics.clone();
		// This replaces the shallow clone from the line above. Each element is cloned one by one,
		// so the copy shares no GraphicObjects with the source.
		this.graphics = new Vector();
		for (int index=0; index < graphics.size(); index++) {
			GraphicObject newGraphic = (GraphicObject)graphics.elementAt(index);
			this.graphics.addElement(newGraphic.clone());
		}
		// The copy starts with nothing selected. Each group is cloned as well, so renumbering the
		// groups of one canvas leaves the other's alone.
		selectedGraphics = new Vector();
		this.groups = (Vector)groups.clone();
		for (int index=0; index < groups.size(); index++) {
			this.groups.setElementAt(((Vector)groups.elementAt(index)).clone(), index);
		}
	}

	/**
	 * Return the current grouping setup
	 * @return the groups
	 */
	public Vector getGroups() {
		return groups;
	}

	/**
	 * Return the id associated with this canvas.
	 * @return int The ID.
	 */
	public int getID() {
		return id;
	}

	/**
	 * Compute the rectangular area that will bound the selected
	 * shapes using the shapes as they are now, not as they started.
	 * @return Rectangle The bounding rectangle.
	 */
	public Rectangle getSelectedBoundingRectangle() {
		GeneralPath selectedGroup = new GeneralPath();
		for (int index=0; index < selectedGraphics.size(); index++) {
			int graphicIndex = ((Integer)selectedGraphics.elementAt(index)).intValue();
			GraphicObject graphicObj = getGraphic(graphicIndex);
			selectedGroup.append(graphicObj.getShape(), false);
		}
		// With no selection the path is empty, and the bounds come back as an empty rectangle at
		// the origin.
		Rectangle boundingRectangle = selectedGroup.getBounds();
		return boundingRectangle;
	}

	/**
	 * Set the selectedGraphics into this canvas.
	 * @param newSelected A vector of the selected indices to set in.
	 */
	public void setSelectedGraphics(Vector newSelected) {
		// A shallow copy is made, so later changes to the caller's Vector do not affect the
		// selection.
		selectedGraphics = (Vector)newSelected.clone();
	}
	
	/**
	 * Return a Vector of selected GraphicObjects.
	 * @return Vector of selected GraphicObjects.
	 */
	public Vector getSelectedGraphics() {
		// This returns the live Vector of Integer indices into graphics, not the GraphicObjects
		// themselves.
		return selectedGraphics;
	}

	/**
	 * Return the current number of selected GraphicObjects, or the
	 * number of all GraphicObjects if none are selected.
	 * @return int The number of GraphicObjects.
	 */
	public int getNumberOfGraphics() {
		// An empty selection is treated as meaning "all graphics".
		int numGraphics = selectedGraphics.size();
		if (numGraphics == 0) {
			numGraphics = graphics.size();
		}
		return numGraphics;
	}

	/**
	 * Return the filename associated with this Canvas.  There
	 * may not be a filename associated yet.
	 * @return String The filename.
	 */
	public String getFilename() {
		return filename;
	}
	
	/**
	 * Set a new filename for this Canvas.
	 * @param newFilename The new filename.
	 */
	public void setFilename(String newFilename) {
		filename = newFilename;
	}
	
	/**
	 * Set the needSave status for this Canvas.
	 * @param trueOrFalse Whether Canvas needs to be saved or not. 
	 */
	public void setNeedSave(boolean trueOrFalse) {
		needSave = trueOrFalse;
	}

	/**
	 * Get the needSave state for this Canvas
	 * @return boolean If the canvas needs to be saved.
	 */
	public boolean getNeedSave() {
		return needSave;
	}

	/**
	 * Return the Vector of GraphicObjects being shown by this Canvas.
	 * @return Vector The GraphicObjects.
	 */
	public Vector getGraphics() {
		return graphics;
	}
	
	/**
	 * Get the ith GraphicObject of this Canvas.
	 * @param i The index of GraphicObject to get.
	 * @return GraphicObject The ith GraphicObject in the Canvas.
	 */
	public GraphicObject getGraphic(int i) {
		return (GraphicObject)graphics.elementAt(i);
	}

	/**
	 * Return a copy of this Canvas without a view.
	 */
	public Object clone() {
		// The copy is made with a null view. The deep copy of graphics comes from the
		// five-argument constructor.
		Canvas newCanvas = new Canvas(null, id,
					filename, graphics, groups);
		newCanvas.setNeedSave(needSave);
		return newCanvas;
	}

	/**
	 * Based on the inputed point will return a vector containing
	 * all of the objects within the group of objects touched by
	 * the point.  The users point should be relative to the canvas.
	 * @param pt The point to test.
	 * @return Vector of GraphicObjects as Integers, or null if nothing is touched.
	 */
	public Vector getTouchedGroup(Point pt) {
		Vector returnList = new Vector();
		Vector tVector;
		int lastIndex = -1; // start out indicating not found
		// Every graphic is tested, so the last hit wins, which is the topmost shape in Z-order
		// because later elements are drawn on top.
		for (int graphicIndex = 0; graphicIndex < graphics.size(); graphicIndex++) {
			if ((((GraphicObject)(graphics.elementAt(graphicIndex))).isPointOnShape(pt))) {
				lastIndex = graphicIndex;
			}
		}
		if (lastIndex > -1) {
			// Found a case of a shape that was touched...find out which
			// group it is in.
			tVector = null;
			// If the index is in more than one group, the last matching group is used.
			for (int index=0; index < groups.size(); index++) {
				Vector thisVector = (Vector)groups.elementAt(index);
				// A copy of the group is returned, so callers may change it without altering the
				// stored grouping.
				if (thisVector.contains(new Integer(lastIndex))) {
					tVector = (Vector)thisVector.clone();
				}
			}
			if (tVector == null) {
				// Their was not an associated group, so just add the selected
				// shape.
				returnList.addElement(new Integer(lastIndex));
			} else {
				// Found the associated group.
				returnList.addAll(tVector);
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * A method that will group the currently selected graphic
	 * objects.  If a group alread exists with those objects, do
	 * nothing.
	 */
	public void groupSelected() {
		// contains uses Vector equality, so the same indices in a different order count as a
		// different group.
		if (!groups.contains(selectedGraphics)) {
			// A copy of the selection is stored, because bringToFront and sendToBack rewrite both
			// the groups and the selection, and a Vector in both lists would be shifted twice.
			groups.add(selectedGraphics.clone());
		}
	}

	/**
	 * A method that will ungroup a group of graphic
	 * objects.  If a group DOES NOT already exists with those objects, do
	 * nothing.
	 */
	public void ungroupSelected() {
		int index = - 1;
		for (int tempIndex=0; tempIndex < groups.size(); tempIndex++) {
			Vector tempGroup = (Vector)groups.elementAt(tempIndex);
			// Groups are matched as sets here, regardless of order. If several groups match, the
			// last one found is removed.
			if (selectedGraphics.containsAll(tempGroup) &&
						tempGroup.containsAll(selectedGraphics)) {
				index = tempIndex;
			}
		}
		if (index > -1) {
			groups.removeElementAt(index);
		}
	}

	/**
	 * Select all GraphicObjects in this Canvas.
	 */
	public void selectAll() {
		selectedGraphics = new Vector();
		for (int index = 0; index < graphics.size(); index++) {
			selectedGraphics.addElement(new Integer(index));
		}
	}

	/**
	 * Rotate the selected graphics between the two supplied points relative to their current
	 * center.  We rotate by the angle created between the points and the positive
	 * x-axis.
	 * @param startPoint The initial mouse click point.
	 * @param endPoint The current mouse point.
	 */
	public void rotateSelectedFromPoints(Point startPoint, Point endPoint) {
			// Get the bounding rectangle.  We will use its center as the center of rotation.
		Rectangle bounds = getSelectedBoundingRectangle();
		// The center of the selection's bounds is the pivot for rotation. For example, bounds at
		// (10,20) of size 40x30 give a pivot of (30,35).
		double xMid = bounds.getX() + bounds.getWidth()/2.0;
		double yMid = bounds.getY() + bounds.getHeight()/2.0;
		Point2D.Double midPoint = new Point2D.Double(xMid, yMid);
			// Now, compute the angles of the two points.
		double theta1 = 0.0;
		double theta2 = 0.0;
		double deltaX, deltaY;
			// The tangent can't handle infinity.  Check for that
			// explicitly.
		if ((endPoint.getX() - midPoint.getX()) == 0.0) {
			if (endPoint.getY() > midPoint.getY()) {
				theta1 = Math.PI/2.0;
			} else {
				theta1 = -Math.PI/2.0;
			}
		} else {
			deltaX = endPoint.getX() - midPoint.getX();
			deltaY = endPoint.getY() - midPoint.getY();
			theta1 = Math.atan(deltaY/deltaX);
			// atan only covers -pi/2 to pi/2, so pi is added when the point lies left of the
			// pivot. For example, a delta of (-1,1) gives -pi/4 + pi = 3pi/4.
			if (deltaX < 0.0) {
				theta1 = theta1 + Math.PI;
			}
		}
		if ((startPoint.getX() - midPoint.getX()) == 0.0) {
			if (startPoint.getY() > midPoint.getY()) {
				theta2 = Math.PI/2.0;
			} else {
				theta2 = -Math.PI/2.0;
			}
		} else {
			deltaX = startPoint.getX() - midPoint.getX();
			deltaY = startPoint.getY() - midPoint.getY();
			theta2 = Math.atan(deltaY/deltaX);
			if (deltaX < 0.0) {
				theta2 = theta2 + Math.PI;
			}
		}
		// Find the difference in the angles and rotate.
		double totalTheta = theta1 - theta2;
		for (int index=0; index < selectedGraphics.size(); index++) {
			Integer thisInteger = (Integer)selectedGraphics.elementAt(index);
			GraphicObject thisGraphicObject = (GraphicObject)graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.rotate(totalTheta, xMid, yMid);
		}
	}


	/**
	 * Return a vector containing the correctly placed new shapes corresponding to
	 * the currently selected objects.
	 * @return Vector Vector of GraphicObjects placed at 0,0 instead of where they really are.
	 */
	public Vector getSelectedShapes() {
		Vector selectedShapes = new Vector();
		Rectangle bounds = getSelectedBoundingRectangle();
		// Subtracting the selection's top-left corner makes the copies relative to (0,0). For
		// example, a shape at minX 50 in bounds starting at x 30 gets minX 20.
		int minX = bounds.x;
		int minY = bounds.y;
		GraphicObject gObj,newObj;
		for (int index=0; index < selectedGraphics.size(); index++) {
			Integer indexInteger = (Integer)selectedGraphics.elementAt(index);
			gObj = (GraphicObject)graphics.elementAt(indexInteger.intValue());
			// The clones are shifted, so the shapes on the canvas are not moved.
			newObj = (GraphicObject)gObj.clone();
			newObj.setMinX(newObj.getMinX() - minX);
			newObj.setMinY(newObj.getMinY() - minY);
			selectedShapes.addElement(newObj);
		}
		return selectedShapes;
	}
	
	/**
	 * Add the passed GraphicObject to the end of this Canvas.
	 * @param gObj A GraphicObject to add.
	 */
	public void addGraphicObject(GraphicObject gObj) {
		graphics.addElement(gObj);
	}
	
	/**
	 * Re-add a drawing object from a vector holding the objects
	 * needed to construct it.
	 * Function used by the undo/redo interface.
	 * @param junkBundle Vector containing:
	 * objects for constructing GraphicObject
	 *   int type
	 *   Color fg
	 *   Color bg
	 *   Vector fType
	 *   Vector strokeVector
	 *       Float width
	 *       Integer cap
	 *       Integer join
	 *       float[] dashArray
	 *       Float phase
	 *       Integer arrowHeads (if type <line , curve, polyline>)
	 *   if type is a not Text then
	 *       Vector ControlPoints
	 *   else if type is Text
	 *       Vector location
	 *       Font font
	 *       String text
	 *       Double angle
	 */
	public void addGraphicObject(Vector junkBundle) {
		// These defaults are only replaced for the fields that the bundle's type actually carries.
		Double rotationAngle = new Double(0.0);
		Integer tempInteger = (Integer)junkBundle.elementAt(0);
		int type = tempInteger.intValue();
		Color fg = (Color)junkBundle.elementAt(1);
		Color bg = (Color)junkBundle.elementAt(2);
		Vector fType = (Vector)junkBundle.elementAt(3);
		Vector strokeVector = (Vector)junkBundle.elementAt(4);
		Float width = (Float)strokeVector.elementAt(0);
		Integer cap = (Integer)strokeVector.elementAt(1);
		Integer join = (Integer)strokeVector.elementAt(2);
		float[] dashArray = (float[])strokeVector.elementAt(3);
		Float phase = (Float)strokeVector.elementAt(4);
		Point2D.Double location = new Point2D.Double();
		Font font = new Font(new TreeMap());
		String text = new String();
		Vector cPoints = new Vector();
		Integer arrows = new Integer(0);
		// A miter limit of 1 is always used. The bundle does not hold one.
		BasicStroke stroke = new BasicStroke(width.floatValue(), cap.intValue(),
			join.intValue(), 1f, dashArray, phase.floatValue());
		// Type 8 is text; every other type carries control points.
		if (type != 8) {
			cPoints = (Vector)junkBundle.elementAt(5);
		} else {
			Vector temp = (Vector)junkBundle.elementAt(5);
			Double xlocation = (Double)temp.elementAt(0);
			Double ylocation = (Double)temp.elementAt(1);
			location = new Point2D.Double(xlocation.doubleValue(),ylocation.doubleValue());
			font = (Font)junkBundle.elementAt(6);
			text = (String)junkBundle.elementAt(7);
			rotationAngle = (Double)junkBundle.elementAt(8);
		}
		// Line, curve and polyline carry arrow heads.
		if (type == 1 || type == 6 ||
				type == 4) {
			// The arrow count is the sixth stroke entry and is read only for these types. For
			// every other type it stays 0.
			arrows = (Integer)strokeVector.elementAt(5);
		}
		switch (type) {
			case 1 : // line
				graphics.addElement(new LineObject(fg, bg, fType, cPoints, stroke, arrows.intValue()));
				break;
			case 2 : // rectangle
				graphics.addElement(new RectangleObject(fg, bg, fType, cPoints, stroke));
				break;
			case 3 : // ellipse
				graphics.addElement(new EllipseObject(fg, bg, fType, cPoints, stroke));
				break;
			case 4 : // polyline
				graphics.addElement(new PolylineObject(fg, bg, fType, cPoints, stroke, arrows.intValue()));
				break;
			case 5 : // polygon
				graphics.addElement(new PolygonObject(fg, bg, fType, cPoints, stroke));
				break;
			case 6 : // curve
				graphics.addElement(new CurveObject(fg, bg, fType, cPoints, stroke, arrows.intValue()));
				break;
			case 7 : // curved shape
				graphics.addElement(new CurvedShapeObject(fg, bg, fType, cPoints, stroke));
				break;
			case 8 : // text
				graphics.addElement(new TextObject(location,fg,bg,fType,stroke,text,font,
						rotationAngle.doubleValue()));
				break;
			// An unknown type adds nothing and raises no error, although the stroke and field
			// reads above have already run and can throw on a malformed bundle.
			default :
				break;
		}
	}

	/**
	 * Simple function designed to decrement the current
	 * id count.
	 */
	public void decrementID() {
		// Only the ID is changed here. No other canvas state depends on it in this class.
		id--;
	}

	/**
	 * Bring the currently SelectedGraphic Objects to the top of the
	 * Z-order.
	 */
	public void bringSelectedToFront() {
		Integer thisInteger;
		for (int index=0; index < selectedGraphics.size(); index++) {
			thisInteger = (Integer)selectedGraphics.elementAt(index);
			// Each call renumbers selectedGraphics in place, so later elements of this loop
			// already hold updated indices when they are read.
			bringToFront(thisInteger.intValue());
		}
	}

/**
 *Send the currently SelectedGraphic Objects to the bottom of the
 *Z-order.
 */
	public void sendSelectedToBack() {
		Integer thisInteger;
		for (int index=0; index < selectedGraphics.size(); index++) {
			thisInteger = (Integer)selectedGraphics.elementAt(index);
			// Each call renumbers selectedGraphics in place, so later elements of this loop
			// already hold updated indices when they are read.
			sendToBack(thisInteger.intValue());
		}
	}

	/**
	 * Place the GraphicObject at the given index at the top of
	 * the Z-order.
	 * @param newFrontIndex The index of the GraphicObject to move.
	 */
	public void bringToFront(int newFrontIndex) {
		GraphicObject tempGObject;
		// Get the GraphicObject at the given index and place it at the end
		// of the Vector.
		tempGObject = (GraphicObject)graphics.elementAt(newFrontIndex);
		// removeElement drops the first element equal to this object, so if an equal object sits
		// earlier in the Vector, that one is moved instead and the index fixups below no longer
		// match.
		graphics.removeElement(tempGObject);
		graphics.addElement(tempGObject);
		// Now, update the indices attached to the grouping information. Search
		// through all of the groups in the canvas and update indices.
		for (int groupIndex=0; groupIndex < groups.size(); groupIndex++) {
			Vector thisGroup = (Vector)groups.elementAt(groupIndex);
			for (int integerIndex=0; integerIndex < thisGroup.size(); integerIndex++) {
				Integer thisInteger = (Integer)thisGroup.elementAt(integerIndex);
				// Indices above the moved one shift down by one after the removal, and the moved
				// index becomes the new last slot. For example, with 5 graphics and index 1
				// brought to front, 2,3,4 become 1,2,3 and 1 becomes 4.
				if (thisInteger.intValue() > newFrontIndex) {
					thisInteger =  new Integer(thisInteger.intValue() -1);
				} else if (thisInteger.intValue() == newFrontIndex) {
					thisInteger = new Integer(graphics.size() -1);
				}
				thisGroup.setElementAt(thisInteger,integerIndex);
			}
			groups.setElementAt(thisGroup, groupIndex);
		}
		// Now, run through the selected shapes and update.
		for (int integerIndex=0; integerIndex < selectedGraphics.size(); integerIndex++) {
			Integer thisInteger = (Integer)selectedGraphics.elementAt(integerIndex);
			if (thisInteger.intValue() > newFrontIndex) {
				thisInteger =  new Integer(thisInteger.intValue() -1);
			} else if (thisInteger.intValue() == newFrontIndex) {
				thisInteger = new Integer(graphics.size() -1);
			}
			selectedGraphics.setElementAt(thisInteger,integerIndex);
		}
	}

	/**
	 * Place the GraphicObject at the given index at the bottom of
	 * the Z-order.
	 * @param newBackIndex The index of the GraphicObject to move.
	 */
	public void sendToBack(int newBackIndex) {
		GraphicObject tempGObject;
		// Get the GraphicObject at the given index and place it at the start
		// of the Vector.
		tempGObject = (GraphicObject)graphics.elementAt(newBackIndex);
		graphics.removeElement(tempGObject);
		graphics.insertElementAt(tempGObject,0);
		// Now, update the indices attached to the grouping information. Search
		// through all of the groups in the canvas and update indices.
		for (int groupIndex=0; groupIndex < groups.size(); groupIndex++) {
			Vector thisGroup = (Vector)groups.elementAt(groupIndex);
			for (int integerIndex=0; integerIndex < thisGroup.size(); integerIndex++) {
				Integer thisInteger = (Integer)thisGroup.elementAt(integerIndex);
				// Indices below the moved one shift up by one because of the insertion at 0, and
				// the moved index becomes 0. For example, with index 3 sent back, 0,1,2 become
				// 1,2,3 and 3 becomes 0.
				if (thisInteger.intValue() < newBackIndex) {
					thisInteger =  new Integer(thisInteger.intValue() +1);
				} else if (thisInteger.intValue() == newBackIndex) {
					thisInteger = new Integer(0);
				}
				thisGroup.setElementAt(thisInteger,integerIndex);
			}
			groups.setElementAt(thisGroup, groupIndex);
		}
		// Now, run through the selected shapes and update.
		for (int integerIndex=0; integerIndex < selectedGraphics.size(); integerIndex++) {
			Integer thisInteger = (Integer)selectedGraphics.elementAt(integerIndex);
			if (thisInteger.intValue() < newBackIndex) {
				thisInteger =  new Integer(thisInteger.intValue() +1);
			} else if (thisInteger.intValue() == newBackIndex) {
				thisInteger = new Integer(0);
			}
			selectedGraphics.setElementAt(thisInteger,integerIndex);
		}
	}
	
	// --
	// Instance variables
	// --
	protected    String              filename = null;    // The filename associted with this canvas
	protected    int	               id;		   	        // The ID of this window.
	protected    Vector	           selectedGraphics = new Vector();    // The selected (Integer) graphic objects.
	protected    Vector              groups = new Vector();
	protected	 boolean needSave = false;	// Whether the contents need to be saved
}
