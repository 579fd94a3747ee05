/*
 * Full-screen canvas for ScreenHost; its constructor ignores the host and paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class CanvasView extends Canvas
{
    CanvasView(final ScreenHost screenHost) {
    }

    protected final void paint(final Graphics graphics) {
    }
}
