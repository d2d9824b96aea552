/*
 * Starts the game through the emulator and checks that it opens on the main menu at 240 by 320.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void theMidletStartedByTheHostReachesTheMainMenu() throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        assertEquals(0, canvas.screenFlag);
        assertEquals(240, canvas.w);
        assertEquals(320, canvas.h);
    }
}
