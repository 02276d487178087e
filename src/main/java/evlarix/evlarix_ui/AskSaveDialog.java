package evlarix.evlarix_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import evlarix.evlarix.EvlaRix;

/**
 * This modal-less dialog asks whether the changes of the canvas being closed
 * are to be saved. Yes and No are handled by EvlaRix; the Cancel button is
 * handed in, so that EvlaRix can wire it and enable or disable it.
 */
public class AskSaveDialog extends JDialog {
	/**
	 * Nothing here sizes, positions or shows the dialog, and the window is not modal.
	 */
	public AskSaveDialog(EvlaRix evlarix, JButton cancelButton) {
		this.evlarix = evlarix;
		JPanel tempPanel = new JPanel();
		setTitle("Save Changes");

		Box vBox = Box.createVerticalBox();
		Box hBox1 = Box.createHorizontalBox();
		Box hBox2 = Box.createHorizontalBox();

		hBox1.add(new JLabel("Save the changes to this drawing?"));

		JButton tempButton = new JButton("Yes");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The listeners use the constructor parameter, not the field, so they keep the
				// object passed in even if the field changes.
				evlarix.yesButton();
			}
		});
		hBox2.add(tempButton);

		tempButton = new JButton("No");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				evlarix.noButton();
			}
		});
		hBox2.add(tempButton);
		// Adding a Swing component moves it out of any container it was already in.
		hBox2.add(cancelButton);

		vBox.add(hBox1);
		vBox.add(hBox2);

		tempPanel.add(vBox);
		getContentPane().add(tempPanel);
	}

	/**
	 * Does what the Cancel button does: the canvas stays open.
	 */
	public void cancel() {
		evlarix.cancelButtonClicked();
	}

	protected EvlaRix evlarix;
}
