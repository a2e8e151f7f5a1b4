/*
 * Starts the game without an ad and checks the splash's moving dots, the menu's key and touch
 * navigation over items and banners, the Disclaimer, Help and About screens with their links,
 * HelpScreen.wrapText and ImageScaler.scale. The menu tests begin through home, which touches
 * About and goes back with -7, so the selection starts on About. Opened URLs are read in order
 * through Phone.takeUrl.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {

	private static final String STUDIO = "http://www.studio.example/";
	private static MainCanvas menu;
	private static SplashCanvas splash;

	@BeforeClass
	public static void startWithoutAd() {
		Phone.start();
		Phone.waitFor("the splash", () -> Phone.current() instanceof SplashCanvas);
		splash = (SplashCanvas) Phone.current();
		Phone.waitFor("the menu", () -> Phone.current() instanceof MainCanvas);
		menu = (MainCanvas) Phone.current();
	}

	@Test
	public void splashShowsMovingDotsThenTheMenu() {
		// RepaintTask adds one to tick per run, so a value of 2 or more means the dots moved at
		// least twice.
		assertTrue("the dots moved", splash.tick >= 2);
		assertEquals(menu.menuState, menu.currentState);
	}

	// Shows the menu with About selected
	private static void home() {
		TextRenderer text = new TextRenderer();
		// Nine text rows are centred on the 320-pixel screen, with items two rows apart, so About,
		// the fourth item, is six rows below the first. With fontHeight 16 that is 160 − 72 + 96 +
		// 1 = 185.
		int firstItemY = 320 / 2 - 9 * text.fontHeight / 2;
		Phone.touch(120, firstItemY + 3 * 2 * text.fontHeight + 1);
		assertEquals("a click on About", 3, menu.currentState);
		Phone.key(-7);
		assertEquals(menu.menuState, menu.currentState);
	}

	@Test
	public void keysAndTouchMoveTheSelectionAroundItemsAndBanners() {
		home();
		// From About, four ups reach the top banner. Three more go round by the bottom banner and
		// Exit back to About.
		Phone.key(-1, -1, -1, -1, -5);
		assertEquals("fire on the top banner", STUDIO, Phone.takeUrl());
		Phone.key(-1, -1, -1, -5);
		assertEquals("up wraps round by the bottom banner and Exit to About", 3, menu.currentState);
		Phone.key(-7, -2, -2, -2, -2, -2, -5);
		assertEquals("down wraps round to Disclaimer", 4, menu.currentState);
		Phone.key(-7, -3, -5);
		assertEquals("right moves on to Help", 2, menu.currentState);
		Phone.key(-7, -4, -4, -4, -5);
		assertEquals("left moves back to the top banner", STUDIO, Phone.takeUrl());
		// y 300 and y 10 lie in the bottom and top banners of the 320-pixel screen.
		Phone.touch(120, 300);
		assertEquals("a click on the bottom banner", STUDIO, Phone.takeUrl());
		Phone.touch(120, 10);
		assertEquals("a click on the top banner", STUDIO, Phone.takeUrl());
	}

	@Test
	public void disclaimerAndHelpOpenTheirLinkAndGoBackByKeyOrTheImageAtTheBottomRight() {
		// Disclaimer, state 4, is two ups from About, and Help, state 2, is one. On each, fire
		// opens the studio URL and -7 returns. Once the screen is reopened, a touch at the
		// bottom-right corner returns too.
		int[] screens = { 4, 2 };
		for (int i = 0; i < screens.length; i++) {
			home();
			for (int up = 2; up > i; up--) {
				Phone.key(-1);
			}
			Phone.key(-5);
			assertEquals(screens[i], menu.currentState);
			Phone.key(-5);
			assertEquals(STUDIO, Phone.takeUrl());
			Phone.key(-7);
			assertEquals(menu.menuState, menu.currentState);
			Phone.key(-5);
			Phone.touch(239, 319);
			assertEquals(menu.menuState, menu.currentState);
		}
	}

	@Test
	public void aboutMovesBetweenBannersAndPrivacyLinkAndGoesBack() {
		String privacy = "http://www.pinecrestgames.example/privacy-policy.html";
		home();
		// The first fire opens About and the second the privacy link, which is selected on entry.
		// Up and down then cycle through the privacy link and the two banners.
		Phone.key(-5, -5);
		assertEquals("the privacy link is selected first", privacy, Phone.takeUrl());
		Phone.key(-2, -5);
		assertEquals("the bottom banner", STUDIO, Phone.takeUrl());
		Phone.key(-2, -2, -5);
		assertEquals("down wraps round by the top banner", privacy, Phone.takeUrl());
		Phone.key(-1, -1, -1, -5);
		assertEquals("up wraps round too", privacy, Phone.takeUrl());
		Phone.touch(120, 10);
		assertEquals("a click on the top banner", STUDIO, Phone.takeUrl());
		// The privacy row is touched 44 pixels above the bottom edge.
		Phone.touch(120, 320 - 40 - 4);
		assertEquals("a click on the privacy row", privacy, Phone.takeUrl());
		Phone.touch(239, 319);
		assertEquals("the arrow", menu.menuState, menu.currentState);
	}

	@Test
	public void wrapTextBreaksAtTheWidthAndAfterEachBang() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int width = font.charWidth('a');
		// At five characters wide each line holds two words. A bang forces a break even with room
		// for 50 characters and is itself dropped.
		assertArrayEquals(new String[] { "aa bb", "cc dd", "ee" }, HelpScreen.wrapText("aa bb cc dd ee", font, 5 * width));
		assertArrayEquals(new String[] { "aa bb", "cc dd ee" }, HelpScreen.wrapText("aa bb ! cc dd ee", font, 50 * width));
	}

	@Test
	public void scaleTakesTheNearestPixelAndKeepsAlpha() {
		int red = 0xFFFF0000;
		// A 2 x 1 image of red then transparent, scaled to 4 x 2, doubles each pixel both ways and
		// keeps the second pixel's zero alpha.
		Image scaled = ImageScaler.scale(Image.createRGBImage(new int[] { red, 0 }, 2, 1, true), 4, 2);
		int[] rgb = new int[8];
		scaled.getRGB(rgb, 0, 4, 0, 0, 4, 2);
		assertArrayEquals(new int[] { red, red, 0, 0, red, red, 0, 0 }, rgb);
	}
}
