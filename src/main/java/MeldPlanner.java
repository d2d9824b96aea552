import java.util.Random;
import java.util.Vector;

/**
 * Tries to improve the current arrangement using cards from other groups by swapping them with
 * loose cards.
 */
public final class MeldPlanner extends GuardedSearchPlayer
{
    public MeldPlanner(HandEvaluator evaluator1, HandEvaluator evaluator2, HandEvaluator evaluator3)
    {
        super(evaluator1, evaluator2, evaluator3);
    }

    /**
     * Each of the three groups is tried on its own coin flip. The result is true if any attempted
     * group changed the hand.
     */
    public final boolean swapWithGroups(Vector group1, Vector group2, Vector group3)
    {
        //randomly decide which of the three groups to try to improve
        int a = 0;
        int b = 0;
        int c = 0;
        
        boolean moved1 = false;
        boolean moved2 = false;
        boolean moved3 = false;
        
        Random rand = new Random();
        // nextInt() % 100 ranges from -99 to 99, so only 51 to 99 pass. Each group is therefore
        // tried well under half the time.
        a = rand.nextInt() % 100;
        if(a > 50)
        {
            moved1 = swapWithGroup(group1);
        }
        b = rand.nextInt() % 100;
        if(b > 50)
        {
            moved2 = swapWithGroup(group2);
        }
        c = rand.nextInt() % 100;
        if(c > 50)
        {
            moved3 = swapWithGroup(group3);
        }
        if(moved1 || moved2 || moved3)
        {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds hand from the loose cards, the first two cards of each pair and the first five of
     * each multiple. Pairs must hold at least two cards and multiples at least five, or elementAt
     * throws.
     */
    private void rebuildHand()
    {
        //put everything back in the hand then sort, making sure everything appears in the proper order.
        Vector hand = new Vector();
        
        for(int i=0; i<singles.size(); i++)
        {
            hand.addElement(singles.elementAt(i));
        }
        for(int j=0; j<pairs.size(); j++)
        {
            hand.addElement(((Vector)pairs.elementAt(j)).elementAt(0));
            hand.addElement(((Vector)pairs.elementAt(j)).elementAt(1));
        }
        for(int k=0; k<multiples.size(); k++)
        {
            hand.addElement(((Vector)multiples.elementAt(k)).elementAt(0));
            hand.addElement(((Vector)multiples.elementAt(k)).elementAt(1));
            hand.addElement(((Vector)multiples.elementAt(k)).elementAt(2));
            hand.addElement(((Vector)multiples.elementAt(k)).elementAt(3));
            hand.addElement(((Vector)multiples.elementAt(k)).elementAt(4));
        }
        sortCards(hand);
        //now all we have to do is set our objects to accept their new lists!
        this.hand = hand;
    }
    
    /**
     * Returns true after the first change it makes. The group vector is edited in place: each card
     * it gives up is replaced with the lowest loose card, so its size stays the same.
     */
    private boolean swapWithGroup(Vector group)
    {
        /**
         * Tries to improve the hand using the cards of the given group,
         * swapping cards between the group and the singles.
         */
        Vector loners = new Vector();
        // loners starts as a copy of the loose cards. Anything freed from a multiple is added to
        // it, and the copy then becomes the new singles.
        for(int i=0; i<singles.size(); i++)  //fill a vector with the singles.
        {
            loners.addElement(singles.elementAt(i));
        }
        if(multiples.size() > 0) //check multiples to find group parts that will increase the worth of our hand.
        {
            /**
             * Take multiples.elementAt(i) and add in the cards from our group 
             */
            for(int b=0; b<multiples.size(); b++)
            {
                // Straight flushes are skipped because they already carry the highest bonus.
                if(!Card.isStraightFlush((Vector)multiples.elementAt(b))) 
                {
                    if(Card.isStraight((Vector)multiples.elementAt(b)))  //if our multiple is a straight...
                    {
                        Vector f = new Vector();
                        for (int i=0; i<((Vector)multiples.elementAt(b)).size(); i++)
                        {
                            f.addElement(((Vector)multiples.elementAt(b)).elementAt(i));
                        }
                        for(int c=0; c<group.size(); c++)
                        {
                            f.addElement(group.elementAt(c));
                        }
                        // The multiple is pooled with the group's cards. A change is made only if
                        // a straight flush can be built from them.
                        Vector sf = extractStraightFlushes(f);
                        if(sf.size() > 0)
                        {
                            for(int y=0; y<((Vector)multiples.elementAt(b)).size(); y++)
                            {
                                // Cards of the old multiple that the straight flush does not use
                                // are added to loners, once each.
                                if(((Vector)sf.elementAt(0)).contains(((Vector)multiples.elementAt(b)).elementAt(y)) == false)
                                {
                                    loners.addElement(((Vector)multiples.elementAt(b)).elementAt(y));
                                }
                            }
                            this.sortCards(loners);
                            // The old multiple is replaced by the new straight flush at the end of
                            // the list. The method returns right after, so the loop index is not
                            // reused.
                            multiples.removeElementAt(b);
                            multiples.addElement(sf.elementAt(0));
                            for(int x=0; x<((Vector)sf.elementAt(0)).size(); x++)
                            {
                                for(int y=0; y<group.size(); y++)
                                {
                                    if(((Vector)sf.elementAt(0)).elementAt(x).equals(group.elementAt(y)))
                                    {
                                        // Each group card that moved into the straight flush is
                                        // swapped for the lowest loose card. This needs loners to
                                        // be non-empty.
                                        group.removeElementAt(y);
                                        group.addElement(loners.elementAt(0));
                                        loners.removeElementAt(0);
                                    }
                                }
                            }
                            //add the new singles to our singles
                            singles = loners;
                            rebuildHand();
                            return true;
                        }
                    }
                    else if(Card.isFlush((Vector)multiples.elementAt(b)))
                    {
                        Vector f = new Vector();
                        for (int i=0; i<((Vector)multiples.elementAt(b)).size(); i++)
                        {
                            f.addElement(((Vector)multiples.elementAt(b)).elementAt(i));
                        }
                        for(int c=0; c<group.size(); c++)
                        {
                            f.addElement(group.elementAt(c));
                        }
                        Vector sf = extractStraightFlushes(f);
                        if(sf.size() > 0)
                        {
                            for(int y=0; y<((Vector)multiples.elementAt(b)).size(); y++)
                            {
                                if(((Vector)sf.elementAt(0)).contains(((Vector)multiples.elementAt(b)).elementAt(y)) == false)
                                {
                                    loners.addElement(((Vector)multiples.elementAt(b)).elementAt(y));
                                }
                            }
                            this.sortCards(loners);
                            multiples.removeElementAt(b);
                            multiples.addElement(sf.elementAt(0));
                            for(int x=0; x<((Vector)sf.elementAt(0)).size(); x++)
                            {
                                for(int y=0; y<group.size(); y++)
                                {
                                    if(((Vector)sf.elementAt(0)).elementAt(x).equals(group.elementAt(y)))
                                    {
                                        group.removeElementAt(y);
                                        group.addElement(loners.elementAt(0));
                                        loners.removeElementAt(0);
                                    }
                                }
                            }
                            //add the new singles to our singles
                            singles = loners;
                            rebuildHand();
                            return true;
                        }
                    }
                }
            }
        }
        else
        {
            // With no multiples yet, a straight flush is searched for among the loose cards plus
            // the group. This happens only when more than five cards are loose.
            if(singles.size() > 5)
            {
                for(int i=0; i<group.size(); i++)
                {
                    loners.addElement(group.elementAt(i));
                }
                Vector sf = extractStraightFlushes(loners);
                if(sf.size() > 0)
                {
                    multiples.addElement(sf.elementAt(0));
                    // The group's cards stay in group, so only loose cards are left in loners.
                    for(int i=0; i<group.size(); i++)
                    {
                        loners.removeElement(group.elementAt(i));
                    }
                    for(int i=0; i<group.size(); i++)
                    {
                        for(int j=0; j<((Vector)sf.elementAt(0)).size(); j++)
                        {
                            if(((Vector)sf.elementAt(0)).elementAt(j).equals(group.elementAt(i)))
                            {
                                // A group card used in the straight flush is replaced with the
                                // lowest remaining loose card, and the card shifted into slot i
                                // is checked next.
                                group.removeElementAt(i);
                                this.sortCards(loners);
                                group.addElement(loners.elementAt(0));
                                loners.removeElementAt(0);
                                i--;
                                break;
                            }
                        }
                    }
                    singles = loners;
                    rebuildHand();
                    return true;
                }
            }
            else  //otherwise combine pairs with the group, or swap a card of the group
            {
                // More than two pairs are needed. After one pair is used, at least two remain, and
                // sortPairs picks which of them fills the last two places of the five card group.
                if(pairs.size() > 2)
                {
                    //join two pairs and a matching card of the group into one five card multiple
                    for(int i=0; i<pairs.size(); i++)
                    {
                        int rank = ((Card)((Vector)pairs.elementAt(i)).elementAt(0)).getRank();
                        for(int j=0; j<group.size(); j++)
                        {
                            if(rank == ((Card)group.elementAt(j)).getRank() && loners.size() > 0)
                            {
                                Vector fullHouse = new Vector();
                                fullHouse.addElement(((Vector)pairs.elementAt(i)).elementAt(0));
                                fullHouse.addElement(((Vector)pairs.elementAt(i)).elementAt(1));
                                fullHouse.addElement(group.elementAt(j));
                                // The matched pair is removed before sorting, so the second pair
                                // taken cannot be the same one.
                                pairs.removeElementAt(i);
                                this.sortPairs();
                                fullHouse.addElement(((Vector)pairs.elementAt(0)).elementAt(0));
                                fullHouse.addElement(((Vector)pairs.elementAt(0)).elementAt(1));
                                pairs.removeElementAt(0);
                                multiples.addElement(fullHouse);
                                group.removeElementAt(j);
                                this.sortCards(loners);
                                group.addElement(loners.elementAt(0));
                                loners.removeElementAt(0);
                                singles = loners;
                                rebuildHand();
                                return true;
                            }
                        }
                    }
                    // No pair matched any card's rank in the group, or no loose card was left to
                    // give back, so nothing was changed.
                    return false;  //found no matching card
                }
                else
                {
                    // The fallback swaps the group's highest card, after sorting, for the lowest
                    // loose card. loners gains the high card and becomes the singles.
                    this.sortCards(group);
                    loners.addElement(group.elementAt(group.size()-1));
                    group.removeElementAt(group.size()-1);
                    this.sortCards(loners);
                    group.addElement(loners.elementAt(0));
                    loners.removeElementAt(0);
                    singles = loners;
                    rebuildHand();
                    return true;
                }
            }
        }
        return false;
    }
}
