/*
 * Builds the view's Text menu, whose items change the font of the shared Text model. compose must
 * run first: it creates the font and size dialogs and the JMenu, then adds the items built by the
 * three compose helpers. Fixed sizes and styles call Text directly, while the "Font ..." and
 * "Other ..." items only show the dialogs made in compose, which then act on the same Text object.
 */
package evlarix.text_ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.text.Text;

import mvp.Screen;
import mvp.View;

public class TextMenu extends View
{
 
    protected Text text;
    protected int currentFontGroup;
    protected int currentFontSize;
    /**
     * Holds the last style picked from the Style menu; each style item sets it before passing it
     * to Text.
     */
    protected int currentFontStyle;
    protected FontDialog fontDialog;
    protected FontSizeDialog fontSizeDialog;

    public TextMenu(Screen screen, Text text, TextUI textUI) {
	super(screen, text);
	this.text = text;
    }

    /**
     * Creates new dialogs on each call and stores the JMenu in the widget field inherited from
     * View, so the returned component and that field are the same object.
     */
    public Component compose() {
        fontDialog = new FontDialog(text);
        fontSizeDialog = new FontSizeDialog(text);
        widget = new JMenu("Text");
        ((JMenu)widget).add(composeFontType());
        ((JMenu)widget).add(composeFontSize());
        ((JMenu)widget).add(composeFontStyle());
        return widget;
    }

    protected JMenuItem composeFontType() {
        JMenuItem typeMenuItem = new JMenuItem("Font ...");
        typeMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Uses the dialog field set in compose; the field is null before compose runs, but
                // this item only exists once compose has built it.
                fontDialog.show();
            }
        });
        return typeMenuItem;
    }

    /**
     * Offers preset sizes from 8 to 24, each sent straight to Text; JMenu.add returns the item it
     * was given, so each listener is attached inline. Any other positive size goes through the
     * dialog behind "Other ...".
     */
    protected JMenu composeFontSize() {
        JMenu sizeMenu = new JMenu("Size");
        sizeMenu.add(new JMenuItem("8")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(8);
            }
        });
        sizeMenu.add(new JMenuItem("9")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(9);
            }
        });
        sizeMenu.add(new JMenuItem("10")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(10);
            }
        });
        sizeMenu.add(new JMenuItem("11")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(11);
            }
        });
        sizeMenu.add(new JMenuItem("12")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(12);
            }
        });
        sizeMenu.add(new JMenuItem("14")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(14);
            }
        });
        sizeMenu.add(new JMenuItem("18")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(18);
            }
        });
        sizeMenu.add(new JMenuItem("24")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.selectFontSize(24);
            }
        });
        sizeMenu.add(new JMenuItem("Other ...")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fontSizeDialog.show();
            }
        });
        return sizeMenu;
    }

    protected JMenu composeFontStyle() {
        JMenu styleMenu = new JMenu("Style");
        styleMenu.add(new JMenuItem("Plain")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                currentFontStyle = Font.PLAIN;
                text.selectFontStyle(currentFontStyle);
            }
        });
        styleMenu.add(new JMenuItem("Bold")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                currentFontStyle = Font.BOLD;
                text.selectFontStyle(currentFontStyle);
            }
        });
        styleMenu.add(new JMenuItem("Italic")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                currentFontStyle = Font.ITALIC;
                text.selectFontStyle(currentFontStyle);
            }
        });
        styleMenu.add(new JMenuItem("Bold/Italic")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Font style constants are bit flags, so BOLD (1) or ITALIC (2) combine to 3,
                // which asks for both at once.
                currentFontStyle = Font.BOLD | Font.ITALIC;
                text.selectFontStyle(currentFontStyle);
            }
        });
        return styleMenu;
    }
}
