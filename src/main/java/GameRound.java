/*
 * Runs one round for four seats: seat 1 is an IdlePlayer and seats 2 to 4 are chosen from level
 * strings. The constructor deals, sorts and evaluates the hands, lets at most one seat trade cards
 * through swapWithGroups, and then advanceTurn picks the starting seat. run plays the computer
 * seats whenever turn is 1, 2 or 3, while turn 0 waits for the player; each play updates
 * tableCards, discards and lastPlayed and then advances turn. The round ends when isGameOver finds
 * an empty hand, and matchesTable checks a proposed play against the table.
 */
import java.util.Random;
import java.util.Vector;

public final class GameRound extends Thread {
    /**
     * "game" while playing; isGameOver replaces it with p1 to p4 for the first seat found with an
     * empty hand.
     */
    public String mode;
    /**
     * Tag of the seat whose cards are on the table, or empty before any play.
     */
    public String lastPlayed;
    private int remainingCards = 0;
    /**
     * isGameOver sets the flag of the finishing seat to 1.
     */
    public int p1Out = 0;
    public int p2Out = 0;
    public int p3Out = 0;
    public int p4Out = 0;
    // The round's thread waits on turn while the player's keys change it, so every read is fresh.
    public volatile int turn;
    /**
     * The play currently to beat; when it is empty, matchesTable checks the play against an empty
     * Vector.
     */
    public Vector tableCards;
    public Vector p2Cards;
    public Vector p3Cards;
    public Vector p4Cards;
    /**
     * Every card played this round; it is passed to each selectCards call.
     */
    public Vector discards;
    public HandEvaluator player1;
    public HandEvaluator player2;
    public HandEvaluator player3;
    public HandEvaluator player4;
    public BigTwoCanvas canvas;
    public Random random;
    /**
     * advanceTurn clears these when turn reaches 1, 2 or 3 respectively while cards are in play;
     * nothing here sets them back to true.
     */
    public boolean p1Eligible = true;
    public boolean p2Eligible = true;
    public boolean p3Eligible = true;
    /**
     * Limits dealCards to one deal and makes isGameOver return false until the deal has run.
     */
    private boolean dealt = false;

    public GameRound(String player2Level, String player3Level,
                     String player4Level, BigTwoCanvas bigTwoCanvas) {
        mode = "game";
        lastPlayed = "";
        turn = -1;
        random = new Random();
        canvas = bigTwoCanvas;
        discards = new Vector(1, 1);
        p2Cards = new Vector(1, 1);
        p3Cards = new Vector(1, 1);
        p4Cards = new Vector(1, 1);
        tableCards = new Vector(1, 1);
        discards = new Vector(1, 1);
        player1 = new IdlePlayer();
        // Each level string maps to one player class; a string that matches none leaves the seat
        // unset.
        if (player2Level.equals("Baby")) {
            player2 = new SearchPlayer();
        } else if (player2Level.equals("Normal Player")) {
            player2 = new HandArranger();
        } else if (player2Level.equals("Advanced Player")) {
            player2 = new AdvancedPlayer();
        } else if (player2Level.equals("Superman Player")) {
            player2 = new GuardedSearchPlayer(player2, player3, player4);
        } else if (player2Level.equals("CasinoGod Player")) {
            player2 = new MeldPlanner(player2, player3, player4);
        }
        if (player3Level.equals("Baby")) {
            player3 = new SearchPlayer();
        } else if (player3Level.equals("Normal Player")) {
            player3 = new HandArranger();
        } else if (player3Level.equals("Advanced Player")) {
            player3 = new AdvancedPlayer();
        } else if (player3Level.equals("Superman Player")) {
            player3 = new GuardedSearchPlayer(player2, player3, player4);
        } else if (player3Level.equals("CasinoGod Player")) {
            player3 = new MeldPlanner(player2, player3, player4);
        }
        if (player4Level.equals("Baby")) {
            player4 = new SearchPlayer();
        } else if (player4Level.equals("Normal Player")) {
            player4 = new HandArranger();
        } else if (player4Level.equals("Advanced Player")) {
            player4 = new AdvancedPlayer();
        } else if (player4Level.equals("Superman Player")) {
            player4 = new GuardedSearchPlayer(player2, player3, player4);
        } else if (player4Level.equals("CasinoGod Player")) {
            player4 = new MeldPlanner(player2, player3, player4);
        }
        // Dealing has to come before sortHand, evaluate and swapWithGroups, which all work on the
        // dealt hands. advanceTurn runs last, while turn is still -1, to pick the starting seat.
        dealCards();
        player1.sortHand();
        // Seats are chosen by class-name strings, which must follow any renaming of those classes;
        // the seats that cheat through swapWithGroups() are AdvancedPlayer and MeldPlanner.
        if (!player2.getClass().getName().equals("UserPlayer")
                && !player2.getClass().getName().equals("NetPlayer")) {
            player2.evaluate();
        }
        if (!player3.getClass().getName().equals("UserPlayer")
                && !player3.getClass().getName().equals("NetPlayer")) {
            player3.evaluate();
        }
        if (!player4.getClass().getName().equals("UserPlayer")
                && !player4.getClass().getName().equals("NetPlayer")) {
            player4.evaluate();
        }
        // Only the first seat in order 2, 3, 4 whose class name matches gets swapWithGroups().
        if ((player2.getClass().getName().equals("AdvancedPlayer") || player2
                .getClass().getName().equals("MeldPlanner"))) {
            player2.swapWithGroups(player1.singles, player3.singles, player4.singles);
        } else if ((player3.getClass().getName().equals("AdvancedPlayer") || player3
                .getClass().getName().equals("MeldPlanner"))) {
            player3.swapWithGroups(player1.singles, player2.singles, player4.singles);
        } else if ((player4.getClass().getName().equals("AdvancedPlayer") || player4
                .getClass().getName().equals("MeldPlanner"))) {
            player4.swapWithGroups(player2.singles, player3.singles, player4.singles);
        }
        advanceTurn();
    }

    /**
     * Polls turn until a hand is empty. For turn 0, or for a seat whose class is NetPlayer, the
     * loop just spins until turn changes.
     */
    public final void run() {
        if (mode.equals("game")) {
            while (!isGameOver()) {
                if (turn == 1) {
                    if (player2.getClass().getName().equals("NetPlayer"))
                        continue;
                    // If the table still shows this seat's own play, every other seat passed, so
                    // the table is cleared and the seat leads.
                    if (lastPlayed.equals("p2"))
                        tableCards.removeAllElements();
                    p2Cards = player2.selectCards(tableCards, discards,
                            player1.hand.size(), player3.hand.size(),
                            player4.hand.size());
                    // An empty selection is a pass: the table and lastPlayed stay as they are, and
                    // the turn still advances.
                    if (p2Cards.size() > 0) {
                        lastPlayed = "p2";
                        for (int i = 0; i < p2Cards.size(); i++)
                            discards.addElement(p2Cards.elementAt(i));
                        tableCards.removeAllElements();
                        for (int i = 0; i < p2Cards.size(); i++)
                            tableCards.addElement(p2Cards.elementAt(i));
                    }
                    canvas.repaint();
                    advanceTurn();
                } else if (turn == 2) {
                    if (player3.getClass().getName().equals("NetPlayer"))
                        continue;
                    if (lastPlayed.equals("p3"))
                        tableCards.removeAllElements();
                    p3Cards = player3.selectCards(tableCards, discards,
                            player1.hand.size(), player2.hand.size(),
                            player4.hand.size());
                    if (p3Cards.size() > 0) {
                        lastPlayed = "p3";
                        for (int i = 0; i < p3Cards.size(); i++)
                            discards.addElement(p3Cards.elementAt(i));
                        tableCards.removeAllElements();
                        for (int i = 0; i < p3Cards.size(); i++)
                            tableCards.addElement(p3Cards.elementAt(i));
                    }
                    canvas.repaint();
                    advanceTurn();
                } else if (turn == 3
                        && !player4.getClass().getName().equals("NetPlayer")) {
                    if (lastPlayed.equals("p4"))
                        tableCards.removeAllElements();
                    p4Cards = player4.selectCards(tableCards, discards,
                            player1.hand.size(), player2.hand.size(),
                            player3.hand.size());
                    if (p4Cards.size() > 0) {
                        lastPlayed = "p4";
                        for (int i = 0; i < p4Cards.size(); i++)
                            discards.addElement(p4Cards.elementAt(i));
                        tableCards.removeAllElements();
                        for (int i = 0; i < p4Cards.size(); i++)
                            tableCards.addElement(p4Cards.elementAt(i));
                    }
                    canvas.repaint();
                    advanceTurn();
                }
            }
        }
    }

    /**
     * Gives each card code from 1 to 52 to a random seat, 13 per seat.
     */
    private void dealCards() {
        if (!dealt) {
            boolean placed = false;
            int player4Count = 0;
            int draw;
            int player1Count = 0;
            int player2Count = 0;
            int player3Count = 0;
            // seatOf[i] holds the seat (0 to 3) that receives card code i + 1.
            int seatOf[] = new int[52];
            // Assign each card to a random player that still has fewer than 13 cards
            for (int i = 0; i < seatOf.length; i++) {
                while (!placed) {
                    // Draws 0 to 24, 25 to 49, 50 to 74 and 75 to 99 pick seats 0 to 3. Negative
                    // draws and draws for a seat already holding 13 cards retry; for example, -12
                    // repeats the loop, as does 30 once seat 1 holds 13 cards. Since 52 = 4 × 13,
                    // every card finds a seat.
                    draw = random.nextInt() % 100;
                    if (draw >= 0 && draw <= 24
                            && player1Count < 13) {
                        seatOf[i] = 0;
                        player1Count++;
                        placed = true;
                    } else if (draw >= 25 && draw <= 49
                            && player2Count < 13) {
                        seatOf[i] = 1;
                        player2Count++;
                        placed = true;
                    } else if (draw >= 50 && draw <= 74
                            && player3Count < 13) {
                        seatOf[i] = 2;
                        player3Count++;
                        placed = true;
                    } else if (draw >= 75 && draw <= 99
                            && player4Count < 13) {
                        seatOf[i] = 3;
                        player4Count++;
                        placed = true;
                    }
                }
                // Reset so that the next card starts a fresh draw loop.
                placed = false;
            }
            try {
                for (int i = 0; i < seatOf.length; i++) {
                    // seatOf[i] == 2, for instance, sends code i + 1 to player3; an exception from
                    // addCard stops the rest of the deal and is only printed.
                    if (seatOf[i] == 0)
                        player1.addCard(i + 1);
                    else if (seatOf[i] == 1)
                        player2.addCard(i + 1);
                    else if (seatOf[i] == 2)
                        player3.addCard(i + 1);
                    else if (seatOf[i] == 3)
                        player4.addCard(i + 1);
                }
            } catch (Exception ex) {
                System.out.println("Add card error");
            }
            player1.hand.trimToSize();
            player2.hand.trimToSize();
            player3.hand.trimToSize();
            player4.hand.trimToSize();
            dealt = true;
        }
    }

    /**
     * With turn at -1, the first seat in order 1 to 4 whose hand holds the card with code 42
     * starts, and the method returns before touching the eligibility flags. Otherwise turn moves
     * on and wraps, so 3 becomes 0.
     */
    public final void advanceTurn() {
        if (turn == -1) {
            Vector playerCards = player1.hand;
            for (int i = 0; i < playerCards.size(); i++) {
                if (((Card) playerCards.elementAt(i)).code == 42) {
                    turn = 0;
                    return;
                }
            }
            playerCards = player2.hand;
            for (int i = 0; i < playerCards.size(); i++) {
                if (((Card) playerCards.elementAt(i)).code == 42) {
                    turn = 1;
                    return;
                }
            }
            playerCards = player3.hand;
            for (int i = 0; i < playerCards.size(); i++) {
                if (((Card) playerCards.elementAt(i)).code == 42) {
                    turn = 2;
                    return;
                }
            }
            playerCards = player4.hand;
            for (int i = 0; i < playerCards.size(); i++) {
                if (((Card) playerCards.elementAt(i)).code == 42) {
                    turn = 3;
                    return;
                }
            }
        } else {
            turn++;
            if (turn > 3)
                turn = 0;
        }
        // When all three flags are false, or when nothing has been played or selected, no flag
        // changes. Otherwise reaching turn 1, 2 or 3 clears p1Eligible, p2Eligible or p3Eligible.
        if (!p1Eligible && !p2Eligible && !p3Eligible)
            return;
        if (tableCards.size() + p2Cards.size() + p3Cards.size()
                + p4Cards.size() == 0)
            return;
        if (turn == 1)
            p1Eligible = false;
        else if (turn == 2)
            p2Eligible = false;
        else if (turn == 3)
            p3Eligible = false;
    }

    /**
     * Seats are checked in order 1 to 4, so only the first empty hand found sets mode and its Out
     * flag; before dealing, no hand is checked.
     */
    public final boolean isGameOver() {
        if (dealt) {
            if (player1.hand.size() == 0) {
                mode = "p1";
                p1Out = 1;
                return true;
            }
            if (player2.hand.size() == 0) {
                mode = "p2";
                p2Out = 1;
                return true;
            }
            if (player3.hand.size() == 0) {
                mode = "p3";
                p3Out = 1;
                return true;
            }
            if (player4.hand.size() == 0) {
                mode = "p4";
                p4Out = 1;
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * When seat 1 has emptied its hand, the result is the other three seats' total, for example 5
     * + 8 + 11 = 24; otherwise it is seat 1's own count.
     */
    public final int countRemaining() {
        if (player1.hand.size() == 0) {
            remainingCards = player2.hand.size() + player3.hand.size()
                    + player4.hand.size();
            return remainingCards;
        }
        remainingCards = player1.hand.size();
        return remainingCards;
    }

    /**
     * On an empty table the play is checked by Card.isBeating against an empty Vector. On a
     * non-empty table only a play of the same size is checked, and any other size gives false.
     */
    public final boolean matchesTable(Vector cards) {
        boolean matchFlag = false;
        cards.trimToSize();
        tableCards.trimToSize();
        if (tableCards.size() == 0)
            matchFlag = Card.isBeating(cards, new Vector(1, 1));
        else if (cards.size() == tableCards.size()) {
            matchFlag = Card.isBeating(cards, tableCards);
        }
        return matchFlag;
    }
}
