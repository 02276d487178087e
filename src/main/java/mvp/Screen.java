package mvp;

/**
 * The screen on which the views of an application are shown. Every View is
 * built with one; it holds no state of its own.
 */
public class Screen
{
}
