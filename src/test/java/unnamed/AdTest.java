/*
 * Runs the game with an Ad-URL property, so the ad loader answers with a blank banner and that
 * URL. It then checks the splash ad's Click and Skip commands and that an ad without an image
 * keeps the placeholder banner. Last, it checks that leaving the menu shows the splash again,
 * whose Exit closes the MIDlet.
 */
package unnamed;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

import MidLet.ApplicationMidlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AdTest {

	@Test
	public void splashAdClicksOrSkipsAndExitAdClicksOrExits() {
		ApplicationMidlet midlet = Phone.start("--propertiesjad", "stubs/ad.jad");
		String ad = midlet.getAppProperty("Ad-URL");
		Phone.waitFor("the splash", () -> Phone.current() instanceof SplashCanvas);
		Phone.softKey("Click");
		assertEquals(ad, Phone.takeUrl());
		Phone.softKey("Skip");
		Phone.waitFor("the menu", () -> Phone.current() instanceof MainCanvas);
		// Element 0 is the image, null here, and element 1 is the click URL.
		Vector noImage = new Vector();
		noImage.addElement(null);
		noImage.addElement(ad);
		((MainCanvas) Phone.current()).onImagesLoaded(noImage);
		assertSame("an ad without an image keeps the placeholder banner", ImageScaler.placeholderImage, MainCanvas.topImage);

		// Four downs and fire from the menu lead to the splash, which now carries the exit ad's
		// commands.
		Phone.key(-2, -2, -2, -2, -5);
		assertTrue(Phone.current() instanceof SplashCanvas);
		Phone.softKey("Click");
		assertEquals(ad, Phone.takeUrl());
		Phone.softKey("Exit");
		Phone.waitFor("the game to close", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
