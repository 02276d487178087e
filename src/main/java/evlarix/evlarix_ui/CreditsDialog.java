/*
 * Shows a small credits dialog holding one text line and a Close button that disposes it. Once
 * disposed, a later show() rebuilds it from its existing components.
 */
package evlarix.evlarix_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreditsDialog extends JDialog {
	public CreditsDialog() {
		JPanel tempPanel = new JPanel();
		setTitle("EvlaRix Development");
		
		Box vBox = Box.createVerticalBox();
		Box hBox1 = Box.createHorizontalBox();
		Box hBox2 = Box.createHorizontalBox();
		
		String labelText = "Jordan Ellis: Initial System @2001";
		hBox1.add(new JLabel(labelText));
		
		  JButton tempButton = new JButton("Close");
		  tempButton.addActionListener(
			new ActionListener()
			{	
			  public void actionPerformed(ActionEvent e) { dispose(); }
			}
			);
			  
		hBox2.add(tempButton);
		
		vBox.add(hBox1);
		vBox.add(hBox2);
		
		tempPanel.add(vBox);
		getContentPane().add(tempPanel);
		
		// pack() right after replaces the 100x75 size with the preferred size, so only the 250,250
		// position takes effect.
		setBounds(250, 250, 100, 75);
		pack();
	}
}
