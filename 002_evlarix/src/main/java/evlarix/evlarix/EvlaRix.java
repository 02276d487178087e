package evlarix.evlarix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

import evlarix.evlarix_ui.AskSaveDialog;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.evlarix_ui.EvlaRixUI;

import mvp.Model;

    /**
     * The holder of all models of the application.
     */
public class EvlaRix extends Model
{
	/**
	 * The constructor of the model containing the entire application.
	 * @param evlarixUI The associated view
	 */
    public EvlaRix(EvlaRixUI evlarixUI)
    {
        super(evlarixUI);
        this.evlarixUI = evlarixUI;
        tools = new Tools(null, this);
        commands = new Commands(null, this);
        canvas = new Vector();
        // The first page is created here with ID 0, so canvas is never empty after construction.
        canvas.addElement(new Canvas(null, 0));

        cancelButton.addActionListener (new ActionListener()
		{
			public void actionPerformed (ActionEvent ae)
			{
				cancelButtonClicked();
			}
		});
		
        // The cancel button is handed to the dialog so removeCanvas can enable or disable it for
        // each close.
        askSaveDialog = new AskSaveDialog(this, cancelButton);
		askSaveDialog.setBounds (200, 200, 200, 150);
		askSaveDialog.pack();
    }
    
    /**
     * Set the associated view.
     * @param evlarixUI The view
     */
    public void setView(EvlaRixUI evlarixUI)
    {
        this.evlarixUI = evlarixUI;
    }
    
    /**
     * Create a new canvas window.
     */
    public void newCanvas()
    {
        // The new page's ID equals its index. This holds only as long as removals call decrementID
        // on the pages after it.
        canvas.addElement(new Canvas(null, canvas.size()));
        
        evlarixUI.newCanvasWindow(canvas.size()-1);
        evlarixUI.composeCanvas(canvas.size()-1);
    }
    
    /**
     * Create a new canvas window with given filename.
     * @param filename The filename of the page
     */
    public void newCanvas(String filename)
    {
        canvas.addElement(new Canvas(null, canvas.size(), filename));
        evlarixUI.newCanvasWindow(canvas.size()-1);
        evlarixUI.composeCanvas(canvas.size()-1);
        evlarixUI.setTitle(filename);
    }
    
   /**
    * Set the model for a given canvas window.
    * @param c The new model
    * @param canvasWindow The window
    */
    public void setCanvas(Canvas c, CanvasWindow canvasWindow)
    {
        int index = evlarixUI.getIndexOf(canvasWindow);
        canvas.setElementAt(c,index);
    }
      
   /**
    * Get the latest model.
    * @return The model with the highest ID
    */
    public Canvas getLastCanvas()
    {
        return (Canvas)canvas.elementAt(canvas.size()-1);
    }
    
   /**
    * Save the active canvas under a chosen filename, then close it.
    */
    public void yesButton()
    {
    	// A null filename, such as when the file prompt is cancelled, leaves the page and the
    	// dialog open.
    	String inputfile = evlarixUI.getCommandMenu().getFileUI().getFileMenu().getFileInput();
    	
    	if(inputfile != null)
    	{
	    	commands.getFile().saveAs(inputfile);	    	
	    	
			// The page is removed before the IDs are shifted. The loop then works on the pages
			// that moved down by one, keeping each ID equal to its index.
			canvas.removeElementAt(activeIndex);   
			int totalCanvas = canvas.size();
	        for(int i = activeIndex; i < totalCanvas; i++)
	        	((Canvas)canvas.elementAt(i)).decrementID();
	        
			
			evlarixUI.killCanvasWindow(activeIndex);
			askSaveDialog.hide();
			// After closing there is no active window, so activeIndex in this model must be set
			// again before undo, redo, group or ungroup are used.
			tools.setActiveWindowIndex(-1);
    	}
    }
    
   /**
    * Close the active canvas without saving.
    */
    public void noButton()
    {
    	// This acts on activeIndex, which removeCanvas set to the index it was passed.
    	canvas.removeElementAt(activeIndex);   
		int totalCanvas = canvas.size();
        for(int i = activeIndex; i < totalCanvas; i++)
        	((Canvas)canvas.elementAt(i)).decrementID();
        
		
		evlarixUI.killCanvasWindow(activeIndex);
		askSaveDialog.hide();
		tools.setActiveWindowIndex(-1);
    }
    
   /**
    * Hide the save dialog without closing the canvas.
    */
    public void cancelButtonClicked()
    {
        askSaveDialog.hide();
    }
    
   /**
    * Remove a canvas from the model layer, and delete the corresponding window,
    * asking whether to save it first if needed.
    * @param i The index of the model
    */
    public void removeCanvas(int i)
    {   	
    	// A plain close always enables Cancel again, which undoes an earlier removeCanvas(i, 1).
    	cancelButton.setEnabled(true);
    	// The page to close becomes the active one, which the Yes and No buttons act on.
    	activeIndex = i;
    	if(evlarixUI.getCanvasWindow(i).getNeedSave())
    	{
    		askSaveDialog.show();
    	}
    	else
    	{
    		noButton();
    	}
    }
    
   /**
    * Remove a canvas from the model layer, and delete the corresponding window,
    * asking whether to save it first if needed.
    * @param i The index of the model
    * @param mode a 1 disables the cancel button of the save dialog
    */
    public void removeCanvas(int i, int mode)
    {   	
    	// Mode 1 takes away Cancel, so the page must be either saved or discarded. Other modes
    	// leave the button as it was.
    	if(mode == 1)
    		cancelButton.setEnabled(false);
    	activeIndex = i;
    	
    	if(evlarixUI.getCanvasWindow(i).getNeedSave())
    	{
    		askSaveDialog.show();
    	}
    	else
    	{
    		noButton();
    	}
    }
    
   /**
    * Get the Commands instance.
    * @return The Commands instance.
    */
    public Commands getCommands()
    {
        return commands;
    }
    
   /**
    * Get the canvas which has the given index.
    * @param i The index
    * @return The corresponding model
    */
    public Canvas getCanvas(int i)
    {
        return (Canvas)canvas.elementAt(i);
    }
    
   /**
    * Get the tool box.
    * @return The tool box
    */
    public Tools getTools()
    {
        return tools;
    }
    
   /**
    * Get the instance of EvlaRixUI.
    * @return The instance
    */
    public EvlaRixUI getEvlaRixUI()
    {
        return evlarixUI;
    }
    
   /**
    * Get the index of the active window.
    * @return The index 
    */
    public int getActiveWindowIndex()
    {
        return activeIndex;
    }
    
   /**
    * Set the index of the active window.
    * @param i The index
    */
    public void setActiveWindowIndex(int i)
    {
        activeIndex = i;
    }
    
   /**
    * Undo command.
    */
    public void undo()
    {
        CanvasWindow canvasWindow = evlarixUI.getCanvasWindow(activeIndex);
        canvasWindow.undoLastAction();
    }
    
   /**
    * Redo command.
    */
    public void redo()
    {
        CanvasWindow canvasWindow = evlarixUI.getCanvasWindow(activeIndex);
        canvasWindow.redoLastUndo();
    }

   /**
    * Group the selected objects.
    */
    public void group()
    {
        CanvasWindow canvasWindow = evlarixUI.getCanvasWindow(activeIndex);
        // The state is saved before grouping, so undo goes back to the page as it was before the
        // change.
        canvasWindow.saveCanvasState();
        
        getCanvas(activeIndex).groupSelected(); 
     
        canvasWindow.redrawPage();
    }

   /**
    * Ungroup the selected objects. 
    */
    public void ungroup()
    {
        CanvasWindow canvasWindow = evlarixUI.getCanvasWindow(activeIndex);
        canvasWindow.saveCanvasState();
        
        getCanvas(activeIndex).ungroupSelected(); 
     
        canvasWindow.redrawPage();
    }
    
   /**
    * Set the control down flag.
    * @param b The value
    */
    public void setControlDown(boolean b)
    {
        controlDown = b;
    }
    
   /**
    * Get the value of the control down flag.
    * @return The value of the flag.
    */
    public boolean getControlDown()
    {
        return controlDown;
    }

    /** The component that controls the execution of commands. */
    protected Commands commands;
    
    /** The vector with the canvas models. */
    protected Vector canvas;
    
    /** The tool box component. */
    protected Tools tools;
    
    /** The View. */
    protected EvlaRixUI evlarixUI;
    
    /** The cancel button of the AskSaveDialog */
    protected JButton cancelButton = new JButton("Cancel");

    /** The AskSaveDialog. */    
    protected AskSaveDialog askSaveDialog;    
    
    /** The index of the active window. */
    protected int activeIndex = -1;
    
    /** The flag that indicates the control key is down. */
    protected boolean controlDown = false;
}
