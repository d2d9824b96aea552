/*
 * Hides and shows the app twice: at the table, where play stops at the menu with the round kept,
 * and on the result screen, which comes back without being scored again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InterruptTest {
    @Test
    public void anInterruptionPausesPlayAndBringsAResultBackWithoutScoringItTwice()
            throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        GameRound game = Emulator.startLevelMode();
        Emulator.hideAndShow();
        assertEquals(0, canvas.screenFlag);
        assertEquals(true, Emulator.get("isStart"));
        assertEquals(5, Emulator.action(Canvas.FIRE));
        assertSame(game, Emulator.game());

        Emulator.playerGoesOut(game);
        Emulator.waitForScreen(13);
        Object score = Emulator.get("playerOneScore");
        // Hidden on the result screen, the game shows the table first and then returns to screen
        // 13 by itself.
        Emulator.hideAndShow();
        assertEquals(5, canvas.screenFlag);
        Emulator.waitForScreen(13);
        assertEquals(score, Emulator.get("playerOneScore"));
        // Still the level won.
        assertEquals(false, Emulator.get("levelLost"));
    }
}
