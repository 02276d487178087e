package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

//-------------------------------------------------------------------------------
//-------------------------------------------------------------------------------
/*
 * The GraphicObject class is a super-class for all of the graphic types used in the EvlaRixArea class.
 * Most methods involve and represents are geometric information of the shape of the graphic object in the
 * "Shape" field.
 * @see RectangleObject
 * @see EllipseObject
 * @see LineObject
 * @see TextObject
 * @see PolygonObject
 */

public abstract class GraphicObject implements Serializable{
    // ------------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------------
  /**
    * Initializes the color, paint, stroke and control point fields of the object
    *
    *@param c Color of the Shape's line
    *@param bgc Color of the Shapes background
    *@param paint a Vector storing the "Paint" attribute (Gradient vs solid)
    *@param cPoints A vector storing sequential control Points in the Object
    *@param bs A BasicStroke attribute object for the Objects line
    */
    public GraphicObject(Color c, Color bgc, Vector paint, Vector cPoints, BasicStroke bs) {
         color = c;
         controlPoints = cPoints;
         backgroundColor = bgc;
         stroke = bs;
         if (paint != null) {
             // The paint vector is copied so that later changes by the caller do not change this
             // object's fill. cPoints is kept as given.
             this.paint = (Vector)paint.clone();
        }
        else {
            this.paint = null;
        }
     }
    // ------------------------------------------------------------------------------
    // Abstract Methods definitions
    // ------------------------------------------------------------------------------
    /**
     * Returns a complete save bundle for this object: a vector containing all relevant information for reconstructing
     * the Object on call back.
     *
     @return a vector containg the Integer graphic type, Color color, Color backgroundColor, Vector paint, Vector strokeVector and Vector controlPoints
     */
    public Vector getSaveBundle() {
        Vector bundle = new Vector();
        // Order: type, color, background, paint, stroke settings, control points. Code that
        // rebuilds an object reads the elements by this position. The miter limit is not saved.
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
        bundle.addElement(strokeVector);
        bundle.addElement(controlPoints);
        return bundle;
    }
   /**
    *
    *@return The type (Line, Rect, Ellipse, Text or Polygon) of the object.
    */
    public int getGraphicType(){
	return graphicType;
    }

   /**
    * Finds if the parameter point is on the border of the shape, or inside it if the shape is filled.
    *
    *@param clickedPoint A Point object representing the mouse coordinates of a click event to be tested
    *@return boolean to whether the clickedPoint is on the shape
    */
    public boolean isPointOnShape(Point clickedPoint) {
         // Form a bounding rectangle which effectively adds a 3 pixel error margin to clicking on a shape
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);

        boolean pointOnShape = false;
        // A hit on the border means the 6x6 box around the click crosses the outline without lying
        // wholly inside the shape. Unfilled shapes are picked only near their outline.
        if (shape.intersects(pointBounds) && !shape.contains(pointBounds)) {
            pointOnShape = true;
        }
        // or if the shape is filled see if the point is contained in the shape
        else if (paint != null || graphicType == 8) {
            if (shape.contains(clickedPoint)) {
                pointOnShape = true;
            }
        }

        return pointOnShape;
    }

    /**
    * Finds whether or not this graphic object is fully contained in a selection rectangle.
    */
    public boolean containedIn(Polygon selectionBounds) {
        // This is true only if every control point lies inside the selection. An empty point list
        // counts as contained.
        boolean contained = true;
        for (int index = 0; index < controlPoints.size(); index++){
            Point tempPoint = (Point)controlPoints.elementAt(index);
            if (!selectionBounds.contains(tempPoint)){
                contained = false;
            }
        }
        return contained;
    }

    /**
    * Finds the index of the last control point lying within a 3 pixel error margin of the parameter point
    *
    *@return the index of the control point, -1 if no existing control points were found close to the parameter point
    */
    public int getTouchedControlPoint(Point clickedPoint) {
        Point2D.Double realPoint = new Point2D.Double(clickedPoint.getX(), clickedPoint.getY());
        int closestControlPoint = -1;
        // Form a bounding rectangle which effectively adds a 3 pixel error margin to clicking on a shape
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(realPoint.getX() - 3, realPoint.getY() - 3, 6, 6);
        for (int index = 0; index < controlPoints.size(); index++){
            Point thisPoint = (Point)controlPoints.elementAt(index);
            // No break is used, so when several points are close the highest index wins.
            if (pointBounds.contains(thisPoint)){
                closestControlPoint = index;
            }
        }
        System.out.println(closestControlPoint);

        return closestControlPoint;
    }

    /** Outputs a graphicPath after a scale transform of the current shape
     *
     @param zoom A float representing the scale factor to multiply the GP by
     @return a GraphicsPath with the scale factor transform applied to it
     */
    public GeneralPath deriveImage(float zoom){
        // The scaled copy is used only for drawing, so the stored shape keeps its unzoomed
        // coordinates.
        GeneralPath image = new GeneralPath(shape);
        AffineTransform scaleTransform = new AffineTransform();
        scaleTransform.setToScale(zoom, zoom);
        image.transform(scaleTransform);
        return image;
    }

   /** Fills the shape according to the paint field, then draws its outline with the
    * stroke and color of the object. The shape is scaled by the zoom factor before drawing.
    @param g2D The Graphics2D object on which to draw the current GraphicObject
    @param zoom The current zoom factor.
    */
    public void draw(Graphics2D g2D, float zoom){
        GeneralPath shape = deriveImage(zoom);
        if (paint != null) {
            Float x1 = (Float)paint.elementAt(0);
            Float y1 = (Float)paint.elementAt(1);
            Float x2 = (Float)paint.elementAt(2);
            Float y2 = (Float)paint.elementAt(3);
            // A pair of -1 values marks a solid fill instead of a gradient. A -1 first point fills
            // with backgroundColor, otherwise a -1 second point fills with color. This check must
            // come before the gradient is built.
            if ((x1.floatValue() == -1 && y1.floatValue() == -1) || (x2.floatValue() == -1 && y2.floatValue() == -1)){
                if (x1.floatValue() == -1 && y1.floatValue() == -1){
                    g2D.setPaint(backgroundColor);
                    g2D.fill(shape);
                }
                else {
                    g2D.setPaint( color );
                    g2D.fill(shape);
                }
            }
            else {
                // The gradient runs from backgroundColor at (x1,y1) to color at (x2,y2) and
                // repeats beyond those points. The coordinates are scaled by zoom, as the shape is.
                g2D.setPaint( new GradientPaint( x1.floatValue() * zoom, y1.floatValue() * zoom, backgroundColor,
                                             x2.floatValue() * zoom, y2.floatValue() * zoom, color,
                                             true /* cyclic */ ) );
                g2D.fill(shape);
            }
        }
        if (stroke != null) {
            // Only the line width is scaled by zoom, so strokes keep their look when zoomed. Dash
            // lengths are not scaled.
            float width = stroke.getLineWidth() * zoom;
            int cap = stroke.getEndCap();
            int join = stroke.getLineJoin();
            float miterlimit = stroke.getMiterLimit();
            float dash[] = stroke.getDashArray();
            float dash_phase = stroke.getDashPhase();
            BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
            g2D.setStroke(tempStroke);
        }
        else {
            // With a null stroke the outline is drawn 1 pixel wide with round ends and joins,
            // whatever the zoom.
            g2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        }
        g2D.setColor(color);
        g2D.draw(shape);
    }

    /** Finds the left-most coord of the shape field using the bounds of the shape.
     @return an integer containing the leftmost x value of the object
     */
    public int getMinX(){
        Rectangle temp = shape.getBounds();
        return temp.x;
    }

   /** Finds the top-most coord of the shape field using the bounds of the shape.
     @return an integer containing the topmost y value of the object
     */
    public int getMinY(){
        Rectangle temp = shape.getBounds();
        return temp.y;
    }

    /** Finds the right-most coord of the shape field using the bounds of the shape.
     @return an integer containing the rightmost x value of the object
     */
    public int getMaxX(){
        Rectangle temp = shape.getBounds();
        // Rectangle width is added, so this is one past the rightmost x, e.g. x 10 with width 5
        // gives 15.
        return temp.x + temp.width;
    }

    /** Finds the bottom-most coord of the shape field using the bounds of the shape.
     @return an integer containing the bottommost y value of the object
     */
    public int getMaxY(){
        Rectangle temp = shape.getBounds();
        return (temp.y + temp.height);
    }

    /** Sets the left-most coord of the shape field using the bounds of the shape.
     * Performs translation of all points relative to delta x
     @param newMinX an integer containing the new leftmost x value of the object
     */
    public void setMinX(int newMinX){
        Rectangle temp = shape.getBounds();
        // The object is moved, not resized: the whole object shifts by the difference, e.g. a new
        // minimum of 20 with a current 12 gives a shift of +8.
        int deltaX = newMinX - temp.x;
        translate(deltaX, 0.0f);
    }

    /** Sets the top-most coord of the shape field using the bounds of the shape.
     * Performs translation of all points relative to delta y
     @param newMinY an integer containing the new topmost y value of the object
     */
    public void setMinY(int newMinY){
        Rectangle temp = shape.getBounds();
        int deltaY = newMinY - temp.y;
        translate(0.0f, deltaY);
    }

    /** Sets the right-most coord of the shape field using the bounds of the shape.
     * Performs translation of all points relative to delta x
     @param newMaxX an integer containing the new rightmost x value of the object
     */
     public void setMaxX(int newMaxX){
        Rectangle temp = shape.getBounds();
        int deltaX = newMaxX - (temp.x + temp.width);
        translate(deltaX, 0.0f);
    }


    /** Sets the bottom-most coord of the shape field using the bounds of the shape.
     * Performs translation of all points relative to delta y
     @param newMaxY an integer containing the new bottommost y value of the object
     */
     public void setMaxY(int newMaxY){
        Rectangle temp = shape.getBounds();
        int deltaY = newMaxY - (temp.y + temp.height);
        translate(0.0f, deltaY);
    }


     /** Moves the object so that the vertical center of its bounds lies at the given value.
     @param newCenterY A float representing the new vertical center of the object.
     */
    public void setVerticalCenter(float newCenterY){
        Rectangle temp = shape.getBounds();
        // Integer division runs before widening to float, so an odd height drops half a pixel. y 0
        // with height 5 gives a centre of 2.
        float thisCenterY = temp.y + temp.height / 2;
        // The offset is truncated toward zero, so the move can fall up to one pixel short.
        int deltaY = (int)(newCenterY - thisCenterY);
        translate(0.0f, deltaY);
    }

    /** Moves the object so that the horizontal center of its bounds lies at the given value.
     @param newCenterX A float representing the new horizontal center of the object.
     */
    public void setHorizontalCenter(float newCenterX){
        Rectangle temp = shape.getBounds();
        float thisCenterX = temp.x + temp.width / 2;
        int deltaX = (int)(newCenterX - thisCenterX);
        translate(deltaX, 0.0f);
    }

    // ---------------------------------------------------------------------------------
    // Method definitions
    // ---------------------------------------------------------------------------------

    /** Translates the object in the positive x and y direction
     * by adding the specified parameters to its current x and y values
     * respectively
     *
     *  @param deltaX translation in x direction
     *  @param deltaY translation in y direction
     */
    public void translate(float deltaX, float deltaY){
        AffineTransform translationTransform = new AffineTransform();
        translationTransform.setToTranslation(deltaX,deltaY);
        ((GeneralPath)shape).transform(translationTransform);
        setControlPoints();
    }

   /** Rotates the  object by an angle theta about the anchor point (anchorX, anchorY)
    * @param theta angle in radians
    * @param anchorX the x coordinate to rotate about
    * @param anchorY the y coordinate to rotate about
    */
    public void rotate(double theta, double anchorX, double anchorY){
        AffineTransform rotationTransform = new AffineTransform();
        rotationTransform.setToRotation(theta, anchorX, anchorY);
        ((GeneralPath)shape).transform(rotationTransform);
        // The stored shape is rotated and setControlPoints rebuilds the points. Each subclass
        // decides how path segments map back to points.
        setControlPoints();
    }

   /** Moves one control point of the object and rebuilds its shape from the control points
    * @param controlPointIndex index of the control point to move
    * @param deltaX translation in x direction
    * @param deltaY translation in y direction
    */
    public void translateControlPoint(int controlPointIndex, float deltaX, float deltaY){
        // A new Point is set, because a control point may be shared with another index.
        Point oldPoint = (Point)controlPoints.elementAt(controlPointIndex);
        controlPoints.setElementAt(new Point((int)(oldPoint.x + deltaX), (int)(oldPoint.y + deltaY)), controlPointIndex);
        setShape();
    }

   /** Flips the object about the vertical axis
    */
   public void flipHorizontally(){
       Vector newPoints = new Vector();
       for (int index = 0; index < controlPoints.size(); index++){
           Point oldPoint = (Point)controlPoints.elementAt(index);
           Point newPoint = new Point();
           // Each x is mirrored inside the bounds: x' = min + max - x. With bounds 0..10, x 2
           // becomes 8. The bounds are read again on each pass but stay the same, since the shape
           // is rebuilt only after the loop.
           newPoint.x = getMinX() + (getMaxX() - oldPoint.x);
           newPoint.y = oldPoint.y;
           newPoints.addElement(newPoint);
       }
       controlPoints = newPoints;
       setShape();
   }

  /** Flips the object about the horizontal axis
    */
   public void flipVertically(){
       Vector newPoints = new Vector();
       for (int index = 0; index < controlPoints.size(); index++){
           Point oldPoint = (Point)controlPoints.elementAt(index);
           Point newPoint = new Point();
           // Same mirroring on y: y' = minY + maxY - y, with x unchanged.
           newPoint.y = getMinY() + (getMaxY() - oldPoint.y);
           newPoint.x = oldPoint.x;
           newPoints.addElement(newPoint);
       }
       controlPoints = newPoints;
       setShape();
   }

   /** Setter methods to control fields of type Paint
    * @param c the new Color to set the Paint to
    */
    public void setColor(Color c){
        color = c;
     }

    public void setBackgroundColor(Color c){
        backgroundColor = c;
    }

    public void setPaint(Vector p){
         if (p != null) {
            paint = (Vector)p.clone();
        }
        else {
            paint = null;
        }
    }

     /** Getter methods to return values of fields of type Paint
    * @return the Color the Paint is set to
    */
   public Color getColor(){
        return color;
     }

    public Color getBackgroundColor(){
        return backgroundColor;
     }

     /** Setter methods to control fields of type BasicStroke
    * @param bs the new BasicStroke of the object
    */
    public void setStroke(BasicStroke bs){
        stroke = bs;
     }

     public BasicStroke getStroke(){
        return stroke;
     }
    /** Getter method for the shape field
    * @return the Shape of the object
    */
    public Shape getShape() {
         return shape;
    }

     /** Getter method for the control points
    * @return the Vector of control points of the object
    */
     public Vector getControlPoints() {
         // This returns the stored Vector itself, so changes made by the caller change this object
         // without rebuilding shape.
         return controlPoints;
    }

   /* --------------------------------------------------------------------------------------
    * The following are stub methods to be overridden in inherited implementations.
    * ---------------------------------------------------------------------------------------
    */

     public void addPoint(Point dragPoint){};
     public void setSecondPoint(Point dragPoint){};
     public void setLastPoint(Point dragPoint){};
     public void setShape(){};
     public void setControlPoints(){};
     public void setArrows(int arrows){};
     public Object clone(){return null;};

     // ------------------------------------------------------------------------------
     // Protected field definitions
     // ------------------------------------------------------------------------------

     protected Shape shape;    // Stores the GeneralPath of the object
     protected Vector controlPoints;   // Stores the control points of the object (x, y values)
     protected Color backgroundColor = Color.white;  // holds background color of the object
     protected Color color; // holds the color or the object color
     protected Vector paint; // Stores the Paint attribute
     protected BasicStroke stroke; // The stroke atribute of the gO
     protected int graphicType = 0;  //Stores whatever type of regular shape the object belongs to
     protected int arrowsOn = 0;
}
