/*
 * Builds the "Align" menu and connects each of its items to one alignment operation of the Align
 * model. compose puts a new JMenu into the inherited widget field and then runs the add methods,
 * which each append one item with its own listener. Those methods cast widget to JMenu, so they
 * must run after compose has set it. Clicking an item calls the matching Align method, which saves
 * the active canvas window's state, moves the selected graphics and redraws that window.
 */
package evlarix.align_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.align.Align;

import mvp.Screen;
import mvp.View;

/**
 * The view interface of "Align".
 */

public class AlignMenu extends View
{
  /**
   * Model that every listener calls; it is the same object handed to the View constructor.
   */
  protected Align align;

  public AlignMenu(Screen screen, Align align, AlignUI alignUI)
  {
    super(screen, align);
    this.align = align;
  }

  public Component compose()
  {
  	// Must be set before the add calls below, since each one casts this field to JMenu.
  	super.widget = new JMenu("Align");
	addLeftSides();
	addRightSides();
	addBottoms();
	addTops();
	addVerticalCenters();
	addHorizontalCenters();
	addCenters();
	// The call order here is the order in which the items appear in the menu.
	addLeftToRight();
	addRightToLeft();
	addBottomToTop();
	addTopToBottom();
	addAlignToGrid();
	return super.widget;
  }

	protected void addLeftSides()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Left Sides")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignLeftSides();
	        }
	    });
	}
	
	protected void addRightSides()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Right Sides")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignRightSides();
	        }
	    });
	}
	
	protected void addBottoms()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Bottoms")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignBottoms();
	        }
	    });
	}
	
	protected void addTops()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Tops")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignTops();
	        }
	    });
	}
	
	/**
	 * The vertical centre is an x value: for a bounding box with x=10 and width 51, integer
	 * division gives 10+25=35, and every selected graphic is centred on that x.
	 */
	protected void addVerticalCenters()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Vertical Centers")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignVerticalCenters();
	        }
	    });
	}
	
	protected void addHorizontalCenters()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Horizontal Centers")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignHorizontalCenters();
	        }
	    });
	}
	
	protected void addCenters()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Centers")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignCenters();
	        }
	    });
	}
	
	/**
	 * Left to Right places the selected graphics side by side in selection order, starting at the
	 * left edge of the bounding box: with x=10 and widths 20 and 30, the left edges become 10 and
	 * 30.
	 */
	protected void addLeftToRight()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Left to Right")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignLeftToRight();
	        }
	    });
	}
	
	protected void addRightToLeft()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Right to Left")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignRightToLeft();
	        }
	    });
	}
	
	protected void addBottomToTop()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Bottom to Top")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignBottomToTop();
	        }
	    });
	}
	
	protected void addTopToBottom()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Top to Bottom")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          align.alignTopToBottom();
	        }
	    });
	}
	
	protected void addAlignToGrid()
	{
	    ((JMenu)super.widget).add( new JMenuItem("Align to Grid")).addActionListener( new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        { 
	          AlignMenu.this.align.alignToGrid();
	        }
	    });			
	}
}
