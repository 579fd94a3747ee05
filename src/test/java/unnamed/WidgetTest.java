/*
 * JUnit tests that boot an emulated phone display, put widgets on a WidgetScreen, drive them with
 * pointer and key events through Phone, and check what listeners record and what colours the
 * snapshot shows. Two helpers feed the tests: screenWith stacks widgets as 100x30 rows and shows
 * the screen, and solid makes single-colour images used as icons and border pieces. Phone.boot
 * runs once before any test, and after raw input the tests call Phone.flush before reading records
 * or pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest
{
    /**
     * Colours sampled from the snapshot: a button at rest, a button held down, and the row of a
     * focused child.
     */
    private static final int RAISED = 0xFFFFFF;
    private static final int SUNKEN = 0x404040;
    private static final int SELECT_FILL = 0xB0C8F0;

    /**
     * Runs once for the whole class; every test relies on the display it sets up.
     */
    @BeforeClass
    public static void boot() {
        Phone.boot();
    }

    /**
     * Widget i gets rows 30*i to 30*i+29, so the second widget is tapped at y 45; the screen
     * handed back is whatever Phone.show returns.
     */
    private static WidgetScreen screenWith(final Widget... widgets) throws InterruptedException {
        final WidgetScreen screen = new WidgetScreen(Phone.display());
        for (int i = 0; i < widgets.length; ++i) {
            widgets[i].setBoundsXYWH(0, i * 30, 100, 30);
            screen.addChild(widgets[i]);
        }
        return Phone.show(screen);
    }

    /**
     * Package-private so other tests can build glyphs and border pieces from it; the image is
     * exactly width by height of one colour.
     */
    static Image solid(final int color, final int width, final int height) {
        final Image image = Image.createImage(width, height);
        final Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        return image;
    }

    @Test
    public void pushButtonClicksOnANearReleaseAndOnFire() throws Exception {
        final CheckBox push = new CheckBox("Push");
        final Recorder recorder = new Recorder();
        push.addListener(recorder);
        final WidgetScreen screen = screenWith(push);
        assertEquals(RAISED, Phone.pixel(Phone.snapshot(), 0, 0));

        // Any point in the single 100x30 row hits the button.
        Phone.access().pointerPressed(50, 15);
        Phone.flush();
        assertEquals(SUNKEN, Phone.pixel(Phone.snapshot(), 0, 0));
        // One pixel off the press still counts as a click, so the record holds a State on press, a
        // State on release and then the click event.
        Phone.access().pointerReleased(51, 15);
        Phone.flush();
        assertEquals("Push State; Push State; Push event null", recorder.take());
        // A button made without a type never becomes checked, even after a click.
        assertFalse(push.isChecked());
        assertEquals(RAISED, Phone.pixel(Phone.snapshot(), 0, 0));

        // Two pixels away is past the tolerance of a 176x220 screen.
        Phone.tap(50, 15, 52, 15);
        assertEquals("Push State; Push State", recorder.take());

        // take() drops whatever focus records the request produced, so the next check sees only
        // the key's effect.
        push.requestFocus();
        recorder.take();
        // The FIRE key code comes from the screen's canvas mapping rather than a fixed number.
        final int fire = WidgetScreen.canvasOf(screen).getKeyCode(Canvas.FIRE);
        Phone.access().keyPressed(fire);
        Phone.access().keyReleased(fire);
        Phone.flush();
        assertEquals("Push State; Push State; Push event null", recorder.take());

        // Position changes are reported straight to listeners as "at x,y" without any input.
        push.notifyPositionChanged(3, 4);
        assertEquals("Push at 3,4", recorder.take());
    }

    @Test
    public void checkBoxFlipsAndRadioOnlySwitchesOn() throws Exception {
        // Type 1 flips on each tap; type 2 only switches on, so tapping the radio twice leaves it
        // checked.
        final CheckBox check = new CheckBox("Check", 1);
        final CheckBox radio = new CheckBox("Radio", 2);
        final Recorder recorder = new Recorder();
        check.addListener(recorder);
        radio.addListener(recorder);
        screenWith(check, radio);
        // x 90 lies inside the first 100x30 row; y 45 below is in the second.
        Phone.tap(90, 15, 90, 15);
        assertTrue(check.isChecked());
        Phone.tap(90, 15, 90, 15);
        assertFalse(check.isChecked());
        Phone.tap(90, 45, 90, 45);
        Phone.tap(90, 45, 90, 45);
        assertTrue(radio.isChecked());
        // A drag within the radio, below its parent's origin, leaves it on.
        Phone.access().pointerPressed(90, 45);
        Phone.access().pointerDragged(91, 45);
        Phone.access().pointerReleased(91, 45);
        Phone.flush();
        assertTrue(radio.isChecked());
        // Taps also move focus, so focus records are removed; what remains shows two State records
        // for the check and only one for the radio, none from its second tap or the drag.
        recorder.seen.removeIf(s -> s.endsWith("Focused"));
        assertEquals("Check State; Check State; Radio State", recorder.take());
        // A text change is reported as "Text", separate from state changes.
        check.setText("Checked");
        assertEquals("Checked Text", recorder.take());
    }

    @Test
    public void focusMovesAmongEnabledVisibleChildrenAndWraps() throws Exception {
        final CheckBox a = new CheckBox("A", 1);
        final CheckBox b = new CheckBox("B", 1);
        final CheckBox c = new CheckBox("C", 1);
        final CheckBox d = new CheckBox("D", 1);
        final Widget group = new Widget();
        final WidgetScreen screen = screenWith(group);
        // Bounds are set after the screen is shown; each box below takes the next 30 pixel row
        // inside the 120 pixel group.
        group.setBoundsXYWH(0, 0, 100, 120);
        for (final CheckBox box : new CheckBox[] { a, b, c, d }) {
            box.setBoundsXYWH(0, group.getChildCount() * 30, 100, 30);
            group.addChild(box);
        }
        // With B disabled and C hidden, D is the only other candidate, so focusNext and
        // focusPrevious both go from A to D and wrap from D back to A.
        b.setEnabled(false);
        c.setVisible(false);
        final Recorder recorder = new Recorder();
        a.addListener(recorder);
        d.addListener(recorder);

        a.requestFocus();
        assertSame(a, group.getFocusedChild());
        // Once when it gains focus, once more when the group it is focused in gains focus.
        assertEquals("A Focused; A Focused", recorder.take());
        int[] shown = Phone.snapshot();
        // x 95 samples A's row (y 15) and D's row (y 105) to see which one is drawn focused.
        assertEquals(SELECT_FILL, Phone.pixel(shown, 95, 15));
        assertEquals(RAISED, Phone.pixel(shown, 95, 105));

        assertSame(d, group.focusNext());
        assertEquals("A Focused; D Focused", recorder.take());
        assertSame(a, group.focusNext());
        assertSame(d, group.focusPrevious());
        assertFalse(a.isFocused());
        shown = Phone.snapshot();
        assertEquals(RAISED, Phone.pixel(shown, 95, 15));
        assertEquals(SELECT_FILL, Phone.pixel(shown, 95, 105));
        // Focus is nested: the screen's focused child is the group, whose focused child is D.
        assertSame(d, screen.getFocusedChild().getFocusedChild());

        // Focus descends into a container away from its parent's origin, and the focused leaf
        // answers for the input.
        final Widget away = new Widget();
        away.setBoundsXYWH(100, 150, 60, 60);
        screen.addChild(away);
        // This leaf returns true from its input handler, so a true result from the screen shows
        // the input was passed down to it.
        final Widget leaf = new Widget() {
            public boolean handleFocusedInput(final int keyCode, final int action, final int param) {
                return true;
            }
        };
        leaf.setBoundsXYWH(0, 0, 60, 30);
        away.addChild(leaf);
        away.requestFocus();
        assertSame(leaf, away.getFocusedChild());
        assertTrue(screen.handleFocusedInput(0, 1, 0));
    }

    @Test
    public void treeSendsStateEventsAndRefusesCycles() throws Exception {
        final List<String> events = new ArrayList<>();
        class Logged extends Widget
        {
            private final String name;

            Logged(final String name) {
                this.name = name;
            }

            public void onStateEvent(final int event, final Object data) {
                // Event 8 is left out of the log.
                if (event != 8) {
                    events.add(this.name + event + (data instanceof Logged ? ((Logged)data).name : ""));
                }
            }
        }
        final Logged parent = new Logged("p");
        final Logged first = new Logged("f");
        final Logged child = new Logged("c");
        screenWith(parent);
        parent.addChild(child);
        parent.insertChild(first, 0);
        assertSame(first, parent.getChild(0));
        parent.setVisible(false);
        parent.setVisible(true);
        parent.removeChild(child);
        // The parent logs 13 with each added child, 10 and then 9 go to parent and both children
        // when hiding and showing, and removal logs 14 on the parent with the child and 15 on the
        // child with the parent.
        assertEquals("[p13c, p13f, p10, c10, f10, p9, c9, f9, p14c, c15p]", events.toString());
        try {
            // Adding a widget under its own child must throw with the message "cycle".
            first.addChild(parent);
            fail();
        }
        catch (IllegalArgumentException expected) {
            assertEquals("cycle", expected.getMessage());
        }

        child.setBoundsXYWH(0, 0, 50, 30);
        // setLocation keeps the size and setSize keeps the location.
        child.setLocation(10, 20);
        assertEquals(new Bounds(10, 20, 50, 30), child.getBounds());
        child.setSize(40, 25);
        assertEquals(new Bounds(10, 20, 40, 25), child.getBounds());
    }

    @Test
    public void widgetHostStacksWhatItIsGivenAndRelaysOnResize() throws Exception {
        final WidgetHost host = new WidgetHost();
        screenWith(host);
        final CheckBox button = new CheckBox("Button");
        final TextPanel panel = new TextPanel("Some words that wrap when the host is narrow.");
        host.addWidget(button);
        host.addWidget(panel);
        // A child added directly is not counted; only addWidget adds to the widget count.
        host.addChild(new Widget());
        assertEquals(2, host.getWidgetCount());
        // Each host row is the font height plus 4, the same height a CheckBox needs at minimum.
        final int row = Font.getDefaultFont().getHeight() + 4;
        assertEquals(new Bounds(0, 0, 100, row), button.getBounds());
        assertEquals(panel.getPreferredHeight(100), panel.getHeight());
        assertEquals(row, panel.getY());
        final int wideHeight = panel.getHeight();
        // Narrowing the host stretches every widget to the new width and makes the panel taller,
        // since its text needs more lines.
        host.setSize(60, 30);
        assertEquals(60, button.getWidth());
        assertEquals(60, panel.getWidth());
        assertTrue(panel.getHeight() > wideHeight);
    }

    @Test
    public void bevelBorderDrawsEachStylesLinesAndItsFill() {
        final int tl = 0x111111;
        final int tr = 0x222222;
        final int bl = 0x333333;
        final int br = 0x444444;
        // Style 0 is raised; the sampled points are on the outer ring (5,5 and 14,14), the inner
        // ring (6,6 and 13,13), the middle and just outside.
        final BevelBorder border = new BevelBorder(0, tl, tr, bl, br);
        final Image image = solid(0xFFFFFF, 20, 20);
        border.paint(image.getGraphics(), 5, 5, 10, 10);
        int[] rgb = Phone.pixels(image);
        // Raised: top and left take topLeft outside, topRight inside; bottom and right the others.
        assertEquals(tl, rgb[5 * 20 + 5]);
        assertEquals(tl, rgb[5 * 20 + 13]);
        assertEquals(tr, rgb[6 * 20 + 6]);
        assertEquals(bl, rgb[14 * 20 + 14]);
        assertEquals(br, rgb[13 * 20 + 13]);
        assertEquals(0xFFFFFF, rgb[9 * 20 + 9]);
        assertEquals(0xFFFFFF, rgb[4 * 20 + 4]);

        // Style 1 swaps the pairs: outside top-left now takes bottomLeft, inside bottomRight, and
        // the lower edges take the top colours.
        final BevelBorder sunken = new BevelBorder(1, tl, tr, bl, br);
        // The interior is filled with this colour; the pixel is read back as 0x00FF00 without the
        // alpha byte.
        sunken.setColor(0xFF00FF00);
        sunken.paint(image.getGraphics(), 5, 5, 10, 10);
        rgb = Phone.pixels(image);
        assertEquals(bl, rgb[5 * 20 + 5]);
        assertEquals(br, rgb[6 * 20 + 6]);
        assertEquals(tl, rgb[14 * 20 + 14]);
        assertEquals(tr, rgb[13 * 20 + 13]);
        assertEquals(0x00FF00, rgb[9 * 20 + 9]);
    }

    @Test
    public void imageBorderDrawsEdgesCornersDecorationsAndBackgrounds() {
        // Slots 0 to 3 are the top, right, bottom and left edges, 4 to 7 the corners from top-left
        // clockwise, 8 to 11 the side decorations and 12 the centre.
        final Image[] images = new Image[13];
        // Edges and corners are 2 pixels thick; decorations 4x2 or 2x4; the centre 3x3.
        for (int i = 0; i < 4; ++i) {
            images[i] = solid(0x000010 * (i + 1), 2, 2);
            images[i + 4] = solid(0x001000 * (i + 1), 2, 2);
            // Top and bottom decorations are 4 wide and 2 tall; the side ones are 2 wide and 4
            // tall.
            images[i + 8] = solid(0x100000 * (i + 1), (i % 2 == 0) ? 4 : 2, (i % 2 == 0) ? 2 : 4);
        }
        images[12] = solid(0xABCDEF, 3, 3);
        // Expected colours at the middle (13,13) and near the top-left inside (6,6) per mode: 0
        // and 1 fill red, 2 puts the centre image only in the middle, 3 leaves white, 4 shows the
        // centre image at both.
        final int[][] background = { { 0xFF0000, 0xFF0000 }, { 0xFF0000, 0xFF0000 }, { 0xABCDEF, 0xFF0000 }, { 0xFFFFFF, 0xFFFFFF }, { 0xABCDEF, 0xABCDEF } };
        for (int mode = 0; mode < 5; ++mode) {
            final Image image = solid(0xFFFFFF, 24, 24);
            // A 20x20 border drawn at 2,2 on a 24x24 image puts its outer pixels from 2 to 21.
            new ImageBorder(new Insets(2, 2, 2, 2), images, 0xFFFF0000, mode).paint(image.getGraphics(), 2, 2, 20, 20);
            final int[] rgb = Phone.pixels(image);
            // x, y and colour of the top, right, bottom and left edges, the top-left, top-right,
            // bottom-right and bottom-left corners, and the decorations centred on each side
            final int[][] expected = { { 6, 2, 0x000010 }, { 21, 6, 0x000020 }, { 6, 21, 0x000030 }, { 2, 6, 0x000040 },
                { 2, 2, 0x001000 }, { 21, 2, 0x002000 }, { 21, 21, 0x003000 }, { 2, 21, 0x004000 },
                { 11, 2, 0x100000 }, { 21, 11, 0x200000 }, { 11, 21, 0x300000 }, { 2, 11, 0x400000 } };
            for (final int[] point : expected) {
                assertEquals(point[2], rgb[point[1] * 24 + point[0]]);
            }
            assertEquals("mode " + mode, background[mode][0], rgb[13 * 24 + 13]);
            assertEquals("mode " + mode, background[mode][1], rgb[6 * 24 + 6]);
        }
    }

    @Test
    public void skinIconsAndBordersArePaintedForTheCheckBoxState() throws Exception {
        final Skin skin = new Skin();
        // Icons are looked up by the checkbox state name.
        skin.setLabelSet("CHECKED", new LabelSet(solid(0xFF0000, 8, 8)));
        skin.setLabelSet("UNCHECKED", new LabelSet(solid(0x0000FF, 8, 8)));
        final Image[] edges = new Image[13];
        edges[0] = solid(0x00FF00, 1, 1);
        // Only the top edge image is set and only the top inset is 1; mode 3 paints no background.
        skin.setBorder("CHECKED", new ImageBorder(new Insets(1, 0, 0, 0), edges, 0, 3));
        final CheckBox box = new CheckBox("Icon", 1);
        box.setStyle(skin);
        screenWith(box);
        // Insets are zero for every border but CHECKED's; the icon is centred vertically.
        assertEquals(0x0000FF, Phone.pixel(Phone.snapshot(), 4, 15));
        box.setChecked(true);
        Phone.flush();
        final int[] shown = Phone.snapshot();
        assertEquals(0xFF0000, Phone.pixel(shown, 4, 15));
        // Row 0 of the checked box is the green top edge of the CHECKED border.
        assertEquals(0x00FF00, Phone.pixel(shown, 50, 0));
    }
}
