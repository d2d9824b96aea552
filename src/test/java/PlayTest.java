/*
 * Deals a level round and checks the deal. It then gives fixed hands and has the player try
 * refused plays, one legal play and a refused pass; each refusal shows as message screen 9 with
 * its own row.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {
    /**
     * A refusal returns screen 9 at once, with row set to the message shown, and the table screen
     * 5 comes back by itself.
     */
    private static void showsMessage(int screen, int row) throws InterruptedException {
        assertEquals(9, screen);
        assertEquals(row, Emulator.get("row"));
        Emulator.waitForScreen(5);
    }

    @Test
    public void aTurnPlaysTheRaisedCardAndRefusesWhatTheRulesRefuse() throws Exception {
        Emulator.start();
        GameRound game = Emulator.startLevelMode();
        Emulator.waitFor("the player's turn", () -> game.turn == 0);
        // The 52 cards were dealt once each, 13 to a seat; the holder of code 42 led.
        Set<Object> cards = new HashSet<Object>(game.discards);
        HandEvaluator[] seats = {game.player1, game.player2, game.player3, game.player4};
        int held = 0;
        for (HandEvaluator seat : seats) {
            cards.addAll(seat.hand);
            held += seat.hand.size();
        }
        assertEquals(52, cards.size());
        assertEquals(52, held + game.discards.size());
        assertEquals(13, game.player1.hand.size());
        if (game.player1.hand.contains(Card.DIAMOND_3))
            assertEquals(0, game.discards.size());
        else
            assertEquals(Card.DIAMOND_3, game.discards.elementAt(0));

        Emulator.setHands(new int[] {42, 29, 43, 30, 2}, Emulator.SEAT2, Emulator.SEAT3,
                Emulator.SEAT4);
        // After the pass the seats play round to the player, leaving one card on the table.
        Emulator.pass(game);
        assertEquals(1, game.tableCards.size());

        // FIRE with no card raised is refused with row 5.
        showsMessage(Emulator.action(Canvas.FIRE), 5);
        // The three of diamonds beats no single.
        showsMessage(Emulator.action(Canvas.UP, Canvas.FIRE), 4);
        // The refused three stays in the hand, and DOWN lowers it again before the real play.
        assertEquals(5, game.player1.hand.size());
        Emulator.action(Canvas.DOWN);

        Emulator.play(4);
        assertArrayEquals(new int[] {42, 29, 43, 30}, Emulator.codes(game.player1.hand));
        assertEquals("p1", game.lastPlayed);
        assertArrayEquals(new int[] {2}, Emulator.codes((Vector) Emulator.get("table")));

        // No seat beats the two of spades, so the player must lead: # is refused.
        Emulator.waitFor("the player's turn", () -> game.turn == 0);
        showsMessage(Emulator.key(Canvas.KEY_POUND), 1);
        assertEquals(0, game.turn);
    }
}
