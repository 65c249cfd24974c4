/*
 * Plays one game through real key events and the running game loop: fire on the menu starts it,
 * left moves the player, the first ball is pinned where the shot must hit, and the right soft key
 * quits. The score is then checked in memory, in the store and on the high-score page.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GameTest
{
    @Test
    public void aGameMovesShootsScoresAndEndsInTheHighScores() throws Exception
    {
        GameCanvas canvas = Phone.start();
        System.arraycopy(new int[] {30, 20, 5, 0, 0}, 0, GameConfig.highScores, 0, 5);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game", () -> Phone.canvasState() == 3);
        Object scene = Phone.get(canvas, "gameScene");

        int start = (Integer) Phone.get(scene, "playerX");
        canvas.keyPressed(Phone.LEFT);
        Thread.sleep(300);
        canvas.keyReleased(Phone.LEFT);
        Thread.sleep(50);
        int stopped = (Integer) Phone.get(scene, "playerX");
        assertTrue(stopped < start);
        // After the release and a 50 ms settle, the player must not move during a further 100 ms.
        Thread.sleep(100);
        assertEquals(stopped, Phone.get(scene, "playerX"));

        // The first ball is held still above the player; the loop may overwrite a write it races
        // with, so the ball is written until it reads back.
        int[] ballX = (int[]) Phone.get(scene, "ballX"), ballY = (int[]) Phone.get(scene, "ballY");
        int[] speedX = (int[]) Phone.get(scene, "ballSpeedX"), speedY = (int[]) Phone.get(scene, "ballSpeedY");
        Phone.waitFor("the ball held above the player", () -> {
            boolean held = ballX[0] == stopped && ballY[0] == 100000 && speedX[0] == 0 && speedY[0] == 0;
            ballX[0] = stopped;
            ballY[0] = 100000;
            speedX[0] = speedY[0] = 0;
            return held;
        });
        Phone.press(Phone.FIRE);
        // The hit empties wave 1, so update starts wave 2 with two balls.
        Phone.waitFor("the next wave", () -> Phone.get(scene, "wave").equals(2));
        assertEquals(10, Phone.get(scene, "score"));
        assertEquals(2, Phone.get(scene, "ballCount"));

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu", () -> Phone.canvasState() == 1);
        // Score 10 beats the lowest 0, pushes 0 and 5 down one place and stops below 20, landing
        // third.
        int[] expected = {30, 20, 10, 5, 0};
        assertArrayEquals(expected, GameConfig.highScores);
        assertArrayEquals(expected, Phone.savedScores());
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.FIRE);
        assertTrue(Phone.texts().contains("10"));
    }
}
