/*
 * Runs one game frame per timer tick, reading and writing GameScreen's public flags. While the
 * level runs with no overlay, it scrolls the background and steps and drops the player. An
 * overlay, game over or finished level stops play and restarts a countdown. When the countdown
 * ends, play resumes, first moving to the next level or back to the menu if the level was
 * finished.
 */
package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
    private GameScreen game;
    private int frameCounter = 0;
    private int readyFrames = 0 ;
    
    public AnimationTask(GameScreen game) {
    	this.game = game;
        // Length of the countdown in ticks; a frameDelay of 50 gives 60 frames, and frameDelay
        // must not be zero.
        readyFrames = 3000/game.frameDelay ;
    }
    
    public void run() {
    	if(!game.showingOverlay){
    		if(game.scrolling && game.running){
    			// Ends the level near its right edge: with 100 columns of 16-pixel tiles and a 240
    			// screen width, this holds once scrollX - 240 - 48 <= -1600, so at scrollX <=
    			// -1312.
    			if(game.scrollX - game.screenWidth - 3*game.tileSprite.getWidth() <= -(game.levelData.columnCounts[game.levelData.currentLevel]*game.tileSprite.getWidth())){
    				game.playing = false;
    			}
    			else{
    				// A positive offset is clamped back to zero instead of scrolling the
    				// background.
    				if(game.scrollX > 0){
    					game.scrollX = 0;
    				}
    				else{
    					game.background.scrollStart(true);
    					game.background.scrollStep();
    				}
    				game.player.step();
    				game.player.moveDown();
    			}
    		}
    	}

        if(game.running){
        	if(game.showingOverlay || game.gameOver || !game.playing){
        		game.running = false;
          		game.scrolling = false;
           		// Zeroing the counter makes the countdown below start over before play can resume.
           		frameCounter = 0;
        	}
     	}
    	
    	if(!game.showingOverlay){   		
    		frameCounter++;
    		if (frameCounter > readyFrames) {
                game.running = true;
                game.scrolling = true;
                game.gameOver = false;
                if(!game.playing){
                	// A level index below 6 advances by one and loads that level with its
                	// background; finishing level 6 returns to the menu instead.
                	if(game.levelData.currentLevel < 6){
                		game.levelData.currentLevel ++;
                    	game.loadCurrentLevel();
                    	game.background.select(game.levelData.currentLevel % game.background.imageCount);
                    	game.scrollX = 0;
                	}else{
                		game.returnToMenu();
                	}
                }
            	game.playing = true;
            }
    		if (game.running) {
    			// The flipper animates only on every third tick.
    			if(frameCounter % 3 == 0){
    				game.player.getFlipperSprite().nextFrame();
    			}
            }
    	}
    	
    	game.tileX = game.scrollX;
    	game.repaint();
    }
}
