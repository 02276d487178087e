package evlarix.evlarix_ui;

import java.awt.Component;
import java.util.Vector;

import evlarix.evlarix.EvlaRix;

import mvp.Screen;
import mvp.View;

/**
 * This is the top-level view. It owns the one command menu, the tools palette and a list of canvas
 * windows whose index matches the EvlaRix canvas index.
 */
public class EvlaRixUI extends View {

	public EvlaRixUI( Screen screen, EvlaRix evlarix ) {
		super( screen, evlarix );
	
		this.evlarix = evlarix;
		this.screen = screen;
		// One key listener is shared by the menu, the palette and every canvas window, so a key
		// press gets the same handling whichever window has focus.
		keyListener = new EvlaRixKeyListener(evlarix); // Create listener
		commandMenu = new CommandMenu( screen, evlarix.getCommands(), keyListener ); //Pass the keyListener to menu
		
		canvasWindow = new java.util.Vector();
		// When the vector is empty, size() is 0, so the first window is tied to canvas 0.
		newCanvasWindow( canvasWindow.size() );  //get default
			
		toolsPalette = new ToolsPalette( screen, evlarix.getTools(), keyListener );
	}
	
	//=========================================================================
	// ***** From View *****
	//=========================================================================
	
	/* 
	 * Composes and shows the command menu, the last canvas window and the tools palette.
	 */
	public Component compose() {
		
		commandMenu.compose();
		 commandMenu.show();
		// This shows the newest canvas window. With only the default window, size()-1 is 0.
		composeCanvas( canvasWindow.size()-1 );  //get default
		toolsPalette.compose();
		 toolsPalette.show();
		
		return widget;
	}
	
	/* Get Command Menu window handle. */
	public CommandMenu getCommandMenu() { return this.commandMenu; }
	
	/* Create new window. */
	public void newCanvasWindow( int index ){		
		// The index must already be valid in evlarix.getCanvas. The new window is appended, so its
		// list position equals index only when index equals the current size.
		CanvasWindow canWindow = new CanvasWindow( screen, evlarix.getCanvas(index), evlarix.getTools(), keyListener );
		canWindow.setEvlaRix( evlarix );
		canvasWindow.addElement(canWindow);
	}
	
    public void killCanvasWindow( int index ) {
      CanvasWindow temp = (CanvasWindow) canvasWindow.elementAt( index );
      temp.closeWindow();
      canvasWindow.removeElementAt( index );
    }

    public void composeCanvas( int index ){
      CanvasWindow temp = (CanvasWindow) canvasWindow.elementAt( index );
      temp.compose();
      // setWindow is given the list index, so indexes shift down after killCanvasWindow removes an
      // earlier entry.
      temp.setWindow( index );
      temp.show();
    }

    public void setTitle( String title ){
      // The title always goes to the most recently added window, not to the one that has focus.
      CanvasWindow temp = (CanvasWindow) canvasWindow.lastElement();
      temp.setWindowTitle( title );
    }
    
    public CanvasWindow getCanvasWindow( int index ) {
    	// A negative index is not caught here and makes elementAt throw.
    	if ( index < canvasWindow.size() )
    		return (CanvasWindow) canvasWindow.elementAt(index);
    	else
    		return null;
    }
    
    /* Get index of a canvas window */
    public int getIndexOf( CanvasWindow window ) { return canvasWindow.indexOf( window ); }
	
	
	//=========================================================================
	// ***** Data *****
	//=========================================================================
	
	protected EvlaRix evlarix;
	protected Screen screen;
	protected CommandMenu commandMenu;
	protected ToolsPalette toolsPalette;
	protected Vector canvasWindow;
  EvlaRixKeyListener keyListener;
};
