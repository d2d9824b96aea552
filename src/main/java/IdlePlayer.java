import java.util.Vector;

/**
 * Never picks cards: selectCards always returns null and matches always returns false.
 */
public final class IdlePlayer extends HandEvaluator {
    public final void evaluate() {
    }

    public final Vector selectCards(Vector tableCards, Vector playedCards,
                                            int handSize1, int handSize2, int handSize3) {
        return null;
    }

    public final boolean matches(Vector hand1, Vector hand2, Vector hand3) {
        return false;
    }
}
