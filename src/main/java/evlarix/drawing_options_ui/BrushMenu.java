/*
 * Builds the Brush menu, whose items each pass one fixed code to BrushPatternColor.selectBrush,
 * which turns it into a stroke and an arrows value. Codes 0 to 3 use the same plain stroke with
 * arrows values 0 to 3, codes 4 to 6 give dashed, dotted and thick strokes, and Edit ... sends 99
 * to open the brush dialog. compose must run first, since every add method casts super.widget to
 * JMenu.
 */
package evlarix.drawing_options_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

public class BrushMenu extends View{
    /**
     * Icons are read from file paths relative to the working directory.
     */
    ImageIcon solidIcon = new ImageIcon("evlarix/drawing_options_ui/images/plainline.gif");
    ImageIcon lArrowIcon = new ImageIcon("evlarix/drawing_options_ui/images/larrow.gif");
    ImageIcon rArrowIcon = new ImageIcon("evlarix/drawing_options_ui/images/rarrow.gif");
    ImageIcon lrArrowIcon = new ImageIcon("evlarix/drawing_options_ui/images/lrarrow.gif");
    ImageIcon dashedIcon = new ImageIcon("evlarix/drawing_options_ui/images/dashed.gif");
    ImageIcon dottedIcon = new ImageIcon("evlarix/drawing_options_ui/images/dotted.gif");
    ImageIcon thickIcon = new ImageIcon("evlarix/drawing_options_ui/images/thick.gif");  

    protected BrushPatternColor bpc;
    
    
    public BrushMenu(Screen screen, BrushPatternColor b, BrushPatternColorUI bui){
    	super(screen, b);
    	bpc=b;
    }
    
    /**
     * A new JMenu is made on each call; items appear in the order of the add calls.
     */
    public Component compose() {
        super.widget=new JMenu("Brush");
        addSolid();
        addLArrow();
        addRArrow();
        addLRArrow();
        addDashed();
        addDotted();
        addThick();
        addEdit();
        return super.widget;
    }

    protected void addSolid() {
        ((JMenu) super.widget).add(new JMenuItem(solidIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(0);
                    }
                });
    }
    
    /**
     * Code 1 gives arrows value 1, the same value the brush dialog's Tail Arrow box adds.
     */
    protected void addLArrow() {
        ((JMenu) super.widget).add(new JMenuItem(lArrowIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(1);
                    }
                });
    }
    
    /**
     * Code 2 gives arrows value 2, as the dialog's Head Arrow box does.
     */
    protected void addRArrow() {
        ((JMenu) super.widget).add(new JMenuItem(rArrowIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(2);
                    }
                });
    }
    
    /**
     * Code 3 gives arrows 3, that is 1 plus 2, so arrows at both ends.
     */
    protected void addLRArrow() {
        ((JMenu) super.widget).add(new JMenuItem(lrArrowIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(3);
                    }
                });
    }
    
    
    /**
     * Code 4: 8 units drawn, 3 skipped.
     */
    protected void addDashed() {
        ((JMenu) super.widget).add(new JMenuItem(dashedIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(4);
                    }
                });
    }
    
    /**
     * Code 5: 3 units drawn, 8 skipped.
     */
    protected void addDotted() {
        ((JMenu) super.widget).add(new JMenuItem(dottedIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(5);
                    }
                });
    }
    
    /**
     * Code 6: width 3 instead of 1, no dashes.
     */
    protected void addThick() {
        ((JMenu) super.widget).add(new JMenuItem(thickIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(6);
                    }
                });
    }
    
    /**
     * The dialog is opened through selectBrush with code 99, so the menu needs only the
     * BrushPatternColor reference.
     */
    protected void addEdit() {
        ((JMenu) super.widget).add(new JMenuItem("Edit ...")).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBrush(99);
                    }
                });
    }
}
