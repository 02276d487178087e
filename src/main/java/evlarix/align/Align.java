package evlarix.align;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/**
 * The model interface of "Align". 
 * It offers "align" as service to its associated user.
 */

public class Align extends Model
{
    protected EvlaRix evlarix;
     
    public Align(View view, EvlaRix evlarix)
    {
    	super(view);
    	this.evlarix = evlarix;
    }

	/**
	 * Moves every selected graphic so its left edge sits on the left edge of the selection's
	 * shared bounding box.
	 */
	public void alignLeftSides()
	{
		// The canvas state is saved before any graphic moves, so the saved snapshot holds the
		// positions from before the alignment.
		saveActiveWindowState();
		
		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();	

		// The box is computed once, before the loop, so moving earlier graphics does not shift the
		// target for later ones.
		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int minX = boundingRectangle.x;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 set graphic to min x
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMinX(minX);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Moves every selected graphic so its right edge meets the right edge of the shared bounding
	 * box.
	 */
	public void alignRightSides()
	{
		saveActiveWindowState();
		
		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int maxX = boundingRectangle.x+boundingRectangle.width;
		
		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 set graphic to max x
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMaxX(maxX);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Moves every selected graphic so its bottom edge meets the bottom of the shared bounding box.
	 */
	public void alignBottoms()
	{
		saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int maxY = boundingRectangle.y+boundingRectangle.height;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			
			// 2.2 set graphic to max y
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMaxY(maxY);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Moves every selected graphic so its top edge meets the top of the shared bounding box.
	 */
	public void alignTops()
	{
		saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int minY = boundingRectangle.y;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			
			// 2.2 set graphic to min y
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMinY(minY);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Lines the selected graphics up on the box's centre x, which is where its vertical centre
	 * line lies.
	 */
	public void alignVerticalCenters()
	{
       	saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		// The division is integer division before the widening to float, so an odd width loses its
		// half; x 10, width 5 gives 12, not 12.5.
		float vCenter = boundingRectangle.x+boundingRectangle.width/2; 

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			
			// 2.2 Set vertical center (the centre x)
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setHorizontalCenter(vCenter);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Lines the selected graphics up on the box's centre y, which is where its horizontal centre
	 * line lies.
	 */
	public void alignHorizontalCenters()
	{
        saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		// Integer division again: y 0, height 7 gives 3.0.
		float hCenter = boundingRectangle.y+boundingRectangle.height/2; 

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			
			// 2.2 Set horizontal center (the centre y)
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setVerticalCenter(hCenter);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Centres every selected graphic on the middle of the shared bounding box in both directions.
	 */
	public void alignCenters()
	{
		saveActiveWindowState();
		
		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		float hCenter = boundingRectangle.y+boundingRectangle.height/2; 
		float vCenter = boundingRectangle.x+boundingRectangle.width/2;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			
			// 2.2 Set centers
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setHorizontalCenter(vCenter);
			graphicObj.setVerticalCenter(hCenter);
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Lays the selected graphics side by side, starting at the box's left edge, in the order of
	 * the selection vector.
	 */
	public void alignLeftToRight()
	{
		saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int minX = boundingRectangle.x;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 set graphic to min x
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMinX(minX);

			// The width is read after the move, so the next graphic starts where this one now
			// ends; widths 20 and 30 from x 10 put them at 10 and 30.
			Rectangle thisBound = graphicObj.getShape().getBounds();
			minX += thisBound.width;
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}

	/**
	 * Stacks the selected graphics leftwards from the box's right edge, in selection order.
	 */
	public void alignRightToLeft()
	{
		saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int maxX = boundingRectangle.x+boundingRectangle.width;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 Set maxX on graphicobj
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMaxX(maxX);

			Rectangle thisBound = graphicObj.getShape().getBounds();
			// Each width is taken off, so the next graphic's right edge meets this one's left
			// edge; widths 20 and 30 from 100 give right edges 100 and 80.
			maxX -=  thisBound.width;
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Stacks the selected graphics upwards from the box's bottom edge, in selection order.
	 */
	public void alignBottomToTop()
	{
		saveActiveWindowState();
		
		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int maxY = boundingRectangle.y+boundingRectangle.height;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 Set maxY on graphicobj
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMaxY(maxY);

			Rectangle thisBound = graphicObj.getShape().getBounds();
			maxY -=  (int)thisBound.getHeight();
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Stacks the selected graphics downwards from the box's top edge, in selection order.
	 */
	public void alignTopToBottom()
	{
		saveActiveWindowState();

		// 1. Gather data
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

		Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
		int minY = boundingRectangle.y;

		// 2.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();

			// 2.2 Set minY on graphicobj
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);
			graphicObj.setMinY(minY);

			Rectangle thisBound = graphicObj.getShape().getBounds();
			minY += thisBound.height;
		}
		// 3. Update screen
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Helper method that redraws the page of the active canvas window.
	 */
	 
	public void redrawActiveCanvasWindow()
	{
		// Acts on the window at the active index, so that window has to be the one whose canvas
		// was just changed.
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex()); 
		canvasWindow.redrawPage();
	}

	/**
	 * Helper method that saves the canvas state of the active canvas window.
	 */
	
	public void saveActiveWindowState()
	{
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex()); 
		canvasWindow.saveCanvasState();
	}
	
	/**
	 * Static and only prints a trace line; no graphic is moved.
	 */
	public static void alignToGrid()
	{
		System.out.println("In Align.alignToGrid()");	
	}

	/**
	 * Helper method used to retrieve the boundingbox rectangle of the selected graphics objects
	 * @param graphics 			the graphics vector
	 * @param selectedIndices	the indices of the selected graphics in the graphics vector
	 */
	public Rectangle getBoundingRectangle(Vector graphics, Vector selectedIndices)
	{
		// 0. Initialize a general path to encompass all selected graphics
		GeneralPath selectedGroup = new GeneralPath();

		// 1.1 Iterate over all selected Graphics
		for (int index=0; index < selectedIndices.size(); index++)
		{
			// 1.2 get shape of each selected graphics object
			int graphicIndex = ((Integer)selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject)graphics.elementAt(graphicIndex);				
			selectedGroup.append(graphicObj.getShape(),false);
		}
		
		// With an empty selection the path has no segments and the rectangle has zero size.
		Rectangle boundingRectangle = selectedGroup.getBounds();
		return boundingRectangle;
	}  
}
