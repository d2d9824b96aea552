/*
 * Drives the main menu on one emulator that all its tests share. It covers row movement and
 * wrapping by arrow and number keys, the sound toggle, the about screen and the way back from it,
 * and the mode choice that START opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    /**
     * Static because the game starts only once per JVM, so every test in this class uses the same
     * running canvas.
     */
    private static BigTwoCanvas canvas;

    @BeforeClass
    public static void start() throws Exception {
        canvas = Emulator.start();
    }

    /** Each test starts on the menu's first row. */
    @Before
    public void firstRow() {
        // The reset runs on the event thread, where key presses also run, so it lands between
        // presses rather than inside one.
        Emulator.onEventThread(() -> canvas.screenFlag = 0);
    }

    @Test
    public void upAndDownMoveThroughTheFiveRowsAndWrap() {
        int[] down = {1, 2, 3, 4, 0};
        for (int row : down) {
            Emulator.action(Canvas.DOWN);
            assertEquals(row, canvas.screenFlag);
        }
        Emulator.action(Canvas.UP);
        assertEquals(4, canvas.screenFlag);
        // The number keys move too: 8 goes down, wrapping from row 4 to 0, and 2 goes up, wrapping
        // from 0 to 4.
        Emulator.key(Canvas.KEY_NUM8);
        assertEquals(0, canvas.screenFlag);
        Emulator.key(Canvas.KEY_NUM2);
        assertEquals(4, canvas.screenFlag);
        Emulator.key(Canvas.KEY_NUM2);
        assertEquals(3, canvas.screenFlag);
    }

    @Test
    public void theSoundRowTogglesTheOption() {
        Emulator.action(Canvas.DOWN);
        boolean before = canvas.soundOn;
        Emulator.action(Canvas.FIRE);
        assertEquals(!before, canvas.soundOn);
        Emulator.action(Canvas.FIRE);
        assertEquals(before, canvas.soundOn);
        // Toggling leaves the menu on the sound row.
        assertEquals(1, canvas.screenFlag);
    }

    @Test
    public void aboutShowsTheCreditsAndBackReturnsToItsRow() {
        // Two UPs from row 0 wrap to row 4 and stop on row 3, the about row.
        Emulator.action(Canvas.UP, Canvas.UP);
        Emulator.action(Canvas.FIRE);
        assertEquals(85, canvas.screenFlag);
        assertTrue(canvas.helpScreen.lines[0].startsWith("Mobile"));
        assertEquals(85, Emulator.key(Canvas.KEY_NUM2));
        assertEquals(85, Emulator.key(Canvas.KEY_NUM8));
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(3, canvas.screenFlag);
    }

    @Test
    public void startOpensTheModeChoice() {
        Emulator.action(Canvas.FIRE);
        assertEquals(6, canvas.screenFlag);
        // # and 4 act on the table only, and no round is dealt yet.
        Emulator.key(Canvas.KEY_POUND);
        Emulator.key(Canvas.KEY_NUM4);
        assertEquals(0, Emulator.get("selectedIndex"));
        Emulator.action(Canvas.DOWN);
        // DOWN and UP move currentMenu within the mode choice, while the screen stays 6.
        assertEquals(1, Emulator.get("currentMenu"));
        Emulator.action(Canvas.UP);
        assertEquals(0, Emulator.get("currentMenu"));
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(0, canvas.screenFlag);
        assertFalse(canvas.startGame);
    }
}
