/*
 * Builds the four drawing-option menus for brush, pattern, foreground color and background color
 * over one shared BrushPatternColor model, and hands them out through getters. Each menu gets the
 * same screen and model plus a back-reference to this view. The menus are created here, but
 * ForegroundColorMenu and PatternMenu build their JMenu only later, in compose.
 */
package evlarix.drawing_options_ui;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

// ====================================================================
// Class BrushPatternColorUI
// ====================================================================
public class BrushPatternColorUI extends View {
	// View Hierarchy Structure
	protected BrushMenu brushMenu;
	protected PatternMenu patternMenu;
	protected BackgroundColorMenu bgColorMenu;
	protected ForegroundColorMenu fgColorMenu;

	public BrushPatternColorUI(Screen screen, BrushPatternColor bpc) {
		super(screen, bpc);
		// All four menus write to the same bpc object, so a choice made in one is stored in the
		// model that the others share.
		brushMenu = new BrushMenu(screen, bpc, this);
		patternMenu = new PatternMenu(screen, bpc, this);
		fgColorMenu = new ForegroundColorMenu(screen, bpc, this); // foreground color
		bgColorMenu = new BackgroundColorMenu(screen, bpc, this); // background color
		
	}//initialize 4 menus 

	public BrushMenu getBrushMenu() {
		return brushMenu;
	}// val brushMenu

	public PatternMenu getPatternMenu() {
		return patternMenu;
	}// val patternMenu

	public ForegroundColorMenu getForegroundColorMenu() {
		return fgColorMenu;
	}// val fgColorMenu

	public BackgroundColorMenu getBackgroundColorMenu() {
		return bgColorMenu;
	}// val bgColorMenu
	
	
}
