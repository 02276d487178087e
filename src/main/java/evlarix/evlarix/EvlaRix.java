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
 * The central model of EvlaRix. Holds the tools, the commands and the canvases
 * of the open documents.
 */

public class EvlaRix extends Model{

    /**
     * Constructs an instance of EvlaRix.
     * @param evlarixUI Reference to the main UI component in the framework.
     */
    public EvlaRix(EvlaRixUI evlarixUI) {
        super(evlarixUI);
        this.evlarixUI = evlarixUI;

        tools = new Tools(null, this);
        commands = new Commands(null, this);

        // One canvas is created before any window exists, so canvas IDs and window indices start
        // at 0 together.
        canvas = new Vector();
        canvas.addElement(new Canvas(null, 0));

        // The listener calls cancelButtonClicked, which only hides the dialog and leaves the
        // canvas list unchanged.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonClicked();
            }
        });

        askSaveDialog = new AskSaveDialog(this, cancelButton);
        // Bounds are set before pack; pack then resizes the dialog to its preferred size while the
        // position stays.
        askSaveDialog.setBounds(200, 200, 200, 150);
        askSaveDialog.pack();
    }

    /**
     * Set function to set the view to this EvlaRix.
     * @param evlarixUI New evlarix view.
     */
    public void setView(EvlaRixUI evlarixUI) {
        this.evlarixUI = evlarixUI;
    }

    /**
     * Function to perform the events necessary when opening a new document.
     */
    public void newCanvas(){
        // The new canvas ID equals the current size, i.e. its index after the append; with two
        // canvases the new one gets ID 2 at index 2.
        canvas.addElement(new Canvas(null, canvas.size()));
        // Window index and canvas index are kept equal, so the new window takes the last slot,
        // size - 1.
        evlarixUI.newCanvasWindow(canvas.size() - 1);
        evlarixUI.composeCanvas(canvas.size() - 1);
    }

    /**
     * Function to perform the events necessary when opening a new document.
     * @param title Title of new canvas.
     */
    public void newCanvas(String title){
        canvas.addElement(new Canvas(null, canvas.size(), title));
        evlarixUI.newCanvasWindow(canvas.size() - 1);
        evlarixUI.composeCanvas(canvas.size() - 1);
        // Sets the main UI title only after the window exists, so the title applies to the new
        // document.
        evlarixUI.setTitle(title);
    }

    /**
     * Function to set the canvas at a particular index correctly.
     * @param newCanvas Canvas to be set at location specified.
     * @param canWindow Canvas window that corresponds to the canvas passed in.
     */
    public void setCanvas(Canvas newCanvas, CanvasWindow canWindow) {
        // Relies on window index and canvas index matching; the window's position picks which
        // canvas is replaced.
        int index = evlarixUI.getIndexOf(canWindow);
        canvas.setElementAt(newCanvas, index);
    }

    /**
     * Used in the loading of a new document to get the canvas created during
     * the load process.
     * @return Reference to the correct canvas.
     */
    public Canvas getLastCanvas() {
        // Assumes the load process has just appended a canvas; with an empty list elementAt(-1)
        // throws.
        return (Canvas)canvas.elementAt(canvas.size() - 1);
    }

    /**
     * Function called by the Yes button in the ask to save dialog.
     */
    public void yesButton() {
       // A null filename means the save dialog was cancelled; then nothing is removed and the ask
       // dialog stays open.
       String filename = evlarixUI.getCommandMenu().getFileUI().getFileMenu().getFileInput();

       // if the user didn't cancel the dialog box
       if(filename != null){
           commands.getFile().saveAs(filename);
           // A failed save leaves the canvas needing a save, and it stays open with the dialog.
           if (getCanvas(activeIndex).getNeedSave()) {
               return;
           }
           // The document at activeIndex is closed, which removeCanvas set to the index passed in.
           canvas.removeElementAt(activeIndex);

           int sizeOfList = canvas.size();
           // Canvases after the removed one shift down one slot, so their IDs drop by one to keep
           // ID equal to index; closing index 1 of 4 turns IDs 2 and 3 into 1 and 2.
           for(int i = activeIndex; i < sizeOfList; i ++){
               ((Canvas)(canvas.elementAt(i))).decrementID();
           }

           // The window is removed after the canvas list is renumbered, so both lists shrink at
           // the same index.
           evlarixUI.killCanvasWindow(activeIndex);

           askSaveDialog.hide();
           // No document is active after closing; the next active window must be set before undo,
           // group and similar calls use the index.
           tools.setActiveWindowIndex(-1);
       }
    }

    /**
     * Function called by the No button in the ask to save dialog.
     */
    public void noButton() {
        // Same close steps as yesButton, but the canvas is dropped without saving.
        canvas.removeElementAt(activeIndex);

        int sizeOfList = canvas.size();
        for (int i = activeIndex; i < sizeOfList; i++) {
            ((Canvas) (canvas.elementAt(i))).decrementID();
        }

        evlarixUI.killCanvasWindow(activeIndex);

        askSaveDialog.hide();
        tools.setActiveWindowIndex(-1);
    }

    /**
     * Hides the ask to save dialog when the cancel button is clicked.
     */
    public void cancelButtonClicked() {
        askSaveDialog.hide();
    }

    /**
     * Called to close the document at the index passed in. Enables the Cancel
     * button.
     * @param ind Index of the document to be closed.
     */
    public void removeCanvas(int ind) {
        cancelButton.setEnabled(true);
        // The document to close becomes the active one, which the Yes and No buttons act on.
        activeIndex = ind;

        // check to see if the canvas has been modifed since the last save
        if (evlarixUI.getCanvasWindow(ind).getNeedSave() == true) {
            askSaveDialog.show();
        } else {
            noButton();
        }
    }

    /**
     * Called to close the document at the index passed in. Leaves the enabled
     * status of the Cancel button unchanged unless it is to be disabled.
     * @param ind Index of the document to be closed.
     * @param cancelFlag Integer (1 or 0) indicating whether or not to disable
     * the cancel button. 0 indicates do not disable. 1 indicates disable the
     * button.
     */
    public void removeCanvas(int ind, int cancelFlag) {
        // Any value other than 1 leaves the Cancel button's enabled state unchanged.
        if (cancelFlag == 1) {
            cancelButton.setEnabled(false);
        }
        activeIndex = ind;

        // check to see if the canvas has been modifed since the last save
        if (evlarixUI.getCanvasWindow(ind).getNeedSave() == true) {
            askSaveDialog.show();
        } else {
            noButton();
        }
    }

    /**
     * Returns the Commands class.
     * @return Reference to Commands.
     */
    public Commands getCommands() {
        return commands;
    }

    /**
     * Returns the canvas at the index passed in.
     * @param i Index of needed canvas.
     * @return Reference to the needed canvas.
     */
    public Canvas getCanvas(int i) {
        return (Canvas) canvas.elementAt(i);
    }

    /**
     * Returns the Tools class.
     * @return Reference to Tools.
     */
    public Tools getTools() {
        return tools;
    }

    /**
     * Returns the EvlaRixUI class.
     * @return Reference to EvlaRixUI.
     */
    public EvlaRixUI getEvlaRixUI() {
        return evlarixUI;
    }

    /**
     * Returns the index of the active canvas.
     * @return Index of active canvas.
     */
    public int getActiveWindowIndex() {
        return activeIndex;
    }

    /**
     * Sets the index of the active canvas.
     * @param index Index of active canvas.
     */
    public void setActiveWindowIndex(int index) {
        activeIndex = index;
    }

    /**
     * Calls the undo function via CanvasWindow, performing an undo action on
     * the active canvas.
     */
    public void undo() {
        // Uses activeIndex; after a close it is -1 until a window is activated again.
        CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
        cWindow.undoLastAction();
    }

    /**
     * Calls the redo function via CanvasWindow, performing a redo action on
     * the active canvas.
     */
    public void redo() {
        CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
        cWindow.redoLastUndo();
    }

    /**
     * Calls the group function of Canvas, grouping the currently selected
     * shapes. Also requests canvas to save state information.
     */
    public void group() {
        CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
        // State is saved before grouping so undo can return to the ungrouped shapes.
        cWindow.saveCanvasState();

        Canvas activeCanvas = getCanvas(activeIndex);
        activeCanvas.groupSelected();

        // Redraw comes last so the page shows the grouping result.
        cWindow.redrawPage();
    }

    /**
     * Calls the ungroup function of Canvas, ungrouping the currently selected
     * shapes. Also requests canvas to save state information.
     */
    public void ungroup() {
        CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
        // State is saved before ungrouping so undo can restore the group.
        cWindow.saveCanvasState();

        Canvas activeCanvas = getCanvas(activeIndex);
        activeCanvas.ungroupSelected();

        cWindow.redrawPage();
    }

    /**
     * Used to set whether or not the control key is being pressed.
     * @param newControlDown Boolean indicating whether the control key is
     * being pressed.
     */
    public void setControlDown(boolean newControlDown) {
        controlDown = newControlDown;
    }

    /**
     * Used to get whether or not the control key is being pressed.
     * @return Boolean indicating whether the control key is being pressed.
     */
    public boolean getControlDown() {
        return controlDown;
    }

    /** Vector of Canvas objects */
    protected Vector canvas;

    /** Reference to Tools */
    protected Tools tools;

    /** Reference to Commands */
    protected Commands commands;

    /** Reference to EvlaRixUI */
    protected EvlaRixUI evlarixUI;

    /** Reference to AskSaveDialog */
    protected AskSaveDialog askSaveDialog;

    /** The Cancel button of the ask to save dialog */
    protected JButton cancelButton = new JButton("Cancel");

    /** Index of the active canvas */
    protected int activeIndex = -1;

    /** Boolean indicating whether or not the control key is being pressed */
    protected boolean controlDown = false;
}
