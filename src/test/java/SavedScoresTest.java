/*
 * Seeds five scores just after launch and checks that the start reads them into
 * GameConfig.highScores and that the high-score page draws each rank label followed by its score.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SavedScoresTest
{
    @Test
    public void aLaterStartReadsTheSavedScoresAndShowsThem() throws Exception
    {
        Phone.launch();
        Phone.saveScores(50, 40, 30, 20, 10); // within the 2 s splash, before the scores are loaded
        Phone.awaitMenu();
        assertArrayEquals(new int[] {50, 40, 30, 20, 10}, GameConfig.highScores);
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.FIRE);
        assertEquals(Arrays.asList("No.1", "50", "No.2", "40", "No.3", "30", "No.4", "20", "No.5", "10"), Phone.texts());
    }
}
