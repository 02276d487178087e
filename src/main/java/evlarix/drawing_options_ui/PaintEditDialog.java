/*
 * Dialog for entering two points, X1,Y1 and X2,Y2, of a cyclic blue-to-red gradient fill, with a
 * preview panel. View and OK both put defaults (0, 0, 1, 1) into blank fields and parse the four
 * fields into the shared paint array, falling back to those defaults on bad numbers. View then
 * only repaints the preview. OK packs the four values into a Vector, sets it as the current fill
 * type on the tools and as the fill pattern on the model, and hides the dialog. The preview's
 * paintComponent reads the paint array each time it draws.
 */
package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import evlarix.evlarix.EvlaRix;

public class PaintEditDialog extends JDialog {

	public PaintEditDialog(EvlaRix evlarix) {
		this.evlarix = evlarix;
		setTitle("Customize Your Paint");
		JPanel controlPanel = new JPanel();

		// These defaults match the starting paint array {0, 0, 1, 1}.
		x1Field = new JTextField("0");
		y1Field = new JTextField("0");
		x2Field = new JTextField("1");
		y2Field = new JTextField("1");

		Box vBox = Box.createVerticalBox();
		Box hBox0 = Box.createHorizontalBox();
		Box hBox1 = Box.createHorizontalBox();
		Box hBox2 = Box.createHorizontalBox();

		hBox0.add(new JLabel("X1 :"));
		hBox0.add(x1Field);
		hBox0.add(new JLabel("Y1 :"));
		hBox0.add(y1Field);

		hBox1.add(new JLabel("X2 :"));
		hBox1.add(x2Field);
		hBox1.add(new JLabel("Y2 :"));
		hBox1.add(y2Field);

		JButton tempButton = new JButton("OK");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton();
			}
		});

		hBox2.add(tempButton);// Ok button

		tempButton = new JButton("Cancel");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton();
			}
		});

		hBox2.add(tempButton);// cancel button

		tempButton = new JButton("View");
		tempButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewButton();
			}
		});
		hBox2.add(tempButton);// View button

		
		// Preview of the gradient described by the entered coordinates
		viewPanel = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D)g;
				// Reads the shared array as it is at repaint time; only okButton and viewButton
				// change it.
				float[] p = PaintEditDialog.this.paint;

				// X values are added as raw pixels, while Y values are scaled by the integer
				// -3*height/8, so a positive Y moves the point up. On a 200 by 100 panel with {0,
				// 0, 1, 1}: the first point is (0 + 25, 50 + 0) = (25, 50); -300/8 truncates to
				// -37, so the second point is (1 + 100, 50 - 37) = (101, 13). The true flag
				// repeats the gradient past both points.
				g2d.setPaint(new GradientPaint(p[0] + getWidth()/8,
						getSize().height/2 + p[1] * (-3*getSize().height/8),
						Color.blue,
						p[2] + getWidth()/2, getSize().height/2 + p[3] * (-3*getSize().height/8),
						Color.red, true));
				
				g2d.fill(new Rectangle(0, 0, getSize().width, getSize().height));
			}
		};
		
		// The dialog is not resizable, so pack sizes it around this preferred preview size and the
		// control panel.
		viewPanel.setPreferredSize(new Dimension(200, 100));
		viewPanel.revalidate();
		viewPanel.setBackground(Color.white);
		

		vBox.add(viewPanel);
		vBox.add(Box.createVerticalStrut(15));

		vBox.add(hBox0);
		vBox.add(hBox1);
		vBox.add(hBox2);

		controlPanel.add(vBox);
		// Put the panels in a split pane.
		JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, controlPanel);
		getContentPane().add(sp);
		setLocation(200, 200);
		sp.setOneTouchExpandable(false);
		this.setResizable(false);
		pack();
	}

	/**
	 * Blank fields get their defaults first so that parsing sees text; the NullPointerException
	 * catches cover getText returning null.
	 */
	protected void okButton() {
		Vector paintVector = new Vector();

		try {
			if (x1Field.getText().length() == 0)
				x1Field.setText("0");
		}
		catch (NullPointerException e) {
			x1Field.setText("0");
		}

		try {
			if (y1Field.getText().length() == 0)
				y1Field.setText("0");
		}
		catch (NullPointerException e) {
			y1Field.setText("0");
		}

		try {
			if (x2Field.getText().length() == 0)
				x2Field.setText("1");
		}
		catch (NullPointerException e) {
			x2Field.setText("1");
		}

		try {
			if (y2Field.getText().length() == 0)
				y2Field.setText("1");
		}
		catch (NullPointerException e) {
			y2Field.setText("1");
		}

		// A non-numeric entry falls back to its default in paint, so "abc" in X2 gives paint[2] =
		// 1, but the field keeps the typed text, unlike in viewButton.
		try {
			paint[0] = Float.valueOf(x1Field.getText());
		}
		catch (NumberFormatException e) {
			paint[0] = 0;
		}

		try {
			paint[1] = Float.valueOf(y1Field.getText());
		}
		catch (NumberFormatException e) {
			paint[1] = 0;
		}

		try {
			paint[2] = Float.valueOf(x2Field.getText());
		}
		catch (NumberFormatException e) {
			paint[2] = 1;
		}

		try {
			paint[3] = Float.valueOf(y2Field.getText());
		}
		catch (NumberFormatException e) {
			paint[3] = 1;
		}

		// X1, Y1, X2, Y2
		paintVector.addElement(new Float(paint[0]));
		paintVector.addElement(new Float(paint[1]));
		paintVector.addElement(new Float(paint[2]));
		paintVector.addElement(new Float(paint[3]));
		// The same Vector object goes to the tools here and to the model on the next call.
		evlarix.getTools().setCurrentFillType(paintVector);//set the paint 

		// Notify that there is a pattern change.
		evlarix.getCommands().getBrushPatternColor().setFillPattern(paintVector);
		hide();
	}

	protected void cancelButton() {
		hide();
	}

	/**
	 * Repeats okButton's defaulting and parsing, but on a bad number it also writes the default
	 * back into the field, so the fields show what the preview uses. It does not touch the tools
	 * or the model, so Cancel after View leaves the model as it was while paint keeps the
	 * previewed values.
	 */
	protected void viewButton() {
		try {
			if (x1Field.getText().length() == 0)
				x1Field.setText("0");
		}
		catch (NullPointerException e) {
			x1Field.setText("0");
		}

		try {
			if (y1Field.getText().length() == 0)
				y1Field.setText("0");
		}
		catch (NullPointerException e) {
			y1Field.setText("0");
		}

		try {
			if (x2Field.getText().length() == 0)
				x2Field.setText("1");
		}
		catch (NullPointerException e) {
			x2Field.setText("1");
		}

		try {
			if (y2Field.getText().length() == 0)
				y2Field.setText("1");
		}
		catch (NullPointerException e) {
			y2Field.setText("1");
		}

		try {
			paint[0] = Float.valueOf(x1Field.getText());
		}
		catch (NumberFormatException e) {
			paint[0] = 0;
			x1Field.setText("0");
		}

		try {
			paint[1] = Float.valueOf(y1Field.getText());
		}
		catch (NumberFormatException e) {
			paint[1] = 0;
			y1Field.setText("0");
		}

		try {
			paint[2] = Float.valueOf(x2Field.getText());
		}
		catch (NumberFormatException e) {
			x2Field.setText("1");
			paint[2] = 1;
		}

		try {
			paint[3] = Float.valueOf(y2Field.getText());
		}
		catch (NumberFormatException e) {
			y2Field.setText("1");
			paint[3] = 1;
		}

		viewPanel.repaint();
		
	}

	/**
	 * Shared state between the preview and both buttons, in the order X1, Y1, X2, Y2.
	 */
	protected float paint[] = { 0f, 0f, 1f, 1f };
	protected int arrows = 0;
	protected JPanel viewPanel;
	protected JTextField x1Field, x2Field, y1Field, y2Field;
	protected EvlaRix evlarix;
}
