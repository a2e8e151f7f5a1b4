/*
 * Checks the runner game in two ways. One test drives the shown GameScreen through the emulator
 * with keys and touches. The others build a hidden GameScreen before each test, give its player a
 * small grid, and advance it beat by beat through tick, which steps, falls and finds the player's
 * feet again. The shared static GameState is reset before every test, so lives, coins and best
 * score start at 3, 0 and 0. The last test also plays each real map, jumping whenever the next
 * tile on the player's row is neither 0 nor a coin.
 */
package unnamed;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import MidLet.ApplicationMidlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTest {

	/**
	 * Started once for the class, so every test shares the one emulated MIDlet and its menu.
	 */
	private static ApplicationMidlet midlet;
	private GameScreen game;

	@BeforeClass
	public static void startAtTheMenu() {
		midlet = Phone.start();
		Phone.waitFor("the menu", () -> Phone.current() instanceof MainCanvas);
	}

	@Before
	public void hiddenGame() {
		game = new GameScreen(midlet);
		game.resetGame();
		// The hidden game is marked running at once, while the shown game is checked below to
		// start in a ready phase first.
		game.running = true;
		GameState.resetProgress();
		// resetProgress leaves bestScore alone, so it is cleared here as well.
		GameState.bestScore = 0;
	}

	@Test
	public void playRunsJumpsCollectsPausesAndGoesBackToTheMenu() {
		Phone.key(-5);
		GameScreen shown = (GameScreen) Phone.current();
		assertFalse("ready first", shown.running);
		Phone.waitFor("the run", () -> shown.running);
		Phone.waitFor("the coins", () -> GameState.coinCount == 2);
		Phone.waitFor("the player before the obstacle", () -> shown.player.column >= 7);
		// A touch near the bottom-left of the 240 x 320 screen hits the jump button.
		Phone.touch(10, 310);
		assertTrue("a click on the jump button jumps", shown.player.jumping);
		// A jump from row 8 climbs to row 4 and lands back on row 8.
		Phone.waitFor("the top of the jump", () -> shown.player.row == 4);
		Phone.waitFor("the landing", () -> !shown.player.jumping);
		assertEquals(8, shown.player.row);
		assertEquals(3, GameState.livesCount);
		assertEquals(GameState.coinCount, GameState.bestScore);

		// Up selects the top banner, which pauses the run. Fire there opens the studio URL, and
		// down resumes the run.
		Phone.key(-1);
		assertTrue("the top banner pauses", shown.showingOverlay);
		int scrollX = shown.scrollX;
		// While the overlay shows, scrollX must stay put for 300 ms.
		Phone.pause(300);
		assertEquals(scrollX, shown.scrollX);
		Phone.key(-5);
		assertEquals("http://www.studio.example/", Phone.takeUrl());
		Phone.key(-2);
		Phone.waitFor("the run again", () -> shown.scrollX != scrollX);

		// The top-right corner leaves for the menu. Fire starts again with lives, coins, map and
		// scroll all reset, and -7 goes back.
		Phone.touch(239, 5);
		assertTrue("the corner leads back to the menu", Phone.current() instanceof MainCanvas);
		Phone.key(-5);
		assertEquals(3, GameState.livesCount);
		assertEquals(0, GameState.coinCount);
		assertEquals(0, shown.levelData.currentLevel);
		assertEquals(0, shown.scrollX);
		Phone.key(-7);
		assertTrue(Phone.current() instanceof MainCanvas);
	}

	// Puts a map of air over ground in front of the hidden game, with the player at column 2
	private int[][] ground(int columns) {
		// Row 0 holds code 10 and row 9 the ground tile 1. The player is 17 over 18 at rows 7 and
		// 8 of column 2.
		int[][] grid = new int[10][columns];
		for (int col = 0; col < columns; col++) {
			grid[0][col] = 10;
			grid[9][col] = 1;
		}
		grid[7][2] = 17;
		grid[8][2] = 18;
		game.player.grid = grid;
		locate();
		return grid;
	}

	// Finds the player's feet, as painting the map does
	private void locate() {
		// If a grid held more than one 18, the last in row order would be taken.
		for (int row = 0; row < game.player.grid.length; row++) {
			for (int col = 0; col < game.player.grid[row].length; col++) {
				if (game.player.grid[row][col] == 18) {
					game.player.row = row;
					game.player.column = col;
				}
			}
		}
	}

	// One beat of the game: the player steps, then falls where nothing holds him
	private void tick() {
		// A step first moves the player on, then moveDown drops him where nothing holds him, and
		// only then are his feet found again.
		game.player.step();
		game.player.moveDown();
		locate();
	}

	@Test
	public void runningStepsOnCollectsCoinsAndStopsAtAWall() {
		// From column 2, one beat moves to column 3 and scrolls one tile of 33 pixels. The coin 11
		// at column 4 is taken on the second beat and becomes 0. The tile 1 at row 8, column 5
		// then holds the player at column 4 for three beats at no cost in lives.
		int[][] grid = ground(12);
		grid[8][4] = 11;
		grid[8][5] = 1;
		tick();
		assertEquals(3, game.player.column);
		assertEquals(-33, game.scrollX);
		tick();
		assertEquals("a coin is taken", 1, GameState.coinCount);
		assertEquals(0, grid[8][4]);
		tick();
		tick();
		tick();
		assertEquals("the wall holds the player", 4, game.player.column);
		assertEquals(3, GameState.livesCount);
	}

	@Test
	public void anObstacleOrAPitCostsALifeAndTheLastLifeEndsTheRun() {
		// A 16 right ahead costs a life and sets gameOver. A 15 in the ground row is a pit that
		// costs the second life. With one life left, 15 in both rows takes the last: lives and
		// coins reset and level 4 goes back to 0, while the 5 points stay as best score.
		int[][] grid = ground(12);
		grid[8][3] = 16;
		tick();
		assertEquals(2, GameState.livesCount);
		assertTrue(game.gameOver);

		grid = ground(12);
		grid[9][3] = 15;
		tick();
		assertEquals("stepping over a pit", 1, GameState.livesCount);

		GameState.addScore(5);
		game.levelData.currentLevel = 4;
		grid = ground(12);
		grid[8][3] = 15;
		grid[9][3] = 15;
		tick();
		assertEquals("no life left: the run starts again", 3, GameState.livesCount);
		assertEquals(0, GameState.coinCount);
		assertEquals(5, GameState.bestScore);
		assertEquals(0, game.levelData.currentLevel);
	}

	@Test
	public void aJumpClimbsFourRowsAndComesDownFourColumnsOn() {
		// Fire starts a jump. Four beats go up and on from (8,2) to (4,6), over the 16 at column
		// 4, taking the coin there. Five more beats come down to (8,10).
		int[][] grid = ground(14);
		grid[8][4] = 16;
		grid[4][6] = 11;
		game.keyPressed(-5);
		for (int i = 0; i < 4; i++) {
			tick();
		}
		assertEquals(4, game.player.row);
		assertEquals(6, game.player.column);
		assertEquals("a coin in the air is taken", 1, GameState.coinCount);
		for (int i = 0; i < 5; i++) {
			tick();
		}
		assertEquals(8, game.player.row);
		assertEquals(10, game.player.column);
		assertFalse(game.player.jumping);
		assertEquals(3, GameState.livesCount);
	}

	@Test
	public void jumpingIntoAnObstacleOrAPitCostsALifeAndLeavesTheJumpWorking() {
		// The 16 at row 7, column 3 is hit on the first rising beat; a life goes and player.state
		// is then 1. A pit at column 9 is met at the landing after eight beats, and a fresh jump
		// must still start.
		int[][] grid = ground(14);
		grid[7][3] = 16;
		game.keyPressed(-5);
		tick();
		assertEquals(2, GameState.livesCount);
		assertEquals(1, game.player.state);

		grid = ground(14);
		grid[8][9] = 15;
		grid[9][9] = 15;
		game.keyPressed(-5);
		for (int i = 0; i < 8; i++) {
			tick();
		}
		assertEquals("landing in the pit", 1, GameState.livesCount);
		ground(14);
		game.keyPressed(-5);
		assertTrue("the next jump works", game.player.jumping);
	}

	@Test
	public void theEndOfAMapLeadsToTheNextAndTheLastBackToTheMenu() {
		AnimationTask task = new AnimationTask(game);
		game.scrolling = true;
		// scrollX is put (columns − 10) tiles of 33 pixels in; for a 50-column map that is −1320,
		// so one run finds the end of map 0.
		game.scrollX = -(game.levelData.columnCounts[0] - 10) * 33;
		task.run();
		assertFalse("the map is done", game.playing);
		for (int i = 0; i < 30; i++) {
			task.run();
		}
		assertEquals(1, game.levelData.currentLevel);
		assertTrue(game.playing);
		assertEquals(0, game.scrollX);

		// Level 6 is the last of the seven maps, so its end leads to level 0 and the menu after 31
		// runs.
		task = new AnimationTask(game);
		game.running = false;
		game.playing = false;
		game.levelData.currentLevel = 6;
		for (int i = 0; i < 31; i++) {
			task.run();
		}
		assertEquals(0, game.levelData.currentLevel);
		assertTrue(Phone.current() instanceof MainCanvas);
	}

	@Test
	public void everyMapCanBeWonByJumpingAtTheRightPlaces() {
		int[][][] maps = { StateMenu.id, StateLevel1.id, StateLevel2.id, StateLevel3.id, StateLevel4.id, StateLevel5.id, StateLevel6.id };
		for (int level = 0; level < maps.length; level++) {
			// Rows are cloned so that coins taken here leave the shared map arrays unchanged.
			int[][] grid = new int[maps[level].length][];
			for (int row = 0; row < grid.length; row++) {
				grid[row] = (int[]) maps[level][row].clone();
			}
			game.player.grid = grid;
			locate();
			int columns = grid[0].length;
			// At most 200 beats per map; a map is won when the player reaches eight columns before
			// its end.
			for (int beat = 0; beat < 200 && game.player.column < columns - 8; beat++) {
				int ahead = grid[game.player.row][game.player.column + 1];
				if (ahead != 0 && ahead != 11) {
					game.keyPressed(-5);
				}
				tick();
				assertFalse("map " + level + " costs a life at column " + game.player.column, game.gameOver);
			}
			assertEquals("the end of map " + level, columns - 8, game.player.column);
		}
	}
}
