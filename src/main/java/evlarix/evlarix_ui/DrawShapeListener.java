/*
 * Action listener that forwards any action event to the palette's Tools model as a drawShape call.
 */
package evlarix.evlarix_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawShapeListener implements ActionListener {
	private final ToolsPalette palette;

	DrawShapeListener(ToolsPalette palette) {
		this.palette = palette;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		palette.tools.drawShape();
	}
}
