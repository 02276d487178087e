/*
 * Lets the user type a stroke width, a dash sequence and tail or head arrows, preview the result,
 * and apply it. viewButton and okButton parse the fields the same way into the shared bs and
 * arrows fields; View only repaints the preview, while OK also sets the current tool stroke and
 * calls setBrush on BrushPatternColor so the selected graphics change too. The preview panel draws
 * a line with bs and arrows each time it paints, so it shows the last parsed values. Cancel hides
 * the dialog and keeps those values.
 */
package evlarix.drawing_options_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import evlarix.graphics.LineObject;
import evlarix.evlarix.EvlaRix;

public class BrushEditDialog extends JDialog {
    protected JTextField dashField,widthField;
    protected JCheckBox rightArrow,leftArrow;
	protected EvlaRix evlarix;
    
    public BrushEditDialog(EvlaRix evlarix_) {
    	evlarix = evlarix_;
    	setTitle("Customize Your Brush");    	
    	

    	JPanel controlPanel = new JPanel();
    	
    	// Both fields start at 1; a one-entry dash array of 1 repeats, giving 1 unit drawn then 1
    	// skipped.
    	dashField = new JTextField("1");
    	widthField = new JTextField("1");
    	// Tail adds 1 and head adds 2 to arrows, so both checked gives 3.
    	leftArrow =  new JCheckBox("Tail Arrow: ",false);
    	rightArrow = new JCheckBox("Head Arrow: ",false);
    	
    	
 	    Box vBox = Box.createVerticalBox();
    	Box hBox0 = Box.createHorizontalBox();
    	Box hBox1 = Box.createHorizontalBox();
    	Box hBox2 = Box.createHorizontalBox();
    	Box hBox3 = Box.createHorizontalBox();
    	Box hBox4 = Box.createHorizontalBox();
    	
    	hBox0.add(new JLabel("Width: "));
    	hBox0.add(widthField);
    	hBox1.add(new JLabel("Dash Sequence: "));
    	hBox1.add(dashField);
    	hBox2.add(leftArrow);
    	hBox2.add(rightArrow);
    	JButton tempButton = new JButton("OK");
    	tempButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			BrushEditDialog.this.okButton();
    		}
    	});
    	hBox3.add(tempButton);
    	tempButton = new JButton("Cancel");
    	tempButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			BrushEditDialog.this.cancelButton();
    		}
    	});
    	hBox3.add(tempButton);
    	tempButton = new JButton("View");
    	tempButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			BrushEditDialog.this.viewButton();
    	}
    	});
    	hBox3.add(tempButton);
    	// Draws a horizontal line at y 50 from x 10 to 190 across the 200 by 100 panel, built from
    	// the current bs and arrows on every repaint.
    	viewPanel = new JPanel(){
    		protected void paintComponent(Graphics g) {
    	        super.paintComponent(g); 
    			Graphics2D g2 = (Graphics2D)g;
                LineObject ld = new LineObject(new Point(10,50),new Point(190,50),
                		Color.black, Color.white, null, bs, arrows);
                ld.draw(g2, 1.0f);
    		}
    	};
    	viewPanel.setPreferredSize(new Dimension(200,100));
    	viewPanel.revalidate();
    	viewPanel.setBackground(Color.white);
    	vBox.add(viewPanel);
    	vBox.add(Box.createVerticalStrut(15));
    	vBox.add(hBox0);
    	vBox.add(hBox1);
    	vBox.add(hBox2);
    	vBox.add(hBox3);
    	
    	controlPanel.add(vBox);
    	
    	// A Swing component has one parent, so putting viewPanel in the split pane takes it out of
    	// vBox; the preview sits on top and the controls below.
    	JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT,viewPanel,controlPanel);
    	
    	getContentPane().add(sp);
    	
    	setLocation(200,200);
    	
    	sp.setOneTouchExpandable(false);
    	
    	setResizable(false);
    	pack();    	
    }
    
    /**
     * Empty fields are first filled with defaults: width 1 and dash 1 0, which is 1 unit drawn and
     * 0 skipped, so a solid line.
     */
    protected void okButton(){
		arrows = 0;
		// init text fields if necessary. We do not want to have a NullPointerException
    	try{
    		if(widthField.getText().length()==0) widthField.setText("1");
		} catch (NullPointerException e){widthField.setText("1");}
    	try{
    		if(dashField.getText().length()==0) dashField.setText("1 0");
		} catch (NullPointerException e){dashField.setText("1 0");}

    	Integer width;
    	// Width must be a whole number: 2.5 or abc fails here, the field is reset to 1 and the
    	// width becomes 1.
    	try{
    		width = Integer.valueOf(widthField.getText());
		} catch (NumberFormatException e){
			widthField.setText("1"); width = new Integer(1);}
		width = Integer.valueOf(widthField.getText());
    	if(leftArrow.isSelected()) arrows++;
    	if(rightArrow.isSelected()) arrows+=2;
    	
    	// Tokens split on whitespace and each becomes one dash entry; a token that fails to parse
    	// counts as 1.0, so 8 x 4 gives 8, 1, 4.
    	StringTokenizer st = new StringTokenizer(dashField.getText());
    	float[] dashArray =  new float[st.countTokens()];
		int index = 0;
	
		while ( st.hasMoreTokens() ) {
			Float nextFloat;
			try{
				nextFloat = Float.valueOf(st.nextToken());
			} catch (NumberFormatException e){nextFloat = new Float(1.0f);}
			dashArray[index] = nextFloat.floatValue();
			index++;
	    }
		// Dash phase 0 starts at the first entry; the 1.0f miter limit has no effect with round
		// joins.
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, dashArray, 0.0f);
		
        // change tool
        evlarix.getTools().setCurrentStroke(bs, arrows);
       	// setBrush sets the tool stroke once more, saves the window state, applies bs and arrows
       	// to the selected graphics and redraws.
       	evlarix.getCommands().getBrushPatternColor().setBrush(bs, arrows);

    	
    	hide();
    }
    
    protected void cancelButton(){
    	hide();
    }
    
    /**
     * Parses the fields as okButton does, but a bad width falls back to 1 without rewriting the
     * field, and nothing outside the preview changes.
     */
    protected void viewButton(){
    	arrows = 0;
		// init text fields if necessary. We do not want to have a NullPointerException
    	try{
    		if(widthField.getText().length()==0) widthField.setText("1");
		} catch (NullPointerException e){widthField.setText("1");}
    	try{
    		if(dashField.getText().length()==0) dashField.setText("1 0");
		} catch (NullPointerException e){dashField.setText("1 0");}

    	Integer width;
    	try{
    		width = Integer.valueOf(widthField.getText());
		} catch (NumberFormatException e){width = new Integer(1);}
    	if(leftArrow.isSelected()) arrows++;
    	if(rightArrow.isSelected()) arrows+=2;
    	
    	StringTokenizer st = new StringTokenizer(dashField.getText());
    	float[] dashArray =  new float[st.countTokens()];
		int index = 0;
	
		while ( st.hasMoreTokens() ) {
			Float nextFloat;
			try{
				nextFloat = Float.valueOf(st.nextToken());
			} catch (NumberFormatException e){nextFloat = new Float(1.0f);}
			dashArray[index] = nextFloat.floatValue();
			index++;
	    }
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, dashArray, 0.0f);
    	viewPanel.repaint();
    }
    
    /**
     * Last parsed stroke, read by the preview painter; the default BasicStroke is width 1 and
     * solid until View or OK is pressed.
     */
    protected BasicStroke bs = new BasicStroke();
    protected int arrows = 0;
    protected JPanel viewPanel;
}
