/*
 * Builds the Swing Options menu as an mvp View. compose creates a JMenu, stores it in the
 * inherited widget field, and calls the add methods in a fixed order that sets the menu's item
 * order. Each add method appends one item whose listener calls the matching static Options action.
 * The add methods cast widget to JMenu, so they work only after compose has assigned it.
 */
package evlarix.options_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.options.Options;

import mvp.Screen;
import mvp.View;

public class OptionsMenu extends View {

  protected Options options;


  public OptionsMenu(Screen screen, Options options, OptionsUI optionsUI) {
		super(screen, options);

		this.options = options;
  }

  public Component compose() {

	super.widget = new JMenu("Options");

	addReduce();
	addEnlarge();
	addNormalSize();
	addHome();
	addGriddingOnOff();
	addGriddingVisibleInvisible();
	addGridSpacing();
	addOrientation();
		  
	return super.widget;
  }

  /**
   * JMenu.add returns the item it just added, so the listener attaches directly to that new item.
   */
  protected void addReduce() {

	((JMenu) super.widget).add(new JMenuItem("Reduce")).addActionListener(new ActionListener(
									  ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  // A static call, so it acts on the EvlaRix held by the most recently constructed
		  // Options.
		  Options.reduce();
	    }
    });
  }

  protected void addEnlarge() {

	((JMenu) super.widget).add(new JMenuItem("Enlarge")).addActionListener(new ActionListener(
									   ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  Options.enlarge();
	    }
    });
  }

  protected void addNormalSize() {

	((JMenu) super.widget).add(new JMenuItem("Normal Size")).addActionListener(new ActionListener(
										 ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  Options.normalSize();
	    }
    });
  }

  protected void addHome() {

	((JMenu) super.widget).add(new JMenuItem("Home")).addActionListener(new ActionListener(
									 ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  // The Home item maps to returnHome, which moves the view with setToHome and leaves the
		  // zoom unchanged.
		  Options.returnHome();
	    }
    });
  }

  protected void addGriddingOnOff() {

	((JMenu) super.widget).add(new JMenuItem("Gridding On/Off")).addActionListener(new ActionListener(
										 ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  // Runs on the Swing event thread when the item is chosen.
		  Options.griddingOnOff();
	    }
    });
  }

  protected void addGriddingVisibleInvisible() {

	((JMenu) super.widget).add(new JMenuItem("Gridding Vis/Invis")).addActionListener(new ActionListener(
										   ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  Options.griddingVisibleInvisible();
	    }
    });
  }

  protected void addGridSpacing() {

	((JMenu) super.widget).add(new JMenuItem("Grid Spacing")).addActionListener(new ActionListener(
									   ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  Options.gridSpacing();
	    }
    });
  }

  protected void addOrientation() {

	((JMenu) super.widget).add(new JMenuItem("Orientation")).addActionListener(new ActionListener(
									   ) {
	    public void actionPerformed (ActionEvent e) {
		  
		  Options.orientation();
	    }
    });
  }
}
