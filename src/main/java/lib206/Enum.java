/*
 * Holds one string from a fixed array of allowed values, found by exact text or by index, and
 * remembers its index. An unmatched string or out-of-range index throws IllegalEnumException. The
 * next and previous methods read the neighbouring entries by that index, giving null past either
 * end.
 */
package lib206;

public abstract class Enum
{
	public String value;
	protected int position;
	/**
	 * The array's order defines each value's position; the caller's array is kept by reference.
	 */
	protected String[] possibles;

	public Enum( String value, String[] possibles )
		throws IllegalEnumException
	{
		this.possibles = possibles;

		for( int i = 0; i <= possibles.length -1; i++ )
		{
			// Matches by text, so an equal String read or built at runtime is found too.
			if( possibles[i].equals( value ) )
			{
				this.value = value;
				position = i;
				return;
			}
		}
		throw new IllegalEnumException();
	}

	public Enum( int position, String[] possibles )
		throws IllegalEnumException
	{
		this.possibles = possibles;

		// With three possibles, only 0 to 2 pass; -1 or 3 throw.
		if( position >= 0 && position < possibles.length )
		{
			this.value = possibles[position];
			this.position = position;
		}
		else throw new IllegalEnumException();
	}

	public String next()
	{
		if( position < possibles.length - 1 )
			return possibles[ position +1 ];
		else return null;
	}

	public String previous()
	{
		if( position > 0 )
			return possibles[ position -1 ];
		else return null;
	}

	public String toString()
	{ return value; }
}
