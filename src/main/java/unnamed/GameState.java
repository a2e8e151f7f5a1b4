package unnamed;

// Lives, coins and the best score of a run
public final class GameState {

	public static int livesCount = 3;
	public static int coinCount = 0;
	public static int bestScore = 0;

	private GameScreen game;

	public GameState(GameScreen game) {
		this.game = game;
	}

	/**
	 * Coins are the score: bestScore follows coinCount upward and resetProgress leaves it alone,
	 * so it outlives a lost run.
	 */
	public static void addScore(int points) {
		coinCount += points;
		if (coinCount > bestScore) {
			bestScore = coinCount;
		}
	}

	public static void resetProgress() {
		coinCount = 0;
		livesCount = 3;
	}

	// Adds delta to the lives; with none left the run starts again from the first map
	public final void addLives(int delta) {
		livesCount += delta;
		if (livesCount <= 0) {
			resetProgress();
			game.levelData.currentLevel = 0;
		}
	}
}
