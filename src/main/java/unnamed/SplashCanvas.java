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

	private Image backgroundImage = null;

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
		SplashCanvas splash = this;

		{
			if (splash.timer == null) {
				splash.timer = new Timer();
				RepaintTask repaintTask = new RepaintTask(splash);
				splash.timer.schedule(repaintTask, 500, 500);
			}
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

		if (backgroundImage != null) {
			g.drawImage(backgroundImage, width / 2, height / 2, 3);
		} else {
			g.drawString(loadingMessages[tick % 3], width / 2, height / 2, 17);
		}
	}

	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void onImagesLoaded(Vector images) {
		backgroundImage = (Image) images.elementAt(0);
		url = (String) images.elementAt(1);

		if (backgroundImage != null) {

			SplashCanvas splash = this;

			splash.repaint();
			splash.serviceRepaints();

			splash.clickCommand = new Command("Click", 4, 1);
			splash.skipCommand = new Command("Skip", 3, 2);

			splash.exitCommand = new Command("Exit", 7, 3);

			try {
				splash.removeCommand(splash.clickCommand);
				splash.removeCommand(splash.skipCommand);
				splash.removeCommand(splash.exitCommand);
			} catch (Exception e) {
			}

			if (splash.showClickFirst) {
				splash.addCommand(splash.clickCommand);
				splash.addCommand(splash.skipCommand);
			} else {

				splash.addCommand(splash.clickCommand);
				splash.addCommand(splash.exitCommand);
			}

			splash.setCommandListener(splash);
		} else if (showClickFirst) {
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
