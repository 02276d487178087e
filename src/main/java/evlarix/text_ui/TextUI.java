package evlarix.text_ui;

import java.awt.Component;

import evlarix.text.Text;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class TextUI
// ====================================================================
public class TextUI extends View {
	// View Hierarchy Structure
	protected TextMenu textMenu;

	/**
	 * Builds the menu on the same Text model, with this view as parent.
	 */
	public TextUI(Screen screen, Text text) {
		super(screen, text);
		textMenu = new TextMenu(screen, text, this);
	}

	/**
	 * The text menu builds the whole component; this view adds nothing around it.
	 */
	public Component compose() {
		return textMenu.compose();
	}
}
