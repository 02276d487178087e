/*
 * Zoom and view-position actions for whichever canvas window EvlaRix reports as active, exposed as
 * static methods so menu listeners need no Options instance. Each action looks up the CanvasWindow
 * at the active window index, then changes its zoom or returns it to its home position.
 */
package evlarix.options;

import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

public class Options extends Model {

  /**
   * Static, yet assigned from the constructor, so every static action below needs an Options built
   * first; a later Options replaces the EvlaRix for all callers.
   */
  protected static EvlaRix evlarix;


  public Options(View view, EvlaRix evlarix) {
	 super(view);

	 this.evlarix = evlarix;
  }
  

  
  /**
   * Halves the zoom each time, so 1.0 becomes 0.5, then 0.25.
   */
  public static void reduce() {
	 
	 CanvasWindow cWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
	 cWindow.setZoom(cWindow.getZoom() / 2.0F);
  }

  public static void enlarge() {
	 
	 CanvasWindow cWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
	 cWindow.setZoom(cWindow.getZoom() * 2.0F);
  }

  public static void normalSize() {
	 
	 CanvasWindow cWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
	 // Resets the zoom to 1.0, however many halvings or doublings came before.
	 cWindow.setZoom(1.0F);
  }

  public static void returnHome() {
    
    CanvasWindow cWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
	 cWindow.setToHome();
  }

  public static void griddingOnOff() {
  }

  public static void griddingVisibleInvisible() {
  }

  public static void gridSpacing() {
		System.out.println("In Options.gridSpacing()");
  }

  public static void orientation() {
		System.out.println("In Options.orientation()");
  }
}
