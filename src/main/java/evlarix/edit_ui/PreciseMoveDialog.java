/*
 * Builds a small window with two four-column fields preset to "0", an OK button and a Cancel
 * button. OK parses both fields and hands them to the Edit model that the menu returns from
 * getEdit. Cancel only hides the window.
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
 * Modal-less dialog that reads two whole numbers, dx and dy, and moves the
 * selected graphics by them through preciseMove.
 */
public class PreciseMoveDialog extends JDialog
{
    protected EditMenu editMenu;
    protected JTextField dxBox, dyBox;

    public PreciseMoveDialog(EditMenu editMenu) {
        this.editMenu = editMenu;
        setTitle("Precise Move");
        Box vBox = Box.createVerticalBox();
        Box hBox0 = Box.createHorizontalBox();
        dxBox = new JTextField("0", 4);
        dyBox = new JTextField("0", 4);
        hBox0.add(new JLabel("dx:  "));
        hBox0.add(dxBox);
        hBox0.add(new JLabel("  dy:  "));
        hBox0.add(dyBox);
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
        // pack() then sets the size to the preferred size of the boxes, so only the position (300,
        // 300) stays from this call.
        setBounds(300, 300, 0, 0);
        pack();
    }

    protected void clickOK() {
        // Text that is not a whole number is dropped; the dialog still closes.
        try {
            // Both fields are parsed before preciseMove runs, so one bad field, such as "five",
            // leaves the graphics where they were; spaces around a number also fail to parse.
            editMenu.getEdit().preciseMove(Integer.valueOf(dxBox.getText()).intValue(),
                Integer.valueOf(dyBox.getText()).intValue());
        }
        catch (NumberFormatException e) {}
        // The dialog is only hidden, so the fields keep their last text if it is shown again.
        hide();
    }
}
