/*
 * Base for observers of a model that hold a screen, a window and a component, and track shown and
 * editable flags. Both flags start FALSE. show with no arguments prints a message instead of
 * displaying when no window is set; show(x, y) and hide call the window directly, so a subclass
 * must assign it first.
 */
package mvp;

import java.awt.Component;
import java.awt.Point;
import java.util.Observable;
import java.util.Observer;

public abstract class View
	implements Observer
{
	protected Model model;
	protected Screen	screen;
	protected Window	window;
	protected Component widget;
	protected Boolean
		shown,
		editable;

	public View( Screen screen, Model model )
	{
		this.screen = screen;
		this.model = model;
		shown = Boolean.FALSE;
		editable = Boolean.FALSE;
	}

	public void run() {}

	public Component compose() { return widget; }

	/**
	 *	display the main window
	 */
	public void show()
	{
		if( window == null )
		{
			System.out.print( "The window data member of this view:\n" +
				"    " );
			System.out.print( getClass().getName() );
			System.out.println( "\nis null." );
		}
		else
		{
			window.setVisible(true);
			// Set only after the window became visible, so isShown follows the last successful
			// show or hide.
			shown = Boolean.TRUE;
		}
	}

	public void show( int x, int y )
	{
		window.setLocation( new Point( x, y ));
		show();
	}

	/**
	 *	hide the main window
	 */
	public void hide()
	{
		window.setVisible( false );
		shown = Boolean.FALSE;
	}

	/**
	 * Ignores model notifications unless a subclass overrides it.
	 */
	public void update( Observable o, Object arg ) {}

	public Model getModel() { return model; }
	public void setModel( Model model )
	{
		if( this.model == null ) {}
		this.model = model;
	}

	public Window getWindow() { return window; }

	public Component getWidget()
	{ return widget; }

	public Boolean isShown()
	{ return shown; }

	public Boolean isEditable()
	{ return editable; }

	public void setEditable( Boolean editable )
	{
		this.editable = editable;
	}
}
