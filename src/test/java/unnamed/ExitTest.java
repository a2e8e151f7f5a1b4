/*
 * Without an ad, choosing Exit from the menu shows the splash, and the MIDlet then closes by
 * itself, with no command pressed.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import MidLet.ApplicationMidlet;

import static org.junit.Assert.assertTrue;

public class ExitTest {

	@Test
	public void exitWithoutAdClosesTheGame() {
		ApplicationMidlet midlet = Phone.start();
		Phone.waitFor("the menu", () -> Phone.current() instanceof MainCanvas);
		Phone.key(-2, -2, -2, -2, -5);
		assertTrue(Phone.current() instanceof SplashCanvas);
		Phone.waitFor("the game to close", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
