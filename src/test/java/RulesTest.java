/*
 * Checks the card rules directly, with no emulator. It covers which plays are legal and which beat
 * which, how the static extractors pull groups out of a hand, what seats of each level choose, and
 * how a round sees a finished hand and counts what is left.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The rules the jobs rest on; codes are 1-13 spades, 14-26 hearts, 27-39 clubs, 40-52 diamonds. */
public class RulesTest {
    /**
     * Diamond three, club four, heart five, spade six and diamond seven.
     */
    private static final int[] STRAIGHT = {42, 30, 18, 6, 46};
    /**
     * Hearts three, five, eight, ten and queen.
     */
    private static final int[] FLUSH = {16, 18, 21, 23, 25};
    /**
     * Three threes with the nines of spades and hearts.
     */
    private static final int[] FULL_HOUSE = {42, 29, 16, 9, 22};
    /**
     * All four fours with the seven of spades.
     */
    private static final int[] FOUR_OF_A_KIND = {4, 17, 30, 43, 7};
    /**
     * Clubs five to nine.
     */
    private static final int[] STRAIGHT_FLUSH = {31, 32, 33, 34, 35};

    private static Vector cards(int... codes) {
        Vector cards = new Vector();
        for (int code : codes)
            cards.addElement(Card.fromCode(code));
        return cards;
    }

    private static boolean beats(int[] play, int... table) {
        return Card.isBeating(cards(play), cards(table));
    }

    private static int[] group(Vector groups, int index) {
        return Emulator.codes((Vector) groups.elementAt(index));
    }

    @Test
    public void isBeatingTakesLegalLeadsSameSizeAnswersAndTheRankOrder() {
        // As leads, a single, a pair and three threes are legal. A three with a four, three cards
        // of two ranks, a bare four of a kind and a run broken by the nine of diamonds are not.
        assertTrue(beats(new int[] {42}));
        assertTrue(beats(new int[] {42, 29}));
        assertFalse(beats(new int[] {42, 30}));
        assertTrue(beats(new int[] {42, 29, 16}));
        assertFalse(beats(new int[] {42, 29, 17}));
        assertFalse(beats(new int[] {4, 17, 30, 43}));
        assertFalse(beats(new int[] {42, 30, 18, 6, 48}));
        for (int[] hand : new int[][] {STRAIGHT, FLUSH, FULL_HOUSE, FOUR_OF_A_KIND, STRAIGHT_FLUSH})
            assertTrue(beats(hand));

        // A play must match the table's size.
        assertFalse(beats(new int[] {2}, 42, 29));
        assertFalse(beats(new int[] {2, 15}, 42));

        // 3 < 4 < ... < K < A < 2, and spade > heart > club > diamond within a rank.
        for (int[] ascending : new int[][] {{42, 43, 52, 40, 41}, {42, 29, 16, 3}}) {
            for (int i = 1; i < ascending.length; i++) {
                assertTrue(beats(new int[] {ascending[i]}, ascending[i - 1]));
                assertFalse(beats(new int[] {ascending[i - 1]}, ascending[i]));
            }
        }
        // A pair of fives (diamond, heart) beats a pair of fours (diamond, club).
        assertTrue(beats(new int[] {44, 18}, 43, 30));

        int[][] classes = {STRAIGHT, FLUSH, FULL_HOUSE, FOUR_OF_A_KIND, STRAIGHT_FLUSH};
        for (int i = 1; i < classes.length; i++) {
            assertTrue(beats(classes[i], classes[i - 1]));
            assertFalse(beats(classes[i - 1], classes[i]));
        }
    }

    @Test
    public void theExtractorsTakeTheirGroupsOutOfTheHand() {
        // The ten-to-ace and three-to-seven straights each come out in the hand's order, and only
        // the nine of spades stays behind.
        Vector hand = cards(1, 23, 37, 51, 13, 42, 30, 18, 6, 46, 9);
        Vector straights = HandEvaluator.extractStraights(hand);
        assertEquals(2, straights.size());
        assertArrayEquals(new int[] {1, 23, 37, 51, 13}, group(straights, 0));
        assertArrayEquals(new int[] {42, 30, 18, 6, 46}, group(straights, 1));
        assertArrayEquals(new int[] {9}, Emulator.codes(hand));

        // Of six hearts, the first five make the flush; the king of hearts stays with the two of
        // spades and the ace of diamonds.
        hand = cards(16, 2, 18, 21, 23, 25, 26, 40);
        Vector flushes = HandEvaluator.extractFlushes(hand);
        assertEquals(1, flushes.size());
        assertArrayEquals(new int[] {16, 18, 21, 23, 25}, group(flushes, 0));
        assertArrayEquals(new int[] {2, 26, 40}, Emulator.codes(hand));

        // One hand goes through the extractors in turn, each taking from what the last one left:
        // the fours, then the nines, then the sevens, leaving the eight of clubs.
        hand = cards(4, 9, 17, 30, 22, 43, 35, 7, 20, 34);
        Vector fours = HandEvaluator.extractFourOfAKind(hand);
        assertEquals(1, fours.size());
        assertArrayEquals(new int[] {4, 17, 30, 43}, group(fours, 0));
        Vector threes = HandEvaluator.extractThreeOfAKind(hand);
        assertEquals(1, threes.size());
        assertArrayEquals(new int[] {9, 22, 35}, group(threes, 0));
        Vector pairs = HandEvaluator.extractPairs(hand);
        assertEquals(1, pairs.size());
        assertArrayEquals(new int[] {7, 20}, group(pairs, 0));
        assertArrayEquals(new int[] {34}, Emulator.codes(hand));

        // A run of five in one suit below the ace-high one, in each of the four suits.
        for (int base = 0; base < 52; base += 13) {
            // Cards given out of order come back sorted from three to seven.
            hand = cards(base + 5, base + 3, base + 7, base + 4, base + 6);
            Vector straightFlushes = HandEvaluator.extractStraightFlushes(hand);
            assertEquals(1, straightFlushes.size());
            assertArrayEquals(new int[] {base + 3, base + 4, base + 5, base + 6, base + 7},
                    group(straightFlushes, 0));
            assertEquals(0, hand.size());
        }
    }

    @Test
    public void theNormalPlayerKeepsPairsAndFoursOfAKindTogether() {
        // Besides the two nines the hand holds no group; the pair is listed heart first.
        HandEvaluator player = new HandArranger();
        Emulator.setHand(player, 9, 22, 3, 17, 31, 45, 52, 12);
        player.evaluate();
        assertEquals(1, player.pairs.size());
        assertArrayEquals(new int[] {22, 9}, group(player.pairs, 0));

        // Four sevens with a kicker outscore the straight from three to seven.
        Emulator.setHand(player, 7, 20, 33, 46, 3, 17, 31, 45, 9, 24, 38, 52, 8);
        player.evaluate();
        assertEquals(1, player.multiples.size());
        // The kicker is the three of spades and comes first, then the sevens from diamonds to
        // spades.
        assertArrayEquals(new int[] {3, 46, 33, 20, 7}, group(player.multiples, 0));
    }

    @Test
    public void withAnOpponentOnOneCardTheTopCardAnswersASingleEvenFromAPair() {
        // Pairs of threes, fives and eights, in diamonds and clubs; the table is the four of
        // diamonds and the middle count is 1.
        HandEvaluator player = new SearchPlayer();
        Emulator.setHand(player, 42, 29, 44, 31, 47, 34);
        Vector play = player.selectCards(cards(43), new Vector(), 13, 1, 13);
        // The play is the eight of clubs, the highest card held, split from its pair, and only
        // that card leaves the hand.
        assertArrayEquals(new int[] {34}, Emulator.codes(play));
        assertEquals(5, player.hand.size());
    }

    @Test
    public void eachLevelsPlayerAnswersWithALegalPlayFromItsHandOrPasses() {
        // Pairs of threes, fives, nines and twos with single seven, jack, queen, king and ace; the
        // tables are the eight of diamonds, a pair of fours and an empty lead.
        int[] hand = {42, 29, 5, 18, 7, 9, 22, 11, 25, 13, 27, 41, 2};
        int[][] tables = {{47}, {43, 30}, {}};
        for (int level = 0; level < 5; level++) {
            for (int[] table : tables) {
                HandEvaluator[] players = {new SearchPlayer(), new HandArranger(),
                        new AdvancedPlayer(), new GuardedSearchPlayer(null, null, null),
                        new MeldPlanner(null, null, null)};
                HandEvaluator player = players[level];
                Emulator.setHand(player, hand);
                Vector held = new Vector(player.hand);
                Vector play = player.selectCards(cards(table), new Vector(), 13, 13, 13);
                String name = player.getClass().getName() + " on " + table.length;
                // On a lead the seat must play; against a table it may pass with an empty play,
                // which skips the checks below.
                if (table.length == 0)
                    assertTrue(name, play.size() > 0);
                if (play.size() == 0)
                    continue;
                assertTrue(name, Card.isBeating(new Vector(play), cards(table)));
                // The hand shrinks by exactly the cards played, and each played card came from the
                // hand and is gone from it.
                assertEquals(name, hand.length - play.size(), player.hand.size());
                for (int i = 0; i < play.size(); i++) {
                    assertTrue(name, held.contains(play.elementAt(i)));
                    assertFalse(name, player.hand.contains(play.elementAt(i)));
                }
            }
        }
    }

    @Test
    public void aRoundEndsWhenAHandEmptiesAndScoresTheCardsLeft() {
        GameRound round = new GameRound("Baby", "Baby", "Baby", null);
        assertFalse(round.isGameOver());
        assertEquals("game", round.mode);
        assertEquals(13, round.countRemaining());

        // On an empty table a single fits but a bare four of a kind does not; against the eight of
        // diamonds the nine of spades fits, but the three of diamonds and a pair do not.
        assertTrue(round.matchesTable(cards(9)));
        assertFalse(round.matchesTable(cards(4, 17, 30, 43)));
        round.tableCards = cards(47);
        assertTrue(round.matchesTable(cards(9)));
        assertFalse(round.matchesTable(cards(42)));
        assertFalse(round.matchesTable(cards(9, 22)));

        // Emptying seat three's hand ends the round with mode p3, and the count of 13 equals one
        // untouched hand.
        Emulator.setHand(round.player3);
        assertTrue(round.isGameOver());
        assertEquals("p3", round.mode);
        assertEquals(1, round.p3Out);
        assertEquals(13, round.countRemaining());

        // With seat three already empty, emptying the player's hand still gives mode p1, and 26
        // equals what seats two and four still hold.
        Emulator.setHand(round.player1);
        assertTrue(round.isGameOver());
        assertEquals("p1", round.mode);
        assertEquals(26, round.countRemaining());
    }
}
