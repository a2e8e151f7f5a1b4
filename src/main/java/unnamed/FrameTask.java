package unnamed;

import java.util.TimerTask;

final class FrameTask extends TimerTask {
    private HudSprites panel;

    public FrameTask(HudSprites panel) {
    	this.panel = panel;
    }
    
    public void run() {
    	if(!panel.game.showingOverlay){
	        if (panel.game.running) {
	        	panel.getHudSprite().nextFrame();
	        	panel.getBonusSprite().prevFrame();
	        }
    	}
    }
}
