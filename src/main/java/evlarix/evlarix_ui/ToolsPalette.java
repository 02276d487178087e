/*
 * Builds the tools window: a single vertical column of buttons, one per editing or drawing tool,
 * inside a JToolBar in its own Window. compose() creates the window and toolbar and then calls
 * addButtons(). Each button's listener forwards the click to the matching method on the Tools
 * model, so the palette keeps no tool state of its own. The key listener passed in is attached to
 * the window. compose() does not make the window visible; the caller shows it afterwards.
 */
package evlarix.evlarix_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JToolBar;

import evlarix.evlarix.Tools;

import mvp.Screen;
import mvp.View;
import mvp.Window;

public class ToolsPalette extends View {

	/**
	 * tools is kept in its own field, which every button listener reads at the moment its button
	 * is clicked.
	 */
	public ToolsPalette( Screen screen, Tools tools, EvlaRixKeyListener keyListener) {
		super( screen, tools );
		this.tools = tools;

		// Only stored here; it is attached to the window when compose() builds it.
		this.keyListener = keyListener; //set keyListener to be added to the palette window.
	}

	public Component compose() {
		super.window = new Window();

		toolBar = new JToolBar();
		// toolBar must already be assigned at this point, because addButtons() adds its box to it.
		addButtons();	//add components
		
		super.window.addKeyListener(keyListener);
		super.window.getContentPane().add(toolBar);   //Get the JToolBar to JFrame
		super.window.setTitle( "Tools");
		// pack() below resizes the window to the toolbar's preferred size, so only the 30,110
		// position from setBounds takes effect.
		super.window.setBounds(30, 110, 100, 300);
		super.window.pack();

		// widget is inherited and not set in this class; the palette is reached through
		// super.window.
		return widget;
	}

	/**
	 * Public, but usable only after compose() has created toolBar; called earlier, it throws
	 * NullPointerException at the final add. Each call builds a fresh set of fourteen buttons.
	 */
	public void addButtons() {
	 	// Every button joins this one group and this one box, and the order of the adds below is
	 	// the top-to-bottom order in the palette.
	 	ButtonGroup bGroup = new ButtonGroup();//setup button group
	 	Box vBox = Box.createVerticalBox(); //setup a vertical box

		// The button variable is reused for every tool; the listeners call through the tools field
		// and not through this variable, so reassigning it leaves earlier listeners unchanged.
		JButton button = new JButton("Select");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.select(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);

		button = new JButton("Move");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.move(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("Scale");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.scale(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("Stretch");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.stretch(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("Rotate");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.rotate(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("Reshape");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.reshape(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		// From here on, each draw tool's button label is the name of the Tools method it calls.
		button = new JButton("drawText");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawText(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("drawLine");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawLine(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("drawMultiLine");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawMultiLine(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
         button = new JButton("drawCurve");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawCurve(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
                
		button = new JButton("drawEllipse");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawEllipse(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("drawRectangle");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawRectangle(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		button = new JButton("drawPolygon");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawPolygon(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		// Performs the same call as DrawShapeListener, written inline.
		button = new JButton("drawShape");
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) { tools.drawShape(); }
			}
		);
		bGroup.add(button);
		vBox.add(button);
		
		// Only the box goes into the toolbar, so the toolbar holds one vertical column.
		toolBar.add(vBox); //add vertical box to toolbar
	}
	
	/**
	 * Get the Tool object
	 * @return Tool object
	 */
	public Tools getTools() {
		// Returns the same Tools object that was passed to the constructor.
		return this.tools;
	}

	//=========================================================================
	// ***** Data *****
	//=========================================================================
	protected Tools tools;
	protected JToolBar toolBar;
	protected EvlaRixKeyListener keyListener;
};
