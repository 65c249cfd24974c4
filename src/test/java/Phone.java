/*
 * Gives every test the same way in: launch runs the MIDlet in MicroEmulator's headless runner,
 * awaitMenu polls until the canvas shows the menu, and press feeds key codes straight to the
 * canvas. The other helpers read private fields by reflection, collect drawn strings through a
 * recording Graphics, and read or seed record 1 of the score store directly.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/** Starts GameMidlet as the emulator does, sends the device's key codes and reads what it shows. */
final class Phone
{
    /**
     * The codes KeyMapper turns into 1 to 7.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static void launch()
    {
        // Loading the MIDlet with the system class loader lets the tests read its statics, such as
        // GameMidlet.instance and GameConfig.highScores, directly.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMidlet"});
    }

    static GameCanvas start() throws Exception
    {
        launch();
        return awaitMenu();
    }

    static GameCanvas awaitMenu() throws Exception
    {
        // The null checks run first so canvasState, which dereferences both, is only reached once
        // they exist; an exception from the condition would end waitFor at once.
        waitFor("the menu", () -> GameMidlet.instance != null && GameMidlet.instance.canvas != null && canvasState() == 1);
        return GameMidlet.instance.canvas;
    }

    static void press(int... keys)
    {
        for (int key : keys)
        {
            // Press and release go back to back, so a held key never lasts; GameTest calls
            // keyPressed and keyReleased itself with a sleep between to hold one.
            GameMidlet.instance.canvas.keyPressed(key);
            GameMidlet.instance.canvas.keyReleased(key);
        }
    }

    static int canvasState() throws Exception
    {
        return ((Number) get(GameMidlet.instance.canvas, "state")).intValue();
    }

    static Object get(Object owner, String field) throws Exception
    {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
    }

    /** The strings the canvas draws, through a Graphics that only records them. */
    static List<String> texts()
    {
        final List<String> texts = new ArrayList<>();
        // Only drawString records; the four empty overrides draw and set nothing, and any other
        // call paint makes goes to the base Graphics.
        GameMidlet.instance.canvas.paint(new Graphics()
        {
            public void drawString(String s, int x, int y, int anchor) { texts.add(s); }
            public void drawImage(Image image, int x, int y, int anchor) { }
            public void setClip(int x, int y, int width, int height) { }
            public void setColor(int rgb) { }
            public void setFont(Font font) { }
        });
        return texts;
    }

    /** Record 1 of "BallN73", read as the five high scores. */
    static int[] savedScores() throws Exception
    {
        RecordStore store = RecordStore.openRecordStore("BallN73", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        int[] scores = new int[5];
        for (int i = 0; i < scores.length; ++i)
            scores[i] = in.readInt();
        return scores;
    }

    static void saveScores(int... scores) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int score : scores)
            out.writeInt(score);
        RecordStore store = RecordStore.openRecordStore("BallN73", true);
        // addRecord takes the store's next id, so the scores become record 1 only while the store
        // is empty.
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
    }
}
