import java.util.Vector;

/**
 * Chooses the cards to play from the hand. It picks from three pools that are rebuilt on every
 * call: singles, pairs and multiples (larger combinations).
 */
public class SearchPlayer extends HandEvaluator {

    private int handSizeA, handSizeB, handSizeC;

    /**
     * True when any hand size passed to selectCards is 1: an opponent holds one card. Then leads
     * and single-card replies come from the high end of the sorted pools instead of the low end.
     */
    public final boolean opponentOnOneCard() {
        return handSizeA == 1 || handSizeB == 1 || handSizeC == 1;
    }

    /**
     * Always false, so no cards are ever swapped here.
     */
    public boolean swapWithGroups(final Vector group1, final Vector group2, final Vector group3) {
        return false;
    }

    /**
     * The three hand sizes are stored before selecting so that opponentOnOneCard reflects this
     * call; playedCards is not used.
     */
    public Vector selectCards(final Vector move, final Vector playedCards, final int handSize1, final int handSize2, final int handSize3) {
        handSizeA = handSize1;
        handSizeB = handSize2;
        handSizeC = handSize3;
        return selectMove(move);
    }

    /**
     * Returns the cards to play and removes them from the hand; an empty Vector means a pass. The
     * size of previousMove picks the branch: 0 leads, 1 answers a single, 2 a pair, 3 a triple,
     * and anything larger is answered from multiples.
     */
    public final Vector selectMove(Vector previousMove) {
        // The pools are rebuilt from the current hand first, so nothing left over from an earlier
        // call is used.
        evaluate();
        moveCount++;
        System.out.println("---------------------------------------------------");

        if (previousMove.size() == 0) {
            final Vector vec = new Vector();

            // When moveCount reaches 1 after the increment above and nothing is on the table,
            // the first card of the sorted hand is led alone, whatever the pools hold.
            if (moveCount == 1) {
                sortHand();
                vec.addElement(hand.elementAt(0));
                hand.removeElementAt(0);
                return vec;
            }
            // Both branches lead a combination before a pair and a pair before a single. Only the
            // choice of single differs: with an opponent on one card it is the last card of the
            // sorted singles or hand, otherwise the first.
            if (opponentOnOneCard()) {

                if (multiples.size() > 0) {
                    sortMultiples();
                    final Vector v = (Vector) multiples.elementAt(0);
                    // Cards are matched against the hand with equals, because the pools hold the
                    // hand's cards and the played group has to leave the hand too.
                    for (int i = 0; i < v.size(); i++) {
                        for (int j = 0; j < hand.size(); j++) {
                            if (hand.elementAt(j).equals(v.elementAt(i))) {
                                hand.removeElementAt(j);
                            }
                        }
                    }
                    // The played group is also dropped from its pool so the pool and hand agree
                    // until the next evaluate.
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
                    // After sortSingles, the last element is the one for an opponent on one card.
                    vec.addElement(singles.elementAt(singles.size() - 1));
                    singles.removeElementAt(singles.size() - 1);

                    // The singles are only a derived pool, so the chosen card must also be taken
                    // out of the hand.
                    for (int i = 0; i < hand.size(); i++) {
                        if (hand.elementAt(i).equals(vec.elementAt(0))) {
                            hand.removeElementAt(i);
                        }
                    }
                    return vec;
                }
                // Reached only when all three pools are empty; elementAt throws if the hand is
                // empty as well.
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
                sortHand();
                vec.addElement(hand.elementAt(0));
                hand.removeElementAt(0);
                return vec;
            }

        } else if (previousMove.size() == 1) {
            if (opponentOnOneCard()) {
                if (singles.size() > 0) {
                    sortSingles();
                    final Vector v1 = new Vector();
                    v1.addElement(singles.elementAt(singles.size() - 1));
                    // Only the top one of the singles is tried. If it does not beat previousMove,
                    // the top card of the whole hand is tried next. If neither beats it, the
                    // method falls through to an empty Vector and passes.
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
                        v2.addElement(hand.elementAt(hand.size() - 1));
                        if (compareGroups(v2, previousMove)) {
                            hand.removeElementAt(hand.size() - 1);
                            return v2;
                        }
                    }
                } else {
                    // With no singles left, the top card of the hand is tried.
                    sortHand();
                    final Vector v2 = new Vector();
                    v2.addElement(hand.elementAt(hand.size() - 1));
                    if (compareGroups(v2, previousMove)) {
                        hand.removeElementAt(hand.size() - 1);
                        return v2;
                    }
                }
            } else {
                // With no opponent on one card, the singles are scanned from their start and the
                // first single that beats previousMove is played.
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
                            singles.removeElementAt(i);
                            return v1;
                        }
                    }
                } else {
                    // The hand is searched only when no single card is left in the singles.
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
            // An empty Vector means no answer was found, so the player passes.
            final Vector v = new Vector();
            return v;
        } else if (previousMove.size() == 2) {

            // A two-card move is answered only from pairs, never by splitting a larger combination.
            sortPairs();
            for (int i = 0; i < pairs.size(); i++) {
                final Vector v1 = (Vector) pairs.elementAt(i);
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
            final Vector v = new Vector();

            return v;

        } else if (previousMove.size() == 3) {
            // The triple search works on a copy, so extracting triples leaves the hand itself
            // untouched. Triples are taken from the hand rather than from a pool, because
            // rebuildPools merges them into multiples or splits them into pairs.
            final Vector v5 = new Vector();
            for (int i = 0; i < hand.size(); i++) {
                v5.addElement(hand.elementAt(i));
            }
            final Vector o = extractThreeOfAKind(v5);
            for (int i = 0; i < o.size(); i++) {
                final Vector v1 = (Vector) o.elementAt(i);
                // Triples are compared on their first card only.
                if (((Card) v1.elementAt(0)).isHigherThan((Card) previousMove.elementAt(0))) {
                    for (int j = 0; j < v1.size(); j++) {
                        for (int m = 0; m < hand.size(); m++) {
                            if (v1.elementAt(j).equals(hand.elementAt(m))) {
                                hand.removeElementAt(m);
                            }
                        }
                    }
                    // Triples are not held in any pool, so removing them from the hand is all that
                    // is needed.
                    return v1;
                }
            }
            final Vector v = new Vector();

            return v;
        } else {

            // Moves of four or more cards are answered only from multiples.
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
            final Vector v = new Vector();

            return v;
        }
    }

    public void evaluate() {
        rebuildPools();
    }

    // Splits a copy of the hand into singles, pairs and larger combinations (multiples).
    private void rebuildPools() {
        // The pools are cut from a copy, so rebuilding never changes the hand.
        Vector tempHand = new Vector();
        for (int i = 0; i < hand.size(); i++) {
            tempHand.addElement(hand.elementAt(i));
        }
        singles.removeAllElements();
        pairs.removeAllElements();
        multiples.removeAllElements();

        // Every extract call works on tempHand. Whatever remains in it afterwards becomes the pool
        // of single cards.
        final Vector fsc = extractStraightFlushes(tempHand);
        final Vector s = extractStraights(tempHand);
        final Vector f4oc = extractFourOfAKind(tempHand);
        final Vector f3oc = extractThreeOfAKind(tempHand);
        final Vector p = extractPairs(tempHand);
        final Vector f = extractFlushes(tempHand);

        if (fsc.size() > 0) {
            for (int i = 0; i < fsc.size(); i++) {
                multiples.addElement(fsc.elementAt(i));
            }
        }

        // Each four of a kind takes one extra card: the first single left after sorting tempHand.
        if (f4oc.size() > 0) {
            for (int i = 0; i < f4oc.size(); i++) {
                if (tempHand.size() > 0) {
                    Vector vtemp = (Vector) f4oc.elementAt(i);
                    sortCards(tempHand);
                    vtemp.addElement(tempHand.elementAt(0));
                    tempHand.removeElementAt(0);
                    multiples.addElement(vtemp);
                } else {
                    // With no single left, the first flush is broken up to supply that card, or
                    // else the first straight. Its remaining cards stay behind as singles.
                    if (f.size() > 0 || s.size() > 0) {
                        if (f.size() > 0) {
                            Vector v = (Vector) f.elementAt(0);
                            f.removeElementAt(0);
                            for (int j = 0; j < v.size(); j++) {
                                tempHand.addElement(v.elementAt(j));
                            }
                        } else if (s.size() > 0) {
                            Vector v = (Vector) s.elementAt(0);
                            s.removeElementAt(0);
                            for (int j = 0; j < v.size(); j++) {
                                tempHand.addElement(v.elementAt(j));
                            }
                        }
                        Vector vtemp = (Vector) f4oc.elementAt(i);
                        sortCards(tempHand);
                        vtemp.addElement(tempHand.elementAt(0));
                        tempHand.removeElementAt(0);
                        multiples.addElement(vtemp);
                    } else {
                        // Break the four of a kind into two pairs
                        Vector vtemp = (Vector) f4oc.elementAt(i);
                        Vector pair = new Vector();
                        // Cards 0 and 3 form one pair. After index 0 and then index 2 (the former
                        // index 3) are removed, the former cards 1 and 2 remain as the second
                        // pair: [a,b,c,d] gives [a,d] and [b,c].
                        pair.addElement(vtemp.elementAt(0));
                        pair.addElement(vtemp.elementAt(3));
                        p.addElement(pair);
                        vtemp.removeElementAt(0);
                        vtemp.removeElementAt(2);
                        p.addElement(vtemp);

                    }

                }
            }
        }

        if (f3oc.size() > 0) {
            // Triples are walked from the end. Each one takes both cards of the first pair after
            // sortGroupList and becomes a five-card group in multiples.
            for (int i = f3oc.size() - 1; i >= 0; i--) {
                if (p.size() > 0) {
                    Vector vtemp = (Vector) f3oc.elementAt(i);
                    sortGroupList(p);
                    vtemp.addElement(((Vector) p.elementAt(0)).elementAt(0));
                    vtemp.addElement(((Vector) p.elementAt(0)).elementAt(1));
                    multiples.addElement(vtemp);
                    ((Vector) p.elementAt(0)).removeAllElements();
                    p.removeElementAt(0);
                } else {
                    // With no pair left, the triple is split. Its first card after sorting goes
                    // back to the singles, and the other two become a pair.
                    Vector vtemp = (Vector) f3oc.elementAt(i);
                    sortCards(vtemp);
                    tempHand.addElement(vtemp.elementAt(0));
                    vtemp.removeElementAt(0);
                    p.addElement(vtemp);
                }
            }
        }
        if (f.size() > 0) {
            for (int i = 0; i < f.size(); i++) {
                multiples.addElement(f.elementAt(i));
            }
        }
        if (s.size() > 0) {
            for (int i = 0; i < s.size(); i++) {
                multiples.addElement(s.elementAt(i));
            }
        }
        // The leftover singles and the pairs become the pools. All three pools are then
        // sorted, because selectMove relies on index 0 and the last index being the two ends.
        singles = tempHand;
        pairs = p;
        sortSingles();
        sortPairs();
        sortMultiples();
        System.out.println("---------------------------------------------------");
    }


}
