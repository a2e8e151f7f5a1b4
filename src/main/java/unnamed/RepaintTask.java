package unnamed;

import java.util.TimerTask;

// Moves the splash's "Loading Data." dots
final class RepaintTask extends TimerTask {
    private SplashCanvas splash;

    public RepaintTask(SplashCanvas splash) {
    	this.splash = splash;
    }

    public void run() {
    	splash.tick++;
    	splash.repaint();
    }
}
