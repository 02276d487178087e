/*
 * Represents a straight segment between two control points, with optional arrow tips at its ends.
 * The control points are the source for setShape, which builds a two-point GeneralPath; translate
 * instead moves the path and then reads the points back from it through setControlPoints, so
 * points and path stay in step either way. draw scales a copy of the path by the zoom factor,
 * strokes it and then adds arrow tips chosen by arrowsOn. getSaveBundle stores arrowsOn inside the
 * stroke vector so the arrow setting is saved with the line.
 */
package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

//-------------------------------------------------------------------------------
//-------------------------------------------------------------------------------
    /** The LineObject class provides methods for information and conversions of line objects
     * @see PolygonObject
     * @see TextObject
     * @see RectangleObject
     * @see EllipseObject
     */

public class LineObject extends GraphicObject {

    /**
     * The caller's Vector becomes the control point list itself, since the superclass assigns it
     * directly, and it needs at least two Points because setShape reads indices 0 and 1.
     * firstPoint is not set here, so it stays null for objects built this way.
     */
    public LineObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int arrows) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        graphicType = 1;
        arrowsOn = arrows;
         // rest of class members initialised with default values
    }

    /**
     * firstPoint is a copy of pt1, so the anchor used by setSecondPoint does not move if the
     * caller later changes pt1, while controlPoints holds pt1 itself.
     */
    public LineObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, BasicStroke bs, int arrows) {
        super(c, bgc, p, new Vector(), bs);
        firstPoint = (Point)pt1.clone();
        controlPoints.add(pt1);
        controlPoints.add(pt2);
        setShape();
        graphicType = 1;
        arrowsOn = arrows;
        // rest of class members initialised with default values
    }

    // ------------------------------------------------------------------------------
    // Abstract Method definitions
    // ------------------------------------------------------------------------------
    /** Constructs a new LineObject which is logically identical to the host Object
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
        // arrowsOn is passed on so the copy keeps the same arrow setting; the copy goes through
        // the list constructor and so gets no firstPoint.
        LineObject go = new LineObject(c, bgc, fill, cPoints, bs, arrowsOn);
        return go;
    }

    /**
     * Replaces the whole list with firstPoint and pt2, giving a line anchored at the first point
     * of the gesture that follows each new pt2.
     */
    public void setSecondPoint(Point pt2) {
        controlPoints = new Vector();
        controlPoints.add(firstPoint);
        controlPoints.add(pt2);
        setShape();
    }

    /**
     * A hit needs only the 6x6 box around the click to touch the segment; the superclass test for
     * whether the box is fully contained, and its check for a filled interior, are left out.
     */
    public boolean isPointOnShape(Point clickedPoint) {
         // Form a bounding rectangle which effectively adds a 3 pixel error margin to clicking on a shape
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);

        boolean pointOnShape = false;
        if (shape.intersects(pointBounds)) {
            pointOnShape = true;
        }
        return pointOnShape;
    }

    /**
     * Only the outline is drawn; paint is never read here. If stroke is null, the Graphics2D keeps
     * whatever stroke it already had.
     */
    public void draw(Graphics2D g2D, float zoom){
        GeneralPath shape = deriveImage(zoom);
        if (stroke != null){
            float width = stroke.getLineWidth() * zoom;
            int cap = stroke.getEndCap();
            int join = stroke.getLineJoin();
            float miterlimit = stroke.getMiterLimit();
            float dash[] = stroke.getDashArray();
            float dash_phase = stroke.getDashPhase();
            BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
            g2D.setStroke(tempStroke);
        }
        g2D.setColor(color);
        g2D.draw(shape);
        if (arrowsOn != 0){     // If arrows should be drawn on this lineObject
         GeneralPath arrowPath = new GeneralPath();
          // Get the control points for use in the arrow generator, represent line vector
         Point p1 = (Point)controlPoints.elementAt(0);
         Point p2 = (Point)controlPoints.elementAt(1);
         Point2D.Double headPoint = new Point2D.Double(p1.getX(), p1.getY());
         Point2D.Double tailPoint = new Point2D.Double(p2.getX(), p2.getY());
         GeneralPath arrow1 = ArrowTip.getArrowPath(headPoint, tailPoint, zoom);
         GeneralPath arrow2 = ArrowTip.getArrowPath(tailPoint, headPoint, zoom);
         // arrowsOn selects the tips: 1 gives arrow1 only, 2 gives arrow2 only, and 3 gives both
         // (3%2 is 1 and 3 is above 1). A value of 4 also gives arrow2 only.
         if (arrowsOn%2 == 1){  // if  arrowsOn value is 1 or 3 draw arrow in normal dir
             arrowPath.append(arrow1, false);
         }
         if (arrowsOn > 1){     // if arrowsOn is 2 or 3 draw arrow in inverse dir
             arrowPath.append(arrow2, false);
         }
         // Send the arrow path, which might be empty, to the graphics for drawing
         g2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
         // The tips are built from unscaled control points with zoom passed in, and they always
         // use a 1-pixel stroke whatever the line width.
         g2D.draw(arrowPath);
        }
    }

    /**
     * Only the first two control points are read; any further entries are ignored.
     */
    public void setShape(){
        shape = new GeneralPath();
        Point p1 = (Point)controlPoints.elementAt(0);
        Point p2 = (Point)controlPoints.elementAt(1);
        ((GeneralPath)shape).moveTo((float)p1.getX(), (float)p1.getY());
        ((GeneralPath)shape).lineTo((float)p2.getX(), (float)p2.getY());
    }


     /**
      * The scale is applied to a new path, so the stored shape stays in unzoomed coordinates.
      */
     public GeneralPath deriveImage(float zoom){
        GeneralPath image = new GeneralPath(shape);
        AffineTransform scaleTransform = new AffineTransform();
        scaleTransform.setToScale(zoom, zoom);
        image.transform(scaleTransform);
        return image;
    }

    public Vector getSaveBundle() {
        Vector bundle = new Vector();
        bundle.addElement(new Integer(graphicType));
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        bundle.addElement(paint);
        Vector strokeVector = new Vector();
        Float width = new Float(stroke.getLineWidth());
        Integer cap = new Integer(stroke.getEndCap());
        Integer join = new Integer(stroke.getLineJoin());
        float[] dashArray = stroke.getDashArray();
        Float phase = new Float(stroke.getDashPhase());
        strokeVector.addElement(width);
        strokeVector.addElement(cap);
        strokeVector.addElement(join);
        strokeVector.addElement(dashArray);
        strokeVector.addElement(phase);
        // arrowsOn is the sixth element of the stroke vector, at index 5, which the superclass
        // bundle does not have.
        strokeVector.addElement(new Integer(arrowsOn));
        bundle.addElement(strokeVector);
        bundle.addElement(controlPoints);
        return bundle;
    }

     /**
      * For the moveTo and lineTo segments of this path, coords[0] and coords[1] hold the end
      * point. The int cast truncates, so 10.7 becomes 10.
      */
     public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        while (!pIterator.isDone()){
            float[] coords = new float[] {0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
        }
    }

   /**
    * After a move of 0.5, a point at 10 lies at 10.5 in the path but is read back as 10, so the
    * stored points can fall behind the path.
    */
   public void translate(float deltaX, float deltaY){
      AffineTransform translationTransform = new AffineTransform();
      translationTransform.setToTranslation(deltaX,deltaY);
      ((GeneralPath)shape).transform(translationTransform);
      setControlPoints();
   }

    /**
     * Arrows are not part of the path; draw produces them from arrowsOn each time.
     */
    public void setArrows(int arrows){
        arrowsOn = arrows;
        setShape();
    }

    // ------------------------------------------------------------------------------
    // Attribute definitions
    // ------------------------------------------------------------------------------

    protected Point firstPoint;
}
