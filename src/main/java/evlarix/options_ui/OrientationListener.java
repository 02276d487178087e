/*
 * ActionListener that answers every event by calling the static Options.orientation action,
 * without reading the event.
 */
package evlarix.options_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import evlarix.options.Options;

class OrientationListener implements ActionListener {

	private final OptionsMenu optionsMenu;

	OrientationListener(OptionsMenu menu) {
		optionsMenu = menu;
	}

	public void actionPerformed(ActionEvent event) {
		// Delegate to the static orientation option
		Options.orientation();
	}

}
