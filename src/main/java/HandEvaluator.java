import java.util.Vector;

/**
 * Base class for hand evaluators. Subclasses supply matching, selection and evaluation. The static
 * extract methods take cards out of the Vector they are given and return them as groups.
 */
public abstract class HandEvaluator {
	public Vector hand,singles,pairs;
	public Vector multiples;
	public static int moveCount = 0;
	
	/**
	 * All four lists start empty. Creating any evaluator resets the shared static moveCount to
	 * 0, so it counts the computer seats' moves since the last deal.
	 */
	public HandEvaluator() {
		this.hand = new Vector();
		this.singles = new Vector();
		this.pairs = new Vector();
		this.multiples = new Vector();
		moveCount = 0;
	}//End constructor
	
	/**
	 * The card is built from its numeric code and appended to the end of the hand, so hand order
	 * is insertion order until a sort runs.
	 */
	public final void addCard(int code){
		hand.addElement(Card.fromCode(code));
	} //End of addCard Method
	
	public abstract boolean swapWithGroups(Vector group1, Vector group2, Vector group3);
	
	public abstract Vector selectCards(Vector tableCards, Vector playedCards, int handSize1,int handSize2, int handSize3);
		   
   	public abstract void evaluate();

	/**
	 * Returns a Vector of card groups. The hand passed in is cleared and refilled with the cards
	 * left over, grouped in the order spade, heart, club, diamond. A card whose suit name is none
	 * of these four is left out of the rebuilt hand. Ranks must be 1 to 13 because rank-1 indexes
	 * the 13-slot array; any other rank throws ArrayIndexOutOfBoundsException.
	 */
	public static Vector extractStraightFlushes(Vector hand){
		// marks which ranks are present in the current suit
		int ranks[] = new int[13];
		
		//Split up using suites hearts/diamonds/clubs/spades
		Vector spadeSuite = new Vector();
		Vector heartSuite = new Vector();
		Vector clubsSuite = new Vector();
		Vector diamondSuite = new Vector();
		Vector straights = new Vector();
	
		for(int i=0; i < hand.size(); i++ ) {
			if(((Card)hand.elementAt(i)).getSuitName().equals("spade")){
				spadeSuite.addElement(hand.elementAt(i));
				}
			else if(((Card)hand.elementAt(i)).getSuitName().equals("heart")){
				heartSuite.addElement(hand.elementAt(i));
				}
			else if(((Card)hand.elementAt(i)).getSuitName().equals("club")){
				clubsSuite.addElement(hand.elementAt(i));
				}
			else if(((Card)hand.elementAt(i)).getSuitName().equals("diamond")){
				diamondSuite.addElement(hand.elementAt(i));
				}
			}//end of suite grouping
		//Finding and extracting straight flushes from spades
		for(int i = 0; i < spadeSuite.size(); i++)
			ranks[((Card)spadeSuite.elementAt(i)).getRank()-1]=1;
		// Rank 1 is read as the ace. Ranks 1, 10, 11, 12 and 13 form the ace-high run, checked
		// before the descending scan.
		if(ranks[0]==1 && ranks[11]==1 && ranks[12]==1 && ranks[10]==1 && ranks[9]==1){
			// These five slots are cleared so the scan below does not count the ace-high cards
			// again.
			ranks[0]=ranks[9]=ranks[10]=ranks[11]=ranks[12] = 0;
			Vector cards = new Vector();
			
			for(int i = 0; i < spadeSuite.size(); i++){
				if(((Card)spadeSuite.elementAt(i)).getRank()==1){
					cards.addElement(spadeSuite.elementAt(i));
					spadeSuite.removeElementAt(i);
					}
				}			
			// Collects one card each of ranks 10 to 13 after the ace, so the group is stored as A,
			// 10, J, Q, K.
			for(int i = 10; i < 14; i++){
				for(int j = 0; j < spadeSuite.size(); j++){
					if(((Card)spadeSuite.elementAt(j)).getRank()==i){
						cards.addElement(spadeSuite.elementAt(j));
						spadeSuite.removeElementAt(j);
						}
					}
				}
			straights.addElement(cards);
		}
			int consecutiveNumbs = 0;
		for(int k = ranks.length-1; k >= 0; k--){
			if(consecutiveNumbs<6){
				if(ranks[k]==1)
					consecutiveNumbs++;
				else
					consecutiveNumbs = 0;
				}
			if(consecutiveNumbs==5){
				Vector cards = new Vector();
				for(int i = k+1; i < k+6; i++){
					for(int j = 0; j < spadeSuite.size(); j++){
						if(((Card)spadeSuite.elementAt(j)).getRank()==i){
							cards.addElement(spadeSuite.elementAt(j));
							spadeSuite.removeElementAt(j);
							}
						}
					}// End of rank extraction
				straights.addElement(cards);
				consecutiveNumbs=0;
			}
		}
			//Finding and extracting straight flushes from hearts
			  	   	 	
		for(int i = 0; i < ranks.length; i++)
			ranks[i]=0;
		for(int i = 0; i < heartSuite.size(); i++)
			ranks[((Card)heartSuite.elementAt(i)).getRank()-1]=1;
		if(ranks[0]==1 && ranks[11]==1 && ranks[12]==1 && ranks[10]==1 && ranks[9]==1){
			ranks[0]=ranks[9]=ranks[10]=ranks[11]=ranks[12] = 0;
			Vector cards = new Vector();
			
			for(int i = 0; i < heartSuite.size(); i++){
				if(((Card)heartSuite.elementAt(i)).getRank()==1){
					cards.addElement(heartSuite.elementAt(i));
					heartSuite.removeElementAt(i);
					}
				}			
			for(int i = 10; i < 14; i++){
				for(int j = 0; j < heartSuite.size(); j++){
					if(((Card)heartSuite.elementAt(j)).getRank()==i){
						cards.addElement(heartSuite.elementAt(j));
						heartSuite.removeElementAt(j);
						}
					}
				}
			straights.addElement(cards);
		}

		consecutiveNumbs=0;
		for(int k = ranks.length-1; k >= 0; k--){
			if(consecutiveNumbs<6){
				if(ranks[k]==1)
					consecutiveNumbs++;
				else
					consecutiveNumbs = 0;
				}
			if(consecutiveNumbs==5){
				Vector cards = new Vector();
				for(int i = k+1; i < k+6; i++){
					for(int j = 0; j < heartSuite.size(); j++){
						if(((Card)heartSuite.elementAt(j)).getRank()==i){
							cards.addElement(heartSuite.elementAt(j));
							heartSuite.removeElementAt(j);
							}
						}
					}// End of rank extraction
				straights.addElement(cards);
				consecutiveNumbs=0;
				}
			}
			//Finding and extracting straight flushes from clubs

		for(int i = 0; i < ranks.length; i++)
			ranks[i]=0;
		for(int i = 0; i < clubsSuite.size(); i++)
			ranks[((Card)clubsSuite.elementAt(i)).getRank()-1]=1;
		if(ranks[0]==1 && ranks[11]==1 && ranks[12]==1 && ranks[10]==1 && ranks[9]==1){
			ranks[0]=ranks[9]=ranks[10]=ranks[11]=ranks[12] = 0;
			Vector cards = new Vector();
			
			for(int i = 0; i < clubsSuite.size(); i++){
				if(((Card)clubsSuite.elementAt(i)).getRank()==1){
					cards.addElement(clubsSuite.elementAt(i));
					clubsSuite.removeElementAt(i);
					}
				}			
			for(int i = 10; i < 14; i++){
				for(int j = 0; j < clubsSuite.size(); j++){
					if(((Card)clubsSuite.elementAt(j)).getRank()==i){
						cards.addElement(clubsSuite.elementAt(j));
						clubsSuite.removeElementAt(j);
						}
					}
				}
			straights.addElement(cards);

		}
		consecutiveNumbs=0;
		for(int k = ranks.length-1; k >= 0; k--){
			if(consecutiveNumbs<6){
				if(ranks[k]==1)
					consecutiveNumbs++;
				else consecutiveNumbs = 0;
				}
			if(consecutiveNumbs==5){
				Vector cards = new Vector();
					for(int i = k+1; i < k+6; i++){
						for(int j = 0; j < clubsSuite.size(); j++){
							if(((Card)clubsSuite.elementAt(j)).getRank()==i){
								cards.addElement(clubsSuite.elementAt(j));
								clubsSuite.removeElementAt(j);
								}
							}
						}// End of rank extraction
				straights.addElement(cards);
				consecutiveNumbs=0;
				}
			}
			//Finding and extracting straight flushes from diamonds


		for(int i = 0; i < ranks.length; i++)
			ranks[i]=0;
		for(int i = 0; i < diamondSuite.size(); i++)
			ranks[((Card)diamondSuite.elementAt(i)).getRank()-1]=1;
		if(ranks[0]==1 && ranks[11]==1 && ranks[12]==1 && ranks[10]==1 && ranks[9]==1){
			ranks[0]=ranks[9]=ranks[10]=ranks[11]=ranks[12] = 0;
			Vector cards = new Vector();
			for(int i = 0; i < diamondSuite.size(); i++){
				if(((Card)diamondSuite.elementAt(i)).getRank()==1){
					cards.addElement(diamondSuite.elementAt(i));
					diamondSuite.removeElementAt(i);
					}// End of rank filtering 
				}			
			for(int i = 10; i < 14; i++){
				for(int j = 0; j < diamondSuite.size(); j++){
					if(((Card)diamondSuite.elementAt(j)).getRank()==i){
						cards.addElement(diamondSuite.elementAt(j));
						diamondSuite.removeElementAt(j);
						}// End of extraction from suit
					}
				}
			straights.addElement(cards);
		}
		consecutiveNumbs=0;
		for(int k = ranks.length-1; k >= 0; k--){
			if(consecutiveNumbs<6){
				if(ranks[k]==1)
					consecutiveNumbs++;
				else
					consecutiveNumbs = 0;
				}
			if(consecutiveNumbs==5){
				Vector cards = new Vector();
				for(int i = k+1; i < k+6; i++){
					for(int j = 0; j < diamondSuite.size(); j++){
						if(((Card)diamondSuite.elementAt(j)).getRank()==i){
							cards.addElement(diamondSuite.elementAt(j));
							diamondSuite.removeElementAt(j);
							}
						}
					}// End of rank extraction
				straights.addElement(cards);
				consecutiveNumbs=0;
				}
			}

		// The remaining cards are copied back into the caller's Vector, so callers see the change
		// through the same reference.
		hand.removeAllElements();
			for(int i = 0; i < spadeSuite.size(); i++)
				hand.addElement(spadeSuite.elementAt(i));
			for(int i = 0; i < heartSuite.size(); i++)
				hand.addElement(heartSuite.elementAt(i));
			for(int i = 0; i < clubsSuite.size(); i++)
				hand.addElement(clubsSuite.elementAt(i));
			for(int i = 0; i < diamondSuite.size(); i++)
				hand.addElement(diamondSuite.elementAt(i));
		
        return straights;

	}// End of extracting straight flushes
	
	/*End of Straight Flush Evaluation*/
	/*Begin of Four of a kind evaluation*/
	public static Vector extractFourOfAKind(Vector hand){
		
		int ranks[] = new int[13];
		Vector cards;
		Vector returnValue = new Vector();
	
		for(int i = 0; i < hand.size(); i++)
	 		ranks[((Card)hand.elementAt(i)).getRank()-1]++;
		for(int i = 0; i < ranks.length; i++){
			if(ranks[i]==4){
				cards = new Vector();
				for(int j = 0; j < hand.size(); ){
					if(((Card)hand.elementAt(j)).getRank()==i+1){
						cards.addElement(hand.elementAt(j));
						hand.removeElementAt(j);
						// Scanning restarts at 0 after each removal, because removeElementAt
						// shifts later cards left. Otherwise the card that moves into slot j would
						// be skipped.
						j=0;
						}			
					else j++;
					}
				returnValue.addElement(cards);
				}// if statement block
			}// For loop block
	
		return returnValue;
		}// End of extracting Four Of A Kind method
		// Start of Calculating Three Of a Kind method
	public static Vector extractThreeOfAKind(Vector hand){
			int ranks[] = new int[13];
			Vector cards;
			Vector returnValue = new Vector();
	
		for(int i = 0; i < hand.size(); i++)
  		ranks[((Card)hand.elementAt(i)).getRank()-1]++;
    	for(int i = 0; i < ranks.length; i++){
	    	if(ranks[i]==3){
		    	cards = new Vector();
					for(int j = 0; j < hand.size(); ){
						if(((Card)hand.elementAt(j)).getRank()==i+1){
			    		cards.addElement(hand.elementAt(j));
			    		hand.removeElementAt(j);
							// Restarting at 0 means no card is missed after the shift caused by a
							// removal.
							j=0;
							}
						else j++;
						}// end of inner for loop
					returnValue.addElement(cards);
		    	}
	    	}// end of for loop
	
			return returnValue;
			}//End of method
	// Start of Calculating pairs method
public static Vector extractPairs(Vector hand){
	int ranks[] = new int[13];
	Vector cards;
	Vector returnValue = new Vector();
	
	for(int i = 0; i < hand.size(); i++)
  	ranks[((Card)hand.elementAt(i)).getRank()-1]++;
	for(int i = 0; i < ranks.length; i++){
		if(ranks[i]==2){
			cards = new Vector();
			for(int j = 0; j < hand.size(); ){
				if(((Card)hand.elementAt(j)).getRank()==i+1){
					cards.addElement(hand.elementAt(j));
					hand.removeElementAt(j);
					j=0;
				}
				else j++;
			}// end of inner for loop
			returnValue.addElement(cards);
		}
	}// end of outer for loop
	
	return returnValue;
   }//End of calculating Pairs method.
	
/**
 * Counts how many cards of each rank are held, so repeated ranks can produce more than one
 * straight. For example, two each of 5 to 9 yield two 5-to-9 groups.
 */
public static Vector extractStraights(Vector hand){
	int ranks[] = new int[13];
	Vector cards;
	Vector returnValue = new Vector();
	//Get a count of the varied cards in the set.
	for(int i=0; i < hand.size(); i++)
		ranks[((Card)hand.elementAt(i)).getRank()-1] = 0;
	for(int i=0; i < hand.size(); i++)
         ranks[((Card)hand.elementAt(i)).getRank()-1]++;
	// Ace-high straights are taken first and repeated while every one of ranks 1 and 10 to 13 is
	// still held. Each pass uses one card of each of those ranks.
	while(ranks[0]>=1 && ranks[11]>=1 && ranks[12]>=1 && ranks[10]>=1 && ranks[9]>=1 ){
		ranks[0]--;ranks[9]--;ranks[10]--;ranks[11]--;ranks[12]--;
			cards = new Vector();
			boolean oneFound = false;
			for(int i = 0; i < hand.size(); i++){
				// The oneFound flag keeps each group to a single ace even when several are held.
				if(((Card)hand.elementAt(i)).getRank()==1 && oneFound == false){
					cards.addElement( hand.elementAt(i) );
					hand.removeElementAt(i);
					oneFound = true;
				}
			}// End of for loop
			// Gets one as rank
			for(int i = 10; i < 14; i++){
				boolean found = false;
				for(int j = 0; j < hand.size(); j++){
					if(((Card)hand.elementAt(j)).getRank()==i && found == false)   {
						cards.addElement(hand.elementAt(j));
						hand.removeElementAt(j);
						found = true;
					}
				}
			}// for loop for filtering cards
			returnValue.addElement(cards);
		}// End of (while) loop
	// The start rank runs from 1 to 9, since rank 9 plus four reaches 13. Lower starting ranks are
	// claimed first, so overlapping runs favour the lowest.
	for(int i = 0 ;i< 9; i++)
		while( ranks[i]>=1 && ranks[i+1]>=1 && ranks[i+2]>=1 && ranks[i+3]>=1 && ranks[i+4]>=1){
			ranks[i]--;ranks[i+1]--;ranks[i+2]--;ranks[i+3]--;ranks[i+4]--;
			cards = new Vector();
			for(int j = i; j < i+5; j++){
				boolean found = false;
				for(int k = 0; k < hand.size(); k++){
					// Takes only the first matching card of each rank, so every group holds five
					// distinct ranks.
					if( ((Card)hand.elementAt(k)).getRank()==j+1 && found == false  ){
						cards.addElement( hand.elementAt(k) );
						hand.removeElementAt( k );
						found = true;
					}
				} // end of inner for loop
			} // end of second for loop
		returnValue.addElement(cards);
		} // End of while loop
return returnValue;
}// End of extractStraights method

/**
 * The per-suit Vectors are used only to count cards. Each suit with five or more cards gives
 * exactly one group of five, taken in hand order; cards beyond the fifth stay in the hand.
 */
public static Vector extractFlushes(Vector hand){
	Vector spadeSuite = new Vector();
	Vector heartSuite = new Vector();
	Vector clubsSuite = new Vector();
	Vector diamondSuite = new Vector();
	Vector returnValue = new Vector();

	for(int i=0; i < hand.size(); i++ ) {
		if(((Card)hand.elementAt(i)).getSuitName().equals("spade"))
			spadeSuite.addElement(hand.elementAt(i));
		else if(((Card)hand.elementAt(i)).getSuitName().equals("heart"))
			heartSuite.addElement(hand.elementAt(i));
		else if(((Card)hand.elementAt(i)).getSuitName().equals("club"))
			clubsSuite.addElement(hand.elementAt(i));
		else if(((Card)hand.elementAt(i)).getSuitName().equals("diamond"))
			diamondSuite.addElement(hand.elementAt(i));
	}// end of for loop
	
	if(spadeSuite.size()>=5){
		Vector cards = new Vector();
		int i = 0;
		int j = 0;
		while(i<hand.size() && j<5){
			if(((Card)hand.elementAt(i)).getSuitName().equals("spade")){
				cards.addElement(hand.elementAt(i));
				hand.removeElementAt(i);
				j++;
				// The index goes back to 0 after a removal, so the shifted card is still examined.
				i=0;
				}
			else i++;
			}
		returnValue.addElement(cards);
		}
		
	if(heartSuite.size()>=5){
		Vector cards = new Vector();
		int i = 0;
		int j = 0;
		while(i<hand.size() && j<5){
			if(((Card)hand.elementAt(i)).getSuitName().equals("heart")){
				cards.addElement(hand.elementAt(i));
				hand.removeElementAt(i);
				j++;
				i=0;
				}
			else i++;
			}
		returnValue.addElement(cards);
		}
	if(clubsSuite.size()>=5){
		Vector cards = new Vector();
		int i = 0;
		int j = 0;
		while(i<hand.size() && j<5){
			if(((Card)hand.elementAt(i)).getSuitName().equals("club")){
				cards.addElement(hand.elementAt(i));
				hand.removeElementAt(i);
				j++;
				i=0;
				}
			else i++;
			}
		returnValue.addElement(cards);
		}
	if(diamondSuite.size()>=5){
		Vector cards = new Vector();
		int i = 0;
		int j = 0;
		while(i<hand.size() && j<5){
			if(((Card)hand.elementAt(i)).getSuitName().equals("diamond")){
				cards.addElement(hand.elementAt(i));
				hand.removeElementAt(i);
				j++;
				i=0;
				}
			else i++;
			}
		returnValue.addElement(cards);
		}
			return returnValue;
	}// end of extractFlushes method
/**
 * Bubble sort in place, swapping neighbours when the left card isHigherThan the right. Ties are
 * never swapped, so equal cards keep their order. An empty or one-card Vector is returned
 * untouched.
 */
public static void sortCards(Vector vector){
	int length = vector.size();
	if(length<2)
		return;
	else {
		Card temp;
		for(int i=0; i< length-1; i++){
    		for(int j=0; j< length-1-i; j++){
     		 if( ((Card)vector.elementAt(j)).isHigherThan((Card)vector.elementAt(j+1)) ){
	      		temp = (Card)vector.elementAt(j);
	      		vector.setElementAt( vector.elementAt(j+1), j );
				vector.setElementAt( temp , j+1);
				} //if statement block
				}//inner for loop block
			}// outer for loop block
		}//else block ends
	}// sortCards method ends
public final void sortSingles(){
	sortCards(this.singles);
	}// method ends 
public final void sortHand(){
	sortCards(this.hand);
	}// method ends 
/**
 * Sorts pairs in place with Card.isBeating, moving a group that beats its neighbour to the right.
 * The weakest group ends up first.
 */
public final void sortPairs(){
	if(this.pairs.size()>0){
    for(int i=0; i< this.pairs.size()-1; i++){
    	for(int j=0; j< this.pairs.size()-1-i; j++){
      	if(Card.isBeating( (Vector)this.pairs.elementAt(j), ( (Vector)this.pairs.elementAt(j+1) ))){
       		Vector temp = (Vector)this.pairs.elementAt(j);
       		Vector temp1 = (Vector)this.pairs.elementAt(j+1);
        	this.pairs.setElementAt( temp1 , j );
         	this.pairs.setElementAt( temp, j+1);
      	}//if statement block
      }//inner for loop block
    }// outer for loop block
	}// if statement block
}// sortPairs method

/**
 * Same ordering as sortPairs, but for any Vector of card groups. An empty Vector returns at once,
 * which also keeps size()-1 from going negative.
 */
public static void sortGroupList(Vector vector){
	if(vector.size()>0){
    for(int i=0; i< vector.size()-1; i++){
    for(int j=0; j< vector.size()-1-i; j++){
    	if( Card.isBeating ( (Vector)vector.elementAt(j), ( (Vector)vector.elementAt(j+1) ))){
        Vector temp = (Vector)vector.elementAt(j);
        vector.setElementAt( vector.elementAt(j+1), j );
        vector.setElementAt( temp, j+1);
      } //if statement block
     }//inner for loop block
    }// outer for loop block
   }// end of if statement block
}// method ends

public final void sortMultiples(){
	if(multiples.size()>0){
    for(int i=0; i< multiples.size()-1; i++){
    	for(int j=0; j< multiples.size()-1-i; j++){
      	if(Card.isBeating( (Vector)multiples.elementAt(j), ( (Vector)multiples.elementAt(j+1) ))){
        	Vector temp = (Vector)multiples.elementAt(j);
        	Vector temp1 = (Vector)multiples.elementAt(j+1);
        	multiples.setElementAt( temp1 , j );
        	multiples.setElementAt( temp, j+1);
        	}//if statement block
        }//inner for loop block
      }// outer for loop block
    }// end of if statement block
}// sortMultiples method

/**
 * Returns true when groupA beats groupB. An empty groupB goes straight to Card.isBeating. Groups
 * of different sizes never beat each other, so only same-sized groups are compared.
 */
public static boolean compareGroups(Vector groupA, Vector groupB){
	if( groupB.size() == 0 )
		return Card.isBeating( groupA, groupB );
	else  if( groupA.size() != groupB.size() )
		return false;
	else
		return Card.isBeating( groupA, groupB );
}
}// HandEvaluator class ends
