/*
 * Starts the MIDlet in MicroEmulator's Headless host on a resizable 240 x 320 device. It gives
 * tests key presses, touches, soft-key commands and timed waits, each action followed by a 100 ms
 * pause. Requests to open a URL arrive as emulator messages; start records them in urls, and
 * takeUrl hands them out oldest first.
 */
package unnamed;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import MidLet.ApplicationMidlet;

import static org.junit.Assert.assertTrue;

// Starts Breakout in MicroEmulator's Headless host, as the phone does, and works its keys, screen and soft keys
final class Phone {

	/**
	 * The rest of a message after this prefix is the URL.
	 */
	private static final String OPEN_URL = "MIDlet requests that the device handle the following URL: ";

	// The URLs that the MIDlet asked the device to open
	static final Vector urls = new Vector();

	static ApplicationMidlet start(String... more) {
		// The listener is added before the host starts, so a URL opened right at launch is caught
		// as well.
		Message.addListener((level, title, text, e) -> {
			if (text.startsWith(OPEN_URL)) {
				urls.addElement(text.substring(OPEN_URL.length()));
			}
		});
		String[] args = { "--appclassloader", "system", "--resizableDevice", "240", "320", "MidLet.ApplicationMidlet" };
		String[] all = new String[args.length + more.length];
		System.arraycopy(args, 0, all, 0, args.length);
		// Extra arguments from the test, such as --propertiesjad and a JAD path, follow the fixed
		// ones.
		System.arraycopy(more, 0, all, args.length, more.length);
		Headless.main(all);
		return (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void key(int... codes) {
		// Each code is pressed and released before the next, and the one pause comes after the
		// whole sequence.
		for (int i = 0; i < codes.length; i++) {
			display().keyPressed(codes[i]);
			display().keyReleased(codes[i]);
		}
		pause(100);
	}

	static void touch(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		pause(100);
	}

	// Presses the soft key that holds the command with this label
	static void softKey(String label) {
		// Waits up to ten seconds for a soft key to hold the command, then invokes it on the
		// current screen.
		waitFor(label, () -> command(label) != null);
		display().commandAction(command(label), current());
		pause(100);
	}

	private static Command command(String label) {
		Vector buttons = DeviceFactory.getDevice().getSoftButtons();
		for (int i = 0; i < buttons.size(); i++) {
			Command c = ((SoftButton) buttons.elementAt(i)).getCommand();
			if (c != null && c.getLabel().equals(label)) {
				return c;
			}
		}
		return null;
	}

	// The next URL that the MIDlet asked the device to open
	static String takeUrl() {
		// Blocks until a URL is recorded or ten seconds pass, then removes and returns the oldest.
		waitFor("a URL", () -> !urls.isEmpty());
		String url = (String) urls.firstElement();
		urls.removeElementAt(0);
		return url;
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Polls every 20 ms; after ten seconds the assertion fails, naming what was awaited.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			pause(20);
		}
	}

	static void pause(long ms) {
		try {
			// An interrupt only ends the pause early.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
