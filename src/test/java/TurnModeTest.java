/*
 * Plays a game limited by a turn target from setup to the end. Cancelling the first turn form
 * leads to a mode choice, and firing there opens a fresh form. Entering 2 on it deals a game, and
 * two deals won by the player end it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TurnModeTest {
    @Test
    public void theFormSetsTheTargetAndTheSeatThatReachesItEndsTheGame() throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        CardSelectScreen form = Emulator.openTurnForm();
        Emulator.command(form.cancelCommand, form);
        assertEquals(6, canvas.screenFlag);
        Emulator.waitFor("the mode choice", () -> canvas.display.getCurrent() == canvas);

        Emulator.action(Canvas.FIRE);
        // A form that is neither the canvas nor the cancelled one shows that firing built a new
        // form.
        Emulator.waitFor("a new turn form", () -> canvas.display.getCurrent() != canvas
                && canvas.display.getCurrent() != form);
        CardSelectScreen second = (CardSelectScreen) canvas.display.getCurrent();
        ((TextField) second.get(0)).setString("2");
        Emulator.command(second.okCommand, second);
        Emulator.waitFor("a deal", () -> canvas.screenFlag == 5 && Emulator.game() != null);
        // The value typed into the form becomes the stored target before the deal starts.
        assertEquals(2, Emulator.get("targetTurns"));

        GameRound first = Emulator.game();
        Emulator.playerGoesOut(first);
        Emulator.waitForScreen(13);
        Emulator.action(Canvas.FIRE);
        // Winning a deal scores one point for the player and none for the other side.
        assertEquals(1, Emulator.get("playerOneScore"));
        assertEquals(0, Emulator.get("playerTwoScore"));

        // Screen 5 still holds from the first deal, so only a new round object proves the next
        // deal began.
        Emulator.waitFor("the next deal", () -> canvas.screenFlag == 5 && Emulator.game() != first);
        Emulator.playerGoesOut(Emulator.game());
        Emulator.waitForScreen(86);
        Emulator.hideAndShow();
        // Screen 86 must survive being hidden and shown again.
        Emulator.waitForScreen(86);
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(0, canvas.screenFlag);
        // The menu stays up through the next interruption.
        Emulator.hideAndShow();
        assertEquals(0, canvas.screenFlag);
    }
}
