/*
 * Leaves a level round by the right soft key and returns to the same round and hand. It then opens
 * the quit prompt from the menu twice: the prompt's right soft key keeps the round, and FIRE drops
 * it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {
    @Test
    public void pauseResumesTheSameRoundOrQuitsItAfterTheQuitPrompt() throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        GameRound game = Emulator.startLevelMode();
        int[] hand = Emulator.codes(game.player1.hand);

        assertEquals(0, Emulator.key(Emulator.RIGHT_SOFT));
        assertEquals(true, Emulator.get("isStart"));
        assertEquals(5, Emulator.action(Canvas.FIRE));
        assertSame(game, Emulator.game());
        assertArrayEquals(hand, Emulator.codes(game.player1.hand));

        Emulator.key(Emulator.RIGHT_SOFT);
        // With a round kept, three DOWNs from the first row and FIRE open the quit prompt, screen
        // 12.
        assertEquals(12, Emulator.action(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE));
        // The quit prompt answers only to its two soft keys.
        assertEquals(12, Emulator.action(Canvas.DOWN));
        assertEquals(12, Emulator.key(Canvas.KEY_NUM2));
        assertEquals(0, Emulator.key(Emulator.RIGHT_SOFT));
        assertEquals(true, Emulator.get("isStart"));
        assertSame(game, Emulator.game());

        assertEquals(12, Emulator.action(Canvas.DOWN, Canvas.DOWN, Canvas.DOWN, Canvas.FIRE));
        // FIRE confirms: the round is dropped and isStart cleared, and the menu shows.
        assertEquals(0, Emulator.action(Canvas.FIRE));
        assertEquals(false, Emulator.get("isStart"));
        assertNull(Emulator.game());
        assertEquals(0, canvas.screenFlag);
    }
}
