/*
 * Checks menu navigation and its pages on one canvas started for the whole class, reading the
 * menu's private fields by reflection. Because the tests share that canvas, each first steps to
 * the item it needs instead of assuming where the previous test left the selection.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    private static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        canvas = Phone.start();
    }

    private static Object menu(String field) throws Exception
    {
        return Phone.get(Phone.get(canvas, "menu"), field);
    }

    private static void open(int item) throws Exception
    {
        // Right wraps from the last item, index 5, to 0, so repeated presses reach any index from
        // 0 to 5.
        while (!menu("selectedIndex").equals(item))
            Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
    }

    @Test
    public void leftAndRightStepAndWrap() throws Exception
    {
        while (!menu("selectedIndex").equals(0))
            Phone.press(Phone.RIGHT);
        Phone.press(Phone.LEFT);
        assertEquals(5, menu("selectedIndex"));
        Phone.press(Phone.RIGHT);
        assertEquals(0, menu("selectedIndex"));
        // Number keys pass through KeyMapper unchanged: '6' steps right twice, 0 to 2, and '4'
        // steps left to 1.
        Phone.press('6', '6', '4');
        assertEquals(1, menu("selectedIndex"));
    }

    @Test
    public void musicPageTogglesAndGoesBack() throws Exception
    {
        open(1);
        assertTrue(Phone.texts().contains("Music Off"));
        Phone.press(Phone.FIRE);
        assertTrue(GameConfig.musicOn);
        assertTrue(Phone.texts().contains("Music On"));
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(GameConfig.musicOn);
        Phone.press(Phone.RIGHT_SOFT);
        // The menu state field is a byte, so the expected value must be a Byte for assertEquals to
        // match it.
        assertEquals((byte) 0, menu("state"));
    }

    @Test
    public void controlsPageShowsTheControls() throws Exception
    {
        open(2);
        assertTrue(Phone.texts().containsAll(Arrays.asList("left/4 key-Move Left", "right/6 key-Move Right", "5 key-Shot")));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals((byte) 0, menu("state"));
    }

    @Test
    public void creditsScrollWithinTheHelpTextAndRestartAtTheTop() throws Exception
    {
        open(3);
        assertTrue(Phone.texts().containsAll(Arrays.asList("Published by Northwind", "Bluefield is a profe")));
        for (int i = 0; i < 20; ++i)
            Phone.press(Phone.DOWN);
        // Twenty steps down stop at offset 18, the furthest the credits scroll.
        assertEquals(18, menu("scrollOffset"));
        assertTrue(Phone.texts().contains(" waiting for you!"));
        for (int i = 0; i < 20; ++i)
            Phone.press('2');
        assertEquals(0, menu("scrollOffset"));
        // '8' and down each scroll one line and up goes back one, giving 1.
        Phone.press('8', Phone.DOWN, Phone.UP);
        assertEquals(1, menu("scrollOffset"));
        Phone.press(Phone.RIGHT_SOFT);
        open(3);
        assertEquals(0, menu("scrollOffset"));
        Phone.press(Phone.RIGHT_SOFT);
    }
}
