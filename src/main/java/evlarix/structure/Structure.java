/*
 * Model for structure commands on the active canvas. Grouping goes straight to EvlaRix. Reordering
 * first saves the active CanvasWindow's state, then changes the stacking order of the selected
 * graphics on the matching Canvas, then redraws that window. The active window index is read
 * afresh in each step.
 */
package evlarix.structure;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.structure_ui.NumberOfGraphicsDialog;

import mvp.Model;
import mvp.View;

public class Structure extends Model {

  protected EvlaRix evlarix;

  public Structure(View view, EvlaRix evlarix) {
	 super(view);

	 this.evlarix = evlarix;
  }

  public void group() {
	 evlarix.group();
  }

  public void ungroup() {
	 evlarix.ungroup();
  }

  public void bringToFront() {
	 saveActiveWindowState();
    Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
    canvas.bringSelectedToFront();
	 redrawActiveCanvasWindow();
  }

  public void sendToBack() {
	 saveActiveWindowState();
    Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
	 canvas.sendSelectedToBack();
	 redrawActiveCanvasWindow();
  }

  /**
   * Shows the active canvas's graphic count in a dialog.
   */
  public void numberOfGraphics() {
    Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
    NumberOfGraphicsDialog nogd = new NumberOfGraphicsDialog(canvas.getNumberOfGraphics());
    nogd.show();
    System.out.println("In Structure.numberOfGraphics()");
  }

  public void redrawActiveCanvasWindow() {
    CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }

  public void saveActiveWindowState() {
	 CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
	 canvasWindow.saveCanvasState();
  }
}
