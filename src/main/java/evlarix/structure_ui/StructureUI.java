package evlarix.structure_ui;

import java.awt.Component;

import evlarix.structure.Structure;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class StructureUI
// ====================================================================
public class StructureUI extends View {
	// View Hierarchy Structure
	protected StructureMenu structureMenu;

	/**
	 * Builds the menu on the same Structure model, with this view as parent.
	 */
	public StructureUI(Screen screen, Structure structure) {
		super(screen, structure);
		structureMenu = new StructureMenu(screen, structure, this);
	}

	/**
	 * The menu builds the whole component; this view adds nothing around it.
	 */
	public Component compose() {
		return structureMenu.compose();
	}
}
