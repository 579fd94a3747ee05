/*
 * Owns a full-screen canvas and reports its size and pointer support.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class ScreenHost
{
    private Canvas canvas;

    public ScreenHost() {
        this.canvas = new CanvasView(this);
        this.canvas.setFullScreenMode(true);
    }

    public final Size getSize() {
        // The size is read from the canvas on every call, so it reflects the size after
        // full-screen mode was set.
        return new Size(this.canvas.getWidth(), this.canvas.getHeight());
    }

    public boolean accept(final String s) {
        // Always accepts here; subclasses may override this.
        return true;
    }

    public final boolean hasPointerEvents() {
        return this.canvas.hasPointerEvents();
    }
}
