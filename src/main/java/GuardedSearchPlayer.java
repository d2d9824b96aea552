/*
 * Chooses the cards for one turn from inherited pools of singles, pairs and multiples, then
 * removes those cards from the hand. Each selectCards call first runs its own evaluate and then
 * refreshAll over the three stored evaluators, and only after that increments moveCount. The size
 * of previousMove picks the branch: 0 leads, 1 answers with a single, 2 with a pair, 3 with a
 * triple found in a copy of the hand, and any larger size with a multiple. An empty Vector is
 * returned as a pass.
 */
import java.util.Vector;

public class GuardedSearchPlayer extends HandArranger {

    /**
     * These three evaluators are only handed to refreshAll; nothing they compute is read by this
     * class.
     */
    private HandEvaluator firstSeat, secondSeat, thirdSeat;

    public GuardedSearchPlayer(HandEvaluator player1, HandEvaluator player2, HandEvaluator player3) {
        firstSeat = player1;
        secondSeat = player2;
        thirdSeat = player3;
    }

    /**
     * Calls evaluate on the three evaluators in order. An exception from any call, including a
     * null argument, skips the remaining calls and is discarded, so selectCards goes on either
     * way.
     */
    public static void refreshAll(HandEvaluator player1, HandEvaluator player2, HandEvaluator player3) {
        try {
            player1.evaluate();
            player2.evaluate();
            player3.evaluate();
        } catch (Exception e) {
        }
    }

    /**
     * The three hand sizes and playedCards are not stored or read here, so opponentOnOneCard
     * depends only on what HandArranger holds.
     */
    public final Vector selectCards(final Vector previousMove, final Vector playedCards, final int handSize1, final int handSize2, final int handSize3) {
        // Both evaluation steps run before moveCount changes and before any pool or the hand is
        // read below.
        evaluate();
        refreshAll(firstSeat, secondSeat, thirdSeat);
        // When moveCount reaches 1 after this increment, the empty-table branch leads the
        // lowest card of the sorted hand.
        moveCount++;

        if (previousMove.size() == 0) {
            final Vector vec = new Vector();

            if (moveCount == 1) {
                sortHand();
                vec.addElement(hand.elementAt(0));
                hand.removeElementAt(0);
                return vec;
            }
            // Combinations are led before pairs and pairs before singles. An opponent on one card
            // only changes which end of the sorted singles or hand a single comes from.
            if (opponentOnOneCard()) {

                if (multiples.size() > 0) {
                    sortMultiples();
                    // Index 0 of the sorted multiples is led. The group object itself is returned
                    // after its cards are matched by equals against the hand and removed there,
                    // and it is then dropped from multiples.
                    final Vector v = (Vector) multiples.elementAt(0);
                    for (int i = 0; i < v.size(); i++) {
                        // Hand entries are compared with the group's cards by equals, so the hand
                        // must hold cards equal to those in the pool for removal to happen.
                        for (int j = 0; j < hand.size(); j++) {
                            if (hand.elementAt(j).equals(v.elementAt(i))) {
                                hand.removeElementAt(j);
                            }
                        }
                    }
                    multiples.removeElementAt(0);
                    return v;
                }
                if (pairs.size() > 0) {
                    sortPairs();
                    final Vector v = (Vector) pairs.elementAt(0);
                    for (int i = 0; i < v.size(); i++) {
                        for (int j = 0; j < hand.size(); j++) {
                            if (hand.elementAt(j).equals(v.elementAt(i))) {
                                hand.removeElementAt(j);
                            }
                        }
                    }
                    pairs.removeElementAt(0);
                    return v;
                }

                if (singles.size() > 0) {
                    sortSingles();
                    vec.addElement(singles.elementAt(singles.size() - 1));
                    singles.removeElementAt(singles.size() - 1);

                    // The card taken from the singles must also leave the hand, because the
                    // singles are derived from it.
                    for (int i = 0; i < hand.size(); i++) {
                        if (hand.elementAt(i).equals(vec.elementAt(0))) {
                            hand.removeElementAt(i);
                        }
                    }
                    return vec;
                }
                // Reached only when all three pools are empty. The last card of the sorted hand is
                // led, and if the hand is also empty, elementAt(-1) throws
                // ArrayIndexOutOfBoundsException.
                sortHand();
                vec.addElement(hand.elementAt(hand.size() - 1));
                hand.removeElementAt(hand.size() - 1);
                return vec;

            } else {

                if (multiples.size() > 0) {
                    sortMultiples();
                    final Vector v = (Vector) multiples.elementAt(0);
                    for (int i = 0; i < v.size(); i++) {
                        for (int j = 0; j < hand.size(); j++) {
                            if (hand.elementAt(j).equals(v.elementAt(i))) {
                                hand.removeElementAt(j);
                            }
                        }
                    }
                    multiples.removeElementAt(0);
                    return v;
                }
                if (pairs.size() > 0) {
                    sortPairs();
                    final Vector v = (Vector) pairs.elementAt(0);
                    for (int i = 0; i < v.size(); i++) {
                        for (int j = 0; j < hand.size(); j++) {
                            if (hand.elementAt(j).equals(v.elementAt(i))) {
                                hand.removeElementAt(j);
                            }
                        }
                    }
                    pairs.removeElementAt(0);
                    return v;
                }
                if (singles.size() > 0) {
                    sortSingles();
                    vec.addElement(singles.elementAt(0));
                    singles.removeElementAt(0);

                    for (int i = 0; i < hand.size(); i++) {
                        if (hand.elementAt(i).equals(vec.elementAt(0))) {
                            hand.removeElementAt(i);
                        }
                    }
                    return vec;
                }
                // Fallback to the first card of the sorted hand once no pool has anything left. An
                // empty hand throws here too.
                sortHand();
                vec.addElement(hand.elementAt(0));
                hand.removeElementAt(0);
                return vec;
            }

        } else if (previousMove.size() == 1) {
            if (opponentOnOneCard()) {
                // With an opponent on one card and no singles left, nothing is tried, and control
                // falls through to the pass at the end of this branch.
                if (singles.size() > 0) {
                    sortSingles();
                    final Vector v1 = new Vector();
                    v1.addElement(singles.elementAt(singles.size() - 1));
                    // Only the last single is tested. If it does not beat previousMove, the last
                    // card of the sorted hand is tested instead, and if that also fails, the move
                    // is a pass.
                    if (compareGroups(v1, previousMove)) {
                        for (int i = 0; i < hand.size(); i++) {
                            if (hand.elementAt(i).equals(v1.elementAt(0))) {
                                hand.removeElementAt(i);
                            }
                        }
                        singles.removeElementAt(singles.size() - 1);
                        return v1;
                    } else {
                        sortHand();
                        final Vector v2 = new Vector();
                        // v2 comes from the hand without checking the singles pool. When it is
                        // played, only the hand shrinks and singles keeps its entries.
                        v2.addElement(hand.elementAt(hand.size() - 1));
                        if (compareGroups(v2, previousMove)) {
                            hand.removeElementAt(hand.size() - 1);
                            return v2;
                        }
                    }
                }
            } else {
                // With no opponent on one card, the first single that beats previousMove is
                // played, scanning upward from the start of the singles.
                if (singles.size() > 0) {
                    sortSingles();
                    for (int i = 0; i < singles.size(); i++) {
                        final Vector v1 = new Vector();
                        v1.addElement(singles.elementAt(i));
                        if (compareGroups(v1, previousMove)) {
                            for (int j = 0; j < hand.size(); j++) {
                                if (hand.elementAt(j).equals(v1.elementAt(0))) {
                                    hand.removeElementAt(j);
                                }
                            }
                            // Removing index i is safe for the scan because the method returns
                            // right after, so the shifted positions are never visited.
                            singles.removeElementAt(i);
                            return v1;
                        }
                    }
                } else {
                    // The hand is scanned only when no singles are left.
                    sortHand();
                    for (int i = 0; i < hand.size(); i++) {
                        final Vector v1 = new Vector();
                        v1.addElement(hand.elementAt(i));
                        if (compareGroups(v1, previousMove)) {
                            hand.removeElementAt(i);
                            return v1;
                        }
                    }
                }
            }
            // Shared pass for the single-card branch, returned when no tested card beats
            // previousMove.
            final Vector v = new Vector();
            return v;
        } else if (previousMove.size() == 2) {

            // Pairs are answered only from the pairs pool.
            sortPairs();
            for (int i = 0; i < pairs.size(); i++) {
                final Vector v1 = (Vector) pairs.elementAt(i);
                // compareGroups decides whether the pair beats previousMove. Pairs are tried in
                // sorted order, and the first that wins is played and removed from both hand and
                // pairs.
                if (compareGroups(v1, previousMove)) {
                    for (int j = 0; j < v1.size(); j++) {
                        for (int m = 0; m < hand.size(); m++) {
                            if (hand.elementAt(m).equals(v1.elementAt(j))) {
                                hand.removeElementAt(m);
                            }
                        }
                    }
                    pairs.removeElementAt(i);
                    return v1;
                }
            }
            // No pair beats the move, so the player passes rather than breaking a larger group.
            final Vector v = new Vector();

            return v;

        } else if (previousMove.size() == 3) {
            // extractThreeOfAKind receives this copy rather than hand itself, so the hand is only
            // changed once a triple is chosen below.
            final Vector v5 = new Vector();
            for (int i = 0; i < hand.size(); i++) {
                v5.addElement(hand.elementAt(i));
            }
            final Vector o = extractThreeOfAKind(v5);
            for (int i = 0; i < o.size(); i++) {
                final Vector v1 = (Vector) o.elementAt(i);
                // Only the first card of each triple is compared, using Card.isHigherThan against
                // the first card of previousMove rather than compareGroups. The first triple that
                // is higher is played. Because it comes from a fresh extraction, no pool entry is
                // removed.
                if (((Card) v1.elementAt(0)).isHigherThan((Card) previousMove.elementAt(0))) {
                    for (int j = 0; j < v1.size(); j++) {
                        for (int m = 0; m < hand.size(); m++) {
                            if (v1.elementAt(j).equals(hand.elementAt(m))) {
                                hand.removeElementAt(m);
                            }
                        }
                    }
                    return v1;
                }
            }
            final Vector v = new Vector();

            return v;
        } else {

            // Moves of four or more cards go to the sorted multiples. compareGroups alone decides
            // whether a group answers previousMove, and the first accepted group leaves both hand
            // and multiples.
            sortMultiples();
            for (int i = 0; i < multiples.size(); i++) {
                final Vector v1 = (Vector) multiples.elementAt(i);
                if (compareGroups(v1, previousMove)) {
                    for (int j = 0; j < v1.size(); j++) {
                        for (int m = 0; m < hand.size(); m++) {
                            if (hand.elementAt(m).equals(v1.elementAt(j))) {
                                hand.removeElementAt(m);
                            }
                        }
                    }
                    multiples.removeElementAt(i);
                    return v1;
                }
            }
            // Pass when no multiple beats the move.
            final Vector v = new Vector();

            return v;
        }
    }

}
