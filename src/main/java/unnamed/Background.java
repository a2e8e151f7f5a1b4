/*
 * Holds one scaled level image and two sprites built from it, plus an offset that scrollStep moves
 * left by 3 per step while animating is on. load must run before select or setLevel, because
 * select reads the images array. Setting resetPending makes the next step zero the offset instead
 * of moving it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// The level backgrounds: A and B side by side slide left behind the map while the player runs
final class Background {

	Sprite backgroundA;
	Sprite backgroundB;
	int offsetX;
	int offsetY;
	boolean resetPending;
	boolean animating;
	int imageCount = 3;

	private int selected;
	private Image[] images;
	private GameScreen game;

	Background(GameScreen game) {
		this.game = game;
	}

	void reset() {
		offsetX = 0;
		offsetY = 0;
		selected = 0;
	}

	void load() throws IOException {
		images = new Image[imageCount];
		for (int i = 0; i < imageCount; i++) {
			images[i] = ImageScaler.scale(Image.createImage("/res/game/background" + i + ".png"), game.getWidth(), game.getHeight());
		}
		// Rebuilds the sprites for the index already chosen, which is 0 after reset, so they use
		// the newly scaled images.
		select(selected);
	}

	void select(int i) {
		selected = i;
		backgroundA = new Sprite(images[i]);
		backgroundB = new Sprite(images[i]);
	}

	void setLevel(int level) {
		select(level % imageCount);
	}

	void scrollStart(boolean on) {
		animating = on;
	}

	void scrollStep() {
		if (resetPending) {
			offsetX = 0;
			resetPending = false;
		} else if (animating) {
			offsetX -= 3;
			// The offset wraps by one image width, so it stays above minus the width; for example,
			// a 240 wide image at -240 goes back to 0.
			if (offsetX <= -backgroundA.getWidth()) {
				offsetX += backgroundA.getWidth();
			}
		}
	}
}
