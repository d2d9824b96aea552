import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheatingSeatsTest {
    private static String pools(GameRound round) {
        HandEvaluator cheater = round.player2;
        return "" + cheater.hand + cheater.deck + cheater.runs + cheater.multiples
                + round.player3.deck + round.player4.deck;
    }

    /**
     * matches() swaps cards only on some draws, so a level's deals are repeated until one shows
     * pools that the seats' own evaluation would not have made.
     */
    @Test
    public void theFirstCheatingSeatSwapsCardsWhenARoundIsDealt() {
        String[] levels = {"Advanced Player", "CasinoGod Player"};
        for (String level : levels) {
            boolean swapped = false;
            for (int deal = 0; deal < 500 && !swapped; deal++) {
                GameRound round = new GameRound(level, level, level, null);
                String dealt = pools(round);
                round.player2.evaluate();
                round.player3.evaluate();
                round.player4.evaluate();
                swapped = !dealt.equals(pools(round));
            }
            assertTrue(level + ": no deal ran matches()", swapped);
        }
    }
}
