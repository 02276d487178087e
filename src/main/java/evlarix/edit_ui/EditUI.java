package evlarix.edit_ui;

import java.awt.Component;

import evlarix.edit.Edit;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class EditUI
// ====================================================================
public class EditUI extends View {
	// View Hierarchy Structure
	protected EditMenu editMenu;

	/**
	 * Builds the menu on the same Edit model, with this view as parent.
	 */
	public EditUI(Screen screen, Edit edit) {
		super(screen, edit);
		editMenu = new EditMenu(screen, edit, this);
	}

	/**
	 * The menu is the only component this view puts on screen, so compose hands back whatever the
	 * menu builds.
	 */
	public Component compose() {
		return editMenu.compose();
	}

	public EditMenu getEditMenu() {
		return editMenu;
	}
}
