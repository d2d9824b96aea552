/*
 * Opens help on a 176 by 220 screen and checks four things: its text wraps to the width, its first
 * line is painted in white, it scrolls one line per key, and it goes back to its menu row. A view
 * built straight from a short text then shows where a wrapped line breaks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HelpTest {
    private static int field(PagedTextView view, String name) throws Exception {
        Field field = PagedTextView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(view);
    }

    @Test
    public void helpWrapsToTheScreenAndScrollsWhereItIsTooShort() throws Exception {
        BigTwoCanvas canvas = Emulator.start(176, 220);
        Emulator.action(Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
        assertEquals(85, canvas.screenFlag);

        PagedTextView help = canvas.helpScreen;
        int lineCount = field(help, "lineCount");
        int visibleLines = field(help, "visibleLines");
        assertTrue(lineCount > visibleLines);
        // The check allows seven pixels per character on each wrapped line.
        for (int i = 0; i < lineCount; i++)
            assertTrue(help.lines[i], help.lines[i].length() * 7 <= canvas.w);

        // The first line, from y 28, is drawn in white.
        Image screen = Image.createImage(canvas.w, canvas.h);
        help.paint(screen.getGraphics());
        int[] rows = new int[canvas.w * 12];
        screen.getRGB(rows, 0, canvas.w, 0, 28, canvas.w, 12);
        boolean white = false;
        for (int i = 0; i < rows.length; i++)
            white |= (rows[i] & 0xffffff) == 0xffffff;
        assertTrue(white);

        Emulator.action(Canvas.DOWN);
        assertEquals(1, field(help, "scrollOffset"));
        assertEquals(visibleLines + 1, field(help, "windowEnd"));
        Emulator.action(Canvas.UP);
        assertEquals(0, field(help, "scrollOffset"));
        assertEquals(visibleLines, field(help, "windowEnd"));

        // The right soft key leaves help for the row it was opened from, row 2.
        Emulator.key(Emulator.RIGHT_SOFT);
        assertEquals(2, canvas.screenFlag);

        // A word that ends its line in the text but no longer fits keeps the line break.
        PagedTextView credits = new PagedTextView(canvas, canvas.midlet,
                "Programming manager: Jordan\nDesign");
        assertEquals("Jordan\n", credits.lines[1]);
        assertEquals("Design ", credits.lines[2]);
    }
}
