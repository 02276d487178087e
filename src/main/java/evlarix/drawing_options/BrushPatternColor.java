/*
 * Applies drawing options chosen in the menus to both the current tool and the selected graphics
 * of the active canvas. Menu codes go through selectBrush or selectFillPattern, which build a
 * BasicStroke or a four-Float fill vector and pass it to setBrush or setFillPattern, while colours
 * go straight to the two colour methods. Each setter first saves the active canvas window's state,
 * then updates the tool from evlarix.getTools(), then copies the value onto every selected
 * graphic, and finally redraws that window. The selected graphics are held as Integer indices into
 * the canvas's graphics vector, fetched afresh on each call.
 */
package evlarix.drawing_options;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Vector;

import evlarix.drawing_options_ui.BrushEditDialog;
import evlarix.drawing_options_ui.PaintEditDialog;
import evlarix.graphics.GraphicObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

public class BrushPatternColor extends Model {
	/**
	 * Shared application object; every method reads the active window index from it at call time,
	 * so changes land on whichever window is active then.
	 */
	protected EvlaRix evlarix;

	/**
	 * Built once here and reused; code 99 in selectBrush shows it instead of setting a brush.
	 */
	protected BrushEditDialog brushEditDialog;

	/**
	 * Built once here and reused; code 99 in selectFillPattern shows it instead of setting a fill.
	 */
	protected PaintEditDialog paintEditDialog;

    public BrushPatternColor(View view, EvlaRix evlarix_){
    	super(view);
    	evlarix = evlarix_;
    	brushEditDialog = new BrushEditDialog(evlarix_);	
    	paintEditDialog = new PaintEditDialog(evlarix_);
    }
    
    /**
     * Maps a menu code to a stroke and an arrows value for setBrush. Codes 0 to 3 share one
     * width-1 round stroke and differ only in arrows, which equals the code; codes 4 to 6 pass
     * arrows 0. Code 99 opens the brush dialog and any other code does nothing.
     */
    public void selectBrush(int brush){
    	float[] pattern = {};
    	BasicStroke s;
    	switch (brush) {
        	case 0:
		    	s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    	setBrush(s, 0);
		        break; 
        	case 1:
		    	s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    	setBrush(s, 1);
		        break; 
        	case 2:
		    	s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    	setBrush(s, 2);
		        break; 
        	case 3:
		    	s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    	setBrush(s, 3);
		        break; 
        	case 4:
        		// Dash array in stroke units: 8 drawn, 3 skipped, repeating, so one cycle is 11
        		// units, starting at phase 0.
        		pattern = new float[2];
        		pattern[0] = 8;
        		pattern[1] = 3;
        		s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 
        				1.0f, pattern, 0.0f);
		    	setBrush(s, 0);
		        break; 
        	case 5:
        		// The same cycle reversed: 3 drawn, 8 skipped, giving short marks with long gaps.
        		pattern = new float[2];
        		pattern[0] = 3;
        		pattern[1] = 8;
        		s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 
        				1.0f, pattern, 0.0f);
		    	setBrush(s, 0);
		        break; 
        	case 6:
		    	// Only the width differs from code 0: 3 instead of 1, solid and with arrows 0.
		    	s = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		    	setBrush(s, 0);
		        break; 
        	case 99:
		    	brushEditDialog.show();
		        break;
    	}    	
    }

    /**
     * Order matters: the window state is saved before any graphic changes, so the saved state is
     * the one before this brush. The tool change makes new drawings use s; the loop then rewrites
     * only the selected objects, and with nothing selected only the tool changes.
     */
    public void setBrush(BasicStroke s, int arrows){
    	saveActiveWindowState();

        // change tool
        evlarix.getTools().setCurrentStroke(s, arrows);

		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selections = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        int j;

        for (int i = 0; i < selections.size(); i++) {
            // Each selection entry is an Integer index into graphics, not the graphic itself.
            j = ((Integer) selections.elementAt(i)).intValue();
            GraphicObject go = (GraphicObject) graphics.elementAt(j);
            go.setStroke(s);
            go.setArrows(arrows);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Code 0 takes the fill off, codes 1 to 6 each build a new four-Float vector, and 99 opens
     * the paint dialog. Any other code does nothing.
     */
    public void selectFillPattern(int fillPattern){
    	Vector paint = null;
        switch (fillPattern) {
    	case 0:
            // The null is handed unchanged to the tool and to each selected graphic's setPaint.
            setFillPattern(null);
    	    break;
    	case 1:
    	    paint = new Vector();
    	    paint.addElement(new Float(-1.0f));
    	    paint.addElement(new Float(-1.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
            setFillPattern(paint);
    	    break;
    	case 2:
    	    paint = new Vector();
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(2.0f));
            setFillPattern(paint);
    	    break;
    	case 3:
    	    paint = new Vector();
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(2.0f));
    	    paint.addElement(new Float(0.0f));
            setFillPattern(paint);
    	    break;
       	case 4:
    	    paint = new Vector();
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(1.44));
    	    paint.addElement(new Float(1.44));
            setFillPattern(paint);
    	    break;
       	case 5:
    	    paint = new Vector();
    	    paint.addElement(new Float(1.44));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(1.44));
            setFillPattern(paint);
    	    break;
    	case 6:
    	    paint = new Vector();
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(0.0f));
    	    paint.addElement(new Float(-1.0f));
    	    paint.addElement(new Float(-1.0f));
            setFillPattern(paint);
    	    break;
    	case 99:
	    	paintEditDialog.show();
	        break;
        }
    }
    
    /**
     * Same save, tool, selection, redraw sequence as setBrush. The one paint vector instance, or
     * null, is passed both to the tool and to every selected graphic.
     */
    public void setFillPattern(Vector paint){
    	saveActiveWindowState();

        // change tool
        evlarix.getTools().setCurrentFillType(paint);

		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selections = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        int j;

        for (int i = 0; i < selections.size(); i++) {
            j = ((Integer) selections.elementAt(i)).intValue();
            GraphicObject go = (GraphicObject) graphics.elementAt(j);
            go.setPaint(paint);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Sets the outline colour for new drawings and for each selected graphic, saving the window
     * state before anything changes.
     */
    public void selectForegroundColor(Color color){
    	saveActiveWindowState();

        // change foreground tool
        evlarix.getTools().setCurrentColor(color);

		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selections = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        int j;

        // change color
        for (int i = 0; i < selections.size(); i++) {
            j = ((Integer) selections.elementAt(i)).intValue();
            GraphicObject go = (GraphicObject) graphics.elementAt(j);
            go.setColor(color);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Background counterpart of selectForegroundColor; BackgroundColorMenu calls it with a fixed
     * colour or the one picked in its chooser.
     */
    public void selectBackgroundColor(Color color){
    	saveActiveWindowState();

        // change background tool
        evlarix.getTools().setCurrentBackgroundColor(color);
        
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selections = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        int j;

        // change background
        for (int i = 0; i < selections.size(); i++) {
            j = ((Integer) selections.elementAt(i)).intValue();
            GraphicObject go = (GraphicObject) graphics.elementAt(j);
            go.setBackgroundColor(color);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Looks up the UI window for the active index and repaints its page; each setter calls this
     * last so the page shows the new values.
     */
    public void redrawActiveCanvasWindow(){
        CanvasWindow canvasWindow = 
            evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.redrawPage();
    }

    /**
     * Asks the active canvas window to save its state; each setter calls this before it changes
     * the tool or any graphic.
     */
    public void saveActiveWindowState(){
        CanvasWindow canvasWindow = 
            evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.saveCanvasState();
    }
    
    
}
