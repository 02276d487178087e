/*
 * Lets the user type any font size and applies it to the shared Text object. The constructor puts
 * a label and text field row above a row with OK and Cancel buttons. OK runs clickOK, which parses
 * the field and passes a positive size to Text.selectFontSize, while Cancel only hides the dialog.
 */
package evlarix.text_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import evlarix.text.Text;

public class FontSizeDialog extends JDialog
{
    protected Text text;
    protected JTextField textBox;

    public FontSizeDialog(Text text) {
        this.text = text;
        Box vBox = Box.createVerticalBox();
        Box hBox0 = Box.createHorizontalBox();
        JLabel label = new JLabel("Size:  ");
        textBox = new JTextField("");
        hBox0.add(label);
        hBox0.add(textBox);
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
        vBox.add(hBox0);
        vBox.add(hBox1);
        getContentPane().add(vBox);
        // Only the 300,300 location matters here, because pack then replaces the zero width and
        // height with the preferred size of the boxes.
        setBounds(300, 300, 0, 0);
        pack();
    }

    protected void clickOK() {
        try { textBox.getText(); }
        catch (NullPointerException e) { textBox.setText("-1"); }
        int size;
        // Non-numeric input is treated as an invalid size and ignored
        try { size = Integer.valueOf(textBox.getText()).intValue(); }
        catch (NumberFormatException e) { size = -1; }
        // Zero and negative values, including the -1 used for unparsable text, leave the font
        // unchanged; for example "0" parses to 0 and is skipped, while the dialog hides either
        // way.
        if (size > 0) text.selectFontSize(size);
        hide();
    }
}
