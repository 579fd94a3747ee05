package unnamed;

/**
 * A character's flags and its contextual forms. Flags 0 marks a combining mark, which keeps its
 * neighbours joined; bits 1 and 2 give left-to-right and right-to-left direction.
 */
final class GlyphEntry
{
    final int flags;
    Glyph isolatedForm;
    Glyph initialForm;
    Glyph medialForm;
    Glyph finalForm;

    GlyphEntry(final int flags) {
        this.flags = flags;
    }
}
