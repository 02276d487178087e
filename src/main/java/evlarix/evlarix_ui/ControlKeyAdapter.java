package evlarix.evlarix_ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//
//Class ControlKeyAdapter
//
//---------------------------------------------------------------------------------------------------------------------
//
// A pretty simple class that just listens for presses and releases of the control key on the keyboard.
//
//---------------------------------------------------------------------------------------------------------------------
//

class ControlKeyAdapter extends KeyAdapter {

	ControlKeyAdapter(CanvasWindow window) {
		canvasWindow = window;
	}

	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
			// Every other key is ignored, so the flag changes only on Ctrl press and release.
			canvasWindow.getEvlaRix().setControlDown(true);
		}
	}

	public void keyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
			canvasWindow.getEvlaRix().setControlDown(false);
		}
	}

	private final CanvasWindow canvasWindow;
}
