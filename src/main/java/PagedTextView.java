/*
 * Wraps a text into screen-width lines once, then draws a scrollable window of those lines with
 * up/down arrow images and an "Ok" label. The constructor sizes the window from the canvas height
 * and calls wrapText, which fills lines and sets windowEnd. paint draws lines from scrollOffset up
 * to windowEnd. scrollDown and scrollUp shift both bounds by one, so the window keeps its size.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PagedTextView {
    private BigTwoCanvas canvas;
    private Image pointerDownImage;
    private Image pointerUpImage;
    /**
     * lineCount, visibleLines and scrollOffset are static, so they are shared by every instance,
     * and each new instance resets them.
     */
    private static int lineCount;
    private static int visibleLines;
    private int windowEnd;
    private static int scrollOffset;
    private int textLength;
    private int lineIndex = -1;
    private int wordStart;
    private int charIndex;
    private String text;
    private String currentLine;
    public String[] lines;
    private int margin;

    public PagedTextView(BigTwoCanvas canvas, Big2 midlet, String text) {
        this.canvas = canvas;
        this.text = text;
        // If either image fails to load, the exception is swallowed and that field stays null.
        try {
            this.pointerDownImage = Image.createImage("/pointerDown.png");
            this.pointerUpImage = Image.createImage("/pointerUp.png");
        } catch (Exception e) {}
        scrollOffset = 0;
        visibleLines = 0;
        this.windowEnd = 0;
        lineCount = 0;
        // lines per page, from the screen height
        visibleLines = canvas.h / 11;
        visibleLines -= 4;
        this.margin = 19;
        wrapText();
    }

    // splits the text into lines that fit the screen width (7 pixels per character)
    private void wrapText() {
        this.lines = new String[200];
        // The trailing space means the last word ends with a delimiter, so the loop below always
        // appends it to currentLine.
        this.text = new StringBuffer().append(this.text).append(" ").toString();
        this.textLength = this.text.length();
        this.wordStart = 0;
        this.charIndex = -1;
        this.lineIndex = -1;
        this.currentLine = this.text;
        this.textLength = this.currentLine.length();
        this.currentLine = "";
        this.lineIndex++;
        this.lines[this.lineIndex] = "";
        for (int i = 0; i < this.textLength; i++) {
            // charIndex starts at -1 and rises once per pass, so it always equals i.
            this.charIndex++;
            if (this.text.charAt(i) == ' ' || this.text.charAt(i) == ',' || this.text.charAt(i) == '.'
                    || this.text.charAt(i) == '\n' || this.text.charAt(i) == '?') {
                // The delimiter is kept with its word. With w = 176 and margin 19, the limit is
                // 157 px, so 22 characters (154 px) fit and a 23rd character (161 px) wraps the
                // word to a new line.
                if (new StringBuffer().append(this.currentLine).append(this.text.substring(this.wordStart, this.charIndex + 1)).toString().length() * 7
                        > this.canvas.w - this.margin) {
                    this.lines[this.lineIndex] = this.currentLine;
                    this.currentLine = "";
                    this.lineIndex++;
                }
                // A newline ends the line right after its word, even when the line is short.
                if (this.text.charAt(i) == '\n') {
                    this.lines[this.lineIndex] = new StringBuffer().append(this.currentLine).append(this.text.substring(this.wordStart, this.charIndex + 1)).toString();
                    this.currentLine = "";
                    this.lineIndex++;
                } else {
                    this.currentLine = new StringBuffer().append(this.currentLine).append(this.text.substring(this.wordStart, this.charIndex + 1)).toString();
                }
                this.wordStart = this.charIndex + 1;
            }
        }
        this.lines[this.lineIndex] = this.currentLine;
        lineCount = this.lineIndex + 1;
        // windowEnd becomes min(lineCount, visibleLines); a short text shows all of its lines with
        // no arrows.
        if (lineCount <= visibleLines) {
            this.windowEnd = lineCount;
            return;
        }
        this.windowEnd = visibleLines;
    }

    private int centerX(String s) {
        int width = s.length() * 7;
        return (this.canvas.w - width) / 2;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.canvas.w, this.canvas.h);
        // Rows start at y = 28 and are spaced 12 px apart.
        int y = 28;
        for (int line = scrollOffset; line < this.windowEnd; line++) {
            this.canvas.text.drawString(graphics, this.lines[line], centerX(this.lines[line]) + 2, y);
            y += 12;
        }
        if (lineCount > visibleLines) {
            // A down arrow shows at the top of the text, an up arrow at the bottom, and both
            // arrows in between.
            if (this.windowEnd == visibleLines) {
                graphics.drawImage(this.pointerDownImage, this.canvas.w / 2 - 5, this.canvas.h - 17, Graphics.TOP | Graphics.LEFT);
            } else if (this.windowEnd == lineCount) {
                graphics.drawImage(this.pointerUpImage, this.canvas.w / 2 + 5, this.canvas.h - 17, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(this.pointerUpImage, this.canvas.w / 2 + 5, this.canvas.h - 17, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.pointerDownImage, this.canvas.w / 2 - 5, this.canvas.h - 17, Graphics.TOP | Graphics.LEFT);
            }
        }
        int okX = this.canvas.w - 16;
        this.canvas.text.drawString(graphics, "Ok", okX, this.canvas.h - 10);
    }

    public final void scrollDown() {
        // Stops once the last line is shown. Moving both bounds keeps the window at visibleLines
        // lines.
        if (lineCount > visibleLines && this.windowEnd != lineCount) {
            scrollOffset++;
            this.windowEnd++;
            this.canvas.repaint();
        }
    }

    public final void scrollUp() {
        if (lineCount > visibleLines) {
            if (scrollOffset > 0) {
                scrollOffset--;
                this.windowEnd--;
            }
            // Repaints even when already at the top and nothing moved.
            this.canvas.repaint();
        }
    }
}
