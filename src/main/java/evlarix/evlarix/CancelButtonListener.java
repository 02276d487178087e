package evlarix.evlarix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Cancel button in the ask to save dialog.
 */

class CancelButtonListener implements ActionListener {

    /**
     * Constructs a CancelButtonListener.
     * @param evlarix Reference to EvlaRix.
     */
    CancelButtonListener(EvlaRix evlarix) {
        // Keeps the model so the click is handled by EvlaRix.cancelButtonClicked.
        this.evlarix = evlarix;
    }

    /**
     * Tells EvlaRix to perform the correct action when the cancel button is
     * clicked.
     * @param e Action event.
     */
    public void actionPerformed(ActionEvent e) {
        // Only hides the dialog; the document stays open with its unsaved changes.
        evlarix.cancelButtonClicked();
    }

    private final EvlaRix evlarix;
}
