package evlarix.loading_ui;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This small modal-less dialog tells the user that EvlaRix is loading. It is
 * shown while the model and the views are built.
 */
public class LoadingDialog extends JDialog {
	public LoadingDialog() {
		JPanel tempPanel = new JPanel();
		setTitle("EvlaRix");

		Box vBox = Box.createVerticalBox();
		vBox.add(new JLabel("EvlaRix is loading ..."));

		tempPanel.add(vBox);
		getContentPane().add(tempPanel);

		// pack then resizes the dialog to its preferred size, so only the 250, 250 position is
		// kept.
		setBounds(250, 250, 100, 75);
		pack();
	}
}
