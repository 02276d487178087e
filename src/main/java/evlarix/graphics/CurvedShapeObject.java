package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

/**
 * Closed smooth shape of type 7. Curves pass through the midpoints of neighbouring points, and
 * every point, the first included, serves as a control.
 */
public class CurvedShapeObject extends GraphicObject {
    public CurvedShapeObject (Color c, Color bgc, Vector p, 
                                                                        Vector cPoints, BasicStroke bs) {
    super(c, bgc, p, cPoints, bs);
    setShape();
    graphicType = 7;
    }
    public CurvedShapeObject(Point pt1, Color c, Color bgc, Vector p, 
                                                                    BasicStroke bs) {
    super(c, bgc,p, new Vector(), bs); //initialize controlpoints
    // pt1 goes in twice so setShape has two points from the first moment and the last entry can
    // follow the mouse.
    controlPoints.add(pt1); controlPoints.add(pt1); //add place for generated point
    this.setShape();
    //pt1 is placed twice in controlPoints so that the last entry can be
    //replaced via setLastPoint while further points are added via addPoint.
    graphicType = 7;
    }
    public Object clone() {
    Color c = new Color(this.color.getRed(),this.color.getGreen(),
                                                        this.color.getBlue(), this.color.getAlpha());
    Color bgc = new Color(this.backgroundColor.getRed(),this.backgroundColor.getGreen(), this.backgroundColor.getBlue(), this.backgroundColor.getAlpha());
        Vector fill;
        if (paint != null){
            fill = (Vector) this.paint.clone();
        }else
        {   fill = null;}
    
    Vector cPoints = new Vector();
    for (int index = 0; index < this.controlPoints.size(); index++) {
        Point thisPoint = (Point)this.controlPoints.elementAt(index);
    cPoints.addElement (thisPoint.clone());
    }
    BasicStroke bs = new BasicStroke(this.stroke.getLineWidth(),this.stroke.getEndCap(), this.stroke.getLineJoin(), this.stroke.getMiterLimit(), this.stroke.getDashArray(),this.stroke.getDashPhase());
    CurvedShapeObject go = new CurvedShapeObject( c,  bgc, fill, cPoints, bs);
    return go;
    }
    public void setLastPoint(Point dragPoint) { 
    
    controlPoints.setElementAt(dragPoint, controlPoints.size()-1);
    setShape();
    }
    public void addPoint(Point clickedPoint) {
    //push the clicked point into the vector ControlPoints
    //and rebuild the shape
    controlPoints.addElement(clickedPoint);
    setShape();
    }
    public void setShape() {
    shape = new GeneralPath();
    //The vector "controlPoints" holds the points on the perimeter of the shape.
    //Curves run between the midpoints of neighbouring points, and the path is
    //closed back to the first midpoint.
    Point tp0 = (Point) controlPoints.elementAt(0);
    Point tp1 = (Point) controlPoints.elementAt(1);
    Point midPoint2 = new Point((int) ((tp0.getX() +tp1.getX())/2),(int) ((tp1.getY()+tp0.getY())/2));
    //need to get midpoint between two first points.
    Point firstMid = (Point)midPoint2.clone();
    Point firstPoint = (Point) tp0.clone();
    ((GeneralPath) shape).moveTo(
            (float) midPoint2.getX(), 
            (float) midPoint2.getY());
    for( int ind = 1; ind < controlPoints.size()-1; ind++) {
        tp0 = (Point)tp1.clone(); // get tp1 from before
    tp1 = (Point)controlPoints.elementAt(ind+1); 
        Point midPoint1 = (Point )midPoint2.clone();   //save midpoint from before
        midPoint2 = new Point((int) ((tp0.getX() +tp1.getX())/2),(int) ((tp1.getY()+tp0.getY())/2));
        //calc new midpoint
        ((GeneralPath)shape).curveTo((float) midPoint1.getX(),(float)midPoint1.getY(),
            (float)tp0.getX(),(float)tp0.getY(),(float)midPoint2.getX(),(float)midPoint2.getY());
    }
    // The last two curves wrap the path around, through the midpoint of the last and first points,
    // ending where the path began.
    Point lastPoint = (Point) controlPoints.elementAt(controlPoints.size()-1);
    Point lastMid = new Point((int) ((firstPoint.getX() +lastPoint.getX())/2),(int) ((firstPoint.getY()+lastPoint.getY())/2));
    ((GeneralPath)shape).curveTo((float) midPoint2.getX(),(float)midPoint2.getY(),
            (float)lastPoint.getX(),(float)lastPoint.getY(),(float)lastMid.getX(),(float)lastMid.getY());
    ((GeneralPath)shape).curveTo((float) lastMid.getX(),(float)lastMid.getY(),
            (float)firstPoint.getX(),(float)firstPoint.getY(),(float)firstMid.getX(),(float)firstMid.getY());
    }
    public void setControlPoints() {
    //(GeneralPath) shape returns a new PathIterator object that
    //iterates along the Shape boundary and provides access to
    //the geometry of the outline of the Shape.
    //Passing null as the AffineTransform parameter causes
    //returned PathIterator to use the identity transform. The
    //currentSegment method returns the "control point" types
    //and collections of 2 or 3 "control points" that are the
    //end points and/or end points plus control points.  
        PathIterator pIterator = shape.getPathIterator(null);
        // Each curve's middle control pair is an original point, so the loop recovers every point
        // in its original order. Points come back truncated to int.
        controlPoints = new Vector();
        //Skip first point -- we only add the shapes 
        //control points to Vector "controlPoints"

        pIterator.next(); //moveto
        while (!pIterator.isDone()) {
            /* Always ask for six coordinates (using extra for
            Bezier curves)
            */
            float [] coords = { 0f, 0f, 0f, 0f, 0f, 0f };
            pIterator.currentSegment(coords);
            // Add generated point -- 
            // We don't observe the code convention of making a copy
            // because this "control point" is generated new each time
            // the method setControlPoints() is called
            controlPoints.add(new Point((int)coords[2], (int)coords[3]));
            pIterator.next(); //next "currentSegment"
        } 
    }
}
