/*
 * Starting the program must open three windows: the menu window, the Tools palette and an untitled
 * canvas. The menu window's bar must hold exactly the eleven listed menus in this order.
 * Program.closeAll runs after each test.
 */
package evlarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {

	@AfterEach
	void close() {
		Program.closeAll();
	}

	@Test
	void startShowsTheMenuWindowTheToolsPaletteAndAnUntitledCanvas() throws Exception {
		Program.start();

		JFrame menuWindow = (JFrame) Program.window("EvlaRix");
		assertNotNull(menuWindow);
		JMenuBar menuBar = menuWindow.getJMenuBar();
		String[] names = { "File", "Edit", "Structure", "Text", "Brush", "Pattern", "FG Color",
				"BG Color", "Align", "Options", "About EvlaRix" };
		// The count is checked first, so an extra or missing menu fails here rather than as a
		// mismatched title further down.
		assertEquals(names.length, menuBar.getMenuCount());
		for (int index = 0; index < names.length; index++)
			assertEquals(names[index], menuBar.getMenu(index).getText());

		assertNotNull(Program.window("Tools"));
		assertNotNull(Program.window("untitled"));
	}
}
