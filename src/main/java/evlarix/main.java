package evlarix;

import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.EvlaRixUI;
import evlarix.loading_ui.LoadingDialog;

import mvp.Screen;

/**
 * The main application class of "EvlaRix".
 * "EvlaRix" is an implementation of a simple graphical drawing program
 * according to the MVP pattern.
 */

public class main 
{

    public static EvlaRix evlarix;
    public static EvlaRixUI evlarixUI;
    public static Screen s;


    /**
     * Builds the model and view while a loading dialog is visible, then links the view back into
     * the model; the model must exist before the UI is built because the UI constructor takes it.
     */
    public static void main(String[] args) 
    {
			s = new Screen();
			LoadingDialog d = new LoadingDialog();
			d.show();				
			evlarix = new EvlaRix(null);  
			evlarixUI = new EvlaRixUI(s,evlarix); 
			evlarixUI.compose();
			evlarix.setView(evlarixUI);		
			d.hide();	
	}
}
