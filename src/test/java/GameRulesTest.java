/*
 * Checks GameScene rules by exact arithmetic, creating scenes directly and passing chosen dt
 * values to update instead of waiting on the game loop.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Drives scenes of its own on the started canvas, one update at a time. */
public class GameRulesTest
{
    private static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        canvas = Phone.start();
    }

    @Test
    public void thePlayerStaysOnTheScreenAndFiresOneShotAtATime() throws Exception
    {
        // Wave 1 has one ball; its speeds are zeroed so it stays put while the player moves and
        // shoots.
        GameScene scene = new GameScene(canvas);
        ((int[]) Phone.get(scene, "ballSpeedY"))[0] = 0;
        ((int[]) Phone.get(scene, "ballSpeedX"))[0] = 0;
        scene.handleKey(52);
        scene.update(5000);
        // 5000 ms at 120 px/s would move 600 px left, so playerX clamps to the half width, 24 *
        // 500 = 12000.
        assertEquals(12000, Phone.get(scene, "playerX"));
        scene.handleKeyReleased(52);

        scene.handleKey(53);
        scene.update(500);
        int shotY = (Integer) Phone.get(scene, "shotY");
        scene.handleKey(53);
        assertEquals(shotY, Phone.get(scene, "shotY"));
        // 2000 ms at 300 px/s moves the shot 600 px further up, past the top unless the screen is
        // taller than that.
        scene.update(2000);
        assertEquals(false, Phone.get(scene, "shotActive"));
    }

    @Test
    public void aBallOnThePlayerEndsTheGameAndALowScoreLeavesTheList() throws Exception
    {
        int[] scores = {50, 40, 30, 20, 10};
        System.arraycopy(scores, 0, GameConfig.highScores, 0, 5);
        GameScene scene = new GameScene(canvas);
        ((int[]) Phone.get(scene, "ballX"))[0] = (Integer) Phone.get(scene, "playerX");
        ((int[]) Phone.get(scene, "ballY"))[0] = (Integer) Phone.get(scene, "playerTop");
        // The ball still overlaps the player after the 1 ms step, so update ends the game; score 0
        // does not beat the lowest 10.
        scene.update(1);
        assertArrayEquals(scores, GameConfig.highScores);
        assertArrayEquals(scores, Phone.savedScores());
        Phone.waitFor("the return to the menu", () -> Phone.canvasState() == 1);
    }
}
