package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;

//-------------------------------------------------------------------------------
//-------------------------------------------------------------------------------
/** The EllipseObject class provides methods for information and conversions of ellipse objects
 * @see RectangleObject
 * @see TextObject
 * @see LineObject
 * @see PolygonObject
 */
public class EllipseObject extends GraphicObject {

    // ------------------------------------------------------------------------------
    // Construcors
    // ------------------------------------------------------------------------------

    /** Constructs a new EllipseObject from the specification supplied
     * by the arguments <code>c</code>, <code>bgc</code>, <code>cPoints</code>, <code>bs</code>,
     * of type Color, Color, Vector and BasicStroke respectively.
     *
     *  @param c  Color of- shape border
     *  @param bgc Color of- shape background
     *  @param p Vector of Float objects - "paint" specification. A non-null vector containing four Float objects (<code>x1, y1, x2, y2</code>) will result in a
     *             gradient paint. A null entry will result in no fill. Anything else will have undefined behaviour.
     *             The gradient is extermined by two reference points. <code>bgc</code> is assigned at the coords specified by the (<code>x1, y1</code>) Float
     *             values and <code>c</code> is assigned at the coords specified by the (<code>x2, y2</code>) Float vlaues.
     *  @param cPoints control points of the ellispe object as a Vector containing the four corner Point objects.
     *  @param bs BasicStroke of the GraphicObject
     */
    public EllipseObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        graphicType = 3;
    }

    /** Constructs a new EllipseObject from the arguments
     * <code>pt1</code>, <code>pt2</code>, <code>c</code>, <code>bgc</code>, <code>p</code>, <code>bs</code>,
     * of type Point, Point, Color, Color, Vector and BasicStroke respectively.
     * The two Points should describes the two alternate corners of the bounding rectangle, and this will
     * not necessarily be the top left and bottom right corners of the resulting rectangle.
     *
     *  @param pt1  First point of the ellipse
     *  @param pt2  Second point of the ellispe
     *  @param c  Color of- shape border
     *  @param bgc Color of- shape background
     *  @param p Vector of Float objects - "paint" specification. A non-null vector containing four Float objects (<code>x1, y1, x2, y2</code>) will result in a
     *             gradient paint. A null entry will result in no fill. Anything else will have undefined behaviour.
     *             The gradient is extermined by two reference points. <code>bgc</code> is assigned at the coords specified by the (<code>x1, y1</code>) Float
     *             values and <code>c</code> is assigned at the coords specified by the (<code>x2, y2</code>) Float vlaues.
     *  @param bs BasicStroke of the GraphicObject
     */
    public EllipseObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, BasicStroke bs) {
        super(c, bgc, p, new Vector(), bs);
        // firstPoint keeps a copy of pt1 so that setSecondPoint can rebuild the rectangle from
        // this fixed corner on every drag.
        firstPoint = (Point)pt1.clone();
        controlPoints.add(pt1);
        // Corners are stored in order around the rectangle (pt1, shared x, pt2, shared y).
        // setShape depends on this order to put each curve round the right corner.
        controlPoints.add(new Point(pt1.x, pt2.y));
        controlPoints.add(pt2);
        controlPoints.add(new Point(pt2.x, pt1.y));
        setShape();
        graphicType = 3;
    }

    // ------------------------------------------------------------------------------
    // Abstract Method definitions
    // ------------------------------------------------------------------------------

    /** Constructs a new EllipseObject which is logically identical to the host Object.
     * All fields are initialised using the "new" operator.
     *
     *  @return a reference to the clone.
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

        // Control points are copied one by one so the clone can be moved or reshaped without
        // moving the original's points.
        Vector cPoints = new Vector();
        for (int index = 0; index < controlPoints.size(); index++){
            Point thisPoint = (Point) controlPoints.elementAt(index);
            cPoints.addElement(thisPoint.clone());
        }
        // A new BasicStroke with the same settings is built so the clone holds its own stroke
        // object.
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
        EllipseObject go = new EllipseObject( c, bgc, fill, cPoints, bs);
        return go;
    }

    /** Finds the second control point of the ellipse, thus constructing the boundary rectangle.
     @param pt2 Reference point used in construction of ControlPoints; Finds the point diagonally opposite to this point and the FirstPoint in the boundary rectangle.
     */
    public void setSecondPoint(Point pt2) {
        // A new Vector is built on each call, so the four points of the last drag are replaced
        // rather than added to.
        controlPoints = new Vector();
        controlPoints.add(firstPoint);
        controlPoints.add(new Point(firstPoint.x, pt2.y));
        controlPoints.add(pt2);
        controlPoints.add(new Point(pt2.x, firstPoint.y));
        setShape();
    }

    /** Derives the members of the "shape" field from that of the "controlPoints" field
     */
    public void setShape() {
         shape = new GeneralPath();
        Point tp0 = (Point)controlPoints.elementAt(0);
        Point tp1 = (Point)controlPoints.elementAt(1);
        // The path starts at the midpoint of the first side (points 0 and 1), not at a corner.
        // Corners (0,0) and (0,10) start it at (0,5).
        Point2D.Double midPoint2 = new Point2D.Double((tp0.getX() + tp1.getX())/2, (tp1.getY() + tp0.getY())/2);
        Point2D.Double firstMid = (Point2D.Double)midPoint2.clone();
        Point firstPoint = (Point)tp0.clone();
        ((GeneralPath)shape).moveTo((float)midPoint2.getX(), (float)midPoint2.getY());
        // Each pass draws one curve from the midpoint of one side to the midpoint of the next,
        // pulled toward the corner between them. With the four corner points this gives two
        // curves.
        for (int ind = 1; ind < controlPoints.size() -1; ind++){
            tp0 = (Point)tp1.clone();
            tp1 = (Point)controlPoints.elementAt(ind + 1);
            Point2D.Double midPoint1 = (Point2D.Double)midPoint2.clone();
            midPoint2 = new Point2D.Double((tp0.getX() + tp1.getX())/2,(tp1.getY() + tp0.getY())/2);
            ((GeneralPath)shape).curveTo((float)midPoint1.getX(), (float)midPoint1.getY(), (float)tp0.getX(), (float)tp0.getY(), (float)midPoint2.getX(), (float)midPoint2.getY() );
        }
        // The last two curves close the loop: one from the midpoint of side 2-3 round corner 3 to
        // the midpoint of side 3-0, then one round corner 0 back to the start.
        Point lastPoint = (Point)controlPoints.elementAt(controlPoints.size() -1);
        Point2D.Double lastMid = new Point2D.Double((firstPoint.getX() + lastPoint.getX())/2, (firstPoint.getY() + lastPoint.getY())/2);

        ((GeneralPath)shape).curveTo((float)midPoint2.getX(), (float)midPoint2.getY(), (float)lastPoint.getX(), (float)lastPoint.getY(), (float)lastMid.getX(), (float)lastMid.getY());
        ((GeneralPath)shape).curveTo((float)lastMid.getX(), (float)lastMid.getY(), (float)firstPoint.getX(), (float)firstPoint.getY(), (float)firstMid.getX(), (float)firstMid.getY());
    }

    /** Derives the members of the "controlPoints" field from that of the "shape" field.
     */
     public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        // The first segment is the moveTo at a side midpoint and is skipped. Each following
        // curveTo has its second control point (coords 2 and 3) at a corner, so the four corners
        // come back in their original order.
        pIterator.next();
        while (!pIterator.isDone()){
            float[] coords = new float[] {0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            // Casting to int truncates, so a rotated ellipse gets its corners rounded toward zero.
            // Repeated transforms can drift by up to a pixel each time.
            controlPoints.add(new Point((int)coords[2], (int)coords[3]));
            pIterator.next();
        }
    }

   /** Does nothing for ellipse objects.
    */
    public void translateControlPoint(int controlPointIndex, float deltaX, float deltaY){
    }

    // ------------------------------------------------------------------------------
    // Attribute definitions
    // ------------------------------------------------------------------------------

    protected Point firstPoint;

}
