package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The text renderer: measures and draws strings in one font, and wraps text to a width.
 */
public abstract class Cursor
{
    public abstract int stringWidth(String text);

    public abstract int getLineHeight();

    /**
     * Left-to-right text starts at x; right-to-left text ends at x.
     */
    public abstract void drawString(Graphics graphics, String text, int x, int y, boolean rightToLeft);

    /**
     * Breaks at '\n' and at spaces, so that no line is wider than width unless it is one word.
     * Returns at least one line. The direction and the last two arguments do not change where
     * lines break.
     */
    public final String[] wrapLines(final String text, final int width, final boolean rightToLeft, final Object reserved, final boolean flag) {
        final Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            int lineStart = start;
            int breakAt = -1;
            for (int i = start; i <= end; ++i) {
                if (i == end || text.charAt(i) == ' ') {
                    // The words up to i do not fit: end the line at the last space.
                    if (breakAt > lineStart && this.stringWidth(text.substring(lineStart, i)) > width) {
                        lines.addElement(text.substring(lineStart, breakAt));
                        lineStart = breakAt + 1;
                    }
                    breakAt = i;
                }
            }
            lines.addElement(text.substring(lineStart, end));
            if (end == text.length()) {
                break;
            }
            start = end + 1;
        }
        final String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
