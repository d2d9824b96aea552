import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator the way the host does, headless and in this JVM, and gives
 * the tests the keys and the game's state. Big2 sets up once per JVM.
 */
final class Emulator {
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    static BigTwoCanvas canvas;

    /** Starts the game on a screen of the given size and returns once the main menu is up. */
    static BigTwoCanvas start(int width, int height) throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice",
                String.valueOf(width), String.valueOf(height), "Big2"});
        long end = System.currentTimeMillis() + 20000;
        while (BigTwoCanvas.instance == null || BigTwoCanvas.instance.screenFlag != 0) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("main menu not reached");
            Thread.sleep(50);
        }
        // The title schedules more than one move to the menu; let them all pass.
        Thread.sleep(3000);
        canvas = BigTwoCanvas.instance;
        return canvas;
    }

    static BigTwoCanvas start() throws Exception {
        return start(240, 320);
    }

    /** Presses the key of a game action (Canvas.UP, Canvas.FIRE, ...). */
    static void action(int gameAction) {
        canvas.keyPressed(canvas.getKeyCode(gameAction));
    }

    static void key(int keyCode) {
        canvas.keyPressed(keyCode);
    }
}
