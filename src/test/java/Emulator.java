import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator the way the host does, headless and in this JVM, sends keys
 * on the host's event thread, and reads the game's state. Big2 sets up once per JVM, so each test
 * class that starts it runs in a JVM of its own.
 */
final class Emulator {
    /**
     * The right soft key's code as the tests send it; it backs out of screens and leaves the
     * table.
     */
    static final int RIGHT_SOFT = -7;
    /** Hands for the three computer seats: singles only, no 2s, so none can beat a 2 of spades. */
    static final int[] SEAT2 = {46, 35, 24, 40, 5};
    static final int[] SEAT3 = {47, 36, 25, 27, 6};
    static final int[] SEAT4 = {44, 33, 26, 14, 4};

    static BigTwoCanvas canvas;
    static Display display;

    /** Starts the game on a screen of the given size and returns once the main menu is up. */
    static BigTwoCanvas start(int width, int height) throws Exception {
        // The system class loader keeps the game's classes the same as the ones the tests see, so
        // BigTwoCanvas.instance read here is the one the game sets.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice",
                String.valueOf(width), String.valueOf(height), "Big2"});
        // Screen 0 is the main menu on its first row.
        waitFor("the main menu", () -> BigTwoCanvas.instance != null
                && BigTwoCanvas.instance.screenFlag == 0);
        // The title schedules more than one move to the menu; let them all pass.
        Thread.sleep(3000);
        canvas = BigTwoCanvas.instance;
        display = canvas.display;
        return canvas;
    }

    static BigTwoCanvas start() throws Exception {
        return start(240, 320);
    }

    /**
     * Presses a key on the host's event thread, as the host does, and returns the screen it left,
     * before any paint moves on from it.
     */
    static int key(int keyCode) {
        // An array, so the lambda can hand the screen back.
        int[] screen = new int[1];
        onEventThread(() -> {
            canvas.keyPressed(keyCode);
            // Read in the same event-thread task, so a paint cannot move the screen on first.
            screen[0] = canvas.screenFlag;
        });
        return screen[0];
    }

    /** Presses the keys of game actions (Canvas.UP, Canvas.FIRE, ...); returns the last screen. */
    static int action(int... gameActions) {
        int screen = -1;
        for (int gameAction : gameActions)
            screen = key(canvas.getKeyCode(gameAction));
        return screen;
    }

    /** The app is hidden and shown again, as when a call comes in. */
    static void hideAndShow() {
        onEventThread(() -> {
            canvas.hideNotify();
            canvas.showNotify();
        });
    }

    /** Chooses a command on a screen, through the host's display. */
    static void command(Command command, Displayable displayable) {
        onEventThread(() -> MIDletBridge.getMIDletAccess(canvas.midlet).getDisplayAccess()
                .commandAction(command, displayable));
    }

    /**
     * Runs the task with callSerially and waits for it. After five seconds it returns anyway,
     * whether or not the task has run.
     */
    static void onEventThread(Runnable runnable) {
        CountDownLatch done = new CountDownLatch(1);
        display.callSerially(() -> {
            runnable.run();
            done.countDown();
        });
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    static void waitForScreen(int screenFlag) throws InterruptedException {
        waitFor("screen " + screenFlag, () -> canvas.screenFlag == screenFlag);
    }

    /** A field of the canvas that the game keeps to itself. */
    static Object get(String name) {
        try {
            Field field = BigTwoCanvas.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(canvas);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static GameRound game() {
        return (GameRound) get("game");
    }

    /** From the main menu: START, then level mode, until the table shows. */
    static GameRound startLevelMode() throws InterruptedException {
        action(Canvas.FIRE);
        // Screen 6 is the mode choice, and its first row is level mode.
        waitForScreen(6);
        action(Canvas.FIRE);
        // Screen 5 is the table; the round is dealt a moment after it shows.
        waitFor("a deal", () -> canvas.screenFlag == 5 && game() != null);
        return game();
    }

    /** From the main menu: START, then turn mode, until the form asks for the number of turns. */
    static CardSelectScreen openTurnForm() throws InterruptedException {
        action(Canvas.FIRE);
        waitForScreen(6);
        // Turn mode is the mode choice's second row.
        action(Canvas.DOWN, Canvas.FIRE);
        waitFor("the turn form", () -> display.getCurrent() instanceof CardSelectScreen);
        return (CardSelectScreen) display.getCurrent();
    }

    static int[] codes(Vector cards) {
        int[] codes = new int[cards.size()];
        for (int i = 0; i < codes.length; i++)
            codes[i] = ((Card) cards.elementAt(i)).code;
        return codes;
    }

    /** A new Vector, so the round's thread never sees the hand empty. */
    static void setHand(HandEvaluator seat, int... codes) {
        Vector hand = new Vector();
        for (int code : codes)
            hand.addElement(Card.fromCode(code));
        seat.hand = hand;
    }

    /**
     * Waits for the player's turn, then gives the four seats these hands; the player's hand is
     * drawn as given.
     */
    static void setHands(int[] player, int[] seat2, int[] seat3, int[] seat4)
            throws InterruptedException {
        // Turn 0 is the player's seat.
        waitFor("the player's turn", () -> canvas.screenFlag == 5 && game() != null
                && game().turn == 0);
        GameRound game = game();
        // The hands are set on the event thread, so no key or paint sees them half-replaced.
        onEventThread(() -> {
            setHand(game.player2, seat2);
            setHand(game.player3, seat3);
            setHand(game.player4, seat4);
            setHand(game.player1, player);
            // rCards is what the canvas draws for the player. It is refilled from the new hand so
            // that the cards shown and the cards held match.
            Vector drawn = (Vector) get("rCards");
            drawn.removeAllElements();
            for (int i = 0; i < game.player1.hand.size(); i++)
                drawn.addElement(game.player1.hand.elementAt(i));
        });
    }

    /** # on the player's turn, then waits until the turn comes back. */
    static void pass(GameRound game) throws InterruptedException {
        key(Canvas.KEY_POUND);
        // The wait also ends when the round is over, since the turn may then never come back.
        waitFor("the player's next turn", () -> canvas.screenFlag == 5 && game.turn == 0
                || game.isGameOver());
    }

    /** Leaves the player the two of spades alone, and plays it once a seat has led a single. */
    static void playerGoesOut(GameRound game) throws InterruptedException {
        // Code 2 is the two of spades, and no seat's hand holds a 2.
        setHands(new int[] {2}, SEAT2, SEAT3, SEAT4);
        // The player passes, a seat leads a single, and the turn comes back to the player.
        pass(game);
        play(0);
    }

    /** Raises the card at index (from the hand's first card) and plays it. */
    static void play(int index) {
        // The cursor starts on the first card. UP raises a card and FIRE plays the raised cards.
        for (int i = 0; i < index; i++)
            action(Canvas.RIGHT);
        action(Canvas.UP, Canvas.FIRE);
    }
}
