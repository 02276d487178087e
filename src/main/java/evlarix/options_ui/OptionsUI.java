package evlarix.options_ui;

import java.awt.Component;

import evlarix.options.Options;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class OptionsUI
// ====================================================================
public class OptionsUI extends View {
	// View Hierarchy Structure
	protected OptionsMenu optionsMenu;

	/**
	 * Builds the menu on the same Options model, with this view as parent.
	 */
	public OptionsUI(Screen screen, Options options) {
		super(screen, options);
		optionsMenu = new OptionsMenu(screen, options, this);
	}

	public Component compose() {
		// The view adds no component of its own and returns the menu's component.
		return optionsMenu.compose();
	}
}
