/*
 * Shows a loading screen while an AdLoader fetches an ad, repainting every 500 ms through a
 * RepaintTask. If an ad image arrives, it is drawn centred and Click is offered along with Skip or
 * Exit. With no image, or when loading finishes, showClickFirst decides whether the midlet starts
 * the main app or stops. Every result cancels the repaint timer.
 */
package unnamed;

import MidLet.ApplicationMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Loadable, CommandListener {

	private Image adImage = null;

	private String url;
	private int width;
	private String[] loadingMessages = new String[] { "Loading Data.",
			"Loading Data..", "Loading Data..." };
	private int height;
	boolean showClickFirst = true;
	ApplicationMidlet midlet;
	private Timer timer;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	private Command clickCommand;
	private Command skipCommand;
	private Command exitCommand;
	int tick = 0;
	/**
	 * Static, so each call to init replaces the loader for every instance.
	 */
	private static AdLoader loader;

	public final void sizeChanged(int w, int h) {
		height = h;
		width = w;
	}

	public SplashCanvas(ApplicationMidlet midlet) {
		width = getWidth();
		height = getHeight();

		this.midlet = midlet;

	}

	public final void init(boolean clickFirst) {
		tick = 0;
		width = getWidth();
		height = getHeight();
		showClickFirst = clickFirst;
		loader = new AdLoader(midlet, Constants.appId, width, height, this, "other", "true");
		loader.start();
		// Creating a timer only when none exists stops repeated init calls from stacking repaint
		// schedules.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 500, 500);
		}
	}

	protected final void paint(Graphics g) {

		if ("other".equals("ovi")) {
			g.setColor(255, 255, 255);
		} else {
			g.setColor(0, 0, 0);
		}
		g.fillRect(0, 0, width, height);

		g.setFont(font);
		if ("other".equals("ovi")) {
			g.setColor(0, 0, 0);
		} else {
			g.setColor(255, 255, 255);
		}

		if (adImage != null) {
			g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			// tick % 3 cycles through the three loading messages.
			g.drawString(loadingMessages[tick % 3], width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}

	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void onImagesLoaded(Vector images) {
		// The vector must hold the image at index 0 and the click URL at index 1.
		adImage = (Image) images.elementAt(0);
		url = (String) images.elementAt(1);

		if (adImage != null) {

			repaint();
			serviceRepaints();

			clickCommand = new Command("Click", Command.OK, 1);
			skipCommand = new Command("Skip", Command.CANCEL, 2);

			exitCommand = new Command("Exit", Command.EXIT, 3);

			try {
				removeCommand(clickCommand);
				removeCommand(skipCommand);
				removeCommand(exitCommand);
			} catch (Exception e) {
			}

			// Click is always offered; the second command is Skip on the start path and Exit on
			// the stop path.
			if (showClickFirst) {
				addCommand(clickCommand);
				addCommand(skipCommand);
			} else {

				addCommand(clickCommand);
				addCommand(exitCommand);
			}

			setCommandListener(this);
		} else if (showClickFirst) {
			// With no ad image, the flow goes on at once without showing commands.
			midlet.startMainApp();
		} else {
			midlet.midpStop();
		}

		cancelTimer();
	}

	public final void onLoadDone() {
		if (showClickFirst) {
			midlet.startMainApp();
		} else {
			midlet.midpStop();
		}

		cancelTimer();
	}

	/**
	 * A failed URL request is only printed and leaves the screen as it is; Skip starts the app and
	 * Exit stops the midlet.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == clickCommand)
			try {
				midlet.platformRequest(url);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		if (c == skipCommand) {
			midlet.startMainApp();
		}
		if (c == exitCommand) {
			midlet.midpStop();
		}

	}
}
