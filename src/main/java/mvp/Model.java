/*
 * Base for observable, serializable models linked to one View; setView only fills a null view, so
 * the first view set stays.
 */
package mvp;

import java.io.Serializable;
import java.util.Observable;

/**
 *	## MUST BE SERIALIZABLE ##
 */
public abstract class Model extends Observable
	implements Serializable
{
	protected View view;

	public Model( View view )
	{
		this.view = view;
	}

	public Model()
		{ view = null; }

	public void setView( View view )
	{ if( this.view == null ) this.view = view; }

	public View getView()
	{ return view; }
}
