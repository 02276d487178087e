package evlarix.file_ui;

import java.awt.Component;

import evlarix.file.File;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class FileUI
// ====================================================================
public class FileUI extends View {
	// View Hierarchy Structure
	protected FileMenu fileMenu;

	/**
	 * Builds the menu on the same File model, with this view as parent.
	 */
	public FileUI(Screen screen, File file) {
		super(screen, file);
		// Built in the constructor, so compose, which returns only the menu's component, never
		// sees a null fileMenu.
		fileMenu = new FileMenu(screen, file, this);
	}

	public Component compose() {
		return fileMenu.compose();
	}

	public FileMenu getFileMenu() {
		return fileMenu;
	}
}
