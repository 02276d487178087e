package evlarix.evlarix_ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import evlarix.evlarix.EvlaRix;

//
//Class EvlaRixKeyListener
//
//---------------------------------------------------------------------------------------------------------------------
//
// The one key listener of EvlaRix, added to the menu window, the tools palette and every canvas window. It keeps
// the state of the control key in EvlaRix and hands the keys that type a character to the active canvas window.
//
//---------------------------------------------------------------------------------------------------------------------
//

public class EvlaRixKeyListener extends KeyAdapter {

	public EvlaRixKeyListener(EvlaRix evlarix) {
		this.evlarix = evlarix;
	}

	/**
	 * Ctrl is tested first, so the Ctrl key itself is never passed to a canvas window.
	 */
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
			evlarix.setControlDown(true);
		}
		// Backspace and Enter type '\b' and '\n'; a bare Shift or Alt types no character.
		else if (event.getKeyChar() != KeyEvent.CHAR_UNDEFINED && evlarix.getActiveWindowIndex() != -1) {
			// An active index of -1 means no canvas window is active, so typed keys are then
			// dropped.
			evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex()).passKeyEvent(event);
		}
	}

	/**
	 * Released keys are not passed on, so a canvas gets each typed key once, on the press.
	 */
	public void keyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
			evlarix.setControlDown(false);
		}
	}

	private final EvlaRix evlarix;
}
