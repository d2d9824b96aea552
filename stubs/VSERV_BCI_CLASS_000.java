/**
 * Stand-in for the class an ad SDK injects into the MIDlet. It shows no ads: at start it hands
 * over to the game's own start, and at the end it ends the MIDlet.
 */
public final class VSERV_BCI_CLASS_000 {
    private final Big2 midlet;

    public VSERV_BCI_CLASS_000(Big2 midlet) {
        this.midlet = midlet;
    }

    public final void showAtStart() {
        midlet.VSERV_BCI_orgApp_Start_001();
    }

    public final void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
