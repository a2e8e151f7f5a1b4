/*
 * Moves a player two cells tall, held at grid[row][column] and grid[row-1][column], through an
 * integer tile grid. AnimationTask calls step and then moveDown on each tick. Each move copies or
 * swaps the player's values into the cells to the right and shifts game.scrollX left by one tile
 * width. The methods never change row or column themselves. Cells holding 11 give one point and
 * are cleared, while certain other values call game.loseLife.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerController{
	
	/**
	 * Each state has its own frame list in the shared player strip: state 1 uses cells 0-4, state
	 * 0 uses 5-9, state 3 uses 10 and state 2 uses 11.
	 */
	private static int[] stateOneFrames = new int[] {0,1,2,3,4};
	private static int[] stateZeroFrames = new int[] {5,6,7,8,9};
	private static int[] flipperFrames = new int[] {0,1,2,3};
	private static int[] stateThreeFrames = new int[] {10};
	private static int[] stateTwoFrames = new int[] {11};
	public int 	state = 1;
	public boolean jumping = false;
	public boolean dropping = false;
	/**
	 * Counts the moves made in the current jump; dropLimit moves rise and dropLimit moves fall.
	 */
	private int stepCount = 0; 
	private int playerCellWidth = 12;
	private int dropLimit = 4 ;
	private int flipperCellWidth = 4;
	public int column;
	public int row;
	public int[][] grid;
	
	private Image playerImage = null;
	private Image flipperImage = null;
	private Sprite playerSprite;
	private Sprite flipperSprite;
	private GameScreen game;
	
	public PlayerController(GameScreen game){
		this.game = game;
	}
	public final void reset() {
		jumping = false;
		dropping = false;
		stepCount = 0; 
		dropLimit = 4 ;
		column = 0;
		row = 0;	
	}	
	public final void loadImages(int width, int height) {
		try{
			// The player strip is scaled to 12 cells of the given width and twice the given
			// height, so one frame covers one tile across and two tiles down.
			playerImage = ImageScaler.scale(Image.createImage("/res/game/player.png"),width * playerCellWidth,height << 1);
			flipperImage = ImageScaler.scale(Image.createImage("/res/game/flipper.png"), width * flipperCellWidth, height);
		} catch (IOException e) {
		}
	}
	public final void resetState(){
		state = 1;
	}
	public final Sprite getPlayerSprite() {
		if(playerSprite == null){
			// Dividing by playerCellWidth gives each frame a width equal to the width passed to
			// loadImages, so loadImages must run before this first call.
			playerSprite = new Sprite(playerImage, playerImage.getWidth() / playerCellWidth, playerImage.getHeight());
			playerSprite.setFrameSequence(stateOneFrames);
		}
		return playerSprite;
	}
	public final Sprite getFlipperSprite() {
		if(flipperSprite == null){
			flipperSprite = new Sprite(flipperImage, flipperImage.getWidth() / flipperCellWidth, flipperImage.getHeight());
			flipperSprite.setFrameSequence(flipperFrames);
		}
		return flipperSprite;
	}
	/**
	 * Sets the frame sequence even when the state is unchanged, which restarts the animation for
	 * that state; values other than 0-3 leave the sequence as it was.
	 */
	public final void setState(int state) {
		if(this.state !=  state){
			this.state = state;
			}
		if(this.state == 0){
			this.getPlayerSprite().setFrameSequence(stateZeroFrames);
		}
		if(this.state == 1){
			this.getPlayerSprite().setFrameSequence(stateOneFrames);
		}
		if(this.state == 2){
			this.getPlayerSprite().setFrameSequence(stateTwoFrames);
		}
		if(this.state == 3){
			this.getPlayerSprite().setFrameSequence(stateThreeFrames);
		}
	}
	/**
	 * While jumping, indexes from row-2 to row+1 and column+1 are read, so the player needs at
	 * least two rows above it and one row and column beyond it.
	 */
	public final void step() {
		if (jumping == true) {
			// the first dropLimit steps climb up-right, the next dropLimit steps descend
			if (stepCount < dropLimit * 2) {
				if (stepCount >= dropLimit) {
					// During the fall, a 15 directly below ends the jump, resets the counters and
					// costs a life.
					if (grid[row + 1][column] == 15) {
						jumping = false;
						setState(1);
						stepCount = 0;
						dropLimit = 4;
						game.loseLife();
					} else if (((grid[row + 1][column + 1] == 0 && grid[row][column + 1] == 0)) 
							 ) {

						// Falls one cell down-right: the lower cell goes to row+1 and the upper
						// cell to row, both in column+1, and the old cells are cleared.
						grid[row + 1][column + 1] = grid[row][column];
						grid[row][column + 1] = grid[row - 1][column];
						grid[row][column] = 0;
						grid[row - 1][column] = 0;
						stepCount++;
						game.scrollX -= game.tileSprite.getWidth();

					}
					
					else if((grid[row + 1][column + 1] == 11 
							&& grid[row][column + 1] == 0) 
							|| (grid[row + 1][column + 1] == 0 
							&& grid[row][column + 1] == 11) 
							||	(grid[row + 1][column + 1] == 11 
							&& grid[row][column + 1] == 11)
							) {
							// One point is added even when both target cells hold 11; the player's
							// values then overwrite them.
							GameState.addScore(1);
						grid[row + 1][column + 1] = grid[row][column];
						grid[row][column + 1] = grid[row - 1][column];
						grid[row][column] = 0;
						grid[row - 1][column] = 0;
						stepCount++;
						game.scrollX -= game.tileSprite.getWidth();
							
					}else {
								
						// Any other value in the way during the fall ends the jump and costs a
						// life.
						jumping = false;
						setState(1);
						stepCount = 0;
						dropLimit = 4;
						game.loseLife();
					}
				} else {
					if (stepCount < dropLimit) {
						if ((grid[row - 2][column + 1] == 0 && grid[row - 1][column + 1] == 0) 
								) {
							// Rises one cell up-right into rows row-2 and row-1 of column+1.
							grid[row - 2][column + 1] = grid[row - 1][column];
							grid[row - 1][column + 1] = grid[row][column];
							grid[row - 1][column] = 0;
							grid[row][column] = 0;
							stepCount++;
							game.scrollX -= game.tileSprite.getWidth();
						}
						else if((grid[row][column + 1] == 12 
								|| grid[row-1][column + 1] == 12)
								|| grid[row][column + 1] == 13
								||  grid[row-1][column + 1] == 13
								||	grid[row][column + 1] == 14
								|| grid[row-1][column + 1] == 14
								|| grid[row][column + 1] == 16
								||  grid[row-1][column + 1] == 16
								|| grid[row][column + 1] == 23
								|| grid[row-1][column + 1] == 23
								|| grid[row][column + 1] == 25
								|| grid[row-1][column + 1] == 25
								|| grid[row][column + 1] == 26
								|| grid[row-1][column + 1] == 26
								){
							
							// Any of these values directly ahead while rising ends the jump and
							// costs a life.
							jumping = false;
							setState(1);
							stepCount = 0;
							dropLimit = 4;
							game.loseLife();
							
						}
						else if((grid[row - 2][column + 1] == 11 
								&& grid[row - 1][column + 1] == 0) 
								|| (grid[row - 2][column + 1] == 0 && grid[row - 1][column + 1] == 11) ||
								(grid[row - 2][column + 1] == 11
								&& grid[row - 1][column + 1] == 11)
								) {
							GameState.addScore(1);
							grid[row - 2][column + 1] = grid[row - 1][column];
							grid[row - 1][column + 1] = grid[row][column];
							grid[row - 1][column] = 0;
							grid[row][column] = 0;
							stepCount++;
							game.scrollX -= game.tileSprite.getWidth();
								
						}
						else {
							// A blocking value not listed above ends the jump early but costs no
							// life.
							jumping = false;
							setState(1);
							stepCount = 0;
							dropLimit = 4;
						}
					}
				}
			}
			else{
				// With the default dropLimit of 4, the jump ends after 8 moves and returns to
				// state 1.
				jumping = false;
				setState(1);
				stepCount = 0;
				dropLimit = 4;
			}
			getPlayerSprite().nextFrame();
		} else if (!jumping) {
			// While walking, a 15 below costs a life and the player does not move.
			if (grid[row + 1][column] == 15) {
				game.loseLife();
			} else if ((grid[row][column + 1] == 0 && grid[row - 1][column + 1] == 0)
						) {
					// Swaps both player cells with the empty cells to the right, so the zeros move
					// back into the player's old column.
					int temp = grid[row][column];
					grid[row][column] = grid[row][column + 1];
					grid[row][column + 1] = temp;
					int temp2 = grid[row - 1][column];
					grid[row - 1][column] = grid[row - 1][column + 1];
					grid[row - 1][column + 1] = temp2;
					game.scrollX -= game.tileSprite.getWidth();
			} 	
					
			else if(grid[row][column + 1] == 12
						|| grid[row-1][column + 1] == 12 
						|| grid[row][column + 1] == 13
						|| grid[row - 1][column + 1] == 13
						|| grid[row][column + 1] == 14
						|| grid[row - 1][column + 1] == 14
						|| grid[row][column + 1] == 16
						|| grid[row - 1][column + 1] == 16
					 	|| grid[row][column + 1] == 23
						|| grid[row - 1][column + 1] == 23
						|| grid[row][column + 1] == 25
						|| grid[row - 1][column + 1] == 25
						|| grid[row][column + 1] == 26
						|| grid[row - 1][column + 1] == 26
					){
				
				game.loseLife();
			}
			else if((grid[row][column + 1] == 11 
					|| grid[row-1][column + 1] == 11)
					){
				// Collecting here clears the 11s but leaves the player in place for this step;
				// both cells give one point together.
				GameState.addScore(1);
				if(grid[row][column + 1] == 11){
					grid[row][column + 1] = 0;
				}
				if(grid[row - 1][column + 1] == 11){
					grid[row - 1][column + 1] = 0;
				}
			}
			getPlayerSprite().nextFrame();
		}
}
	
	/**
	 * Drops the player one cell down-right when both target cells are free or hold 11; it does
	 * nothing during a jump.
	 */
	public final void moveDown(){
		if(!jumping){
			if ((grid[row + 1][column + 1] == 0 && grid[row][column + 1] == 0)		
					) {
				grid[row + 1][column + 1] = grid[row][column];
				grid[row][column + 1] = grid[row - 1][column];
				grid[row - 1][column] = 0;
				grid[row][column] = 0;
				game.scrollX -= game.tileSprite.getWidth();
			}
			else if((grid[row + 1][column + 1] == 11 
					&& grid[row][column + 1] == 0) 
					|| (grid[row + 1][column + 1] == 0 
					&& grid[row][column + 1] == 11) 
					|| (grid[row + 1][column + 1] == 11 
					&& grid[row][column + 1] == 11)
					){
				GameState.addScore(1);
				grid[row + 1][column + 1] = grid[row][column];
				grid[row][column + 1] = grid[row - 1][column];
				grid[row - 1][column] = 0;
				grid[row][column] = 0;
				game.scrollX -= game.tileSprite.getWidth();
			}else if((grid[row + 1][column + 1] == 15) || 
					(((grid[row][column + 1] == 15) && (grid[row + 1][column] == 15)))){
				game.loseLife();
			}
		}
	}
}
