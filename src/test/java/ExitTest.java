/*
 * Checks that UP from the menu's first row, which wraps to the last row, and then FIRE end the
 * game's MIDlet in the host.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void theExitRowEndsTheMidlet() throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        Emulator.action(Canvas.UP);
        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != canvas.midlet);
    }
}
