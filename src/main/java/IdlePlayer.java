import java.util.Vector;

/**
 * Never picks cards: selectCards always returns null and swapWithGroups always returns false.
 */
public final class IdlePlayer extends HandEvaluator {
    public final void evaluate() {
    }

    public final Vector selectCards(Vector tableCards, Vector playedCards,
                                            int handSize1, int handSize2, int handSize3) {
        return null;
    }

    public final boolean swapWithGroups(Vector group1, Vector group2, Vector group3) {
        return false;
    }
}
