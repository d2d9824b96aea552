/*
 * Plays two rounds of level mode. The player wins the first and the score rises; a seat wins the
 * second and the score falls. From that loss the player quits to the menu with the score and the
 * round cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelTest {
    private static int score() {
        return (Integer) Emulator.get("playerOneScore");
    }

    @Test
    public void roundEndsScoreTheCardsLeftAndLeadToTheNextLevelOrToQuit() throws Exception {
        BigTwoCanvas canvas = Emulator.start();
        GameRound baby = Emulator.startLevelMode();

        // The player goes out: up by ten per card the others hold, past the first target.
        Emulator.playerGoesOut(baby);
        Emulator.waitForScreen(13);
        int left = baby.player2.hand.size() + baby.player3.hand.size() + baby.player4.hand.size();
        assertEquals(10 * left, score());
        assertEquals(false, Emulator.get("levelLost"));

        Emulator.action(Canvas.FIRE);
        Emulator.waitFor("the next level's deal", () -> canvas.screenFlag == 5
                && Emulator.game() != baby);
        GameRound normal = Emulator.game();
        // A new round is dealt for the second level, and its seats are HandArrangers.
        assertSame(HandArranger.class, normal.player2.getClass());

        // A seat goes out: down by ten per card the player holds, short of the next target.
        int before = score();
        // Seat two holds only the two of hearts. The player never plays the two of spades or the
        // other four cards, because every turn is passed, so the five cards cost 5 times 10.
        Emulator.setHands(new int[] {42, 29, 43, 30, 2}, new int[] {15}, Emulator.SEAT3,
                Emulator.SEAT4);
        while (!normal.isGameOver())
            Emulator.pass(normal);
        Emulator.waitForScreen(13);
        assertEquals(before - 50, score());
        assertEquals(true, Emulator.get("levelLost"));

        assertEquals(14, Emulator.action(Canvas.DOWN));
        assertEquals(15, Emulator.action(Canvas.FIRE));
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(0, canvas.screenFlag);
        assertEquals(0, score());
        assertNull(Emulator.game());
        assertEquals(false, Emulator.get("isStart"));
    }
}
