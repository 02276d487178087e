/*
 * Builds the single application menu window. The constructor creates one UI subview per Commands
 * sub-model. compose() later asks each subview for its menu, lines them up in a JMenuBar with an
 * extra credits menu, and installs that bar in a non-resizable Window that carries the shared key
 * listener. Closing that window ends the program through the File model. The subviews must exist
 * before compose() runs, and the constructor ensures this.
 */
package evlarix.evlarix_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import evlarix.align_ui.AlignUI;
import evlarix.drawing_options_ui.BrushPatternColorUI;
import evlarix.edit_ui.EditUI;
import evlarix.file_ui.FileUI;
import evlarix.evlarix.Commands;
import evlarix.options_ui.OptionsUI;
import evlarix.structure_ui.StructureUI;
import evlarix.text_ui.TextUI;

import mvp.Screen;
import mvp.View;
import mvp.Window;

/* There can only be ONE CommandMenu window (not one for each view/canvas window). 
 */

public class CommandMenu extends View {

	public CommandMenu(Screen screen, Commands commands, EvlaRixKeyListener keyListener) {
		super(screen, commands);
		this.commands = commands;
		// constructSubviews reads super.model, so it must run after the super call; keyListener is
		// only needed later, when compose() builds the window.
		constructSubviews(); //get all subviews instantiated				
		this.keyListener = keyListener; //set keyListener to be added to the menu window.
	}

	protected void composeMenuBar() {
		// Menus appear on the bar left to right in the order of these add calls. Each compose()
		// result is cast to JMenu, so a subview whose compose returns another component type
		// throws ClassCastException here.
		menuBar.add( (JMenu) fileUI.compose() ); 
		menuBar.add( (JMenu) editUI.compose() ); 
		menuBar.add( (JMenu) structureUI.compose() ); 
		menuBar.add( (JMenu) textUI.compose() ); 
		// One BrushPatternColorUI supplies four separate menus: brush, pattern, foreground color
		// and background color.
		menuBar.add( (JMenu) bpcUI.getBrushMenu().compose() ); 
		menuBar.add( (JMenu) bpcUI.getPatternMenu().compose() ); 
		menuBar.add( (JMenu) bpcUI.getForegroundColorMenu().compose() );
		menuBar.add( (JMenu) bpcUI.getBackgroundColorMenu().compose() );  
		menuBar.add( (JMenu) alignUI.compose() ); 
		menuBar.add( (JMenu) optionsUI.compose() ); 	
		creditsMenu.add(new JMenuItem("Credits")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog is created once with this view, so every click shows the same
				// instance again, even after its Close button has disposed it.
				creditsDialog.show();
			}
		});
		menuBar.add( creditsMenu );
	}

	// ***** From View *****
	public Component compose() {
		menuBar = new JMenuBar();
		composeMenuBar();
		super.window = new Window();
		// Attaching the shared listener to the menu window sends keys typed while this window has
		// focus to the same handler that the tools palette uses.
		super.window.addKeyListener(keyListener);
		super.window.setJMenuBar(menuBar);
		super.window.setTitle("EvlaRix");
		super.window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { quit(); }
		});
		// Only the 150,50 position lasts: pack() below resizes the window to the menu bar's
		// preferred size, replacing the zero width and height.
		super.window.setBounds(150,50,0,0);
		super.window.pack();
		super.window.setResizable(false);
		// widget is inherited and not assigned here; the menu is reached through super.window
		// instead.
		return widget;  
	}

	/* End the program through the File model. */
	protected void quit() { commands.getFile().exit(); }

	/* return EditUI handle */
	public EditUI getEditUI() { return this.editUI; }

	/* return FileUI handle */
	public FileUI getFileUI() { return this.fileUI; }
	
	//=========================================================================
	// ***** Protected *****
	//=========================================================================
	
	protected void constructSubviews() {
		// Each subview gets the shared screen and its own sub-model from Commands, so its menu
		// actions act on that sub-model.
		Commands commands = (Commands) super.model;
		fileUI = new FileUI( super.screen, commands.getFile() );
		editUI = new EditUI( super.screen, commands.getEdit() );
		structureUI = new StructureUI( super.screen, commands.getStructure() );
		textUI = new TextUI( super.screen, commands.getText() );
		bpcUI = new BrushPatternColorUI( super.screen, commands.getBrushPatternColor() );
		optionsUI = new OptionsUI( super.screen, commands.getOptions() );
		alignUI = new AlignUI( super.screen, commands.getAlign() );
	}

	//=========================================================================
	// ***** Data *****
	//=========================================================================
	protected JMenuBar menuBar;

	// Sub-Menus:
	protected FileUI fileUI;
	protected EditUI editUI;
	protected StructureUI structureUI;
	protected TextUI textUI;
	protected OptionsUI optionsUI;
	protected AlignUI alignUI;
	protected BrushPatternColorUI bpcUI;
	protected Commands commands;
	
	protected EvlaRixKeyListener keyListener;
	protected JMenu creditsMenu = new JMenu("About EvlaRix");
	protected CreditsDialog creditsDialog = new CreditsDialog();
};
