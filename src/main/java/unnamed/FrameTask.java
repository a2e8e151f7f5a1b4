/*
 * Timer task that advances the coin sprite and steps the bonus sprite back one frame per tick,
 * only while the game runs with no overlay.
 */
package unnamed;

import java.util.TimerTask;

final class FrameTask extends TimerTask {
    private HudSprites hudSprites;

    public FrameTask(HudSprites hudSprites) {
    	this.hudSprites = hudSprites;
    }
    
    public void run() {
    	if(!hudSprites.game.showingOverlay){
	        if (hudSprites.game.running) {
	        	hudSprites.getCoinSprite().nextFrame();
	        	hudSprites.getBonusSprite().prevFrame();
	        }
    	}
    }
}
