/*
 * Offers a foreground-color menu with ten fixed color items shown as icon images and an "Other
 * ..." item that opens a modal JColorChooser dialog. Every choice, fixed or custom, ends in
 * bpc.selectForegroundColor. The chooser and its dialog are built once in the constructor and
 * reused on every opening. compose creates the JMenu, and each add method casts widget to JMenu,
 * so the add methods work only after compose has set widget.
 */
package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

public class ForegroundColorMenu extends View {
	/**
	 * ImageIcon(String) reads these as file names relative to the working directory; a missing
	 * file raises no exception, and the item just shows an empty icon.
	 */
	ImageIcon redIcon = new ImageIcon("evlarix/drawing_options_ui/images/red.gif");
	ImageIcon blueIcon = new ImageIcon("evlarix/drawing_options_ui/images/blue.gif");
	ImageIcon blackIcon = new ImageIcon("evlarix/drawing_options_ui/images/black.gif");
	ImageIcon whiteIcon = new ImageIcon("evlarix/drawing_options_ui/images/white.gif");
	ImageIcon lightGrayIcon = new ImageIcon("evlarix/drawing_options_ui/images/lightgray.gif");
	ImageIcon darkGrayIcon = new ImageIcon("evlarix/drawing_options_ui/images/darkgray.gif");
	ImageIcon yellowIcon = new ImageIcon("evlarix/drawing_options_ui/images/yellow.gif");
	ImageIcon greenIcon = new ImageIcon("evlarix/drawing_options_ui/images/green.gif");
	ImageIcon pinkIcon = new ImageIcon("evlarix/drawing_options_ui/images/pink.gif");
	ImageIcon grayIcon = new ImageIcon("evlarix/drawing_options_ui/images/gray.gif");

	/**
	 * The model every item writes to; it is the same object passed to super.
	 */
	protected BrushPatternColor bpc;
	protected JColorChooser colorChooser;
	protected JDialog colorDialog;

	public ForegroundColorMenu(Screen screen, BrushPatternColor bpc, BrushPatternColorUI bpcUI) {
		super(screen, bpc);
		this.bpc = bpc;

		// The chooser starts on black, and because this one chooser is reused, a later opening
		// starts from the color it last held.
		colorChooser = new JColorChooser(Color.black);
		// The dialog has no parent and is modal; its OK listener calls okNewColor, and the cancel
		// listener is null, so Cancel closes the dialog without touching the model.
		colorDialog = JColorChooser.createDialog(null
				, "Graphics Color Selection", true, colorChooser, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						okNewColor();
					}
				}, null);
		// The dialog stays hidden until "Other ..." is picked; with no parent, setLocation places
		// it at screen position (200, 100).
		colorDialog.setVisible(false);
		colorDialog.setLocation(200, 100);		
	}

	/**
	 * Each call makes a fresh JMenu, and the call order below is the top-to-bottom item order:
	 * blue, red, pink, yellow, green, white, light gray, gray, dark gray, black, then "Other ...".
	 */
	public Component compose() {
		super.widget = new JMenu("FG Color");
		addBlue();addRed();addPink();addYellow();addGreen();
		addWhite();	addLightGray(); addGray(); addDarkGray();	addBlack();
		addEdit();
		return super.widget;
	}
	
	
	/**
	 * Runs only from the dialog's OK button and copies whatever color the chooser holds at that
	 * moment into the model.
	 */
	public void okNewColor() {
		bpc.selectForegroundColor(colorChooser.getColor());
	}

	/**
	 * Each add method appends one icon item whose listener passes a fixed Color constant to the
	 * model; the methods below follow the same pattern.
	 */
	protected void addGray() {
	    ((JMenu)super.widget).add(new JMenuItem(grayIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.gray);
				}
			});
	}

	protected void addWhite() {
	    ((JMenu)super.widget).add(new JMenuItem(whiteIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.white);
				}
			});
	}

	protected void addLightGray() {
	    ((JMenu)super.widget).add(new JMenuItem(lightGrayIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.lightGray);
				}
			});
	}

	protected void addDarkGray() {
	    ((JMenu)super.widget).add(new JMenuItem(darkGrayIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.darkGray);
				}
			});
	}

	protected void addPink() {
	    ((JMenu)super.widget).add(new JMenuItem(pinkIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Pink here is magenta, full red plus full blue (255, 0, 255), not Color.pink.
					bpc.selectForegroundColor(Color.magenta);
				}
			});
	}

	protected void addYellow() {
	    ((JMenu)super.widget).add(new JMenuItem(yellowIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.yellow);
				}
			});
	}

	protected void addGreen() {
	    ((JMenu)super.widget).add(new JMenuItem(greenIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.green);
				}
			});
	}

	protected void addBlue() {
	    ((JMenu)super.widget).add(new JMenuItem(blueIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.blue);
				}
			});
	}

	protected void addBlack() {
	    ((JMenu)super.widget).add(new JMenuItem(blackIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.black);
				}
			});
	}

	protected void addRed() {
	    ((JMenu)super.widget).add(new JMenuItem(redIcon))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectForegroundColor(Color.red);
				}
			});
	}
	
	/**
	 * Only shows the dialog; because it is modal, setVisible(true) blocks until it closes, and the
	 * color reaches the model through okNewColor on OK.
	 */
	protected void addEdit() {
	    ((JMenu)super.widget).add(new JMenuItem("Other ..."))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					colorDialog.setVisible(true);
				}
			});
	}
}
