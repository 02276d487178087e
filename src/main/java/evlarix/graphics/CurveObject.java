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
 * Open freehand curve of type 6. controlPoints holds the clicked points and needs at least two.
 * arrowsOn is 0 for no arrows, odd for an arrow at the start and above 1 for an arrow at the end,
 * so 3 means both ends.
 */
public class CurveObject extends GraphicObject {
    public CurveObject(Color c, Color bgc, Vector p,
Vector cPoints, BasicStroke bs, int arrows) {
        super(c, bgc, p, cPoints, bs);
        setShape();
        graphicType = 6;
        arrowsOn = arrows;
    }
    public CurveObject(Point pt1, Color c, Color bgc, Vector p,
        BasicStroke bs, int arrows)  {
        super(c, bgc,p, new Vector(), bs); //initialize controlpoints
        // pt1 goes in twice, as the start point and as the last entry that setLastPoint overwrites
        // while dragging, because setShape needs two points.
        controlPoints.add(pt1); controlPoints.add(pt1); //add place for generated point
        this.setShape();
        arrowsOn = arrows;
        graphicType = 6;
    //The first parameter pt1 is the point where the mouse is pointing
    //when the object starts to be drawn; pt1 is used to set up the "last
    //point" pushed into the Vector controlPoints. This last point will be
    //replaced with the next point (i.e., the location pointed to during
    //the next mouse drag). 
    }
    public Object clone() {
        // Colors, points and stroke are built again so the clone shares no mutable points with the
        // source. The paint Vector is only shallow-cloned.
        Color c = new Color(this.color.getRed(),this.color.getGreen(), this.color.getBlue(), this.color.getAlpha());
        Color bgc = new Color(this.backgroundColor.getRed(),this.backgroundColor.getGreen(), this.backgroundColor.getBlue(), this.backgroundColor.getAlpha());
        Vector fill;
        if(this.paint != null){
            fill = (Vector) this.paint.clone();
        }else
        { fill = null; }
        Vector cPoints = new Vector();
        for (int index = 0; index < this.controlPoints.size(); index++) {
                Point thisPoint = (Point) this.controlPoints.elementAt(index);
                cPoints.addElement (thisPoint.clone());
    }      
        BasicStroke bs = new BasicStroke(this.stroke.getLineWidth(),this.stroke.getEndCap(),
                this.stroke.getLineJoin(), this.stroke.getMiterLimit(), this.stroke.getDashArray(),this.stroke.getDashPhase());
        CurveObject go = new CurveObject( c,  bgc, fill, cPoints, bs, this.arrowsOn );
        return go;
    }
    /**
     * Only the last entry is replaced, so the points clicked earlier stay fixed during a drag.
     */
    public void setLastPoint(Point dragPoint) { 
        controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
    //The point passed to this method replaces the last point
    //in controlPoints
        setShape();
    }
    public void addPoint(Point clickedPoint) {
    //when the user clicks the mouse, this method is called
    //It adds the point to the vector ControlPoints and rebuilds the shape
        controlPoints.addElement(clickedPoint);
        this.setShape();
    
    }
    public boolean isPointOnShape(Point clickedPoint) {
    //Rectangle2D.intersects and Rectangle2D.contains are evaluated
        Rectangle2D.Double pointBounds =
        new Rectangle2D.Double (clickedPoint.getX()-3,
        clickedPoint.getY()-3,6,6);
        boolean pointOnShape = false;
    // the point is on the shape if the small rectangle around it
    // intersects the shape but is not fully contained by it
        if(this.shape.intersects(pointBounds) &&
            !this.shape.contains(pointBounds)) {
            pointOnShape = true;
        }
        return pointOnShape;
    }
    public void draw(Graphics2D g2D, float zoom) {
        GeneralPath shape = this.deriveImage(zoom);
                if( stroke != null){
            // The stroke width is scaled by zoom so lines thicken along with the geometry. The
            // dash lengths are not scaled.
            float width = stroke.getLineWidth()*zoom;
            int cap = stroke.getEndCap();
            int join = stroke.getLineJoin();
            float miterlimit =  stroke.getMiterLimit();
            float[] dash = stroke.getDashArray();
            float dash_phase = stroke.getDashPhase();
            BasicStroke tempStroke = new BasicStroke(width,cap,join,miterlimit,dash,dash_phase);
            g2D.setStroke(tempStroke);
        }
        g2D.setColor(color);
        g2D.draw( shape );    
        if(arrowsOn != 0){
            //draw arrow tips at the requested ends
            GeneralPath arrowPath = new GeneralPath();
            Point p1 = (Point)controlPoints.elementAt(0);
            Point p2 = (Point)controlPoints.elementAt(1);
            // The end arrow uses the last two points. With only two points, both arrows come from
            // the same pair, pointing in opposite directions.
            Point p3 = (Point)controlPoints.elementAt(controlPoints.size()-2);
            Point p4 = (Point)controlPoints.elementAt(controlPoints.size()-1);
            Point2D.Double head1 = new Point2D.Double(p1.getX(),p1.getY());
            Point2D.Double tail1 = new Point2D.Double(p2.getX(),p2.getY());
            Point2D.Double tail2 = new Point2D.Double(p3.getX(),p3.getY());
            Point2D.Double head2 = new Point2D.Double(p4.getX(),p4.getY());
            GeneralPath arrow1 = ArrowTip.getArrowPath(head1, tail1 ,zoom);
            GeneralPath arrow2 = ArrowTip.getArrowPath(head2,tail2 ,zoom);
            if( arrowsOn%2 == 1){arrowPath.append(arrow1,false);}
             if( arrowsOn > 1){arrowPath.append(arrow2,false);}
            // Arrowheads get a fixed 1-pixel round stroke whatever the curve width or zoom.
            g2D.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
            g2D.draw(arrowPath);
        }   
    }
    public void setShape() {
        Point tp0 = (Point) controlPoints.elementAt(0);
        Point tp1 = (Point) controlPoints.elementAt(1);
        // Integer division truncates the midpoint. For example, (0,0) and (3,5) give (1,2).
        Point midPoint2 = new Point((int) ((tp0.getX() +tp1.getX())/2),(int) ((tp1.getY()+tp0.getY())/2));
    //need to get midpoint between two first points.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(
            (float) tp0.getX(),
            (float) tp0.getY());
        ((GeneralPath) shape).lineTo(
    
            (float) midPoint2.getX(), 
            (float) midPoint2.getY());
    
        // Each inner point becomes the Bezier control between the midpoints on either side. Both
        // ends are joined by straight lines, so the curve passes through the first and last
        // points.
        for( int index = 1; index < controlPoints.size()-1; index++) {
                tp0 = (Point)tp1.clone(); // get tp1 from before
                tp1 = (Point)controlPoints.elementAt(index+1); 
                Point midPoint1 = (Point )midPoint2.clone();   //get midpoint from before
                midPoint2 = new Point((int) ((tp0.getX() +tp1.getX())/2),(int) ((tp1.getY()+tp0.getY())/2));
                //calc new midpoint
                ((GeneralPath)shape).curveTo((float) midPoint1.getX(),(float)midPoint1.getY(),
                                        (float)tp0.getX(),(float)tp0.getY(),(float)midPoint2.getX(),(float)midPoint2.getY());
        
                
        }
        //connect the last midpoint to the last point
    ((GeneralPath) shape).lineTo(
            (float) tp1.getX(),
            (float) tp1.getY());
    }
    /**
     * Rebuilds controlPoints from the path setShape produced. Each curveTo gives its middle
     * control point, which is the original inner point cast back to int.
     */
    public void setControlPoints() {
    //(GeneralPath) shape returns a new PathIterator object that
    //iterates along the Shape boundary and provides access to
    //the geometry of the outline of the Shape.Passing null as
    //the AffineTransform parameter causes the returned PathIterator
    //to use the identity transform.The currentSegment method returns
    //the "control point" types and collections of 2 or 3 "control points"
    //that are the end points and/or end points plus control points.
    //Example line segment "control points" of a line segment are the
    //end points and a Bezier curve has 2 end points and 2 control points.    
        PathIterator pIterator = shape.getPathIterator(null);
        // define working array and set initial values to zero (3 points)
        float [] coords = { 0f, 0f, 0f, 0f, 0f, 0f };
        Point tp0 = new Point();
        Point tp1 = new Point();
        controlPoints = new Vector();
    //the start point of the path is the first control point
        pIterator.currentSegment (coords);
        Point thisPoint = new Point((int)coords[0], (int)coords[1]);
        controlPoints.add(thisPoint);
        pIterator.next(); //moveto
        // The first lineTo only reaches the first midpoint and holds no original point.
        pIterator.next(); //skip the first line segment
        while (!pIterator.isDone()) {
                /* Always ask for six coordinates (using extra for
                Bezier curves)
                */
                coords = new float[] {0f, 0f, 0f, 0f, 0f, 0f};
                pIterator.currentSegment (coords);
                tp1 = new Point((int)coords[0], (int)coords[1]);
                tp0 = new Point((int)coords[2], (int)coords[3]);
    // Add generated point -- 
    // We don't observe the code convention of making a copy
    // because this "control point" is generated new each time
    // the method setControlPoints() is called
            controlPoints.add(tp0);
            pIterator.next(); //next "currentSegment"
    } 
        //the final segment is a line, so replace its entry
        //with the end point of the path
        controlPoints.remove(tp0); //remove last control point;
        controlPoints.addElement(tp1); //add end point;
    }
    /**
     * Bundle order is type, color, background, paint, stroke vector, then controlPoints. The
     * stroke vector holds width, cap, join, dash array, phase and arrowsOn. The miter limit is not
     * stored.
     */
    public Vector getSaveBundle(){
        Vector bundle = new Vector();
        //graphic type
        bundle.addElement(new Integer(graphicType));
        //Colors
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        //paint
        bundle.addElement(paint);
        //stroke components
        Vector strokeVector = new Vector();
            Float width = new Float(stroke.getLineWidth());
            Integer cap = new Integer(stroke.getEndCap());    
            Integer join = new Integer(stroke.getLineJoin());  
            float[] dashArray = stroke.getDashArray();  
            Float phase = new Float(stroke.getDashPhase());  
            strokeVector.addElement(width); strokeVector.addElement(cap);strokeVector.addElement(join);
            strokeVector.addElement(dashArray);strokeVector.addElement(phase);
            strokeVector.addElement(new Integer(arrowsOn));
        //add stroke vector to list we use to recreate graphic 
        bundle.addElement(strokeVector);
        bundle.addElement(controlPoints);
        return bundle;
    }
    public void setArrows(int arrows)
    {
        arrowsOn = arrows;
        setShape();
    }
}
