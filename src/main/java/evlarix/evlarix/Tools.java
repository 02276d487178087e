package evlarix.evlarix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Vector;

import mvp.Model;
import mvp.View;

/**
 * Stores information about the currently selected tool.
 */
public class Tools extends Model {

    /**
     * Constructs an instance of Tools.
     * @param view The Tools view.
     * @param evlarix Reference to EvlaRix.
     */
    public Tools(View view, EvlaRix evlarix) {
        super(view);
        this.evlarix = evlarix;
        canvasList = new Vector();
		// The default stroke is 1 pixel wide with round caps and joins until setCurrentStroke
		// replaces it.
		currentStroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }

    /**
     * Function to set the active tool to the select tool.
     */
    public void select() {
        // Tool IDs are plain ints: 0 select, 1 rectangle, 2 line, 3 ellipse, 4 text, 5 polygon, 6
        // multi-line, 7 curve, 8 shape, 9 move, 10 reshape, 11 stretch, 12 rotate.
        activeTool = 0;
	}

    /**
     * Function to set the active tool to the move tool.
     */
    public void move() {
		activeTool = 9;
    }

    /**
     * Placeholder for the scale tool; only prints a message.
     */
    public void scale() {
		// The active tool is left unchanged, so choosing scale keeps the previous tool.
		System.out.println("In Tools.scale()");
    }

    /**
     * Function to set the active tool to the stretch tool.
     */
    public void stretch() {
		activeTool = 11;
		System.out.println("In Tools.stretch()");
    }

    /**
     * Function to set the active tool to the rotate tool.
     */
    public void rotate() {
		activeTool = 12;
		System.out.println("In Tools.rotate()");
    }

    /**
     * Function to set the active tool to the reshape tool.
     */
    public void reshape() {
		activeTool = 10;
    }

    /**
     * Function to set the active tool to the text tool.
     */
    public void drawText() {
        activeTool = 4;
    }

    /**
     * Function to set the active tool to the line tool.
     */
    public void drawLine() {
        activeTool = 2;
    }

    /**
     * Function to set the active tool to the multi-line tool.
     */
    public void drawMultiLine() {
        activeTool = 6;
    }

    /**
     * Function to set the active tool to the curve tool.
     */
    public void drawCurve() {
        activeTool = 7;
    }

    /**
     * Function to set the active tool to the ellipse tool.
     */
    public void drawEllipse() {
        activeTool = 3;
    }

    /**
     * Function to set the active tool to the rectangle tool.
     */
    public void drawRectangle() {
        activeTool = 1;
    }

    /**
     * Function to set the active tool to the polygon tool.
     */
    public void drawPolygon() {
        activeTool = 5;
    }

    /**
     * Function to set the active tool to the shape tool.
     */
    public void drawShape() {
        activeTool = 8;
    }

    /**
     * Sets the vector of canvas objects.
     * @param canvasList Vector of canvas objects.
     */
    public void setCanvasList(Vector canvasList) {
        this.canvasList = canvasList;
    }

    /**
     * Returns the index of the currently active canvas.
     * @return Index of active canvas.
     */
    public int getActiveWindowIndex() {
		// The active index is held by EvlaRix, not here, so Tools and EvlaRix always agree on it.
		return evlarix.getActiveWindowIndex();
    }

    /**
     * Sets the index of the active canvas window.
     * @param index Index of active canvas window.
     */
    public void setActiveWindowIndex(int index) {
        evlarix.setActiveWindowIndex(index);
    }

    /**
     * Sets the active tool.
     * @param activeTool ID of the active tool.
     */
    public void setActiveTool(int activeTool) {
		this.activeTool = activeTool;
    }

    /**
     * Gets the active tool.
     * @return ID of the active tool.
     */
    public int getActiveTool() {
		return activeTool;
    }

    /**
     * Gets the current color.
     * @return Current color.
     */
    public Color getCurrentColor() {
        return currentColor;
    }

    /**
     * Sets the current color.
     * @param currentColor Current color.
     */
    public void setCurrentColor(Color currentColor) {
        this.currentColor = currentColor;
    }

    /**
     * Sets the current background color.
     * @param currentBackgroundColor Current color.
     */
    public void setCurrentBackgroundColor(Color currentBackgroundColor) {
        this.currentBackgroundColor = currentBackgroundColor;
    }

    /**
     * Gets the current background color.
     * @return Current color.
     */
    public Color getCurrentBackgroundColor() {
        return currentBackgroundColor;
    }

    /**
     * Returns the fill type and properties of current fill type.
     * @return Current fill type and properties.
     */
    public Vector getCurrentFillType() {
        return currentFillType;
    }

    /**
     * Sets the current fill type and fill properties. Stores a copy of the
     * vector passed in, or null.
     * @param vector Vector containing the current fill type and its
     * properties.
     */
    public void setCurrentFillType(Vector vector) {
        if (vector != null) {
            // The stored vector is a shallow clone, so later changes to the caller's vector do not
            // change the fill type, but its elements are shared.
            this.currentFillType = (Vector)vector.clone();
        }
        else {
            // Null means no fill.
            this.currentFillType = null;
        }
    }

    /**
     * Sets the current stroke and arrows.
     * @param currentStroke Current stroke.
     * @param currentArrows Current arrows.
     */
    public void setCurrentStroke(BasicStroke currentStroke, int currentArrows) {
        // The stroke is stored as given, not copied; BasicStroke is immutable, so sharing it is
        // harmless.
        this.currentStroke = currentStroke;
        this.currentArrows = currentArrows;
    }

    /**
     * Gets the current stroke.
     * @return Current stroke.
     */
    public BasicStroke getCurrentStroke() {
        return currentStroke;
    }

    /**
     * Gets the current arrows.
     * @return Current arrows.
     */
    public int getCurrentArrows() {
        return currentArrows;
    }

    /** ID of the active tool. Initially set to the select tool */
    protected int activeTool = 0;

    /** Class holding current color. Initially set to black */
    protected Color currentColor = Color.black;

    /** Class holding the current background color. Initially set to white */
    protected Color currentBackgroundColor = Color.white;

    /** The current fill type and its properties, or null. */
    protected Vector currentFillType = null;

    /** Holds the stroke that the user has selected. */
    protected BasicStroke currentStroke;

    /** Vector containing canvas objects */
    protected Vector canvasList;

    /** Reference to the EvlaRix model */
    protected EvlaRix evlarix;

    /** Vector to hold graphical shapes */
    protected Vector graphicsBuffer;

    /** Current number of arrows on the line */
    protected int currentArrows;
}
