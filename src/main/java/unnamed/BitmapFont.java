package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Cursor whose glyphs are images. Text passes through TextShaper, which picks each character's
 * contextual form and, for drawing, reorders runs against the line's direction. Characters with
 * no glyph take the glyph of '\u0001', which must be added.
 */
public final class BitmapFont extends Cursor
{
    // Character to GlyphEntry
    final Hashtable glyphMap;
    private int lineHeight;

    public BitmapFont() {
        this.glyphMap = new Hashtable();
    }

    /**
     * Any form but the isolated one may be null. The line height is the tallest isolated form.
     */
    public final void addGlyph(final char character, final int flags, final Image isolated, final Image initial, final Image medial, final Image fin) {
        final GlyphEntry entry = new GlyphEntry(flags);
        entry.isolatedForm = new Glyph(character, entry, isolated);
        entry.initialForm = (initial == null) ? null : new Glyph(character, entry, initial);
        entry.medialForm = (medial == null) ? null : new Glyph(character, entry, medial);
        entry.finalForm = (fin == null) ? null : new Glyph(character, entry, fin);
        this.glyphMap.put(new Character(character), entry);
        this.lineHeight = Math.max(this.lineHeight, isolated.getHeight());
    }

    private Glyph[] shape(final String text, final boolean rightToLeft, final boolean reorder) {
        final Glyph[] glyphs = new Glyph[text.length()];
        TextShaper.shape(this, text.toCharArray(), glyphs, null, null, rightToLeft, reorder);
        return glyphs;
    }

    public final int stringWidth(final String text) {
        final Glyph[] glyphs = this.shape(text, false, false);
        int width = 0;
        for (int i = 0; i < glyphs.length; ++i) {
            width += glyphs[i].image.getWidth();
        }
        return width;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    /**
     * Right-to-left text is laid out from x leftwards, the first glyph rightmost.
     */
    public final void drawString(final Graphics graphics, final String text, int x, final int y, final boolean rightToLeft) {
        final Glyph[] glyphs = this.shape(text, rightToLeft, true);
        for (int i = 0; i < glyphs.length; ++i) {
            final Image image = glyphs[i].image;
            if (rightToLeft) {
                x -= image.getWidth();
            }
            graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            if (!rightToLeft) {
                x += image.getWidth();
            }
        }
    }
}
