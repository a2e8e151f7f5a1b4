/*
 * Loads four shared images into static fields when constructed and paints the screen black. The
 * first time it is shown, it starts the menu through the midlet. Its static scale method makes
 * nearest-pixel resized copies, which the level backgrounds use to fit the screen.
 */
package unnamed;

import MidLet.ApplicationMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Loads the images that the screens share; once shown, hands on to the menu
public final class ImageScaler extends Canvas {

	public static Image arrowImage;
	public static Image closeImage;
	public static Image cornerImage;
	public static Image placeholderImage;
	public static Image backgroundImage;
	public static Sprite backgroundSprite;
	public static int cornerState = 0;

	private ApplicationMidlet midlet;

	public ImageScaler(ApplicationMidlet midlet) {
		this.midlet = midlet;
		// If any image fails to load, the exception is swallowed, so that field and the ones after
		// it keep their previous value or null.
		try {
			arrowImage = Image.createImage("/res/arrow.png");
			closeImage = Image.createImage("/res/close.png");
			cornerImage = Image.createImage("/res/corner.png");
			placeholderImage = Image.createImage("/res/banner.png");
		} catch (IOException e) {
		}
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	protected final void showNotify() {
		midlet.StartMenuScreen();
	}

	// A new image of the given size, nearest pixel, alpha kept
	public static Image scale(Image src, int width, int height) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int[] in = new int[srcWidth * srcHeight];
		src.getRGB(in, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each target pixel takes the source pixel at the integer-scaled position; for
				// example, with a source 100 wide and a target 200 wide, x 3 maps to 3*100/200 =
				// 1.
				out[y * width + x] = in[(y * srcHeight / height) * srcWidth + x * srcWidth / width];
			}
		}
		return Image.createRGBImage(out, width, height, true);
	}
}
