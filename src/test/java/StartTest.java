/*
 * Checks the first start on a canvas started once for the class: the canvas is current and painted
 * with the menu background, a fresh store holds five zeros, and pause then startApp brings back
 * the same canvas, still animating.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
    private static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        canvas = Phone.start();
    }

    @Test
    public void theSplashGivesWayToTheMenu() throws Exception
    {
        assertSame(canvas, Display.getDisplay(GameMidlet.instance).getCurrent());
        Image screen = Image.createImage(240, 320);
        canvas.paint(screen.getGraphics());
        int[] pixel = new int[1];
        // getRGB returns ARGB, so the alpha byte is masked off before comparing the pixel at (5,
        // 5).
        screen.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        assertEquals("menuback.png, not the splash's white", 0x102050, pixel[0] & 0xffffff);
    }

    @Test
    public void aFirstStartSavesFiveZeros() throws Exception
    {
        assertArrayEquals(new int[5], Phone.savedScores());
    }

    @Test
    public void pauseAndResumeShowTheSameRunningCanvas() throws Exception
    {
        GameMidlet.instance.pauseApp();
        Display display = Display.getDisplay(GameMidlet.instance);
        display.setCurrent(new Form("elsewhere"));
        // The wait confirms the canvas has left the display before startApp is called.
        Phone.waitFor("the other screen", () -> display.getCurrent() != canvas);
        GameMidlet.instance.startApp();
        assertSame(canvas, GameMidlet.instance.canvas);
        Phone.waitFor("the canvas again", () -> display.getCurrent() == canvas);
        Object menu = Phone.get(canvas, "menu");
        Object frame = Phone.get(menu, "animFrame");
        // A changing animFrame shows the menu is being updated again after resuming, not just
        // shown.
        Phone.waitFor("the title to animate", () -> !frame.equals(Phone.get(menu, "animFrame")));
    }
}
