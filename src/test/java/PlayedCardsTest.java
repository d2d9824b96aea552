/*
 * Checks that playing two raised cards removes just those two from the player's hand, whichever
 * was raised first.
 */
import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayedCardsTest {
    @Test
    public void theHandLosesExactlyThePlayedCardsWhateverOrderTheyWereRaisedIn() throws Exception {
        Emulator.start();
        GameRound game = Emulator.startLevelMode();
        Emulator.setHands(new int[] {42, 29, 43, 30, 2}, Emulator.SEAT2, Emulator.SEAT3,
                Emulator.SEAT4);
        Emulator.pass(game);
        Emulator.play(4);
        Emulator.waitFor("the player's lead", () -> game.turn == 0);

        // The pair of threes, the right card raised first.
        Emulator.action(Canvas.RIGHT, Canvas.UP, Canvas.LEFT, Canvas.UP, Canvas.FIRE);
        // 29, at index 1, was raised before 42, at index 0; the pair of fours, 43 and 30, stays in
        // its order.
        assertArrayEquals(new int[] {43, 30}, Emulator.codes(game.player1.hand));
    }
}
