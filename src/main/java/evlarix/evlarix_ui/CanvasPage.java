/*
 * Swing panel that paints the drawing held by its CanvasWindow and can print it. Each paint reads
 * the graphics list, groups, selection and zoom from the window, then draws gray outlines around
 * groups, every graphic object, the window's current graphic object if any, the selection handles
 * and box, and finally resizes itself to fit all shapes. Group and selection entries are Integer
 * indices into the graphics list. Printing hands this panel to a PrinterJob as its Printable and
 * draws only the objects, unscaled, on one page.
 */
package evlarix.evlarix_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;

import evlarix.graphics.GraphicObject;

public class CanvasPage extends JPanel implements Serializable, Printable {
	
	public CanvasPage (CanvasWindow cWindow) {
		canvasWindow = cWindow;
	}
	
	public void redraw() {
		repaint();
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Vector selectedGraphics = canvasWindow.getSelectedGraphics();
		Vector gList = canvasWindow.getCanvas().getGraphics();
		Vector groupList = canvasWindow.getCanvas().getGroups();
		float zoom = canvasWindow.getZoom();
		graphics2D = (Graphics2D) g;

		// Grouping marks
		GeneralPath totalBounds = new GeneralPath();
		// Collects indices already outlined, so a group whose members are all covered by groups
		// visited later in the list (or an empty group) gets no outline of its own.
		Vector alreadyGrouped = new Vector() ;
		for(int index = groupList.size() - 1; index >= 0; index--) {

			Vector thisGroup = (Vector)groupList.elementAt(index);
			GeneralPath tempPath = new GeneralPath();
			
			if (!alreadyGrouped.containsAll(thisGroup)) {
				for (int innerIndex = 0; innerIndex < thisGroup.size(); innerIndex++) {

					Integer tempInteger = (Integer)thisGroup.elementAt(innerIndex);
					alreadyGrouped.add(tempInteger);
					GraphicObject tempG = (GraphicObject)gList.elementAt(tempInteger);
					tempPath.append(tempG.getShape(), false);
				}
				
				GeneralPath bounds = new GeneralPath();
				// Shapes are in unzoomed coordinates, so only the bounding rectangle is scaled
				// afterwards to line up with the zoomed drawing.
				bounds.append(tempPath.getBounds(), false);
				AffineTransform scaleTransform = new AffineTransform();
				scaleTransform.setToScale(zoom,zoom);
				bounds.transform(scaleTransform);
				graphics2D.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				graphics2D.setColor(new Color(200,200,200));
				graphics2D.draw(bounds);
			}
		}

		// Draw graphic objects
		for(int index = 0; index < gList.size(); index++) {
			System.out.println(gList.size());
			GraphicObject tempGraphic = (GraphicObject)gList.elementAt(index);
			tempGraphic.draw(graphics2D, zoom);
			// Unzoomed shapes accumulate here so the resize step can measure the extent of the
			// whole drawing.
			totalBounds.append(tempGraphic.getShape(), false);
		}

		// Draw graphicObject
		if (canvasWindow.getGraphicObject() != null) {
			canvasWindow.getGraphicObject().draw(graphics2D, zoom);
		}
		
		// Selecting marks
		graphics2D.setColor(Color.black); 
		GeneralPath selectedShapes = new GeneralPath();
		for(int index=0; index < selectedGraphics.size(); index++) {
			int tempIndex = (Integer)selectedGraphics.elementAt(index);
			GraphicObject gObj = (GraphicObject)gList.elementAt(tempIndex);
			selectedShapes.append(gObj.getShape(), false);
			Vector points = gObj.getControlPoints();
			for(int innerIndex=0; innerIndex<points.size(); innerIndex++) {
				
				Point tPoint = (Point)points.elementAt(innerIndex);
				// Handles sit at zoomed positions but stay 6 by 6 pixels at any zoom, offset by 3
				// to centre on the point.
				double newX = tPoint.getX() * zoom;
				double newY = tPoint.getY() * zoom;
				Point2D newPoint = new Point2D.Double(newX, newY);
				
				// Objects of graphic type 8 get their handles at the unscaled point instead.
				if (gObj.getGraphicType() != 8) {
					graphics2D.fill(new Rectangle2D.Double(newX-3,newY-3,6,6));
				} else {
					graphics2D.fill(new Rectangle2D.Double(tPoint.getX()-3,tPoint.getY()-3,6,6));
				}
			}
		}
		graphics2D.setColor(new Color(120,120,120));
		graphics2D.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		GeneralPath selectedBounds = new GeneralPath();
		AffineTransform scaleTransform = new AffineTransform();
		scaleTransform.setToScale(zoom,zoom);
		// The box encloses all selected shapes together, scaled like the group outlines.
		selectedBounds.append(selectedShapes.getBounds2D(), false);
		selectedBounds.transform(scaleTransform);
		graphics2D.draw(selectedBounds);

		// Resize
		Rectangle boundsOfAll = totalBounds.getBounds();
		// Size reaches the far corner of all shapes, not just their extent; e.g. shapes ending at
		// x 300 with zoom 2 give a width of 600.
		setPreferredSize(new Dimension((int)((boundsOfAll.getX() + boundsOfAll.getWidth()) * zoom), (int)((boundsOfAll.getY() + boundsOfAll.getHeight()) * zoom)));
		// Needed so the layout picks up the new preferred size.
		revalidate();
	}
	
	/**
	 * Draws objects at zoom 1 with no group or selection marks.
	 */
	protected void paintForPrint(Graphics g) {
		Vector gList = canvasWindow.getCanvas().getGraphics();
		graphics2D = (Graphics2D) g;

		// Draw graphic objects
		for(int index = 0; index < gList.size(); index++) {
			GraphicObject tempGraphic = (GraphicObject)gList.elementAt(index);
			tempGraphic.draw(graphics2D, 1);
		}
	}
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// Only page index 0 exists, so the drawing always prints on one page.
		if(pageIndex >= 1) {
			return Printable.NO_SUCH_PAGE;
        }
		// The graphics start at the page's corner, so they are moved into its printable area.
		((Graphics2D) g).translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		paintForPrint(g);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Prints only if the user confirms the print dialog; any failure is just printed as a stack
	 * trace.
	 */
	public void printPage() {
		pJob.setPrintable(this);
		if(pJob.printDialog()) {
			try {
				pJob.print();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * One job is obtained per panel and reused for every print.
	 */
	protected PrinterJob pJob = PrinterJob.getPrinterJob(); 

	protected Graphics2D graphics2D;

	protected CanvasWindow canvasWindow;
	
}
