package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 This class represents a PolylineObject.
 Some of the methods come from the GraphicObject super class but others
 have been changed.
 @see evlarix.graphics.GraphicObject
 */
public class PolylineObject extends GraphicObject {
    /**
     Constructs a new polyline object.
     */
    public PolylineObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int arrows) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        // The type tag 4 is written first into the save bundle, so it must stay in step with
        // whatever reads bundles back.
        this.graphicType = 4;
        // In draw, odd values put an arrow at the first vertex and values above 1 put one at the
        // last vertex, so 3 gives both and 2 gives only the end arrow.
        this.arrowsOn = arrows;
    }
    
    /**
     Constructs a new polyline object with two identical control points. To be used
     as a starting point for the drawing of a polyline.
     */
    public PolylineObject(Point pt1, Color c, Color bgc, Vector p, BasicStroke bs, int arrows) {
        super(c, bgc, p, new Vector(), bs);
        // The same Point goes in twice so setShape always finds two vertices, which it needs, and
        // the second can then be dragged by setLastPoint without moving the first.
        controlPoints.add(pt1);
        controlPoints.add(pt1);
        setShape();
        this.graphicType = 4;
        this.arrowsOn = arrows;
    }
    
    /** Creates a duplicate PolylineObject: a deep clone. */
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
        PolylineObject go = new PolylineObject(c, bgc, fill, cPoints, bs, this.arrowsOn);
        return go;
    }
    
    /**
     Replaces the most recently entered vertex with the dragPoint and
     rebuilds the shape.
     */
    public void setLastPoint(Point dragPoint) {
        // This overwrites the last vertex instead of adding one, so a drag only changes the
        // rubber-band end; addPoint is what fixes a vertex in place.
        controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
        setShape();
    }
    
    /**
     Adds a new vertex at the clickedPoint and rebuilds the shape.
     */
    public void addPoint(Point clickedPoint) {
        controlPoints.addElement(clickedPoint);
        setShape();
    }
    
    /**
     Returns true if clickedPoint is ON an edge of this object's shape (though not within it, i.e., false if in the shape's interior).
     */
    public boolean isPointOnShape(Point clickedPoint) {
        // The click is widened into a 6 by 6 box centred on the point, so a click within 3 pixels
        // of an edge still hits it.
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);
        
        boolean pointOnShape = false;
        // Touching the path without lying wholly inside it counts as a hit, so a click deep in the
        // region the polyline encloses does not select it.
        if (shape.intersects(pointBounds) && !shape.contains(pointBounds)) pointOnShape = true;
        return pointOnShape;
    }
    
    /**
     Draws the PolylineObject with its stroke, color and arrows.
     */
    public void draw(Graphics2D g2D, float zoom) {
        GeneralPath shape = deriveImage(zoom);
        
        if (this.stroke != null) {
            // Only the line width is scaled by zoom; the dash lengths and phase are kept as they
            // are.
            float width = this.stroke.getLineWidth() * zoom;
            int cap = this.stroke.getEndCap();
            int join = this.stroke.getLineJoin();
            float miterlimit = this.stroke.getMiterLimit();
            float[] dash = this.stroke.getDashArray();
            float dash_phase = this.stroke.getDashPhase();
            BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
            g2D.setStroke(tempStroke);
            
        } else {
            g2D.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        }
        g2D.setColor(this.color);
        g2D.draw(shape);
        
        if (this.arrowsOn != 0) {
            GeneralPath arrowPath = new GeneralPath();
            // Arrow ends come from the first two and last two vertices, so this needs at least two
            // control points; with exactly two, both arrows lie on the same segment.
            Point p1 = (Point)controlPoints.elementAt(0);
            Point p2 = (Point)controlPoints.elementAt(1);
            Point p3 = (Point)controlPoints.elementAt(controlPoints.size() - 2);
            Point p4 = (Point)controlPoints.elementAt(controlPoints.size() - 1);
            Point2D.Double head1 = new Point2D.Double(p1.getX(), p1.getY());
            Point2D.Double tail1 = new Point2D.Double(p2.getX(), p2.getY());
            Point2D.Double tail2 = new Point2D.Double(p3.getX(), p3.getY());
            Point2D.Double head2 = new Point2D.Double(p4.getX(), p4.getY());
            
            // return an GeneralPath of the arrow
            GeneralPath arrow1 = ArrowTip.getArrowPath(head1, tail1, zoom);
            // The head is the end vertex and the tail is its neighbour, so each arrow points
            // outward along the end segment.
            GeneralPath arrow2 = ArrowTip.getArrowPath(head2, tail2, zoom);
            
            // add arrows
            if ((arrowsOn % 2) == 1) arrowPath.append(arrow1, false);
            if (arrowsOn > 1) arrowPath.append(arrow2, false);
            
            // Arrows always use a fixed 1-pixel round stroke, whatever the line's own stroke is.
            g2D.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2D.draw(arrowPath);
        }
    }
    
    
    /**
     Creates a GeneralPath shape based on the control points that define the object, and sets the object's shape to that new Shape.
     */
    public void setShape() {
        // Reading elements 0 and 1 directly means fewer than two control points makes this throw.
        Point tp0 = (Point)controlPoints.elementAt(0);
        Point tp1 = (Point)controlPoints.elementAt(1);
        
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo((float)tp0.getX(), (float)tp0.getY());
        ((GeneralPath)shape).lineTo((float)tp1.getX(), (float)tp1.getY());
        
        for (int index = 2; index < controlPoints.size(); index++){
            tp1 = (Point)controlPoints.elementAt(index);
            ((GeneralPath)shape).lineTo((float)tp1.getX(), (float)tp1.getY());
        }
    }
    
    /**
     Derives and sets the control points that define the object, based on the shape of the object.
     */
    public void setControlPoints() {
        controlPoints = new Vector();
        PathIterator pIterator = shape.getPathIterator(null);
        float[] coords = {0f, 0f, 0f, 0f, 0f, 0f};
        while (!pIterator.isDone()) {
            coords = new float[6];
            pIterator.currentSegment(coords);
            // Only the first coordinate pair of each segment is kept, which matches the moveTo and
            // lineTo segments that setShape builds; the values are truncated to int.
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
        }
    }
    
    
    /**
     Returns a Vector of the information necessary to recreate this object.
     */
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
        // The arrow setting is saved inside the stroke vector as its last element, after the
        // phase, and not as a separate field of the bundle.
        strokeVector.addElement(new Integer(this.arrowsOn));
        bundle.addElement(strokeVector);
        // The live control point Vector is put in the bundle as it is, not copied.
        bundle.addElement(controlPoints);
        
        return bundle;
        
    }
    
    public void setArrows(int arrows){
		this.arrowsOn = arrows;
		setShape();
	}
    
}
