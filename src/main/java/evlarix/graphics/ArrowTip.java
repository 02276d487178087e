/*
 * Builds a zoom-scaled arrow head with its tip at the head point, first drawn pointing along +x
 * with wings 5 units back and to each side, then rotated to point away from the tail.
 */
package evlarix.graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public abstract class ArrowTip {
    public static GeneralPath getArrowPath(Point2D.Double headPoint, Point2D.Double tailPoint, float zoom){
        GeneralPath arrowPath = new GeneralPath();          
        arrowPath.moveTo((float)((headPoint.getX()-5)*zoom), (float)((headPoint.getY()-5)*zoom));
        arrowPath.lineTo((float)(headPoint.getX()*zoom), (float)(headPoint.getY()*zoom));
        arrowPath.lineTo((float)((headPoint.getX()-5)*zoom),(float)((headPoint.getY()+5)*zoom));
        double theta; //angle of rotation
        // Vertical lines skip atan, which would divide by zero, and take plus or minus PI/2.
        if ((headPoint.getX()-tailPoint.getX()) == 0){
            if (headPoint.getY() > tailPoint.getY()){
                theta = Math.PI/2;
            }
            else{
                theta = -1.0*Math.PI/2;
            }
        }
        else{
            double deltaX = headPoint.getX() - tailPoint.getX();
            double deltaY = headPoint.getY() - tailPoint.getY();     
            theta = Math.atan(deltaY / deltaX);   
            // atan spans only -PI/2 to PI/2, so a head left of the tail gets PI added; deltaX -3,
            // deltaY 0 gives theta PI.
            if (deltaX < 0){
                theta = theta + Math.PI;
            }
        }       

        AffineTransform aTrans = new AffineTransform();     
                aTrans.setToRotation(theta, headPoint.getX()*zoom, headPoint.getY()*zoom);         
        arrowPath.transform(aTrans); 
        return arrowPath;
    }
}
