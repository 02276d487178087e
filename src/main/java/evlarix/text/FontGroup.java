package evlarix.text;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * One font family: its plain font, and whether the family has a bold, an
 * italic and a bold italic face among the installed fonts.
 */
public class FontGroup {

  protected Font plain;
  protected boolean bold = false, italic = false, boldItalic = false;

  public FontGroup(String family) {
	 // Always built at size 12; Text sets the size it needs through deriveFont in getFontType.
	 plain = new Font(family, Font.PLAIN, 12);
	 Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
	 for (int index = 0; index < fonts.length; index++) {
		if (fonts[index].getFamily().equals(family)) {
		  // The installed faces all come with style PLAIN; only their names tell the face.
		  String name = fonts[index].getFontName().toLowerCase();
		  boolean isBold = name.indexOf("bold") != -1;
		  boolean isItalic = name.indexOf("italic") != -1 || name.indexOf("oblique") != -1;
		  // A face named both bold and italic sets only boldItalic, not bold or italic as well.
		  if (isBold && isItalic) {
			 boldItalic = true;
		  } else if (isBold) {
			 bold = true;
		  } else if (isItalic) {
			 italic = true;
		  }
		}
	 }
  }
}
