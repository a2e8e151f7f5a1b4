package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// The size of each of the seven maps, the current one and the tiles they are drawn with
final class LevelData {

	int currentLevel = 0;
	int[] rowCounts = { StateMenu.id.length, StateLevel1.id.length, StateLevel2.id.length, StateLevel3.id.length,
			StateLevel4.id.length, StateLevel5.id.length, StateLevel6.id.length };
	int[] columnCounts = { StateMenu.id[0].length, StateLevel1.id[0].length, StateLevel2.id[0].length,
			StateLevel3.id[0].length, StateLevel4.id[0].length, StateLevel5.id[0].length, StateLevel6.id[0].length };
	Sprite sharedTileSprite;

	// The tile strip scaled to one frame of w x h for each tile code 0 to 27
	Image buildTileImage(int w, int h) throws IOException {
		return ImageScaler.scale(Image.createImage("/res/game/tiles.png"), 28 * w, h);
	}
}
