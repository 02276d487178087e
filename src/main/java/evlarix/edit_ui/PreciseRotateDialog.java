/*
 * Builds a small window with one four-column field preset to "0", an OK button and a Cancel
 * button. OK parses the field and passes the degrees to preciseRotate of the Edit model the menu
 * returns. Cancel only hides the window.
 */
package evlarix.edit_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Modal-less dialog that reads a whole number of degrees and rotates the
 * selected graphics by it through preciseRotate.
 */
public class PreciseRotateDialog extends JDialog
{
    protected EditMenu editMenu;
    protected JTextField textBox;

    public PreciseRotateDialog(EditMenu editMenu) {
        this.editMenu = editMenu;
        setTitle("Precise Rotate");
        Box vBox = Box.createVerticalBox();
        Box hBox0 = Box.createHorizontalBox();
        textBox = new JTextField("0", 4);
        hBox0.add(new JLabel("Degrees:  "));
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
        setBounds(300, 300, 0, 0);
        // pack() replaces the zero size with the preferred size and keeps the position (300, 300).
        pack();
    }

    /**
     * A sign is accepted, so "-90" passes -90, while "90.5" is not a whole number and leaves the
     * graphics as they were.
     */
    protected void clickOK() {
        // Text that is not a whole number is dropped; the dialog still closes.
        try { editMenu.getEdit().preciseRotate(Integer.valueOf(textBox.getText()).intValue()); }
        catch (NumberFormatException e) {}
        // The dialog is only hidden, so the field keeps its last text if it is shown again.
        hide();
    }
}
