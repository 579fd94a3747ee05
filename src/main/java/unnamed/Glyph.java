/*
 * One form of a character: the image to draw, plus the GlyphEntry that holds the character's flags
 * and its other forms.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class Glyph
{
    final char character;
    final GlyphEntry entry;
    final Image image;

    Glyph(final char character, final GlyphEntry entry, final Image image) {
        this.character = character;
        this.entry = entry;
        this.image = image;
    }
}
