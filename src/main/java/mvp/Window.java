package mvp;

import javax.swing.JFrame;

/**
 * The main window of a view. Views fill it in compose() and show or hide it
 * through show() and hide().
 */
public class Window extends JFrame
{
}
