package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

//-------------------------------------------------------------------------------
//-------------------------------------------------------------------------------
    /** The PolygonObject class provides methods for information and conversions of polygon objects
     * @see EllipseObject
     * @see TextObject
     * @see LineObject
     * @see RectangleObject
     */

public class PolygonObject extends GraphicObject {

    public PolygonObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        graphicType = 5;
    }

    public PolygonObject(Point pt1, Color c, Color bgc, Vector p, BasicStroke bs) {
        super(c, bgc, p, new Vector(), bs);
        // The same Point is added twice, so the last point can be replaced by setLastPoint during
        // a drag while the first one stays put.
        controlPoints.add(pt1);
        controlPoints.add(pt1);
        setShape();
        graphicType = 5;
        // rest of class members initialised with default values
    }

    // ------------------------------------------------------------------------------
    // Abstract Method definitions
    // ------------------------------------------------------------------------------

    /** Constructs a new PolygonObject which is logically identical to the host Object
     */
    public Object clone(){
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue(), backgroundColor.getAlpha());
        Vector fill;
        if (paint != null) {
            fill = (Vector)paint.clone();
        }
        else {
            fill = null;
        }

        Vector cPoints = new Vector();
        for (int index = 0; index < controlPoints.size(); index++){
            Point thisPoint = (Point) controlPoints.elementAt(index);
            cPoints.addElement(thisPoint.clone());
        }
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
        PolygonObject go = new PolygonObject( c, bgc, fill, cPoints, bs);
        return go;
    }

    /** Sets the last point in the list of controlPoints to the dragPoint
      * @param dragPoint Point to replace the last point in the control point vector with
      */

    public void setLastPoint(Point dragPoint) {
        // The last point is replaced rather than added, so a drag moves the side being drawn
        // without adding a point on every move.
        controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
        setShape();
    }

    /** Adds a new polygon side to the object, represented by a line from the previous end point to clickedPoint
      * @param clickedPoint Point to add to the controlPoints vector, thereby adding a line from the previous end point to clickedPoint
      */
    public void addPoint(Point clickedPoint) {
        controlPoints.addElement(clickedPoint);
        setShape();
    }

    /** Builds a closed path through all control points, ending back at the first one.
      */
    public void setShape() {
         shape = new GeneralPath();
        Point firstPoint = (Point)controlPoints.elementAt(0);
        Point lastPoint = new Point();
        ((GeneralPath)shape).moveTo((float)firstPoint.getX(), (float)firstPoint.getY());
        for (int ind = 1; ind < controlPoints.size(); ind++){
            lastPoint = (Point)controlPoints.elementAt(ind);
            ((GeneralPath)shape).lineTo((float)lastPoint.getX(), (float)lastPoint.getY() );
        }
        ((GeneralPath)shape).lineTo((float)(firstPoint.getX()), (float)(firstPoint.getY()));

    }

   /** Generates control points from the shape
     */
     public void setControlPoints() {
        controlPoints = new Vector();
        PathIterator pIterator = shape.getPathIterator(null);
        float[] coords = {0, 0, 0, 0, 0, 0};
        while (!pIterator.isDone()){
            coords = new float[] {0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            // The int cast truncates each transformed coordinate, so rotating loses precision of
            // up to a pixel per point.
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
        }
        // The last element is the closing point, which equals the first point. remove(Object)
        // removes the first equal element, so the first point (index 0) is dropped and the closing
        // point is kept at the end.
        controlPoints.remove(controlPoints.lastElement());
    }

}
