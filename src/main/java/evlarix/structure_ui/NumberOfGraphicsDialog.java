/*
 * Shows a label with the count the dialog was built with, and an OK button that hides the window.
 * The label text is fixed at construction, so showing another count takes a new dialog.
 */
package evlarix.structure_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This small modal-less dialog shows the number of graphics it is given and
 * an OK button that closes it.
 */
public class NumberOfGraphicsDialog extends JDialog {
	public NumberOfGraphicsDialog(int numberOfGraphics) {
		JPanel tempPanel = new JPanel();
		setTitle("Number of Graphics");

		Box vBox = Box.createVerticalBox();
		Box hBox1 = Box.createHorizontalBox();
		Box hBox2 = Box.createHorizontalBox();

		hBox1.add(new JLabel("Number of graphics: " + numberOfGraphics));

		JButton tempButton = new JButton("OK");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { hide(); }
		});
		hBox2.add(tempButton);

		vBox.add(hBox1);
		vBox.add(hBox2);

		tempPanel.add(vBox);
		getContentPane().add(tempPanel);

		// pack() replaces the 100 by 75 size with the preferred size; the position (250, 250)
		// stays.
		setBounds(250, 250, 100, 75);
		pack();
	}
}
