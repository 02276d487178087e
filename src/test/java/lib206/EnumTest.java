/*
 * Enum is checked through a Size subclass built over a three-item list. A value or a position
 * picks an item, next and previous give its neighbours or null at either end, and anything outside
 * the list throws IllegalEnumException.
 */
package lib206;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class EnumTest {

	static final String[] SIZES = { "small", "medium", "large" };

	static class Size extends Enum {
		Size(String value) throws IllegalEnumException { super(value, SIZES); }
		Size(int position) throws IllegalEnumException { super(position, SIZES); }
	}

	@Test
	void byValueAndByPositionWithTheirNeighbours() throws Exception {
		Size medium = new Size(SIZES[1]);
		assertEquals("medium", medium.toString());
		assertEquals("large", medium.next());
		assertEquals("small", medium.previous());
		// A new String equal to "medium" is found too, so the lookup goes by equality, not
		// identity.
		assertEquals("large", new Size(new String("medium")).next());

		Size large = new Size(2);
		assertEquals("large", large.value);
		assertNull(large.next());
		assertNull(new Size(0).previous());
	}

	@Test
	void aValueOrPositionOutsideTheListIsRefused() {
		assertThrows(IllegalEnumException.class, () -> new Size("huge"));
		assertThrows(IllegalEnumException.class, () -> new Size(3));
		// Positions run from 0 to 2, so 3 and -1 both lie just outside the list.
		assertThrows(IllegalEnumException.class, () -> new Size(-1));
	}
}
