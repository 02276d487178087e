package evlarix.align_ui;

import java.awt.Component;

import evlarix.align.Align;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class AlignUI
// ====================================================================
public class AlignUI extends View {
	// View Hierarchy Structure
	protected AlignMenu alignMenu;

	/**
	 * Builds the menu on the same Align model, with this view as parent.
	 */
	public AlignUI(Screen screen, Align align) {
		super(screen, align);
		// The menu gets the same model and this view as parent, and compose only returns the
		// menu's widget.
		alignMenu = new AlignMenu(screen, align, this);
	}

	public Component compose() {
		return alignMenu.compose();
	}
}
