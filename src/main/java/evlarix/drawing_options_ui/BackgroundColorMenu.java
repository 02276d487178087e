/*
 * Builds the BG Color menu, whose items each set one fixed background colour through
 * BrushPatternColor.selectBackgroundColor, which updates the tool and the selected graphics. A
 * final Other ... item opens a modal JColorChooser dialog built once in the constructor; its OK
 * button routes the picked colour through okNewColor to the same method. compose must run before
 * the add methods, since each one casts super.widget to JMenu, and the order of calls in compose
 * is the order of the items in the menu.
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

public class BackgroundColorMenu extends View{
    /**
     * ImageIcon(String) reads a file path relative to the working directory, not a classpath
     * resource, and each icon is loaded when the menu object is created.
     */
    ImageIcon redIcon = new ImageIcon("evlarix/drawing_options_ui/images/red.gif");	ImageIcon blueIcon = new ImageIcon("evlarix/drawing_options_ui/images/blue.gif");	ImageIcon blackIcon = new ImageIcon("evlarix/drawing_options_ui/images/black.gif");    ImageIcon whiteIcon = new ImageIcon("evlarix/drawing_options_ui/images/white.gif");    ImageIcon lightGrayIcon = new ImageIcon("evlarix/drawing_options_ui/images/lightgray.gif");    ImageIcon darkGrayIcon = new ImageIcon("evlarix/drawing_options_ui/images/darkgray.gif");    ImageIcon yellowIcon = new ImageIcon("evlarix/drawing_options_ui/images/yellow.gif");    ImageIcon greenIcon = new ImageIcon("evlarix/drawing_options_ui/images/green.gif");    ImageIcon pinkIcon = new ImageIcon("evlarix/drawing_options_ui/images/pink.gif");    ImageIcon grayIcon = new ImageIcon("evlarix/drawing_options_ui/images/gray.gif");
    protected BrushPatternColor bpc;
    /**
     * Kept as a field so okNewColor can read the colour chosen in the dialog.
     */
    protected JColorChooser colorChooser;
    /**
     * Created once and reused, so the same chooser, with the colour last picked in it, comes back
     * each time the dialog opens.
     */
    protected JDialog colorDialog;
    
    public BackgroundColorMenu(Screen screen, BrushPatternColor b, BrushPatternColorUI bui){
    	super(screen, b);
    	bpc = b;
        // Black is only the colour preselected the first time the dialog opens.
        colorChooser = new JColorChooser(Color.black);
        // Modal dialog with no parent; the OK listener forwards to okNewColor, and the null cancel
        // listener means Cancel just closes it with no colour applied.
        colorDialog = JColorChooser.createDialog(null,  "Graphics Color Selection", 
        			true,  colorChooser, 
        			new ActionListener() {
		                public void actionPerformed(ActionEvent e) {
		                    okNewColor();
		                }
		            },
		            null
		);
	    // Without a parent, setLocation places the dialog at screen coordinates 200, 100.
	    colorDialog.setVisible(false);
	    colorDialog.setLocation(200,100);	    
    }
    
    /**
     * Creates a new JMenu on each call and stores it in super.widget before the add methods use
     * it; items appear in the order of these calls, with Other ... last.
     */
    public Component compose() {
        super.widget=new JMenu("BG Color");
        addBlue();
        addRed();
        addPink();
        addYellow();
        addGreen();
        addWhite();
        addLightGray();
        addGray();
        addDarkGray();
        addBlack();
        addEdit();
        return super.widget;
    }

    /**
     * Reads whatever colour the chooser holds when OK is pressed and applies it the same way a
     * fixed colour item does.
     */
    public void okNewColor(){
    	bpc.selectBackgroundColor(colorChooser.getColor());
    }
    
    /**
     * Each add method appends one icon-only item whose listener passes a constant Color, so one
     * click updates both tool and selection with no dialog.
     */
    protected void addGray() {
        ((JMenu) super.widget).add(new JMenuItem(grayIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.gray);
                    }
                });
    }
    
    protected void addWhite() {
        ((JMenu) super.widget).add(new JMenuItem(whiteIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.white);
                    }
                });
    }
    
    protected void addLightGray() {
        ((JMenu) super.widget).add(new JMenuItem(lightGrayIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.lightGray);
                    }
                });
    }
    
    protected void addDarkGray() {
        ((JMenu) super.widget).add(new JMenuItem(darkGrayIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.darkGray);
                    }
                });
    }
    
    protected void addPink() {
        ((JMenu) super.widget).add(new JMenuItem(pinkIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Pink here is magenta, RGB 255, 0, 255: full red and full blue, no green.
                        bpc.selectBackgroundColor(Color.magenta);
                    }
                });
    }
    
    protected void addYellow() {
        ((JMenu) super.widget).add(new JMenuItem(yellowIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.yellow);
                    }
                });
    }
    
    protected void addGreen() {
        ((JMenu) super.widget).add(new JMenuItem(greenIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.green);
                    }
                });
    }
    
    
    protected void addBlue() {
        ((JMenu) super.widget).add(new JMenuItem(blueIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.blue);
                    }
                });
    }
    
    protected void addBlack() {
        ((JMenu) super.widget).add(new JMenuItem(blackIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.black);
                    }
                });
    }
    
    protected void addRed() {
        ((JMenu) super.widget).add(new JMenuItem(redIcon)).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        bpc.selectBackgroundColor(Color.red);
                    }
                });
    }
    
    

    /**
     * Because the dialog is modal, setVisible(true) blocks this listener until OK or Cancel closes
     * it.
     */
    protected void addEdit() {
        ((JMenu) super.widget).add(new JMenuItem("Other ...")).addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        colorDialog.setVisible(true);
                    }
                });
    }



    
}
