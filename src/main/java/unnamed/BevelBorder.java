/*
 * Draws a two-pixel bevelled frame around a rectangle, optionally filling the interior first. The
 * four colours paint an outer and an inner line on the top-left and bottom-right sides. The style
 * chooses which colour pair goes on which side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BevelBorder extends Border
{
    /**
     * Two pixels on every side, matching the two one-pixel lines drawn per side and the fill
     * offset of 2 in paint.
     */
    private static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
    /**
     * Zero paints the top-left pair outside and the bottom pair inside. Any other value swaps the
     * pairs between the two sides.
     */
    private int style;
    private int topLeftColor;
    private int topRightColor;
    private int bottomRightColor;
    private int bottomLeftColor;

    public BevelBorder(final int style, final int topLeftColor, final int topRightColor, final int bottomLeftColor, final int bottomRightColor) {
        super(BevelBorder.DEFAULT_INSETS);
        this.style = style;
        this.topLeftColor = topLeftColor;
        this.topRightColor = topRightColor;
        this.bottomLeftColor = bottomLeftColor;
        this.bottomRightColor = bottomRightColor;
    }

    public final void paint(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // The fill runs only when the alpha byte of the colour is nonzero, so a colour such as
        // 0x00FFFFFF leaves the interior untouched; the fill is inset by 2 on each side to sit
        // inside the bevel lines.
        if ((this.getColor() & 0xFF000000) != 0x0) {
            graphics.setColor(this.getColor());
            graphics.fillRect(x + 2, y + 2, width - 4, height - 4);
        }
        graphics.setStrokeStyle(Graphics.SOLID);
        if (this.style == 0) {
            // Drawing uses coordinates relative to (x, y); for width 10 the outer right line lies
            // at column 9 and the inner one at 8. The matching translate back must stay, or later
            // drawing on this Graphics is shifted.
            graphics.translate(x, y);
            graphics.setColor(this.topLeftColor);
            graphics.drawLine(0, 0, 0, height - 2);
            graphics.drawLine(1, 0, width - 2, 0);
            graphics.setColor(this.topRightColor);
            graphics.drawLine(1, 1, 1, height - 3);
            graphics.drawLine(2, 1, width - 3, 1);
            graphics.setColor(this.bottomLeftColor);
            graphics.drawLine(0, height - 1, width - 1, height - 1);
            graphics.drawLine(width - 1, 0, width - 1, height - 2);
            graphics.setColor(this.bottomRightColor);
            graphics.drawLine(1, height - 2, width - 2, height - 2);
            graphics.drawLine(width - 2, 1, width - 2, height - 3);
            graphics.translate(-x, -y);
        }
        else {
            graphics.translate(x, y);
            // Mirror of the branch above: the bottom colours now draw the outer and inner top-left
            // lines, and the top colours draw the bottom-right lines.
            graphics.setColor(this.bottomLeftColor);
            graphics.drawLine(0, 0, 0, height - 1);
            graphics.drawLine(1, 0, width - 1, 0);
            graphics.setColor(this.bottomRightColor);
            graphics.drawLine(1, 1, 1, height - 2);
            graphics.drawLine(2, 1, width - 2, 1);
            graphics.setColor(this.topLeftColor);
            graphics.drawLine(1, height - 1, width - 1, height - 1);
            graphics.drawLine(width - 1, 1, width - 1, height - 2);
            graphics.setColor(this.topRightColor);
            graphics.drawLine(2, height - 2, width - 2, height - 2);
            graphics.drawLine(width - 2, 2, width - 2, height - 3);
            graphics.translate(-x, -y);
        }
    }
}
