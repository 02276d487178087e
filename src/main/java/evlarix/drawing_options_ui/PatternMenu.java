/*
 * Builds a "Pattern" menu whose items each pass a fixed integer code to bpc.selectFillPattern:
 * None 0, Empty 1, Mid to Mid4 2 to 5, Full 6, and "Edit ..." 99. compose creates a new JMenu and
 * adds the items in that order. Each add method casts widget to JMenu, so it works only after
 * compose has set widget. The constructor keeps the model and makes no use of its bpcUI argument.
 */
package evlarix.drawing_options_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

public class PatternMenu extends View {
	protected BrushPatternColor bpc;

	public PatternMenu(Screen screen, BrushPatternColor bpc, BrushPatternColorUI bpcUI) {
		super(screen, bpc);
		this.bpc = bpc;
	}

	/**
	 * Each call replaces widget with a fresh JMenu, and the item codes rise with the menu order
	 * from 0 to 6, followed by 99.
	 */
	public Component compose() {
		super.widget = new JMenu("Pattern");
		addNone();
		addEmpty();
		addMid();
		addMid2();
		addMid3();
		addMid4();
		addFull();
		addEdit();
		return super.widget;
	}

	/**
	 * Each add method appends one text item whose listener sends its code to the model; the
	 * methods below follow the same pattern with the next code.
	 */
	protected void addNone() {
	    ((JMenu)super.widget).add(new JMenuItem("None"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(0);
				}
			});
	}

	protected void addEmpty() {
	    ((JMenu)super.widget).add(new JMenuItem("Empty"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(1);
				}
			});
	}

	protected void addMid() {
	    ((JMenu)super.widget).add(new JMenuItem("Mid"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(2);
				}
			});
	}

	protected void addMid2() {
	    ((JMenu)super.widget).add(new JMenuItem("Mid2"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(3);
				}
			});
	}

	protected void addMid3() {
	    ((JMenu)super.widget).add(new JMenuItem("Mid3"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(4);
				}
			});
	}

	protected void addMid4() {
	   ((JMenu)super.widget).add(new JMenuItem("Mid4"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(5);
				}
			});
	}

	protected void addFull() {
	    ((JMenu)super.widget).add(new JMenuItem("Full"))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bpc.selectFillPattern(6);
				}
			});
	}

	protected void addEdit() {
	    ((JMenu)super.widget).add(new JMenuItem("Edit ..."))
			.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// 99 lies outside the run 0 to 6 used by the fixed items; what it selects is
					// decided inside selectFillPattern.
					bpc.selectFillPattern(99);
				}
			});
	}
}
