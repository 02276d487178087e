/*
 * Fills a list with the font family names installed when the dialog is built. OK turns the chosen
 * name into a FontGroup, which scans the installed faces for bold and italic ones, and passes it
 * to the Text model. Cancel only hides the window.
 */
package evlarix.text_ui;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import evlarix.text.FontGroup;
import evlarix.text.Text;

/**
 * Modal-less dialog that lists the installed font families and applies the
 * chosen one to the text through selectFontType.
 */
public class FontDialog extends JDialog
{
    protected Text text;
    protected JList fontList;

    public FontDialog(Text text) {
        this.text = text;
        setTitle("Font");
        Box vBox = Box.createVerticalBox();
        // The list keeps its default selection mode, which allows several families;
        // getSelectedValue then returns the one with the lowest index.
        fontList = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        vBox.add(new JScrollPane(fontList));
        Box hBox1 = Box.createHorizontalBox();
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clickOK();
            }
        });
        hBox1.add(okButton);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hide();
            }
        });
        hBox1.add(cancelButton);
        vBox.add(hBox1);
        getContentPane().add(vBox);
        setBounds(300, 300, 0, 0);
        // pack() sizes the window to the list and the buttons, keeping the position (300, 300).
        pack();
    }

    protected void clickOK() {
        // Without a chosen family the font stays as it is; the dialog still closes.
        if (fontList.getSelectedValue() != null)
            text.selectFontType(new FontGroup((String) fontList.getSelectedValue()));
        hide();
    }
}
