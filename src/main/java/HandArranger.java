import java.util.Vector;

/**
 * Searches eight extraction orders over the hand and keeps the partition with the highest score in
 * singles, pairs and multiples.
 */
public class HandArranger extends SearchPlayer
{
    /**
     * Arranges the hand into the best scoring set of groups.
     */
    public final void evaluate()
    {
        rebuildPools();
    }

    
    /**
     * Each pass works on its own copy of the hand, so the extract calls can remove cards without
     * touching hand itself.
     */
    private void rebuildPools()
    {
        int currrank = 0;
        int maxrank = 0;
        // The three pools are cleared first. If no pass scores above zero, they stay empty,
        // because a pass is kept only when its score is strictly greater than maxrank.
        singles.removeAllElements();
        pairs.removeAllElements();
        multiples.removeAllElements();
        
        //try eight different extraction orders and keep the best scoring one
        for(int i=0; i<8; i++)
        {
            // The score restarts for each order, so passes compete only through the comparison
            // with maxrank at the end of the loop.
            currrank = 0;
            Vector sflush = new Vector();
            Vector sfoak = new Vector();
            Vector soak = new Vector();
            Vector spairs = new Vector();
            Vector sflushes = new Vector();
            Vector sstraightz = new Vector();
            // cardpool holds the cards not yet placed in a group. Every extract call removes the
            // cards it returns from this vector.
            Vector cardpool = new Vector();
            
            for(int j=0; j<hand.size(); j++)
            {
                cardpool.addElement(hand.elementAt(j));
            }
            
            Vector groups = new Vector();
            
            //passes 2 and 3 take the multiples first, the others the straight flushes
            if(i == 3 || i == 2)
            {
                if(i == 3 || i == 2)
                {
                    sfoak = this.extractFourOfAKind(cardpool);
                    soak = this.extractThreeOfAKind(cardpool);
                    spairs = this.extractPairs(cardpool);
                }
            }
            else
            {
                // Straight flushes are taken first on the other passes. The later stages then
                // pick groups from what is left in a different order for each i.
                sflush = this.extractStraightFlushes(cardpool);
            }
            
            // The three stages below give each i its own order. For example, i=0 takes multiples,
            // then straights, then flushes, and i=5 takes flushes, then straights, then multiples.
            if(i == 0 || i == 1)
            {
                sfoak = this.extractFourOfAKind(cardpool);
                soak = this.extractThreeOfAKind(cardpool);
                spairs = this.extractPairs(cardpool);
            }
            else if(i == 2 || i == 3)
            {
                sflush = this.extractStraightFlushes(cardpool);
            }
            else if(i == 4 || i == 6)
            {
                sstraightz = this.extractStraights(cardpool);
            }
            else if(i == 5 || i == 7)
            {
                sflushes = this.extractFlushes(cardpool);
            }
            
            // The second stage. The two extracts that did not run in the first stage are shared
            // between this stage and the third.
            if(i == 0 || i == 2 || i == 5)
            {
                sstraightz = this.extractStraights(cardpool);
            }
            else if(i == 1 || i == 3 || i == 4)
            {
                sflushes = this.extractFlushes(cardpool);
            }
            else if(i == 7 || i == 6)
            {
                sfoak = this.extractFourOfAKind(cardpool);
                soak = this.extractThreeOfAKind(cardpool);
                spairs = this.extractPairs(cardpool);
            }
            
            // The third stage takes whichever extract the first two stages have not used for this
            // i.
            if(i == 1 || i == 3 || i == 7)
            {
                sstraightz = this.extractStraights(cardpool);
            }
            else if(i == 0 || i == 2 || i == 6)
            {
                sflushes = this.extractFlushes(cardpool);
            }
            else
            {
                sfoak = this.extractFourOfAKind(cardpool);
                soak = this.extractThreeOfAKind(cardpool);
                spairs = this.extractPairs(cardpool);
            }
            
            //So we now only need to record values for our groups, and track 
            //which ones are highest for each category
            if(sflush.size() > 0)
            {
                for(int s=0; s<sflush.size(); s++)
                {
                    groups.addElement(sflush.elementAt(s));
                    // Bonus per group: straight flush 50, four of a kind 30, full house 20, flush
                    // or straight 10, pair 5. Each bonus is added to the value of the group's
                    // highest card.
                    currrank += 50;
                    currrank += scoreGroup((Vector)sflush.elementAt(s));
                }
            }
            if(sfoak.size() > 0)
            {
                for(int f=0; f<sfoak.size(); f++)  //four of a kind
                {
                    // Each four of a kind is completed to five cards with the lowest leftover
                    // card, chosen after sorting. That kicker leaves the leftover pool.
                    if(cardpool.size() > 0)  //if any singles are left, use them...
                    {
                        Vector foak = (Vector)sfoak.elementAt(f);
                        this.sortCards(cardpool);
                        foak.addElement(cardpool.elementAt(0));
                        cardpool.removeElementAt(0);
                        groups.addElement(foak);
                        currrank += 30;
                        currrank += scoreGroup(foak);
                    }
                    else if(sflushes.size() <= 0 && sstraightz.size() <= 0)  //nothing to break, so split the four of a kind into two pairs
                    {
                        Vector foak = (Vector)sfoak.elementAt(f);
                        Vector pair = new Vector();
                        pair.addElement(foak.elementAt(0));
                        pair.addElement(foak.elementAt(3));
                        spairs.addElement(pair);
                        foak.removeElementAt(0);
                        foak.removeElementAt(2);
                        spairs.addElement(foak);
                    }
                    else  //otherwise, should I break a flush or a straight?
                    {
                        // A flush is returned to the pool before a straight. Its cards then supply
                        // the kicker, and the rest stay loose.
                        if(sflushes.size() > 0)  //if flushes exist break one apart to make the four of a kind...
                        {
                            Vector flush = (Vector)sflushes.elementAt(0);
                            sflushes.removeElementAt(0);
                            for(int x=0; x<flush.size(); x++)
                            {
                                cardpool.addElement(flush.elementAt(x));
                            }
                        }
                        else if(sstraightz.size() > 0)  //or break a straight.
                        {
                            Vector flush = (Vector)sstraightz.elementAt(0);
                            sstraightz.removeElementAt(0);
                            for(int x=0; x<flush.size(); x++)
                            {
                                cardpool.addElement(flush.elementAt(x));
                            }
                        }
                        Vector foak = (Vector)sfoak.elementAt(f);
                        this.sortCards(cardpool);
                        foak.addElement(cardpool.elementAt(0));
                        cardpool.removeElementAt(0);
                        groups.addElement(foak);
                        currrank += 30;
                        currrank += scoreGroup(foak);
                    }
                }
            }
            if(soak.size() > 0)
            {
                // Trios are walked from the end of the list. The else branch appends to spairs,
                // which later trios in this loop can then use.
                for(int k=soak.size()-1; k>=0; k--)  //three of a kind
                {
                    if(spairs.size() > 0) 
                    {
                        Vector trio = (Vector)soak.elementAt(k);
                        // The first pair after sortGroupList completes the trio into a five card
                        // full house. That pair is consumed, so it scores no separate pair bonus.
                        sortGroupList(spairs);
                        trio.addElement(((Vector)spairs.elementAt(0)).elementAt(0));
                        trio.addElement(((Vector)spairs.elementAt(0)).elementAt(1));
                        groups.addElement(trio);
                        ((Vector)spairs.elementAt(0)).removeAllElements();
                        spairs.removeElementAt(0);
                        currrank += 20;
                        currrank += scoreGroup(trio);
                    }
                    else
                    {
                        // With no pair left, the trio's first card after sorting goes back to the
                        // loose pool. The other two cards are kept as a pair.
                        Vector trio = (Vector)soak.elementAt(k);
                        sortCards(trio);
                        cardpool.addElement(trio.elementAt(0));
                        trio.removeElementAt(0);
                        spairs.addElement(trio);
                    }
                }
            }
            if(sflushes.size() > 0)
            {
                for(int a=0; a<sflushes.size(); a++)
                {
                    groups.addElement(sflushes.elementAt(a));
                    currrank += 10;
                    currrank += scoreGroup((Vector)sflushes.elementAt(a));
                }
            }
            if(sstraightz.size() > 0)
            {
                for(int z=0; z<sstraightz.size(); z++)
                {
                    groups.addElement(sstraightz.elementAt(z));
                    currrank += 10;
                    currrank += scoreGroup((Vector)sstraightz.elementAt(z));
                }
            }
            
            for(int p=0; p<spairs.size(); p++)
            {
                currrank += 5;
                currrank += scoreGroup((Vector)spairs.elementAt(p));
            }
            // Loose cards count their rank, with the same bonuses for ranks 2 and 1 (30 and 19)
            // that scoreGroup uses. A 2 and a 5 left over add 35.
            for(int c=0; c<cardpool.size(); c++)
            {
                int cint = ((Card)cardpool.elementAt(c)).getRank();
                if(cint == 2)
                {
                    currrank += 30;
                }
                else if(cint == 1)
                {
                    currrank += 19;
                }
                else
                {
                    currrank += cint;
                }
            }
            // Strict greater-than means that on a tie the earlier order wins.
            if(currrank > maxrank)
            {
                // The winning pass's vectors are stored directly rather than copied, and the next
                // pass allocates new ones.
                singles = cardpool;
                pairs = spairs;
                multiples = groups;
                maxrank = currrank;
            }
        }
        //My method for finding things quickly creates a specific
        //order in each container most of which is not what we want
        //so lets at least make it look like everything's in order
        sortSingles();
        sortPairs();
        sortMultiples();
    }
    
    /**
     * Scores a group by its highest card. Rank 2 scores 30, rank 1 scores 19, and any other rank
     * scores its own value. An empty group or no highest card scores 0.
     */
    private int scoreGroup(Vector group)
    {
        if(group.size() > 0)
        {
            // The group is sorted in place, so callers see their vector reordered.
            this.sortCards(group);
            Card high = Card.getHighestCard(group);
            if(high != null)
            {
                //ranks 2 and 1 are scored with fixed bonus values
                int toret = high.getRank();
                if(toret == 2)
                {
                    toret = 30;
                    return toret;
                }
                else
                {
                    if(toret == 1)
                    {
                        toret = 19;
                        return toret;
                    }
                    return toret;
                }
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }
}
