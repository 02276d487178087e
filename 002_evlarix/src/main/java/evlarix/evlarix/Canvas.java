package evlarix.evlarix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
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
     * The model class, containing the graphics and selections of the canvas, 
     * and representing the data of canvas and window, except for active graphic.
     */

public class Canvas extends Model implements Serializable, Cloneable
{
	/**
	 * Constructor of the model for page with given ID.
	 * @param view the view to associate
	 * @param ID the ID of the page
	 */
    public Canvas(View view, int ID)
    {
        super(view);
        this.id = ID;
        graphics = new Vector();
        filename = null;
    }
   
	/**
	 * Constructor of the model for page with given filename and ID.
	 * @param view the view to associate
	 * @param ID the ID of the page
	 * @param filename the filename
	 */
    public Canvas(View view, int ID, String filename)
    {
        super(view);
        this.id = ID;
        this.filename = filename;
        graphics = new Vector();
    }
    
	/**
	 * Constructor of the model for page with given ID and other attributes.
	 * @param view the view to associate
	 * @param ID the ID of the page
	 * @param filename the filename
	 * @param g the vector with graphic objects
	 * @param groups the vector with groups
	 */
    public Canvas(View view, int ID, String filename, Vector g, Vector groups)
    {
        super(view);
        this.id = ID;
        this.filename = filename;
        // The clone made here is replaced on the next line, so only the per-element copies in the
        // loop end up in graphics.
        graphics = (Vector)g.clone();
        graphics = new Vector();        
        
        // Each graphic is cloned one by one, so moving or recolouring a shape in this page leaves
        // the source vector's objects unchanged.
        for(int i=0;i<g.size();i++)
        {
            GraphicObject tempgr = (GraphicObject)g.elementAt(i);
            graphics.addElement(tempgr.clone());            
        }

        // A copied page always starts with nothing selected, whatever the source had selected.
        selectedGraphics = new Vector();
        // The groups vector and each inner index vector are copied, so renumbering them in
        // bringToFront or sendToBack leaves the source's groups alone.
        this.groups = (Vector)groups.clone();        
        for(int i=0;i<groups.size();i++)
            this.groups.setElementAt(((Vector)groups.elementAt(i)).clone(), i);
    }
    
	/**
	 * Get the vector with groups. Each groups is referred to as a vector of Integers, containing the indices of the graphics.
	 * @return the vector with groups
	 */
    public Vector getGroups()
    {
        return groups;
    }
    
	/**
	 * Get the ID of the page.
	 * @return the ID of the page
	 */
    public int getID()
    {
        return id;
    }
    
	/**
	 * Get the bounding rectangle of the selected graphics.
	 * @return the bounding rectangle of the selected graphics.
	 */
	public Rectangle getSelectedBoundingRectangle()
    {
		// Appending every selected shape to one path lets getBounds return the union box. With an
		// empty selection the path is empty and the result is a zero-size rectangle.
		GeneralPath shapeUnion = new GeneralPath();
		for(int i = 0; i < selectedGraphics.size(); i++)
    	{
    		int index = ((Integer)selectedGraphics.elementAt(i)).intValue();
            GraphicObject g = getGraphic(index);
            Shape temp = g.getShape();
            shapeUnion.append(temp, false);
    	}
    	Rectangle selectedBoundingRectangle = shapeUnion.getBounds();
    	return selectedBoundingRectangle;
    }
    
	/**
	 * Replace the vector with selected graphics with a copy of given vector.
	 * @param s the vector to copy
	 */
    public void setSelectedGraphics(Vector s)
    {
        selectedGraphics = (Vector)s.clone();
    }
    
	/**
	 * Get the vector of selected graphics.
	 * @return the vector of selected graphics
	 */
    public Vector getSelectedGraphics()
    {
        return selectedGraphics;
    }
    
	/**
	 * Get the size of the selection or the number of graphics if nothing is selected.
	 * @return the size of the selection or the graphics vector
	 */
    public int getNumberOfGraphics()
    {
    	// Callers get the selection size when something is selected, and fall back to the total
    	// count when the selection is empty.
    	int retval = selectedGraphics.size();
    	if(retval == 0)
    		retval = graphics.size();
    	
        return retval;
    }
    
	/**
	 * Get the filename associated with this page.
	 * @return the filename
	 */
    public String getFilename()
    {
        return filename;
    }
    
	/**
	 * Set the filename of this page.
	 * @param f the filename
	 */
    public void setFilename(String f)
    {
        filename = f;
    }
    
	/**
	 * Set the flag that indicates if this page needs saving.
	 * @param f the new flag
	 */
    public void setNeedSave(boolean f)
    {
        needSave = f;
    }
    
	/**
	 * Get the flag that indicates if this page needs saving.
	 * @return the value of the flag
	 */
    public boolean getNeedSave()
    {
        return needSave;
    }
    
	/**
	 * Get the vector with the graphic objects of this page.
	 * @return the vector with graphics.
	 */
    public Vector getGraphics()
    {
        return graphics;
    }
    
	/**
	 * Get the index'th graphic object of this page.
	 * @param index the index
	 * @return the index'th graphic object of this page
	 */
    public GraphicObject getGraphic(int index)
    {
        return (GraphicObject)graphics.elementAt(index);
    }
    
	/**
	 * Clone the entire page.
	 * @return The clone of this page
	 */
  public Object clone()
  {
    // Passes no view, so the copy belongs to no window. The constructor copies every graphic and
    // the groups vector, but starts the copy with an empty selection.
    Canvas tempcanvas = new Canvas(null, id, filename, graphics, groups);
    return tempcanvas;
  }
    
    /**
     * Get the group of the graphic touched by the clicking.
     * @param p the point of clicking
     * @return the vector with indices in the group of the touched object
     */
    public Vector getTouchedGroup(Point p)
    {
    	Vector touched = new Vector();
    	int touchedInt = -1;
        // The loop does not stop at the first hit, so the highest index wins, which is the graphic
        // drawn last. For example, if graphics 1 and 3 both contain p, index 3 is returned.
        for(int i = 0; i < graphics.size() ;i++)
        {
            GraphicObject g = (GraphicObject)graphics.elementAt(i);
                        
            if(g.isPointOnShape(p))
            	touchedInt = i;
        }
        if(touchedInt > -1)
        {
        	Vector touchedVector = null;
        	// If the index appears in several groups, the last matching group in the list is used.
        	// A clone is returned, so the caller cannot change the stored group through it.
        	for(int i = 0; i < groups.size(); i++)
        	{
            	Vector temp = (Vector)groups.elementAt(i);
                if(temp.contains(new Integer(touchedInt)))
                	touchedVector = (Vector)temp.clone();
        	}
        	
        	if(touchedVector == null)
        		touched.addElement(new Integer(touchedInt));
        	else
        		touched.addAll(touchedVector);
        	return touched;
        }
        
        // Null, not an empty vector, means no graphic lies under the point. Callers must check for
        // it.
        return null;
    }  
    
    /**
     * Get the selection and add it to the groups.
     */
    public void groupSelected()
    {
    	// A copy of the selection is stored, since bringToFront and sendToBack renumber both
    	// lists. contains uses Vector.equals, so the same indices in the same order are not added
    	// twice, but the same set in a different order is.
    	if(!groups.contains(selectedGraphics))
			groups.add(selectedGraphics.clone());
    }
    
    /**
     * Ungroup the currently selected group.
     */
    public void ungroupSelected()
    {
    	int toUngroup = -1;
        for(int i = 0; i < groups.size(); i++)
        {
        	Vector temp = (Vector)groups.elementAt(i);
        	// Containment checked both ways compares the groups as sets, so the order of the
        	// indices does not matter. If several groups match, only the last one is removed.
        	if(selectedGraphics.containsAll(temp) &&
        	   temp.containsAll(selectedGraphics))
        	   	  toUngroup = i;
        }
        if(toUngroup > -1)
        	groups.removeElementAt(toUngroup);
    }
    
    /**
     * Select all the graphics of this page.
     */
    public void selectAll()
    {    	
      	// This starts a new vector rather than clearing the old one.
      	selectedGraphics = new Vector();
        for(int i = 0; i < graphics.size(); i++)
          {
              Integer currentGraphic = new Integer(i);
             
                 selectedGraphics.addElement(currentGraphic);

          }
    }    
    
    /**
     * Rotate the selected group of this page.
     * @param fromPoint clicking point at the beginning of the rotating
     * @param toPoint clicking point at the end of the rotating
     */
    public void rotateSelectedFromPoints(Point fromPoint, Point toPoint)
    {
    	// The pivot is the centre of the selection's bounding box, so a group turns as one body
    	// about one point.
    	Rectangle selectedBoundingRectangle = getSelectedBoundingRectangle();  	
        double selectedCenterX = selectedBoundingRectangle.getX() + selectedBoundingRectangle.getWidth() / 2;
        double selectedCenterY = selectedBoundingRectangle.getY() + selectedBoundingRectangle.getHeight() / 2;
        
        Point2D rotateCenterPt = new Point2D.Double(selectedCenterX, selectedCenterY);
        
        double arctan0 = 0, arctan1 = 0;
        // A vertical offset would divide by zero, so the angle is set to plus or minus pi/2
        // directly. On screen, y grows downward.
        if(toPoint.getX() - rotateCenterPt.getX() == 0)
        {
        	if(toPoint.getY() > rotateCenterPt.getY())
        		arctan1 = Math.PI / 2;
        	else
        		arctan1 = - Math.PI / 2;
        }
        else
        {
        	arctan1 = Math.atan((toPoint.getY() - rotateCenterPt.getY()) /
        									   (toPoint.getX() - rotateCenterPt.getX()));
        	// atan only returns values in (-pi/2, pi/2). Adding pi for points left of the centre
        	// gives the full direction. For example, an offset of (-1, 0) gives atan(0)+pi = pi.
        	if(toPoint.getX() - rotateCenterPt.getX() < 0)
        		arctan1 += Math.PI;
        }
 		if(fromPoint.getX() - rotateCenterPt.getX() == 0)
        {
        	if(fromPoint.getY() > rotateCenterPt.getY())
        		arctan0 = Math.PI / 2;
        	else
        		arctan0 = - Math.PI / 2;
        }
        else
        {
        	arctan0 = Math.atan((fromPoint.getY() - rotateCenterPt.getY()) /
        									   (fromPoint.getX() - rotateCenterPt.getX()));
        	if(fromPoint.getX() - rotateCenterPt.getX() < 0)
        		arctan0 += Math.PI;
        }

        // The difference of the two directions is the drag angle in radians, with no wrapping.
        // Starting at -pi/2 and ending at 3pi/4 gives 5pi/4, which is the same turn as -3pi/4.
        double rotateAngle = arctan1 - arctan0;
        
    	for(int i = 0; i < selectedGraphics.size(); i++)
    	{
    		Integer index = (Integer)selectedGraphics.elementAt(i);
        	GraphicObject g = getGraphic(index.intValue());
        	g.rotate(rotateAngle, selectedCenterX, selectedCenterY);   
    	}    
    }  
    
    /**
     * Get the selected graphics as a new vector with copies of the graphics,
     * positioned relative to the selection's bounding rectangle.
     * @return the vetor instance with the copies.
     */
    public Vector getSelectedShapes()
    {
    	Vector selectedShapes = new Vector();
    	Rectangle selectedBoundingRect = getSelectedBoundingRectangle();
    	

    	// Each copy is shifted so the selection's top-left corner becomes the origin. For example,
    	// a box at (40, 30) moves a shape with min (50, 35) to (10, 5).
    	int minx = selectedBoundingRect.x;
    	int miny = selectedBoundingRect.y;
    	for(int i = 0; i < selectedGraphics.size(); i++)
    	{
    		Integer index = (Integer)selectedGraphics.elementAt(i);
    		// The copies are clones, so later changes to the returned vector do not affect this
    		// page.
    		GraphicObject g = (GraphicObject)((GraphicObject)graphics.elementAt(index.intValue())).clone();
    		g.setMinX(g.getMinX()-minx);
    		g.setMinY(g.getMinY()-miny);
    		selectedShapes.addElement(g);
    	}
    		
    	return selectedShapes;
    }

    /**
     * Add the graphic object to the page.
     * @param g the new graphic object
     */ 
    public void addGraphicObject(GraphicObject g)
    {
        graphics.addElement(g);
    }   
    
    /**
     * Add a new graphic object with the given parameters.
     * The contents of v must be as follows:
     * LineObject                       [1, color, edgeColor, vPoint, vStroke, vGrad]
	 * RectangleObject                  [2, color, edgeColor, vPoint, vStroke, vGrad]
	 * EllipseObject                    [3, color, edgeColor, vPoint, vStroke, vGrad]
	 * PolylineObject                   [4, color, edgeColor, vPoint, vStroke, vGrad]
	 * PolygonObject                    [5, color, edgeColor, vPoint, vStroke, vGrad]
	 * CurveObject                      [6, color, edgeColor, vPoint, vStroke, vGrad]
	 * CurvedShapeObject                [7, color, edgeColor, vPoint, vStroke, vGrad]
	 * TextObject                       [8, color, edgeColor, vPoint, vStroke, (x, y), font, string, rotation]
	 * where  vStroke  =   a vector     [width, cap, join, dash, phase], followed by
	 *                                  an Integer isClosed for line, polyline and curve objects.
	 * 
     * @param v the vector with the properties
     */
    public void addGraphicObject(Vector v)
    {
        Double rotate = new Double(0.0);
        // The type code picks the object class in the switch below, using the layout described
        // above. An unknown code falls through to the default case and adds nothing.
        int type = ((Integer)v.elementAt(0)).intValue();
        Color c = (Color)v.elementAt(1);
        Color edgeColor = (Color)v.elementAt(2);
        Vector vPoint = (Vector)v.elementAt(3);
        Vector vStroke = (Vector)v.elementAt(4);
        Float width = (Float)vStroke.elementAt(0);
        Integer cap = (Integer)vStroke.elementAt(1);
        Integer join = (Integer)vStroke.elementAt(2);
        float [] dash = (float [])vStroke.elementAt(3);
        Float phase = (Float)vStroke.elementAt(4);
        
        Point2D.Double position = new Point2D.Double();
        // These defaults are only replaced for text objects (type 8). Every other type keeps the
        // empty font, the empty text and a rotation of zero.
        Font f = new Font(new TreeMap());
        String text = new String();
        
        Vector vGradient = new Vector();
        Integer closed = new Integer(0);
        
        // The miter limit is fixed at 1, and the rest of the stroke comes from vStroke.
        // BasicStroke throws if the width is negative, the dash is all zeros, and so on.
        BasicStroke stroke = new BasicStroke(width.floatValue(), cap.intValue(), join.intValue(),
														1.f, dash, phase.floatValue());
                      
        if(type != 8)
        	vGradient = (Vector) v.elementAt(5);
        else
        {
        	Vector vPosition = (Vector) v.elementAt(5);
        	Double xPos = (Double)vPosition.elementAt(0);
        	Double yPos = (Double)vPosition.elementAt(1);
        	position = new Point2D.Double(xPos.doubleValue(),yPos.doubleValue());
        	f = (Font)v.elementAt(6);
        	text = (String)v.elementAt(7);
        	rotate = (Double)v.elementAt(8);
        }
        
        // Only line, polyline and curve records carry a sixth stroke element. For the other types
        // it is never read, and closed stays 0.
        if(type == 1 || type == 6 || type == 4)
        { 
            closed = (Integer)vStroke.elementAt(5);
        }  
                
        switch (type)
        {
	        case 1:	   
	        	graphics.addElement(new LineObject(c, edgeColor, vPoint, vGradient, stroke, closed));
	          	break;
	        case 2:
	        	graphics.addElement(new RectangleObject(c, edgeColor, vPoint, vGradient, stroke));
	          	break;
	        case 3:
	        	graphics.addElement(new EllipseObject(c, edgeColor, vPoint, vGradient, stroke));
	          	break;
	        case 4:
	        	graphics.addElement(new PolylineObject(c, edgeColor, vPoint, vGradient, stroke, closed));
	        	break;
	        case 5:
	        	graphics.addElement(new PolygonObject(c, edgeColor, vPoint, vGradient, stroke));
	          	break;
	        case 6:
	        	graphics.addElement(new CurveObject(c, edgeColor, vPoint, vGradient, stroke, closed));
	          	break;
	        case 7:
	            graphics.addElement(new CurvedShapeObject(c, edgeColor, vPoint, vGradient, stroke));
	          	break;
	        case 8:
	            // Text objects are built with no gradient. Slot 5 holds the position instead.
	            graphics.addElement(new TextObject(position, c, edgeColor, vPoint, stroke, text, f, rotate));
	          	break;
	        default:
	        	break;
        }
    }
   
    /**
     * Decrement the ID of the page.
     * This method is called if a preceding page is closed.
     */
    public void decrementID()
    {
        id--;
    }
    
    /**
     * Put the selected graphics to the front.
     */
    public void bringSelectedToFront()
    {
    	// Each call renumbers selectedGraphics in place, so the loop reads indices that have
    	// already been updated for the moves made so far.
    	for(int i = 0; i < selectedGraphics.size(); i++)
    	{
    		Integer index = (Integer)selectedGraphics.elementAt(i);
    		bringToFront(index.intValue());
    	}
    }
    
    /**
     * Put the selected graphics to the back.
     */
    public void sendSelectedToBack()
    {
    	for(int i = 0; i < selectedGraphics.size(); i++)
    	{
    		Integer index = (Integer)selectedGraphics.elementAt(i);
    		sendToBack(index.intValue());
    	}
    }
      
    /**
     * Put the graphic to the front.
     * @param i The index of the graphic
     */
    public void bringToFront(int i)
    {
	    GraphicObject g = (GraphicObject)graphics.elementAt(i);
	    // removeElement removes the first element equal to g. With equal duplicates this could be
	    // an earlier entry than index i.
	    graphics.removeElement(g);
	    graphics.addElement(g);
	    
	    // After the move, indices above i shift down by one and i becomes the last index. For
	    // example, with 5 graphics and i=1: 2→1, 3→2, 4→3, 1→4.
	    for(int j = 0; j < groups.size(); j++)
	    {
	    	Vector oldGroup = (Vector)groups.elementAt(j);
	    	
	    	for(int k = 0; k < oldGroup.size(); k++)
	    	{
	    		Integer integer = (Integer)oldGroup.elementAt(k);
	    		if(integer.intValue() > i)
	    			integer = new Integer(integer.intValue() - 1);
	    		else if(integer.intValue() == i)
	    			integer = new Integer(graphics.size() - 1);
	    		oldGroup.setElementAt(integer, k);
	    	}
	    	groups.setElementAt(oldGroup, j);
	    }
	    
	    // The selection must be renumbered the same way as the groups, or it would point at the
	    // wrong graphics.
	    for(int j = 0; j < selectedGraphics.size(); j++)
	    {
	    	Integer integer = (Integer)selectedGraphics.elementAt(j);
    		if(integer.intValue() > i)
    			integer = new Integer(integer.intValue() - 1);
    		else if(integer.intValue() == i)
    			integer = new Integer(graphics.size() - 1);
    		selectedGraphics.setElementAt(integer, j);
	    }
    }
    
    /**
     * Put the graphic to the back.
     * @param i The index of the graphic
     */
    public void sendToBack(int i)
    {
	    GraphicObject g = (GraphicObject)graphics.elementAt(i);
	    graphics.removeElement(g);
	    graphics.insertElementAt(g, 0);
	    
	    // The mirror of bringToFront: indices below i shift up by one and i becomes 0. For
	    // example, with i=3: 0→1, 1→2, 2→3, 3→0.
	    for(int j = 0; j < groups.size(); j++)
	    {
	    	Vector oldGroup = (Vector)groups.elementAt(j);
	    	
	    	for(int k = 0; k < oldGroup.size(); k++)
	    	{
	    		Integer integer = (Integer)oldGroup.elementAt(k);
	    		if(integer.intValue() < i)
	    			integer = new Integer(integer.intValue() + 1);
	    		else if(integer.intValue() == i)
	    			integer = new Integer(0);
	    		oldGroup.setElementAt(integer, k);
	    	}
	    	groups.setElementAt(oldGroup, j);
	    }
	    
	    for(int j = 0; j < selectedGraphics.size(); j++)
	    {
	    	Integer integer = (Integer)selectedGraphics.elementAt(j);
    		if(integer.intValue() < i)
    			integer = new Integer(integer.intValue() + 1);
    		else if(integer.intValue() == i)
    			integer = new Integer(0);
    		selectedGraphics.setElementAt(integer, j);
	    }
    }
    
    /** The filename related to this model. */
    protected String filename = null;
    
    /** The id of this model. */
    protected int id;
    
    /** The graphic objects of this model. */
    protected Vector graphics;
    
    /** The selected graphic objects of this model. */
    protected Vector selectedGraphics = new Vector();
    
    /** The groups of objects. */
    protected Vector groups = new Vector();
    
    /** The flag that indicates whether this canvas needs saving. */
    protected boolean needSave = false;
}
