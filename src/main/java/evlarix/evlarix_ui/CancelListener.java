/*
 * Forwards a button action to the AskSaveDialog it was built with by calling its cancel method.
 */
package evlarix.evlarix_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	
	private final AskSaveDialog dialog;
    
    CancelListener(AskSaveDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.cancel();
    }

}
