package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MicroEmulator once with the example MIDlet, then lets tests show a screen, wait for the
 * event thread and read what the phone shows.
 */
final class Phone
{
    private static boolean booted;

    static synchronized void boot() {
        if (!booted) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", ExampleMIDlet.class.getName() });
            booted = true;
        }
    }

    static Display display() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet());
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Waits until the event thread has run everything queued so far, three times over, so that
     * the tasks that queued runnables post, and the paints that those ask for, are done too.
     */
    static void flush() throws InterruptedException {
        for (int i = 0; i < 3; ++i) {
            final CountDownLatch latch = new CountDownLatch(1);
            display().callSerially(latch::countDown);
            if (!latch.await(5, TimeUnit.SECONDS)) {
                throw new AssertionError("event thread stuck");
            }
        }
    }

    static WidgetScreen show(final WidgetScreen screen) throws InterruptedException {
        display().setCurrent(WidgetScreen.canvasOf(screen));
        flush();
        return screen;
    }

    /** What the current canvas paints, as RGB rows. */
    static int[] snapshot() {
        final Image image = Image.createImage(176, 220);
        access().paint(image.getGraphics());
        return pixels(image);
    }

    /** An image's pixels as RGB rows, without the alpha byte. */
    static int[] pixels(final Image image) {
        final int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int pixel(final int[] rgb, final int x, final int y) {
        return rgb[y * 176 + x];
    }

    static void tap(final int x, final int y, final int releaseX, final int releaseY) throws InterruptedException {
        access().pointerPressed(x, y);
        access().pointerReleased(releaseX, releaseY);
        flush();
    }
}
