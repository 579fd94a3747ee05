/*
 * Base for frames drawn around a widget: holds fixed insets and a colour, with a paint hook that
 * does nothing here. Subclasses draw in paint and read the colour through getColor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Border
{
    private Insets insets;
    private int color;

    public void paint(final Graphics graphics, final int x, final int y, final int width, final int height) {
    }

    public Insets getInsets() {
        return this.insets;
    }

    /**
     * The result is relative to the border's own origin, not bounds' x and y; a 20 by 10 area with
     * insets of 2 gives (2, 2, 16, 6).
     */
    public Bounds getContentBounds(final Bounds bounds) {
        return new Bounds(this.insets.left, this.insets.top, bounds.getWidth() - this.insets.right - this.insets.left, bounds.getHeight() - this.insets.top - this.insets.bottom);
    }

    public Border(final Insets insets) {
        // Insets can never be null afterwards, so getInsets and getContentBounds need no null
        // check.
        if (insets == null) {
            throw new IllegalArgumentException((String)null);
        }
        this.insets = insets;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }
}
