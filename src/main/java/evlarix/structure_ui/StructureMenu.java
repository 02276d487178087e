/*
 * Builds the Swing Structure menu as an mvp View. compose puts a new JMenu in the inherited widget
 * field and appends five items. Each item has an anonymous listener that calls the matching
 * instance method on the Structure passed to the constructor. compose must run before any add
 * method, since each add method casts widget to JMenu.
 */
package evlarix.structure_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.structure.Structure;

import mvp.Screen;
import mvp.View;

public class StructureMenu extends View {

  /**
   * Listeners call methods on this instance, so it must be non-null by the time an item is chosen.
   */
  protected Structure structure;


  public StructureMenu(Screen screen, Structure structure, StructureUI structureUI) {
	 super(screen, structure);

	 this.structure = structure;
  }

  public Component compose() {

	 super.widget = new JMenu("Structure");

	 addGroup();
	 addUngroup();
	 addBringToFront();
	 addSendToBack();
	 addNumberOfGraphics();
		  
	 return super.widget;
  }

  protected void addGroup() {

	 ((JMenu) super.widget).add(new JMenuItem("Group")).addActionListener(new ActionListener() {
		 public void actionPerformed (ActionEvent e) {
			
			structure.group();
		 }
      });
  }

  protected void addUngroup() {

	 ((JMenu) super.widget).add(new JMenuItem("Ungroup")).addActionListener(new ActionListener() {
		 public void actionPerformed (ActionEvent e) {
			
			structure.ungroup();
		 }
      });
  }

  protected void addBringToFront() {

	 ((JMenu) super.widget).add(new JMenuItem("Bring to Front")).addActionListener(new ActionListener() {
		 public void actionPerformed (ActionEvent e) {
			
			// Structure saves state and redraws inside bringToFront, so the listener needs no
			// extra steps.
			structure.bringToFront();
		 }
      });
  }

  protected void addSendToBack() {

	 ((JMenu) super.widget).add(new JMenuItem("Send to Back")).addActionListener(new ActionListener() {
		 public void actionPerformed (ActionEvent e) {
			
			structure.sendToBack();
		 }
      });
  }

  protected void addNumberOfGraphics() {

	 ((JMenu) super.widget).add(new JMenuItem("Number of Graphics")).addActionListener(new ActionListener() {
		 public void actionPerformed (ActionEvent e) {
			
			structure.numberOfGraphics();
		 }
      });
  }
}
