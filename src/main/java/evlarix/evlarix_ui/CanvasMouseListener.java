package evlarix.evlarix_ui;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

//
//Class CanvasMouseListener
//
//---------------------------------------------------------------------------------------------------------------------
//
// Listens to the mouse on the drawing page of a canvas window and hands each press, release, drag and move to the
// matching method of the window.
//
//---------------------------------------------------------------------------------------------------------------------
//

class CanvasMouseListener extends MouseInputAdapter {

	CanvasMouseListener(CanvasWindow window) {
		canvasWindow = window;
	}

	/**
	 * Only one branch runs per press; left is tested before right and right before middle.
	 */
	public void mousePressed(MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			canvasWindow.leftPress(event);
		} else if (SwingUtilities.isRightMouseButton(event)) {
			canvasWindow.rightPress(event);
		} else if (SwingUtilities.isMiddleMouseButton(event)) {
			canvasWindow.middlePress(event);
		}
	}

	/**
	 * Right and middle releases are dropped, so a middle-button move ends with its last drag.
	 */
	public void mouseReleased(MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			canvasWindow.leftRelease(event);
		}
	}

	public void mouseDragged(MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			canvasWindow.dragLeft(event);
		} else if (SwingUtilities.isMiddleMouseButton(event)) {
			canvasWindow.middleDrag(event);
		}
	}

	/**
	 * Every button-free move is forwarded; normalDrag itself decides whether the current tool uses
	 * it.
	 */
	public void mouseMoved(MouseEvent event) {
		canvasWindow.normalDrag(event);
	}

	private final CanvasWindow canvasWindow;
}
