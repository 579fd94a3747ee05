package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A Cursor over the phone's default font.
 */
public final class SystemFontRenderer extends Cursor
{
    /**
     * Fetched once, so the measuring, line height and drawing all use the same font.
     */
    private final Font font;

    public SystemFontRenderer() {
        this.font = Font.getDefaultFont();
    }

    public final int stringWidth(final String text) {
        return this.font.stringWidth(text);
    }

    public final int getLineHeight() {
        return this.font.getHeight();
    }

    public final void drawString(final Graphics graphics, final String text, final int x, final int y, final boolean rightToLeft) {
        // Set on every call, because the Graphics may still hold a font from earlier drawing.
        graphics.setFont(this.font);
        // Anchoring at RIGHT makes x the right end of the text for right-to-left, as
        // Cursor.drawString requires.
        graphics.drawString(text, x, y, Graphics.TOP | (rightToLeft ? Graphics.RIGHT : Graphics.LEFT));
    }
}
