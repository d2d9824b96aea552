import java.util.Vector;

/**
 * Codes 1 to 52 name the cards: 1-13 spades, 14-26 hearts, 27-39 clubs, 40-52 diamonds, with rank
 * = code minus the suit's base. Only the constants below exist, since the constructor is private,
 * so two cards with the same code are the same object.
 */
public final class Card {

	public int code;
	
	public static Card SPADE_1 = new Card(1);
	public static Card SPADE_2 = new Card(2);
	public static Card SPADE_3 = new Card(3);
	public static Card SPADE_4 = new Card(4);
	public static Card SPADE_5 = new Card(5);
	public static Card SPADE_6 = new Card(6);
	public static Card SPADE_7 = new Card(7);
	public static Card SPADE_8 = new Card(8);
	public static Card SPADE_9 = new Card(9);
	public static Card SPADE_10 = new Card(10);
	public static Card SPADE_11 = new Card(11);
	public static Card SPADE_12 = new Card(12);
	public static Card SPADE_13 = new Card(13);
	public static Card HEART_1 = new Card(14);
	public static Card HEART_2 = new Card(15);
	public static Card HEART_3 = new Card(16);
	public static Card HEART_4 = new Card(17);
	public static Card HEART_5 = new Card(18);
	public static Card HEART_6 = new Card(19);
	public static Card HEART_7 = new Card(20);
	public static Card HEART_8 = new Card(21);
	public static Card HEART_9 = new Card(22);
	public static Card HEART_10 = new Card(23);
	public static Card HEART_11 = new Card(24);
	public static Card HEART_12 = new Card(25);
	public static Card HEART_13 = new Card(26);
	public static Card CLUB_1 = new Card(27);
	public static Card CLUB_2 = new Card(28);
	public static Card CLUB_3 = new Card(29);
	public static Card CLUB_4 = new Card(30);
	public static Card CLUB_5 = new Card(31);
	public static Card CLUB_6 = new Card(32);
	public static Card CLUB_7 = new Card(33);
	public static Card CLUB_8 = new Card(34);
	public static Card CLUB_9 = new Card(35);
	public static Card CLUB_10 = new Card(36);
	public static Card CLUB_11 = new Card(37);
	public static Card CLUB_12 = new Card(38);
	public static Card CLUB_13 = new Card(39);
	public static Card DIAMOND_1 = new Card(40);
	public static Card DIAMOND_2 = new Card(41);
	public static Card DIAMOND_3 = new Card(42);
	public static Card DIAMOND_4 = new Card(43);
	public static Card DIAMOND_5 = new Card(44);
	public static Card DIAMOND_6 = new Card(45);
	public static Card DIAMOND_7 = new Card(46);
	public static Card DIAMOND_8 = new Card(47);
	public static Card DIAMOND_9 = new Card(48);
	public static Card DIAMOND_10 = new Card(49);
	public static Card DIAMOND_11 = new Card(50);
	public static Card DIAMOND_12 = new Card(51);
	public static Card DIAMOND_13 = new Card(52);
	
private Card(int code){
	this.code = code;
}
	
/**
 * Rank 1 to 13 within the suit block, e.g. code 30 (CLUB_4) gives 30 - 26 = 4. Codes above 39 all
 * fall into the last branch.
 */
public final int getRank(){
	if (this.code<=13){
		return this.code;
	}else if(this.code>13 && this.code<=26){
		return this.code - 13;
	}else if(this.code>26 && this.code<=39){
		return this.code - 26;
	}else{
		return this.code - 39;
	}
}

/**
 * Uses the same block boundaries as getRank, so any code above 39 reports "diamond".
 */
public final String getSuitName(){
	if (this.code<=13){
		return "spade";
	}else if(this.code>13 && this.code<=26){
		return "heart";
	}else if(this.code>26 && this.code<=39){
		return "club";
	}else{
		return "diamond";
	}
}

/**
 * returns a boolean value indicating whether this card an object that has the same rank as the current card
 * @param object that is the object to compare to
 * @return boolean value that indicates whether the two cards have the same rank
 */
private boolean hasSameRank(Card object){
	int result;
	// Code mod 13 maps every king to 0 and every other rank to itself, so equal remainders mean
	// equal ranks, e.g. 13 and 26 both give 0.
	result = this.code%13;
	int x = object.code;
	x = x%13;
	if (result==x){
		return true;
	}else
		return false;
}

/**
 * returns a boolean value indicating whether this card an object that has the same suit as the current card
 * @param object that is the object to compare to
 * @return boolean value that indicates whether the two cards have the same suit
 */
private boolean hasSameSuit(Card object){
	String result;
	result = getSuitName();
	String x = object.getSuitName();
	if(result.equals(x)){
		return true;
	}
	else return false;
}

/**
 * This method checks if the current card is higher than the other card.
 * 
 * @param other
 * @return
 */
public final boolean isHigherThan(Card other){
	// Ordering here is 2 above 1 (ace) above 13 down to 3. Between cards of equal rank the lower
	// code wins, so spade beats heart beats club beats diamond.
	if(getRank()==2){
		if(other.getRank()==2){
			if(this.code<other.code){
				return true;
			}else return false;
		}else return true;
	}else if(other.getRank()==2){
		if(getRank()==2){
			if(this.code<other.code){
				return true;
			}else return false;
		}else return false;
	}else if (getRank()==1){
		if(other.getRank()==2){
			return false;
		}else if(other.getRank()==1){
			if(this.code<other.code){
				return true;
			}else return false;
		}else return true;
	}else if(other.getRank()==1){
		if(getRank()==2){
			return true;
		}else if(getRank()==1){
			if(this.code<other.code){
				return true;
			}else return false;
		}else return false;
	}else if (getRank()==1 || getRank()==2){
		if(other.getRank()==1 || getRank()==2){
			return false;
		}else return false;
	}else{
		// Ranks 3 to 13 compare by number, e.g. a 13 beats a 12, and a tie falls back to the code.
		if(getRank()>other.getRank()){
			return true;
		}else if(getRank()==other.getRank()){
			if(this.code<other.code){
				return true;
			}else return false;
		}else return false;
	}
	
}

/**
 * This method first checks if the last hand was a pass. Then, it continues to varify which hand is being played and finds the value of each of the hand to determine if the current hand is beating the previous hand
 * 
 * @param cards
 * @param previous
 * @return
 */
public static boolean isBeating(Vector cards, Vector previous){
	// An empty previous play means any valid combination may lead: a single, pair, triple or a
	// five-card hand; four cards or an unrecognised set is refused.
	if(previous.size()==0){
		if(cards.size()==1){
			return true;
		}else if(cards.size()==2){
			if(isPair(cards)){
				return true;
			}else return false;
		}else if(cards.size()==3){
			if(isTriple(cards)){
				return true;
			}else return false;
		}else if(cards.size()==5){
			if(isStraightFlush(cards)){
				return true;
			}else if(isFourOfAKind(cards)){
				return true;
			}else if(isFullHouse(cards)){
				return true;
			}else if(isFlush(cards)){
				return true;
			}else if(isStraight(cards)){
				return true;
			}else return false;
		}else return false;
	}else if(previous.size()==1){
		// A play must match the previous play's size; a different count is rejected whatever its
		// cards.
		if(cards.size()==1){
			return ((Card)cards.elementAt(0)).isHigherThan((Card)previous.elementAt(0));
		}else return false;
	}else if(previous.size()==2){
		if(cards.size()==2){
			if(isPair(cards)){
				return getHighestCard(cards).isHigherThan(getHighestCard(previous));
			}else return false;
		}else return false;
	}else if(previous.size()==3){
		if(cards.size()==3){
			if(isTriple(cards)){
				// A triple is compared by its first card against the previous play's first card.
				return ((Card)cards.elementAt(0)).isHigherThan((Card)previous.elementAt(0));
			}else return false;
		}else return false;
	}else if(previous.size()==5){
		if(cards.size()==5){
			// Five-card hands rank straight flush, four of a kind, full house, flush, straight. A
			// higher class always wins; the same class is settled by getHighestCard.
			if(isStraightFlush(previous)){
				if(isStraightFlush(cards)){
					return getHighestCard(cards).isHigherThan(getHighestCard(previous));
				}else return false;
			}else if(isFourOfAKind(previous)){
				if(isStraightFlush(cards)){
					return true;
				}else if(isFourOfAKind(cards)){
					return getHighestCard(cards).isHigherThan(getHighestCard(previous));
				}else return false;
			}else if(isFullHouse(previous)){
				if(isStraightFlush(cards)){
					return true;
				}else if(isFourOfAKind(cards)){
					return true;
				}else if(isFullHouse(cards)){
					return getHighestCard(cards).isHigherThan(getHighestCard(previous));
				}else return false;
			}else if(isFlush(previous)){
				if(isStraightFlush(cards)){
					return true;
				}else if(isFourOfAKind(cards)){
					return true;
				}else if(isFullHouse(cards)){
					return true;
				}else if(isFlush(cards)){
					return getHighestCard(cards).isHigherThan(getHighestCard(previous));
				}else return false;
			}else{
				if(isStraightFlush(cards)){
					return true;
				}else if(isFourOfAKind(cards)){
					return true;
				}else if(isFullHouse(cards)){
					return true;
				}else if(isFlush(cards)){
					return true;
				}else if(isStraight(cards)){
					return getHighestCard(cards).isHigherThan(getHighestCard(previous));
				}else return false;
			}
		}else return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a pair.
 * 
 * @param cards
 * @return
 */
private static boolean isPair(Vector cards){
	if(cards.size()==2){
		if(((Card)cards.elementAt(0)).hasSameRank((Card)cards.elementAt(1))){
			return true;
		}else return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a flush.
 * 
 * @param cards
 * @return
 */
public static boolean isFlush(Vector cards) {
	if(cards.size()==5){
		if(	((Card)cards.elementAt(0)).hasSameSuit((Card)cards.elementAt(1))&&
			((Card)cards.elementAt(0)).hasSameSuit((Card)cards.elementAt(2))&&
			((Card)cards.elementAt(0)).hasSameSuit((Card)cards.elementAt(3))&&
			((Card)cards.elementAt(0)).hasSameSuit((Card)cards.elementAt(4))){
			return true;
		}else return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a straight.
 * 
 * @param cards
 * @return
 */
public static boolean isStraight(Vector cards){
	if(cards.size()==5){
		int[] x = new int[5];
		x[0] = ((Card) cards.elementAt(0)).getRank();
		x[1] = ((Card) cards.elementAt(1)).getRank();
		x[2] = ((Card) cards.elementAt(2)).getRank();
		x[3] = ((Card) cards.elementAt(3)).getRank();
		x[4] = ((Card) cards.elementAt(4)).getRank();
		sortValues(x);
		// Ranks are sorted so that consecutive values can be checked pairwise; the second case
		// accepts 1,10,11,12,13, where the ace follows the king.
		if (	((x[1] - x[0]) == 1) &&
				((x[2] - x[1]) == 1) &&
				((x[3] - x[2]) == 1) &&
				((x[4] - x[3]) == 1) || 
				(x[0] == 1) && 
				(x[1] == 10) && 
				(x[2] == 11) && 
				(x[3] == 12) && 
				(x[4] == 13)){
			return true;
		}else
			return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a straight flush.
 * 
 * @param cards
 * @return
 */
public static boolean isStraightFlush(Vector cards){
	// Both tests require exactly five cards, so anything else is not a straight flush.
	if(isStraight(cards)&&isFlush(cards)){
		return true;
	}else{
		return false;
	}
}

/**
 * This method tests if the vector cards is a four of a kind.
 * 
 * @param cards
 * @return
 */
private static boolean isFourOfAKind(Vector cards){
	if(cards.size()==5){
		int[] x = new int[5];
		x[0] = ((Card) cards.elementAt(0)).getRank();
		x[1] = ((Card) cards.elementAt(1)).getRank();
		x[2] = ((Card) cards.elementAt(2)).getRank();
		x[3] = ((Card) cards.elementAt(3)).getRank();
		x[4] = ((Card) cards.elementAt(4)).getRank();
		sortValues(x);
		// After sorting, four equal ranks are either the first four or the last four.
		if(
				(x[0] == x[1]) && (x[1] == x[2]) && (x[2] == x[3]) ||			// fifth card in the set is an odd card 
				(x[1] == x[2]) && (x[2] == x[3]) && (x[3] == x[4])				// first card in the set is an odd card
		  ){
			return true;
		}else
			return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a full house.
 * 
 * @param cards
 * @return
 */
private static boolean isFullHouse(Vector cards){
	if(cards.size()==5){
		int[] x = new int[5];
		x[0] = ((Card) cards.elementAt(0)).getRank();
		x[1] = ((Card) cards.elementAt(1)).getRank();
		x[2] = ((Card) cards.elementAt(2)).getRank();
		x[3] = ((Card) cards.elementAt(3)).getRank();
		x[4] = ((Card) cards.elementAt(4)).getRank();
		sortValues(x);
		// After sorting, a full house is either three equal then a pair or a pair then three
		// equal.
		if(
				(x[0] == x[1]) && (x[1] == x[2]) && (x[3] == x[4]) ||			// three of a kind followed by a pair 
				(x[0] == x[1]) && (x[2] == x[3]) && (x[3] == x[4])				// pair followed by three of a kind
		  ){
			return true;
		}else
			return false;
	}else return false;
}

/**
 * This method tests if the vector cards is a triple.
 * 
 * @param cards
 * @return
 */
private static boolean isTriple(Vector cards) {
	if(cards.size()==3){
		int[] x = new int[3];
		x[0] = ((Card) cards.elementAt(0)).getRank();
		x[1] = ((Card) cards.elementAt(1)).getRank();
		x[2] = ((Card) cards.elementAt(2)).getRank();
		if(
				(x[0] == x[1]) && (x[1] == x[2])
		  ){
			return true;
		}else
			return false;
	}else return false;
}

/**
 * This method finds the highest card in a set of cards to help identify the winner of the hand.
 * 
 * @param cards
 * @return
 */
public static Card getHighestCard(Vector cards){
	// Reorders the caller's vector in place with isHigherThan, so it ends in ascending play order.
	// The size 1 to 3 branches below depend on this and return the last element.
	sortCards(cards);
	if(cards.size()==5){
		if(isFourOfAKind(cards)){
			int[] x = new int[5];
			x[0] = ((Card) cards.elementAt(0)).getRank();
			x[1] = ((Card) cards.elementAt(1)).getRank();
			x[2] = ((Card) cards.elementAt(2)).getRank();
			x[3] = ((Card) cards.elementAt(3)).getRank();
			x[4] = ((Card) cards.elementAt(4)).getRank();
			sortValues(x);
			if(
					(x[0] == x[1]) && (x[1] == x[2]) && (x[2] == x[3])	// fifth card in the set is an odd card 
			  ){
				// The result comes from fromCode with a rank value, so it is always a spade card
				// of that rank, not one of the cards played.
				return fromCode(x[0]);
			}else
				return fromCode(x[1]);
		}else if(isFullHouse(cards)){
			int[] x = new int[5];
			x[0] = ((Card) cards.elementAt(0)).getRank();
			x[1] = ((Card) cards.elementAt(1)).getRank();
			x[2] = ((Card) cards.elementAt(2)).getRank();
			x[3] = ((Card) cards.elementAt(3)).getRank();
			x[4] = ((Card) cards.elementAt(4)).getRank();
			sortValues(x);
			if(
					(x[0] == x[1]) && (x[1] == x[2]) && (x[3] == x[4])		// three of a kind followed by a pair 
			  ){
				return fromCode(x[0]);
			}else
				return fromCode(x[4]);
		}else if(isStraight(cards)){
			int index=0;
			int highestValue = 0;
			int x = 0;
			for(int i = 0; i < cards.size(); i++){
				x = ((Card) cards.elementAt(i)).getRank();
				if (x>highestValue){
					highestValue = x;
					index = i;
				}
			}
			// When the highest rank is 5 or 6 (straights like 2-3-4-5-6 or 1-2-3-4-5 by number)
			// the card with the largest rank is returned, not the one isHigherThan would pick with
			// 1 and 2 on top.
			if((highestValue!=5) && (highestValue!=6)){
				Card ge = (Card) cards.elementAt(0);
				for (int i = 1; i < cards.size(); i++){
					if (((Card) cards.elementAt(i)).isHigherThan(ge)){
						ge = (Card) cards.elementAt(i);
					}
				}
				return ge;
			}
			else return (Card) cards.elementAt(index);
		}else{
			if(cards.size()>0){
				Card ge = (Card) cards.elementAt(0);
				for (int i = 1; i < cards.size(); i++){
					if (((Card) cards.elementAt(i)).isHigherThan(ge)){
						ge = (Card) cards.elementAt(i);
					}
				}
				return ge;
			}else return null;
		}
	}else if (cards.size()==3){
		return (Card) cards.elementAt(2);
	}else if (cards.size()==2){
		return (Card) cards.elementAt(1);
	}else if (cards.size()==1){
		return (Card) cards.elementAt(0);
	}else return null;
}

/**
 * This method sorts 5 numbers into ascending order to identify hands. 
 *
 * This sorting method uses bubble sort.
 * 
 * @param v
 */
private static void sortValues(int[] v){
	for (int i = 0; i < v.length - 1; i++){
		for (int j = 0; j < (v.length - 1) - i; j++){
			if (v[j + 1] < v[j]){
				int temp = v[j];
				v[j] = v[j + 1];
				v[j + 1] = temp;
			}
		}
	}
}

/**
 * This method sorts a set of cards by their values.
 * 
 * @param v
 */

private static void sortCards(Vector v){
	if (v.size()>=2){
		for (int i = 0; i < v.size() - 1; i++){
			for (int j = 0; j < (v.size() - 1) - i; j++){
				if (((Card) v.elementAt(j)).isHigherThan(((Card) v.elementAt(j+1)))){
					Card temp = (Card) v.elementAt(j);
					v.setElementAt(((Card) v.elementAt(j + 1)), j);
					v.setElementAt(temp, j + 1);
				}
			}
		}
	}
}

/**
 * Any code not matched, including 0, negatives and values above 52, returns CLUB_13.
 */
public static Card fromCode(int code){
if (code==1){
	return SPADE_1;
}else if (code==2){
	return SPADE_2;
}else if (code==3){
	return SPADE_3;
}else if (code==4){
	return SPADE_4;
}else if (code==5){
	return SPADE_5;
}else if (code==6){
	return SPADE_6;
}else if (code==7){
	return SPADE_7;
}else if (code==8){
	return SPADE_8;
}else if (code==9){
	return SPADE_9;
}else if (code==10){
	return SPADE_10;
}else if (code==11){
	return SPADE_11;
}else if (code==12){
	return SPADE_12;
}else if (code==13){
	return SPADE_13;
}else if (code==14){
	return HEART_1;
}else if (code==15){
	return HEART_2;
}else if (code==16){
	return HEART_3;
}else if (code==17){
	return HEART_4;
}else if (code==18){
	return HEART_5;
}else if (code==19){
	return HEART_6;
}else if (code==20){
	return HEART_7;
}else if (code==21){
	return HEART_8;
}else if (code==22){
	return HEART_9;
}else if (code==23){
	return HEART_10;
}else if (code==24){
	return HEART_11;
}else if (code==25){
	return HEART_12;
}else if (code==26){
	return HEART_13;
}else if (code==40){
	return DIAMOND_1;
}else if (code==41){
	return DIAMOND_2;
}else if (code==42){
	return DIAMOND_3;
}else if (code==43){
	return DIAMOND_4;
}else if (code==44){
	return DIAMOND_5;
}else if (code==45){
	return DIAMOND_6;
}else if (code==46){
	return DIAMOND_7;
}else if (code==47){
	return DIAMOND_8;
}else if (code==48){
	return DIAMOND_9;
}else if (code==49){
	return DIAMOND_10;
}else if (code==50){
	return DIAMOND_11;
}else if (code==51){
	return DIAMOND_12;
}else if (code==52){
	return DIAMOND_13;
}else if (code==27){
	return CLUB_1;
}else if (code==28){
	return CLUB_2;
}else if (code==29){
	return CLUB_3;
}else if (code==30){
	return CLUB_4;
}else if (code==31){
	return CLUB_5;
}else if (code==32){
	return CLUB_6;
}else if (code==33){
	return CLUB_7;
}else if (code==34){
	return CLUB_8;
}else if (code==35){
	return CLUB_9;
}else if (code==36){
	return CLUB_10;
}else if (code==37){
	return CLUB_11;
}else if (code==38){
	return CLUB_12;
}else{
	return CLUB_13;
}

}
}
