import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class CheatingSeatsTest {
    /**
     * The cheating seat's hand and pools and the other two seats' singles as one string, so any
     * card moved between them changes it.
     */
    private static String pools(GameRound round) {
        HandEvaluator cheater = round.player2;
        return "" + cheater.hand + cheater.singles + cheater.pairs + cheater.multiples
                + round.player3.singles + round.player4.singles;
    }

    /**
     * swapWithGroups() swaps cards only on some draws, so a level's deals are repeated until one
     * shows pools that the seats' own evaluation would not have made.
     */
    @Test
    public void theFirstCheatingSeatSwapsCardsWhenARoundIsDealt() {
        String[] levels = {"Advanced Player", "CasinoGod Player"};
        for (String level : levels) {
            boolean swapped = false;
            // The cap of 500 deals makes a level that never swaps fail instead of looping.
            for (int deal = 0; deal < 500 && !swapped; deal++) {
                GameRound round = new GameRound(level, level, level, null);
                String dealt = pools(round);
                // Re-evaluating gives the pools the seats would make on their own, so a difference
                // means the deal had swapped cards.
                round.player2.evaluate();
                round.player3.evaluate();
                round.player4.evaluate();
                swapped = !dealt.equals(pools(round));
            }
            assertTrue(level + ": no deal ran swapWithGroups()", swapped);
        }
    }

    private static Vector cards(int... codes) {
        Vector cards = new Vector();
        for (int code : codes)
            cards.addElement(Card.fromCode(code));
        return cards;
    }

    /**
     * Sorted codes, so the order inside each vector does not count when comparing.
     */
    private static List<Integer> sorted(Vector... vectors) {
        List<Integer> codes = new ArrayList<Integer>();
        for (Vector vector : vectors)
            for (int code : Emulator.codes(vector))
                codes.add(code);
        Collections.sort(codes);
        return codes;
    }

    /**
     * The cards of a vector of groups, in one vector.
     */
    private static Vector flat(Vector groups) {
        Vector cards = new Vector();
        for (int i = 0; i < groups.size(); i++)
            cards.addAll((Vector) groups.elementAt(i));
        return cards;
    }

    /**
     * Each branch of a swap, on pools a seat can hold: the cards of the hand and the group are
     * kept, none twice, the group keeps its size and the hand is what the pools hold.
     */
    @Test
    public void aSwapMovesCardsBetweenTheHandAndTheGroupWithoutCopyingOrLosingAny()
            throws Exception {
        int[][][] cases = {
            // singles, pairs, multiples, group
            {{22, 39}, {}, {1, 10, 11, 12, 52}, {13, 49}},           // a straight set gains a flush
            {{22, 39}, {}, {1, 3, 11, 12, 13}, {40, 10}},            // a flush set gains a straight
            {{1, 11, 12, 20, 30, 40}, {}, {}, {13, 10, 35}},         // singles and two group cards
            {{22}, {3, 16, 5, 18, 8, 21}, {}, {29, 49}},             // three pairs and a group card
            {{}, {3, 16, 5, 18, 8, 21}, {}, {29, 49}},               // the same with no loose card
            {{22, 39}, {3, 16}, {}, {49, 2}},                        // the fallback swap
        };
        for (Class<?> seat : new Class<?>[] {AdvancedPlayer.class, MeldPlanner.class}) {
            // Each seat class declares its own swapWithGroup, so it is looked up per class and
            // made accessible.
            Method swapWithGroup = seat.getDeclaredMethod("swapWithGroup", Vector.class);
            swapWithGroup.setAccessible(true);
            for (int[][] pools : cases) {
                HandEvaluator player = seat == AdvancedPlayer.class ? new AdvancedPlayer()
                        : new MeldPlanner(null, null, null);
                player.singles = cards(pools[0]);
                for (int i = 0; i < pools[1].length; i += 2)
                    player.pairs.addElement(cards(pools[1][i], pools[1][i + 1]));
                if (pools[2].length > 0)
                    player.multiples.addElement(cards(pools[2]));
                // The hand starts as exactly the cards of the pools, the rule the last assert
                // checks again after the swap.
                player.hand = new Vector(player.singles);
                player.hand.addAll(flat(player.pairs));
                player.hand.addAll(flat(player.multiples));
                Vector group = cards(pools[3]);
                // The swap may only move cards between the hand and the group, so their cards
                // together must stay the same.
                List<Integer> before = sorted(player.hand, group);

                swapWithGroup.invoke(player, group);
                // The case is named by its singles.
                String name = seat.getName() + " " + sorted(cards(pools[0]));
                assertEquals(name, before, sorted(player.hand, group));
                assertEquals(name, pools[3].length, group.size());
                assertEquals(name, sorted(player.hand),
                        sorted(player.singles, flat(player.pairs), flat(player.multiples)));
            }
        }
    }
}
