/*
 * Stand-in for the ad network's client: no ad service is reachable.
 * It serves an ad only when the MIDlet has the property Ad-URL: a blank
 * image as wide as the screen and an eighth of its height, with that URL.
 * Without Ad-URL it answers that there is no ad. Like a network client,
 * it answers the listener from a background thread, after a short wait.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdLoader implements Runnable {

	private final MIDlet midlet;
	private final int width;
	private final int height;
	private final Loadable listener;

	public AdLoader(MIDlet midlet, String appId, int width, int height, Loadable listener, String platform, String exitAd) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
		this.listener = listener;
	}

	public void start() {
		new Thread(this).start();
	}

	public void requestAd() {
		start();
	}

	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		String url = midlet.getAppProperty("Ad-URL");
		if (url == null) {
			listener.onLoadDone();
			return;
		}
		Vector ad = new Vector();
		ad.addElement(Image.createImage(width, height / 8));
		ad.addElement(url);
		listener.onImagesLoaded(ad);
	}
}
