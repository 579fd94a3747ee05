/*
 * Runs widgets on the booted emulator and checks pixels and callbacks. It covers the example's
 * layout and printed output, paint order, clipping and mirroring, the merging of repaint requests
 * into one dirty region, and sizes taken from the device. Work that must reach the canvas runs on
 * the event thread or is followed by Phone.flush before pixels are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.junit.Test;

public class ScreenTest
{
    @BeforeClass
    public static void boot() {
        Phone.boot();
    }

    @Test
    public void exampleShowsItsWidgetsAndPrintsWhatTheyDo() throws Exception {
        // Started again, as the phone does on resume, so earlier tests' screens are replaced.
        ((ExampleMIDlet)MIDletBridge.getCurrentMIDlet()).startApp();
        Phone.flush();
        // The height of each button row in the example's layout. Tapping at half a row's height
        // lands inside that button.
        final int row = Font.getDefaultFont().getHeight() + 4;
        final int[] shown = Phone.snapshot();
        // Each button's raised bevel ends in a dark line at its bottom.
        for (int i = 0; i < 3; ++i) {
            // x 100 lies inside every full-width button, and row * (i + 1) - 1 is button i's last
            // pixel row. With row 20, that gives rows 19, 39 and 59.
            assertEquals(0x404040, Phone.pixel(shown, 100, row * (i + 1) - 1));
        }
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Prints are captured by swapping System.out. The finally block restores it even if a tap
        // fails.
        System.setOut(new PrintStream(printed, true));
        try {
            // Each tap is a press and a release at one point: push once, check twice, radio twice.
            // The expected text shows that the second radio tap prints nothing.
            Phone.tap(88, row / 2, 88, row / 2);
            Phone.tap(88, row + row / 2, 88, row + row / 2);
            Phone.tap(88, row + row / 2, 88, row + row / 2);
            Phone.tap(88, 2 * row + row / 2, 88, 2 * row + row / 2);
            Phone.tap(88, 2 * row + row / 2, 88, 2 * row + row / 2);
        }
        finally {
            System.setOut(out);
        }
        // Carriage returns are removed so the comparison holds whatever line separator println
        // writes.
        assertEquals("State: Push true\nState: Push false\nClick: Push\n"
                + "State: Check true\nState: Check false\nState: Radio true\n", printed.toString().replace("\r", ""));
    }

    /**
     * A plain widget filled with an ARGB color at the given bounds. A zero alpha byte means no
     * fill, as the checks below show.
     */
    static Widget box(final int color, final int x, final int y, final int width, final int height) {
        final Widget widget = new Widget();
        widget.setBackgroundColor(color);
        widget.setBoundsXYWH(x, y, width, height);
        return widget;
    }

    @Test
    public void paintsChildrenTranslatedClippedMirroredWithOverlaysLast() throws Exception {
        final WidgetScreen screen = new WidgetScreen(Phone.display());
        final Widget parent = box(0xFFFF0000, 10, 10, 50, 50);
        screen.addChild(parent);
        parent.addChild(box(0xFF0000FF, 5, 5, 100, 10));
        // The green overlay is added before the black child at the same spot, yet green shows
        // there, so overlays paint after all children.
        parent.addOverlay(box(0xFF00FF00, 0, 40, 10, 10));
        parent.addChild(box(0xFF000000, 0, 40, 10, 10));
        parent.addChild(box(0x00FFFF00, 20, 20, 10, 10));
        Phone.show(screen);
        int[] shown = Phone.snapshot();
        // (5,5) lies outside the parent at 10,10, so the white screen background shows.
        assertEquals(0xFFFFFF, Phone.pixel(shown, 5, 5));
        assertEquals(0xFF0000, Phone.pixel(shown, 12, 12));
        assertEquals(0x0000FF, Phone.pixel(shown, 15, 15));
        // The blue child covers parent x 5 to 104 but is cut at the parent's right edge, which is
        // screen x 59.
        assertEquals(0x0000FF, Phone.pixel(shown, 59, 15));
        // Clipped to the parent.
        assertEquals(0xFFFFFF, Phone.pixel(shown, 60, 15));
        // The overlay covers the child at the same place.
        assertEquals(0x00FF00, Phone.pixel(shown, 12, 52));
        // No alpha byte: no fill.
        assertEquals(0xFF0000, Phone.pixel(shown, 25, 25));

        parent.setOrientation(1);
        // No flush is needed here: snapshot has the canvas paint at once.
        shown = Phone.snapshot();
        // The child at x 5, 100 wide, now ends 5 short of the parent's right edge.
        assertEquals(0x0000FF, Phone.pixel(shown, 10, 15));
        // Mirrored, blue covers parent x -55 to 44, so parent x 46 (screen 56) shows the parent's
        // red.
        assertEquals(0xFF0000, Phone.pixel(shown, 56, 15));
        // The overlay at parent x 0, 10 wide, mirrors to 40 to 49, which is screen 50 to 59. The
        // black child moves with it, leaving red at 12,52.
        assertEquals(0x00FF00, Phone.pixel(shown, 55, 52));
        assertEquals(0xFF0000, Phone.pixel(shown, 12, 52));

        // Painting leaves the caller's origin where it was.
        final Graphics graphics = Image.createImage(10, 10).getGraphics();
        graphics.translate(3, 4);
        // The graphics are already translated by 3,4 before painting, so the check shows that
        // paint undoes every translation it makes.
        parent.paint(graphics);
        assertEquals(3, graphics.getTranslateX());
        assertEquals(4, graphics.getTranslateY());
    }

    @Test
    public void repaintRequestsReachTheCanvasOnceAsOneRegion() throws Exception {
        final WidgetScreen screen = new WidgetScreen(Phone.display());
        // Color 0 has no alpha, so outer paints nothing itself and serves only to offset deep.
        final Widget outer = box(0, 20, 30, 100, 100);
        screen.addChild(outer);
        final List<Bounds> paints = new ArrayList<>();
        final Widget deep = new Widget() {
            protected void paintContent(final Graphics graphics) {
                // Adds the translation back, so each clip is recorded in screen coordinates.
                paints.add(new Bounds(graphics.getClipX() + graphics.getTranslateX(), graphics.getClipY() + graphics.getTranslateY(), graphics.getClipWidth(), graphics.getClipHeight()));
            }
        };
        deep.setBoundsXYWH(5, 5, 50, 50);
        outer.addChild(deep);
        Phone.show(screen);
        paints.clear();
        final Bounds[] dirty = new Bounds[3];
        // Both requests run in one event-thread task, so the first queues the repaint and the
        // second only widens the region before that repaint runs.
        Phone.display().callSerially(() -> {
            deep.repaintRect(0, 0, 10, 10);
            deep.repaintRect(20, 20, 5, 5);
            dirty[0] = WidgetScreen.dirtyBoundsOf(screen);
        });
        Phone.flush();
        // deep sits at 20+5, 30+5 = 25,35. Its rects span 0 to 10 and 20 to 25, which join into 25
        // by 25 at screen 25,35.
        assertEquals(new Bounds(25, 35, 25, 25), dirty[0]);
        assertEquals(1, paints.size());
        assertEquals(new Bounds(25, 35, 25, 25), paints.get(0));
        // After the paint the region is null again, so the next request will queue a fresh
        // repaint.
        assertNull(WidgetScreen.dirtyBoundsOf(screen));

        Phone.display().callSerially(() -> {
            // While outer is locked, requests from inside it leave the screen's region null.
            // Unlocking marks outer's whole bounds, 20,30,100,100, once.
            outer.lockUpdates();
            deep.repaint();
            deep.repaintRect(1, 1, 2, 2);
            dirty[1] = WidgetScreen.dirtyBoundsOf(screen);
            outer.unlockUpdates();
            dirty[2] = WidgetScreen.dirtyBoundsOf(screen);
        });
        Phone.flush();
        assertNull(dirty[1]);
        assertEquals(new Bounds(20, 30, 100, 100), dirty[2]);
        // One more paint than before: the unlocked region reaches deep exactly once.
        assertEquals(2, paints.size());
    }

    @Test
    public void screenSizeAndClickToleranceComeFromTheDevice() {
        final Size size = Toolkit.getDefault().getScreenSize();
        // The emulated device is 176 by 220, the size that Phone.snapshot and Phone.pixel also
        // assume.
        assertEquals(176, size.getWidth());
        assertEquals(220, size.getHeight());
        // 176 * 220 / (160 * 120)
        assertEquals(2, Widget.getScale());
        // In full-screen mode the new screen's bounds are the whole display.
        assertEquals(new Bounds(0, 0, 176, 220), new WidgetScreen(Phone.display()).getBounds());
    }
}
