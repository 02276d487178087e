package evlarix.evlarix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the No button in the ask to save dialog.
 */
class NoButtonListener implements ActionListener {

    /**
     * Constructs a NoButtonListener.
     * @param evlarix Reference to EvlaRix.
     */
    NoButtonListener(EvlaRix evlarix) {
        // Keeps the model so the click is handled by EvlaRix.noButton, which closes without saving.
        this.evlarix = evlarix;
    }

    /**
     * Tells EvlaRix to perform the correct action when the No button is clicked.
     * @param e Action event.
     */
    public void actionPerformed(ActionEvent e) {
        // Drops the canvas at the active index without saving and renumbers the IDs of later
        // canvases.
        evlarix.noButton();
    }

    private final EvlaRix evlarix;
}
