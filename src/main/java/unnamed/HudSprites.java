/*
 * Loads the coin and bonus strips as eight-frame sprites of one tile each, and starts one timer
 * that runs a FrameTask on this object every 200 ms.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// The turning coin (tile 11 and the score) and the bonus (tiles 20 and 24)
final class HudSprites {

	GameScreen game;
	private Sprite coinSprite;
	private Sprite bonusSprite;
	private Timer timer;

	HudSprites(GameScreen game) {
		this.game = game;
	}

	void loadImages(int w, int h) throws IOException {
		// Each strip is scaled to eight frames side by side, so a tile of 33 x 33 gives a 264 x 33
		// image, which Sprite cuts into frames of w x h.
		coinSprite = new Sprite(ImageScaler.scale(Image.createImage("/res/game/coin.png"), 8 * w, h), w, h);
		bonusSprite = new Sprite(ImageScaler.scale(Image.createImage("/res/game/bonus.png"), 8 * w, h), w, h);
		// Only the first call starts the timer, so loading again replaces the sprites without
		// adding a second task.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new FrameTask(this), 200, 200);
		}
	}

	Sprite getCoinSprite() {
		return coinSprite;
	}

	Sprite getBonusSprite() {
		return bonusSprite;
	}
}
