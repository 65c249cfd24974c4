/*
 * From the menu, left then fire chooses exit; the test waits for the emulator to drop the MIDlet's
 * context, then checks the canvas loop flag is false.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void exitEndsTheLoopAndTheMidlet() throws Exception
    {
        GameCanvas canvas = Phone.start();
        GameMidlet midlet = GameMidlet.instance;
        Phone.press(Phone.LEFT, Phone.FIRE);
        Phone.waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getMIDletContext(midlet) == null);
        assertEquals(false, Phone.get(canvas, "running"));
    }
}
