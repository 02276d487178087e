package lib206;

/**
 * Thrown when an Enum is built from a value or a position that is not one of
 * its possibles.
 */
public class IllegalEnumException extends Exception
{
}
