package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
This class represents a Text object.
Some of the methods come from the GraphicObject super class but others
have been changed.
@see evlarix.graphics.GraphicObject
*/
public class TextObject extends GraphicObject {
    /** Text */
    protected String text;
    /** Location of the text. */
    protected Point2D.Double location;    
    /** Angle in rad. */
    protected double angle = 0;
    /** Font used for this text object. */
    protected Font font;

    /**
    Constructs a new text object.
    */
    public TextObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, String t, 
    Font font, double theta) {
        super(c, bgc, p, cPoints, bs);
        text = t;
        this.graphicType = 8;
        this.font = font;
        // The fourth control point is taken as the text location and cast to Point2D.Double, so
        // cPoints must hold at least four entries with that type at index 3.
        location = (Point2D.Double)cPoints.elementAt(3);
        angle = theta;
    }

    /**
    Creates a new text object.
    */
    public TextObject(Point2D.Double pt1, Color c, Color bgc, Vector p, 
            BasicStroke bs, String t, Font font, double theta) {
        // The control points start empty and are filled only by draw or getMinX and getMinY, so
        // setShape and isPointOnShape's neighbours must not run before one of those.
        super(c, bgc, p, new Vector(), bs);
        text = t;
        this.graphicType = 8;
        this.font = font;
        // The location is copied here, so a clone does not share it with the source object.
        location = (Point2D.Double)pt1.clone();
        angle = theta;
    }    

    /** Creates a duplicate TextObject: a deep clone. */
    public Object clone() {
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(),
        backgroundColor.getBlue(), backgroundColor.getAlpha());
        
        Vector fill = null;
        if (paint != null) {
            fill = (Vector)paint.clone();
        }
               
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), 
        stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), 
        stroke.getDashPhase());
        // The clone is built from the location and not from control points, since this object's
        // control points are rebuilt from the text bounds on every draw.
        TextObject go = new TextObject(location, c, bgc, fill, bs, text, font, 
        this.angle);
        return go;
    }
    
    
    /**
    Creates and sets a shape for this TextObject based on its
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
        pIterator.next();

        while (!pIterator.isDone()) {
            float[] coords = {0f, 0f, 0f, 0f, 0f, 0f};
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
        }
    }
 
    /* Does nothing for text objects. */
    public void translateControlPoint(int cpNumber, float offSetx, float offSety){
    }

    /**
     Draws the TextObject with its background fill and color.
     Calls getTextSize to find the screen size of the string.
    */
    public void draw(Graphics2D g2D, float zoom) {
        // The control points are rebuilt on each draw from the zoomed text bounds, so they are in
        // screen coordinates after a draw.
        controlPoints = new Vector();
        Font newFont = font.deriveFont(font.getSize() * zoom);
        Point2D.Double newPoint = new Point2D.Double(location.x * zoom, location.y * zoom);
        System.out.println(font.getSize() + "   " + newFont.getSize());
        Rectangle bounds = getTextSize(newFont, newPoint); // build a simple shape  
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));
        setShape();
        AffineTransform rotationTransform = new AffineTransform();
        // The box is rotated about the text location, which is also the point drawString is offset
        // from, so the fill and the glyphs turn together.
        rotationTransform.setToRotation(angle, newPoint.getX(), newPoint.getY());
        ((GeneralPath)shape).transform(rotationTransform);
        setControlPoints();
        
        rotationTransform = new AffineTransform();
        LineMetrics lineMetrics = newFont.getLineMetrics(text, new FontRenderContext(new AffineTransform(), false, false));
        // This offset moves the baseline down from the box's top by the line height less the
        // descent, minus one, plus one pixel right; rotating it keeps the text inside the rotated
        // box.
        Point2D.Double tempPoint = new Point2D.Double(1.0, (-1 + lineMetrics.getHeight() - lineMetrics.getDescent()));
        Point2D.Double translation = new Point2D.Double();
        rotationTransform.setToRotation(angle, 0.0, 0.0);
        rotationTransform.transform(tempPoint, translation);
        // Deriving the font with the rotation draws the glyphs turned by angle without changing
        // the Graphics2D transform.
        g2D.setFont(newFont.deriveFont(rotationTransform));
        
        if (paint != null) {
            g2D.setColor(backgroundColor);
            g2D.fill(shape);
        }
        g2D.setColor(color);
        // The position is truncated to int, so the text can move by up to one pixel against the
        // fill.
        g2D.drawString(text, (int)(newPoint.getX() + translation.x), (int)(newPoint.getY() + translation.y));
    }

    /**
     Translates a TextObject.
    */
    public void translate(float deltaX, float deltaY) {
        // Only the location moves; the shape and control points follow at the next draw or
        // getMinX.
        location.x += deltaX;
        location.y += deltaY;
    }

    /**
     Appends a character to a TextObject's String text instance variable.
    */
    public void appendText(char c) {
        text += c;
    }    

    /**
     Deletes a character from a TextObject's String text instance variable.
    */
    public void deleteChar() {
        // Deleting from empty text is a no-op.
        if (text.length() > 0) {
            text = text.substring(0, (text.length() - 1));
        }
    }
    
    /**
     For any Font and Point2D.Double, returns the bounds of the text drawn with that font at that point.
    */
    public Rectangle getTextSize(Font tempFont, Point2D.Double topLeft) {
        System.out.println(tempFont.getSize());
        Rectangle newBounds;
        if (!"".equals(text)) {
            Rectangle2D bounds = tempFont.getStringBounds(text, new FontRenderContext(new AffineTransform(), false, false));
            int x = (int)topLeft.x;
            int y = (int)topLeft.y;
            // Two pixels are added to both sides of the string bounds as a margin, so "Hi"
            // measuring 12.4 by 15.8 gives a 14 by 17 box.
            int height = (int)(bounds.getHeight() + 2);
            int width = (int)(bounds.getWidth() + 2);
            newBounds = new Rectangle(x, y, width, height);
            return newBounds;
            
        } else {
            // Empty text gets a 1 by 10 box so the object still has an area to draw a fill into
            // and to click.
            newBounds = new Rectangle((int)topLeft.x, (int)topLeft.y, 1, 10);
            return newBounds;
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

        Vector locationInfo = new Vector();
        locationInfo.addElement(new Double(location.getX()));
        // The location is saved as two Doubles and not as the Point2D, and there is no control
        // point list in this bundle.
        locationInfo.addElement(new Double(location.getY()));

        strokeVector.addElement(width);
        strokeVector.addElement(cap);
        strokeVector.addElement(join);
        strokeVector.addElement(dashArray);
        strokeVector.addElement(phase);
        
        bundle.addElement(strokeVector);
        bundle.addElement(locationInfo);
        bundle.addElement(font);
        bundle.addElement(text);
        bundle.addElement(new Double(angle));

        return bundle;
    }
    /**
     Set the font of the text to that given.
    */
    public void setFont(Font f) {
        float size = font.getSize();
        int style = font.getStyle();
        // The new face takes the current size and style, so choosing a font does not reset them.
        font = f.deriveFont(style, size);
    }
    /**
     Set the int size of a TextObject.
    */
    public void setFontSize(int size) {
        font = font.deriveFont((float)size);
    }
    /**
     Set the style of a TextObject.
    */    
    public void setFontStyle(int style) {
        font = font.deriveFont(style);
    }
    /**
     Rotate a TextObject
    */   
    public void rotate(double theta, double anchorX, double anchorY) {
        angle += theta;
        AffineTransform rotationTransform = new AffineTransform();
        rotationTransform.setToRotation(theta, anchorX, anchorY);
        Point2D.Double source = new Point2D.Double(location.x, location.y);
        Point2D.Double target = new Point2D.Double();
        rotationTransform.transform(source, target);
        // The new location is truncated to whole pixels, so rotating many times can shift the text
        // a little.
        location.x = (int)target.x;
        location.y = (int)target.y;
    }
    
    /**
    Returns true if clickedPoint is on an edge of or within this object's text bounds.
    */
    public boolean isPointOnShape(Point clickedPoint) {
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);
        
        boolean pointOnShape = false;
        // The hit box is not rotated and is not zoomed, so for turned text the clickable area is
        // the upright box at the location.
        Rectangle textBounds = getTextSize(font, location);
        if (textBounds.intersects(pointBounds) && !textBounds.contains(pointBounds)) pointOnShape = true;
        else if (textBounds.contains(clickedPoint)) pointOnShape = true;
        return pointOnShape;
    }
    
    /**
        'Accessor' methods for the min and max x and y values of this
        TextObject's bounding box. Rebuilds the control points and shape
        from the rotated text bounds.
    */
    public int getMinX() {
        Rectangle bounds = getTextSize(font, location);
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));

        setShape();
        AffineTransform rotationTransform = new AffineTransform();
        rotationTransform.setToRotation(angle, location.x, location.y);
        ((GeneralPath)shape).transform(rotationTransform);
        setControlPoints();

        // Besides returning the minimum x, this rebuilds the control points and shape at zoom 1,
        // so the max accessors and setters rely on this or getMinY having run since the last draw.
        Rectangle temp = shape.getBounds();

        return temp.x;
    }
    
    /** 
        See Text minX().
    */
    public int getMinY() {
        Rectangle bounds = getTextSize(font, location);
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));

        setShape();
        AffineTransform rotationTransform = new AffineTransform();
        rotationTransform.setToRotation(angle, location.x, location.y);
        ((GeneralPath)shape).transform(rotationTransform);
        setControlPoints();

        Rectangle temp = shape.getBounds();

        return temp.y;
    }
    /**
     See Text minX().
    */
    public int getMaxX() {
        // This reads the shape as last built, which after a draw is in zoomed screen coordinates.
        Rectangle temp = shape.getBounds();
        return temp.x + temp.width;
    }

    /**
     See Text minX().
    */
    public int getMaxY() {
        Rectangle temp = shape.getBounds();
        return temp.y + temp.height;
    }

    /**
     See Text minX().
    */  
    public void setMinX(int newMinX) {
        Rectangle temp = shape.getBounds();
        // The move goes through translate, which shifts the location only, so the shape stays
        // stale until it is rebuilt.
        int deltaX = newMinX - temp.x;

        translate(deltaX, 0);
    }

    /**
     See Text minX().
    */
    public void setMinY(int newMinY) {
        Rectangle temp = shape.getBounds();
        int deltaY = newMinY - temp.y;

        translate(0, deltaY);
    }

    /**
     See Text minX().
    */
    public void setMaxX(int newMaxX) {
        Rectangle temp = shape.getBounds();
        int deltaX = newMaxX - (temp.x + temp.width);

        translate(deltaX, 0);
    }

    /**
        See Text minX().
    */
    public void setMaxY(int newMaxY) {
        Rectangle temp = shape.getBounds();
        int deltaY = newMaxY - (temp.y + temp.height);

        translate(0, deltaY);
    }
}
