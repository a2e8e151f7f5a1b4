package unnamed;

import java.util.TimerTask;

// Turns the menu's coin and refreshes the menu
final class RefreshTask extends TimerTask {
    private MainCanvas canvas;

    public RefreshTask(MainCanvas canvas) {
    	this.canvas = canvas;
    }

    public void run() {
    	canvas.coinFrame = (canvas.coinFrame + 1) % canvas.coinFrameCount;
    	canvas.refresh();
    }
}
