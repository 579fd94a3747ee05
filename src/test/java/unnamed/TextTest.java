package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest
{
    private static final String SENTENCES = "The toolkit wraps text to the width it is given. Each line fits. Words stay whole.";

    @BeforeClass
    public static void boot() {
        Phone.boot();
    }

    private static WidgetScreen screenWith(final Widget widget, final int width, final int height) throws InterruptedException {
        final WidgetScreen screen = new WidgetScreen(Phone.display());
        widget.setBoundsXYWH(0, 0, width, height);
        screen.addChild(widget);
        return Phone.show(screen);
    }

    /** The leftmost and rightmost x with dark ink between rows top and bottom. */
    private static int[] ink(final int[] shown, final int top, final int bottom) {
        int left = 176;
        int right = -1;
        for (int y = top; y < bottom; ++y) {
            for (int x = 0; x < 176; ++x) {
                if (Phone.pixel(shown, x, y) < 0x808080) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        return new int[] { left, right };
    }

    @Test
    public void systemFontDrawsAndMeasuresButtonTextAndPanelLines() throws Exception {
        final Font font = Font.getDefaultFont();
        final CheckBox box = new CheckBox("Hello", 1);
        assertEquals(font.stringWidth("Hello") + 4, box.getMinimumSize().getWidth());
        assertEquals(font.getHeight() + 4, box.getMinimumSize().getHeight());
        final Widget column = new Widget();
        final TextPanel panel = new TextPanel("Hello");
        column.addChild(box);
        column.addChild(panel);
        box.setBoundsXYWH(0, 0, 176, box.getMinimumSize().getHeight());
        panel.setBoundsXYWH(0, 40, 176, panel.getPreferredHeight(176));
        assertEquals(font.getHeight(), panel.getHeight());
        screenWith(column, 176, 220);
        final int[] shown = Phone.snapshot();

        final Image expected = Image.createImage(176, 220);
        final Graphics graphics = expected.getGraphics();
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, 176, 220);
        graphics.setColor(0);
        graphics.setFont(font);
        graphics.drawString("Hello", 2, 2, Graphics.TOP | Graphics.LEFT);
        graphics.drawString("Hello", 0, 40, Graphics.TOP | Graphics.LEFT);
        final int[] drawn = Phone.pixels(expected);
        for (final int top : new int[] { 2, 40 }) {
            for (int y = top; y < top + font.getHeight(); ++y) {
                for (int x = 2; x < 100; ++x) {
                    assertEquals(x + "," + y, drawn[y * 176 + x], Phone.pixel(shown, x, y));
                }
            }
        }
    }

    @Test
    public void wrappedTextFitsANarrowHostAndMirrorsRightToLeft() throws Exception {
        final Cursor cursor = new SystemFontRenderer();
        final String[] lines = cursor.wrapLines(SENTENCES, 70, false, null, true);
        assertEquals(SENTENCES, String.join(" ", lines));
        for (final String line : lines) {
            assertTrue(line, cursor.stringWidth(line) <= 70);
        }
        assertEquals(3, cursor.wrapLines("one\n\ntwo", 70, false, null, true).length);

        final WidgetHost host = new WidgetHost();
        final TextPanel panel = new TextPanel(SENTENCES);
        host.addWidget(panel);
        screenWith(host, 70, 220);
        final int lineHeight = cursor.getLineHeight();
        assertEquals(lines.length * lineHeight, panel.getHeight());
        int[] shown = Phone.snapshot();
        assertTrue(ink(shown, 0, lineHeight)[0] <= 1);
        assertTrue(ink(shown, (lines.length - 1) * lineHeight, lines.length * lineHeight)[1] > 0);
        assertEquals(-1, ink(shown, lines.length * lineHeight, 220)[1]);

        host.setOrientation(1);
        shown = Phone.snapshot();
        final int[] first = ink(shown, 0, lineHeight);
        assertTrue(first[1] >= 66 && first[1] < 70);
        assertEquals(70 - cursor.stringWidth(lines[0]), first[0], 2);
    }

    @Test
    public void bitmapFontShapesReordersAndDrawsGlyphs() throws Exception {
        final BitmapFont font = new BitmapFont();
        // Each glyph is a 2x4 block of its own colour: isolated ...1, initial ...2, medial ...3,
        // final ...4.
        final char[] letters = { '\u0628', '\u062A', '\u062B' };
        for (int i = 0; i < letters.length; ++i) {
            final int base = 0x100000 * (i + 1);
            font.addGlyph(letters[i], 2, WidgetTest.solid(base + 1, 2, 4), WidgetTest.solid(base + 2, 2, 4), WidgetTest.solid(base + 3, 2, 4), WidgetTest.solid(base + 4, 2, 4));
        }
        font.addGlyph('\u064E', 0, WidgetTest.solid(0x00AA01, 2, 4), null, null, null);
        font.addGlyph('x', 1, WidgetTest.solid(0x0000F1, 2, 4), null, null, null);
        font.addGlyph('y', 1, WidgetTest.solid(0x0000E1, 2, 4), null, null, null);
        font.addGlyph('(', 4, WidgetTest.solid(0x00C001, 2, 4), null, null, null);
        font.addGlyph(')', 4, WidgetTest.solid(0x00D001, 2, 4), null, null, null);
        font.addGlyph('\u0001', 1, WidgetTest.solid(0x0A0A01, 2, 4), null, null, null);
        assertEquals(4, font.getLineHeight());
        assertEquals(6, font.stringWidth("\u0628\u062A\u062B"));

        final String[] lines = { "\u0628\u062A\u062B", "\u0628\u064E\u062A", "x\u0628\u062Ay", "z", "(\u0628)" };
        final TextBlock block = new TextBlock(lines, false);
        block.setCursor(font);
        screenWith(block, 10, 20);
        int[] shown = Phone.snapshot();
        // In a left-to-right line the right-to-left word is reversed.
        assertArrayEquals(new int[] { 0x300002, 0x200003, 0x100004 }, glyphs(shown, 0, 0, 3));
        assertArrayEquals(new int[] { 0x100004, 0x00AA01, 0x200002 }, glyphs(shown, 0, 4, 3));
        assertArrayEquals(new int[] { 0x0000F1, 0x200002, 0x100004, 0x0000E1 }, glyphs(shown, 0, 8, 4));
        assertArrayEquals(new int[] { 0x0A0A01 }, glyphs(shown, 0, 12, 1));

        block.setOrientation(1);
        shown = Phone.snapshot();
        // Right to left, the first glyph ends at the right edge and the parentheses are mirrored.
        assertArrayEquals(new int[] { 0x00C001, 0x100001, 0x00D001 }, glyphs(shown, 4, 16, 3));
    }

    private static int[] glyphs(final int[] shown, final int x, final int y, final int count) {
        final int[] colours = new int[count];
        for (int i = 0; i < count; ++i) {
            colours[i] = Phone.pixel(shown, x + 2 * i, y + 1);
        }
        return colours;
    }
}
