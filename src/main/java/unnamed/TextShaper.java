package unnamed;

final class TextShaper
{
    // Picks contextual glyph forms and, if requested, reorders directional runs.
    public static void shape(final BitmapFont bitmapFont, final char[] chars, final Glyph[] glyphs, final CharInfo[] infos, final CharInfo[] shapedInfos, final boolean rightToLeft, final boolean reorder) {
        if (bitmapFont == null) {
            throw new IllegalArgumentException("null");
        }
        if (glyphs == null) {
            throw new IllegalArgumentException("null");
        }
        int distance = 1;
        GlyphEntry previous = null;
        GlyphEntry beforePrevious = null;
        for (int i = 0; i < glyphs.length; ++i) {
            final GlyphEntry entry;
            if ((entry = (GlyphEntry)bitmapFont.glyphMap.get(new Character(chars[i]))) != null) {
                if (i == 0 || entry.flags == 0) {
                    glyphs[i] = entry.isolatedForm;
                }
                else if (entry.initialForm != null || entry.medialForm != null) {
                    if (previous == null) {
                        if (entry.initialForm != null) {
                            glyphs[i] = entry.initialForm;
                        }
                        else {
                            glyphs[i] = entry.medialForm;
                        }
                    }
                    else {
                        if (i > 1 && previous.medialForm != null && beforePrevious != null && (beforePrevious.finalForm != null || beforePrevious.medialForm != null)) {
                            glyphs[i - distance] = previous.medialForm;
                        }
                        else if (previous.finalForm != null) {
                            glyphs[i - distance] = previous.finalForm;
                        }
                        if (previous.medialForm != null || previous.finalForm != null) {
                            if (entry.initialForm != null) {
                                glyphs[i] = entry.initialForm;
                            }
                            else {
                                glyphs[i] = entry.medialForm;
                            }
                        }
                        else {
                            glyphs[i] = entry.isolatedForm;
                        }
                    }
                }
                else {
                    glyphs[i] = entry.isolatedForm;
                }
                if (entry.flags == 0) {
                    ++distance;
                }
                else {
                    distance = 1;
                    beforePrevious = previous;
                    previous = entry;
                }
            }
            else {
                beforePrevious = previous;
                previous = (GlyphEntry)bitmapFont.glyphMap.get(new Character('\u0001'));
                glyphs[i] = previous.isolatedForm;
            }
        }
        if (reorder) {
            final Glyph[] source = new Glyph[glyphs.length];
            System.arraycopy(glyphs, 0, source, 0, glyphs.length);
            if (rightToLeft) {
                shapeRange(bitmapFont, source, glyphs, infos, shapedInfos, 0, glyphs.length, 1, -1, rightToLeft);
                for (int j = 0; j < glyphs.length; ++j) {
                    if (glyphs[j].character == ')') {
                        glyphs[j] = ((GlyphEntry)bitmapFont.glyphMap.get(new Character('('))).isolatedForm;
                    }
                    else if (glyphs[j].character == '(') {
                        glyphs[j] = ((GlyphEntry)bitmapFont.glyphMap.get(new Character(')'))).isolatedForm;
                    }
                }
            }
            else {
                shapeRange(bitmapFont, source, glyphs, infos, shapedInfos, 0, glyphs.length, 2, -1, rightToLeft);
            }
        }
    }

    // Copies source to target, reversing every run whose direction flags match the mask.
    private static void shapeRange(final BitmapFont bitmapFont, final Glyph[] source, final Glyph[] target, final CharInfo[] sourceInfos, final CharInfo[] targetInfos, int i, final int end, final int mask, final int level, final boolean rightToLeft) {
        int direction = rightToLeft ? 2 : 1;
        int runStart = -1;
        int lastBoundary = 0;
        while (i <= end) {
            int flags = 0;
            if (i < end) {
                flags = source[i].entry.flags;
            }
            int nextFlags = flags;
            for (int j = i; j < end; ++j) {
                if ((source[j].entry.flags & 0xC) == 0x0) {
                    nextFlags = source[j].entry.flags;
                    break;
                }
            }
            if (i < end && flags != 16 && ((flags & mask) > 0 || ((flags & 0x4) > 0 && (direction & mask) > 0) || ((flags & 0x8) > 0 && direction == mask && nextFlags == mask))) {
                if (runStart == -1) {
                    runStart = i;
                }
            }
            else {
                if (runStart >= 0) {
                    int k = runStart;
                    for (int from = i - 1; k < i; ++k, --from) {
                        target[k] = source[from];
                        if (targetInfos != null) {
                            targetInfos[k] = sourceInfos[from];
                        }
                    }
                    if (i < end) {
                        target[i] = source[i];
                        if (sourceInfos != null) {
                            targetInfos[i] = sourceInfos[i];
                        }
                    }
                }
                else if (i == end) {
                    for (int l = lastBoundary; l < end; ++l) {
                        target[l] = source[l];
                        if (sourceInfos != null) {
                            targetInfos[l] = sourceInfos[l];
                        }
                    }
                }
                else {
                    target[i] = source[i];
                    if (sourceInfos != null) {
                        targetInfos[i] = sourceInfos[i];
                    }
                }
                runStart = -1;
                lastBoundary = i;
            }
            if ((flags & 0xC) == 0x0) {
                direction = flags;
            }
            ++i;
        }
    }
}
