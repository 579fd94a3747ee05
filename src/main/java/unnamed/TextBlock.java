package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A Widget showing lines, one line height apart, from the right edge when right-to-left.
 */
public class TextBlock extends Widget
{
    private String[] lines;

    /**
     * The flag is not stored.
     */
    public TextBlock(final String[] lines, final boolean flag) {
        this.lines = lines;
    }

    public final void setLines(final String[] lines) {
        this.lines = lines;
        this.repaint();
    }

    protected void paintContent(final Graphics graphics) {
        final Cursor cursor = this.getEffectiveCursor();
        final boolean rightToLeft = this.isRightToLeft();
        for (int i = 0; i < this.lines.length; ++i) {
            String line = this.lines[i];
            // A trailing "\n" is not drawn.
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            cursor.drawString(graphics, line, rightToLeft ? this.getWidth() : 0, i * cursor.getLineHeight(), rightToLeft);
        }
    }
}
