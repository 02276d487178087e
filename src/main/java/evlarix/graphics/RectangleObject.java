package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

/**
The class represents a rectangle.
Some of the methods come from the GraphicObject super class but others
have been changed.
@see evlarix.graphics.GraphicObject
*/
public class RectangleObject extends GraphicObject {
    /** The first point on the shape in creation. Used as corner 1. */
    protected Point firstPoint;
    
    /**
    Constructs a new RectangleObject with the specified shape properties.
    The vector controlPoints must supply four control points.
    */
    public RectangleObject(Color c, Color bgc, Vector p, Vector cPoints, 
            BasicStroke bs) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        // The type tag 2 is written first into the save bundle.
        this.graphicType = 2;
    }

    /** 
        Constructs a new RectangleObject with one corner at pt1, another at
        pt2, and the fill/stroke info, creates a set of control points for
        this new rectangle defined by those two corners, and sets its shape.
    */          
    public RectangleObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, 
            BasicStroke bs) {
        super(c, bgc, p, new Vector(), bs);
        // A copy is kept so that later setSecondPoint calls anchor on the starting corner even if
        // the caller changes pt1.
        this.firstPoint = (Point)pt1.clone();
        // The corners are stored in path order, pt1, (pt1.x, pt2.y), pt2, (pt2.x, pt1.y), so
        // setShape traces the outline without crossing itself.
        controlPoints.add(pt1);
        controlPoints.add(new Point(pt1.x, pt2.y));
        controlPoints.add(pt2);
        controlPoints.add(new Point(pt2.x, pt1.y));
        setShape();
        this.graphicType = 2;
    }

    /** Creates a duplicate RectangleObject: a deep clone. */
    public Object clone() {
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(),
        backgroundColor.getBlue(), backgroundColor.getAlpha());
        
        Vector fill;
        if (paint != null) fill = (Vector)paint.clone();
        else fill = null;

        Vector cPoints = new Vector();
        for (int index = 0; index < controlPoints.size(); index++) {
            Point thisPoint = (Point)controlPoints.elementAt(index);
            cPoints.addElement(thisPoint.clone());
        }
               
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), 
        stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), 
        stroke.getDashPhase());
        RectangleObject go = new RectangleObject(c, bgc, fill, cPoints, bs);
        return go;
    }
    

    /**
    Rebuilds the control points of this rectangle from one corner at firstPoint
    and another at pt2, and sets its shape.
    */
    public void setSecondPoint(Point pt2) {
        controlPoints = new Vector();
        // Rebuilding from firstPoint means this only works on rectangles made with the two-corner
        // constructor; the other constructor leaves firstPoint null.
        controlPoints.add(firstPoint);
        controlPoints.add(new Point(firstPoint.x, pt2.y));
        controlPoints.add(pt2);
        controlPoints.add(new Point(pt2.x, firstPoint.y));
        setShape();
    }
    
    
    /** Creates and sets a shape for this RectangleObject based on its
        control points.
    */
    public void setShape() {
        shape = new GeneralPath();
        
        Point p1 = (Point)controlPoints.elementAt(0);
        Point p2 = (Point)controlPoints.elementAt(1);
        Point p3 = (Point)controlPoints.elementAt(2);
        Point p4 = (Point)controlPoints.elementAt(3);
        ((GeneralPath)shape).moveTo((float)p1.getX(), (float)p1.getY());
        ((GeneralPath)shape).lineTo((float)p2.getX(), (float)p2.getY());
        ((GeneralPath)shape).lineTo((float)p3.getX(), (float)p3.getY());
        ((GeneralPath)shape).lineTo((float)p4.getX(), (float)p4.getY());
        ((GeneralPath)shape).lineTo((float)p1.getX(), (float)p1.getY());
    }
    
    /**
    Derives and sets the control points that define the object, based on its shape.
    The initial moveTo segment is skipped.
    */
    public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        // Skipping the moveTo and reading the four lineTo ends gives the corners in the order p2,
        // p3, p4, p1, so corner indices shift by one after this.
        pIterator.next();

        while (!pIterator.isDone()) {
            float[] coords = {0f, 0f, 0f, 0f, 0f, 0f};
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
        }
    }
}
