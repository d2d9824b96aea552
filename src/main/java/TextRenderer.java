/*
 * Draws text either from a bitmap strip of capital-letter glyphs or with the device's small system
 * font. The bitmap version stores the image and walks the string, placing each character one
 * charWidth to the right of the one before.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextRenderer {
    public int index;
    public char currentChar;
    /**
     * Shared by every instance: each glyph is 9 pixels wide and 18 tall in the strip.
     */
    public static int charWidth = 9;
    public static int rowHeight = 18;
    public Image fontImage;

    public final void drawString(Image font, Graphics g, String text, int x,
                                 int y, int anchor) {
        fontImage = font;
        for (index = 0; index < text.length(); index++) {
            currentChar = text.charAt(index);
            // Positions follow the string index, so a skipped character still leaves a gap; the
            // third character, for example, is drawn at x + 18.
            drawChar(g, currentChar, x + index * charWidth, y, anchor);
        }
    }

    // Draws any text in white, in the device's small font.
    public final void drawString(Graphics g, String text, int x, int y) {
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    private void drawChar(Graphics g, char c, int x, int y, int anchor) {
        // Only 'A' to 'Z' are drawn. Letter n of the alphabet, counting from 0, starts at srcX = n
        // × 9 on the strip's top row, so 'C' starts at 18. 'Q' takes one extra pixel row.
        if (c >= 'A' && c <= 'Z') {
            int adjustedRowHeight;
            if (c == 'Q') {
                adjustedRowHeight = rowHeight + 1;
            } else {
                adjustedRowHeight = rowHeight;
            }
            drawGlyph(g, fontImage, x, y, charWidth, adjustedRowHeight,
                    (c - 'A') * charWidth, 0);
        }
    }

    private static void drawGlyph(Graphics g, Image fontImage, int x, int y,
                                  int width, int height, int srcX, int srcY) {
        g.drawRegion(fontImage, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y,
                Graphics.TOP | Graphics.LEFT);
    }
}
