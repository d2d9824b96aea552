/*
 * Adds a card-trading step to HandArranger. swapWithGroups gives each of three outside card
 * Vectors a random chance of being passed to swapWithGroup, which trades cards between this hand
 * and that Vector. A trade can complete a straight flush from a straight or flush already held,
 * build a straight flush from the singles, turn a pair plus a matching outside card into a
 * five-card group, or simply exchange one card. swapWithGroup reads singles, pairs and multiples,
 * so they need to be filled in before it runs; after a trade, singles is replaced and rebuildHand
 * rebuilds hand from all three.
 */
import java.util.Random;
import java.util.Vector;

public final class AdvancedPlayer extends HandArranger {

    /**
     * Each group gets its own draw, so zero to three trades can happen in one call. The groups are
     * handled in order 1, 2, 3, and each one sees the hand left by the trade before it.
     */
    public final boolean swapWithGroups(Vector group1, Vector group2, Vector group3) {
        boolean moved2 = false;
        boolean moved3 = false;
        boolean moved1 = false;

        Random random = new Random();

        // nextInt() % 100 lies between -99 and 99, so only remainders from 51 to 99 pass, which is
        // about one draw in four; a draw of -7 or 50 skips the group.
        int selector = random.nextInt() % 100;
        if (selector > 50) {
            moved1 = swapWithGroup(group1);
        }
        selector = random.nextInt() % 100;
        if (selector > 50) {
            moved2 = swapWithGroup(group2);
        }
        selector = random.nextInt() % 100;
        if (selector > 50) {
            moved3 = swapWithGroup(group3);
        }

        return moved2 || moved3 || moved1;
    }

    /**
     * Hand becomes the singles plus the first two cards of every pair and the first five of every
     * set, sorted. Pairs must hold at least 2 cards and sets at least 5.
     */
    private void rebuildHand() {
        Vector newHand = new Vector();
        int i;

        for (i = 0; i < singles.size(); i++) {
            newHand.addElement(singles.elementAt(i));
        }

        for (i = 0; i < pairs.size(); i++) {
            newHand.addElement(((Vector)pairs.elementAt(i)).elementAt(0));
            newHand.addElement(((Vector)pairs.elementAt(i)).elementAt(1));
        }

        for (i = 0; i < multiples.size(); i++) {
            newHand.addElement(((Vector)multiples.elementAt(i)).elementAt(0));
            newHand.addElement(((Vector)multiples.elementAt(i)).elementAt(1));
            newHand.addElement(((Vector)multiples.elementAt(i)).elementAt(2));
            newHand.addElement(((Vector)multiples.elementAt(i)).elementAt(3));
            newHand.addElement(((Vector)multiples.elementAt(i)).elementAt(4));
        }

        sortCards(newHand);
        // hand is pointed at a new Vector rather than refilled, so anything still holding the
        // previous hand Vector keeps the old cards.
        hand = newHand;
    }

    /**
     * Performs only the first trade that applies and returns true after it; false means nothing
     * changed. If multiples is non-empty but no trade is found there, the other branches are not
     * tried. Every card taken from group is replaced by the first card of the sorted leftovers, so
     * group keeps its size and leftoverCards needs one card for each card taken.
     */
    private boolean swapWithGroup(Vector group) {
        Vector leftoverCards = new Vector();
        int i;

        // Starts as a copy of singles; after a trade it becomes the new singles.
        for (i = 0; i < singles.size(); i++) {
            leftoverCards.addElement(singles.elementAt(i));
        }

        if (multiples.size() > 0) {
            for (i = 0; i < multiples.size(); i++) {
                // Straight flushes are left alone; a straight or a flush is merged with group to
                // see whether extractStraightFlushes finds a straight flush among the combined
                // cards.
                if (!Card.isStraightFlush((Vector)multiples.elementAt(i))) {
                    if (Card.isStraight((Vector)multiples.elementAt(i))) {
                        Vector mergedGroup = new Vector();
                        int idx = 0;

                        for (idx = 0; idx < ((Vector)multiples.elementAt(i)).size(); idx++) {
                            mergedGroup.addElement(((Vector)multiples.elementAt(i)).elementAt(idx));
                        }
                        for (idx = 0; idx < group.size(); idx++) {
                            mergedGroup.addElement(group.elementAt(idx));
                        }
                        Vector extracted = extractStraightFlushes(mergedGroup);
                        // Only the first straight flush found is used. Cards of the old multiple
                        // that it lacks go to the leftovers; for example, a straight whose new
                        // flush keeps four of its cards adds one card.
                        if (extracted.size() > 0) {
                            for (idx = 0; idx < ((Vector)multiples.elementAt(i)).size(); idx++) {
                                if (!((Vector)extracted.elementAt(0)).contains(((Vector)multiples.elementAt(i)).elementAt(idx))) {
                                    leftoverCards.addElement(((Vector)multiples.elementAt(i)).elementAt(idx));
                                }
                            }
                            sortCards(leftoverCards);
                            // The old multiple is replaced by the straight flush, which is
                            // appended at the end of multiples; the method returns right after, so
                            // the shifted index i is never read again.
                            multiples.removeElementAt(i);
                            multiples.addElement(extracted.elementAt(0));
                            for (idx = 0; idx < ((Vector)extracted.elementAt(0)).size(); idx++) {
                                for (int idx3 = 0; idx3 < group.size(); idx3++) {
                                    if (((Vector)extracted.elementAt(0)).elementAt(idx).equals(group.elementAt(idx3))) {
                                        group.removeElementAt(idx3);
                                        group.addElement(leftoverCards.elementAt(0));
                                        leftoverCards.removeElementAt(0);
                                    }
                                }
                            }
                            singles = leftoverCards;
                            rebuildHand();
                            return true;
                        }
                    } else if (Card.isFlush((Vector)multiples.elementAt(i))) {
                        Vector combined = new Vector();
                        int idx;
                        for (idx = 0; idx < ((Vector)multiples.elementAt(i)).size(); idx++) {
                            combined.addElement(((Vector)multiples.elementAt(i)).elementAt(idx));
                        }
                        for (idx = 0; idx < group.size(); idx++) {
                            combined.addElement(group.elementAt(idx));
                        }
                        Vector extracted = extractStraightFlushes(combined);
                        if (extracted.size() > 0) {
                            for (idx = 0; idx < ((Vector)multiples.elementAt(i)).size(); idx++) {
                                if (!((Vector)extracted.elementAt(0)).contains(((Vector)multiples.elementAt(i)).elementAt(idx))) {
                                    leftoverCards.addElement(((Vector)multiples.elementAt(i)).elementAt(idx));
                                }
                            }
                            sortCards(leftoverCards);
                            multiples.removeElementAt(i);
                            multiples.addElement(extracted.elementAt(0));
                            for (idx = 0; idx < ((Vector)extracted.elementAt(0)).size(); idx++) {
                                for (int idx3 = 0; idx3 < group.size(); idx3++) {
                                    if (((Vector)extracted.elementAt(0)).elementAt(idx).equals(group.elementAt(idx3))) {
                                        group.removeElementAt(idx3);
                                        group.addElement(leftoverCards.elementAt(0));
                                        leftoverCards.removeElementAt(0);
                                    }
                                }
                            }
                            singles = leftoverCards;
                            rebuildHand();
                            return true;
                        }
                    }
                }
            }
        } else if (singles.size() > 5) {
            for (i = 0; i < group.size(); i++) {
                leftoverCards.addElement(group.elementAt(i));
            }
            Vector extracted = extractStraightFlushes(leftoverCards);
            if (extracted.size() > 0) {
                multiples.addElement(extracted.elementAt(0));
                // The group's cards stay in group, so only singles are left over.
                for (i = 0; i < group.size(); i++) {
                    leftoverCards.removeElement(group.elementAt(i));
                }
                for (i = 0; i < group.size(); i++) {
                    for (int idx = 0; idx < ((Vector)extracted.elementAt(0)).size(); idx++) {
                        if (((Vector)extracted.elementAt(0)).elementAt(idx).equals(group.elementAt(i))) {
                            group.removeElementAt(i);
                            sortCards(leftoverCards);
                            group.addElement(leftoverCards.elementAt(0));
                            leftoverCards.removeElementAt(0);
                            // The card shifted into slot i is checked next.
                            i--;
                            break;
                        }
                    }
                }
                singles = leftoverCards;
                rebuildHand();
                return true;
            }
        } else if (pairs.size() > 2) {
            for (i = 0; i < pairs.size(); i++) {
                int rank = ((Card)((Vector)pairs.elementAt(i)).elementAt(0)).getRank();
                for (int j = 0; j < group.size(); j++) {
                    if (rank == ((Card)group.elementAt(j)).getRank() && leftoverCards.size() > 0) {
                        Vector newGroup = new Vector();
                        newGroup.addElement(((Vector)pairs.elementAt(i)).elementAt(0));
                        newGroup.addElement(((Vector)pairs.elementAt(i)).elementAt(1));
                        newGroup.addElement(group.elementAt(j));
                        // The matched pair is removed before sortPairs so it cannot also be chosen
                        // as the two-card part. newGroup ends as three cards of one rank plus the
                        // two cards of another pair.
                        pairs.removeElementAt(i);
                        sortPairs();
                        newGroup.addElement(((Vector)pairs.elementAt(0)).elementAt(0));
                        newGroup.addElement(((Vector)pairs.elementAt(0)).elementAt(1));
                        pairs.removeElementAt(0);
                        multiples.addElement(newGroup);
                        group.removeElementAt(j);
                        sortCards(leftoverCards);
                        group.addElement(leftoverCards.elementAt(0));
                        leftoverCards.removeElementAt(0);
                        singles = leftoverCards;
                        rebuildHand();
                        return true;
                    }
                }
            }
        } else {
            sortCards(group);
            leftoverCards.addElement(group.elementAt(group.size() - 1));
            group.removeElementAt(group.size() - 1);
            sortCards(leftoverCards);
            group.addElement(leftoverCards.elementAt(0));
            leftoverCards.removeElementAt(0);
            singles = leftoverCards;
            rebuildHand();
            return true;
        }
        return false;
    }
}
