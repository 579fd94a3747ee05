package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The root widget, which joins the tree to the phone through a full-screen Canvas. Repaint
 * requests from the tree are joined into one dirty region and repainted by a RepaintTask run
 * through Display.callSerially.
 */
public class WidgetScreen extends Widget implements PointerHandler
{
    private final Display display;
    private final Canvas canvas;
    private Bounds dirtyBounds;
    // The deepest widget under the last press, and its offset from the canvas origin
    private Widget pointerTarget;
    private int pointerOffsetX;
    private int pointerOffsetY;
    private int pressX;
    private int pressY;

    public WidgetScreen(final Display display) {
        this.display = display;
        this.canvas = new ScreenCanvas(this);
        this.canvas.setFullScreenMode(true);
        // Opaque, so each paint covers the canvas.
        this.setBackgroundColor(0xFFFFFFFF);
        this.setBoundsXYWH(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
    }

    /**
     * Focus never marks the root focused, so the root itself answers true.
     */
    public boolean isEffectivelyFocused() {
        return true;
    }

    public final void handlePointer(final Widget widget, final int x, final int y) {
        this.pointerTarget = widget;
        this.pointerOffsetX = this.pressX - x;
        this.pointerOffsetY = this.pressY - y;
    }

    public synchronized void repaintRect(final int x, final int y, final int w, final int h) {
        if (this.dirtyBounds == null) {
            this.dirtyBounds = new Bounds(x, y, w, h);
            this.display.callSerially(new RepaintTask(this, null));
        }
        else {
            final Bounds dirty = this.dirtyBounds;
            final int left = Math.min(dirty.getX(), x);
            final int top = Math.min(dirty.getY(), y);
            final int right = Math.max(dirty.getX() + dirty.getWidth(), x + w);
            final int bottom = Math.max(dirty.getY() + dirty.getHeight(), y + h);
            this.dirtyBounds = new Bounds(left, top, right - left, bottom - top);
        }
    }

    final void pointerPressed(final int x, final int y) {
        this.pressX = x;
        this.pressY = y;
        this.pointerTarget = null;
        this.dispatchPointer(4, x, y, System.currentTimeMillis(), this);
    }

    /**
     * Drags (7) and the release (5) go to the widget that the press hit, in its coordinates.
     */
    final void pointerMoved(final int type, final int x, final int y) {
        if (this.pointerTarget != null) {
            this.pointerTarget.dispatchPointer(type, x - this.pointerOffsetX, y - this.pointerOffsetY, System.currentTimeMillis(), this);
        }
    }

    static Bounds dirtyBoundsOf(final WidgetScreen screen) {
        synchronized (screen) {
            return screen.dirtyBounds;
        }
    }

    static Canvas canvasOf(final WidgetScreen screen) {
        return screen.canvas;
    }

    static void setDirtyBounds(final WidgetScreen screen, final Bounds bounds) {
        synchronized (screen) {
            screen.dirtyBounds = bounds;
        }
    }

    private static final class ScreenCanvas extends Canvas
    {
        private final WidgetScreen screen;

        ScreenCanvas(final WidgetScreen screen) {
            this.screen = screen;
        }

        protected final void paint(final Graphics graphics) {
            this.screen.paint(graphics);
        }

        protected final void keyPressed(final int keyCode) {
            this.screen.dispatchKey(1, keyCode, this.getGameAction(keyCode), true);
        }

        protected final void keyReleased(final int keyCode) {
            this.screen.dispatchKey(2, keyCode, this.getGameAction(keyCode), false);
        }

        protected final void pointerPressed(final int x, final int y) {
            this.screen.pointerPressed(x, y);
        }

        protected final void pointerDragged(final int x, final int y) {
            this.screen.pointerMoved(7, x, y);
        }

        protected final void pointerReleased(final int x, final int y) {
            this.screen.pointerMoved(5, x, y);
        }

        protected final void sizeChanged(final int w, final int h) {
            this.screen.setBoundsXYWH(0, 0, w, h);
        }
    }
}
