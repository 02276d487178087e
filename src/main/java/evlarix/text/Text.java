/*
 * Holds the current font group, size and style for text, and applies each change to the selected
 * TextObjects on the active canvas. Each select method first updates its current value. Only when
 * a canvas window is active does it save that window's state, set the property on the selected
 * text objects, and redraw.
 */
package evlarix.text;

import java.awt.Font;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

public class Text extends Model {

  protected FontGroup currentFontGroup = null;
  protected int currentFontSize = 12, currentFontStyle = Font.PLAIN;
  protected Font currentFont;
  protected EvlaRix evlarix;

  public Text(View view, EvlaRix evlarix) {
	 super(view);

	 currentFontSize = 8;
	 this.evlarix = evlarix;
	 // Must follow the evlarix assignment, because selectFontType queries the active window; with
	 // the initial PLAIN style it takes the plain branch.
	 selectFontType(new FontGroup("Dialog"));
  }

  /**
   * Falls back to plain and resets the style when the group lacks the requested style.
   */
  public void selectFontType(FontGroup fontGroup) {
	 currentFontGroup = fontGroup;
	 System.out.println(currentFontStyle);
	 // Every styled font is derived from the group's plain font; the group's boolean flags only
	 // decide whether a style is allowed.
	 if (fontGroup.bold && (currentFontStyle == Font.BOLD)) {
		currentFont = fontGroup.plain.deriveFont(Font.BOLD);
	 } else if (fontGroup.italic && (currentFontStyle == Font.ITALIC)) {
		currentFont = fontGroup.plain.deriveFont(Font.ITALIC);
	 } else if (fontGroup.boldItalic && (currentFontStyle == Font.BOLD + Font.ITALIC)) {
		currentFont = fontGroup.plain.deriveFont(Font.BOLD + Font.ITALIC);
	 } else {
		currentFont = fontGroup.plain;
		currentFontStyle = Font.PLAIN;
	 }
	 if (saveActiveWindowState()) {
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
		// Selected graphics are stored as Integer indices into the graphics vector, so each one is
		// unboxed and looked up; objects that are not TextObjects are skipped.
		for (int index = 0; index < selectedIndices.size(); index++) {
		  Integer indexInteger = (Integer) selectedIndices.elementAt(index);
		  GraphicObject gObj = (GraphicObject) graphics.elementAt(indexInteger.intValue());
		  if (gObj instanceof TextObject) {
			 ((TextObject) gObj).setFont(currentFont);
		  }
		}
		redrawActiveCanvasWindow();
	 }
  }

  public void selectFontSize(int fontSize) {
	 currentFontSize = fontSize;
	 if (saveActiveWindowState()) {
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
		for (int index = 0; index < selectedIndices.size(); index++) {
		  Integer indexInteger = (Integer) selectedIndices.elementAt(index);
		  GraphicObject gObj = (GraphicObject) graphics.elementAt(indexInteger.intValue());
		  if (gObj instanceof TextObject) {
			 ((TextObject) gObj).setFontSize(fontSize);
		  }
		}
		redrawActiveCanvasWindow();
	 }
  }

  public void selectFontStyle(int fontStyle) {
	 currentFontStyle = fontStyle;
	 // Rebuilds currentFont for the new style; if the group lacks that style, currentFontStyle
	 // ends as PLAIN.
	 selectFontType(currentFontGroup);
	 if (saveActiveWindowState()) {
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
		for (int index = 0; index < selectedIndices.size(); index++) {
		  Integer indexInteger = (Integer) selectedIndices.elementAt(index);
		  GraphicObject gObj = (GraphicObject) graphics.elementAt(indexInteger.intValue());
		  if (gObj instanceof TextObject) {
			 ((TextObject) gObj).setFontStyle(fontStyle);
		  }
		}
		redrawActiveCanvasWindow();
	 }
  }

  public Font getFontType() {
	 // Example: size 8 gives an 8-point copy; the float cast selects the size overload of
	 // deriveFont, since the int overload sets the style instead.
	 return currentFont.deriveFont((float) currentFontSize);
  }

  public int getFontSize() {
	 return currentFontSize;
  }

  public boolean saveActiveWindowState() {
	 boolean isCanvas = false;
	 // An index of -1 means no canvas window is active; callers then skip updating and redrawing.
	 if (evlarix.getActiveWindowIndex() != -1) {
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.saveCanvasState();
		isCanvas = true;
	 }
	 return isCanvas;
  }

  public void redrawActiveCanvasWindow() {
    CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }
}
