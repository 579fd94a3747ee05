/*
 * Draws a frame from up to 13 images after an optional background chosen by mode. The positions
 * follow the paint calls: 0 to 3 are the top, right, bottom and left edge strips, tiled along each
 * side. 4 to 7 are the top-left, top-right, bottom-right and bottom-left corners, and 8 to 11 are
 * optional centre decorations on the top, right, bottom and left sides. 12 is a background image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBorder extends Border
{
    private Image[] images;
    /**
     * 2 centres image 12 over an optional fill, 3 draws no background, 4 tiles image 12, 0 fills
     * only the area inside the edges, and 1 fills the whole rectangle.
     */
    private int mode;

    public ImageBorder(final Insets insets, final Image[] images, final int color, final int mode) {
        super(insets);
        // Any array length other than 13 is rejected, so every index up to 12 is in range.
        if (images == null || images.length != 13) {
            throw new IllegalArgumentException();
        }
        this.images = images;
        this.mode = mode;
        this.setColor(color);
    }

    public final void paint(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // A missing edge image counts as zero thickness; a 50-pixel width with 4-pixel left and
        // right edges leaves innerWidth 42.
        final int leftWidth = (this.images[3] == null) ? 0 : this.images[3].getWidth();
        final int topHeight = (this.images[0] == null) ? 0 : this.images[0].getHeight();
        final int rightWidth = (this.images[1] == null) ? 0 : this.images[1].getWidth();
        final int bottomHeight = (this.images[2] == null) ? 0 : this.images[2].getHeight();
        final int innerWidth = width - leftWidth - rightWidth;
        final int innerHeight = height - topHeight - bottomHeight;
        if (this.mode == 2) {
            if (this.images.length > 12 && this.images[12] != null) {
                // As in the other fills, the colour is used only when its alpha byte is nonzero.
                if ((this.getColor() & 0xFF000000) != 0x0) {
                    graphics.setColor(this.getColor());
                    graphics.fillRect(x, y, width, height);
                }
                graphics.drawImage(this.images[12], x + (width >> 1), y + (height >> 1), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        else if (this.mode != 3) {
            if (this.mode == 4) {
                if (this.images.length > 12 && this.images[12] != null) {
                    final int tileWidth = this.images[12].getWidth();
                    final int tileHeight = this.images[12].getHeight();
                    // The last row and column of tiles can reach past x + width and y + height,
                    // since nothing sets a clip here.
                    for (int i = 0; i < width; i += tileWidth) {
                        for (int j = 0; j < height; j += tileHeight) {
                            graphics.drawImage(this.images[12], x + i, y + j, 0);
                        }
                    }
                }
            }
            else if (this.mode == 0) {
                if ((this.getColor() & 0xFF000000) != 0x0) {
                    graphics.setColor(this.getColor());
                    graphics.fillRect(x + leftWidth, y + topHeight, innerWidth, innerHeight);
                }
            }
            else if (this.mode == 1 && (this.getColor() & 0xFF000000) != 0x0) {
                graphics.setColor(this.getColor());
                graphics.fillRect(x, y, width, height);
            }
        }
        if (this.images[0] != null) {
            // Each edge strip is tiled between the corners at its ends; with 4-pixel corners and
            // an 8-pixel tile on a 40-pixel width, tiles start at x+4, x+12, x+20, x+28.
            for (int start = x + ((this.images[4] == null) ? 0 : this.images[4].getWidth()), end = x + width - ((this.images[5] == null) ? 0 : this.images[5].getWidth()), step = this.images[0].getWidth(), k = start; k < end; k += step) {
                graphics.drawImage(this.images[0], k, y, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (this.images[2] != null) {
            for (int start = x + ((this.images[7] == null) ? 0 : this.images[7].getWidth()), end = x + width - ((this.images[6] == null) ? 0 : this.images[6].getWidth()), step = this.images[2].getWidth(), k = start; k < end; k += step) {
                // BOTTOM keeps the strip above y + height; RIGHT keeps the right edge left of
                // x + width.
                graphics.drawImage(this.images[2], k, y + height, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
        if (this.images[3] != null) {
            for (int start = y + ((this.images[4] == null) ? 0 : this.images[4].getHeight()), end = y + height - ((this.images[7] == null) ? 0 : this.images[7].getHeight()), step = this.images[3].getHeight(), k = start; k < end; k += step) {
                graphics.drawImage(this.images[3], x, k, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (this.images[1] != null) {
            for (int start = y + ((this.images[5] == null) ? 0 : this.images[5].getHeight()), end = y + height - ((this.images[6] == null) ? 0 : this.images[6].getHeight()), step = this.images[1].getHeight(), k = start; k < end; k += step) {
                // The RIGHT anchor puts each right-edge tile's right side on x + width.
                graphics.drawImage(this.images[1], x + width, k, Graphics.TOP | Graphics.RIGHT);
            }
        }
        if (this.images[4] != null) {
            // Corners are drawn after the strips so they cover any strip tiles that start inside a
            // corner's area.
            graphics.drawImage(this.images[4], x, y, Graphics.TOP | Graphics.LEFT);
        }
        if (this.images[5] != null) {
            graphics.drawImage(this.images[5], x + width, y, Graphics.TOP | Graphics.RIGHT);
        }
        if (this.images[6] != null) {
            graphics.drawImage(this.images[6], x + width, y + height, Graphics.BOTTOM | Graphics.RIGHT);
        }
        if (this.images[7] != null) {
            graphics.drawImage(this.images[7], x, y + height, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (this.images[8] != null) {
            final int decorWidth = this.images[8].getWidth();
            // A decoration is drawn only when the side is longer than the decoration plus both
            // adjoining corners. A 40-pixel width, 20-pixel decoration and 6-pixel corners give 40
            // > 32, so it is drawn at x + 10.
            if (width > decorWidth + ((this.images[4] == null) ? 0 : this.images[4].getWidth()) + ((this.images[5] == null) ? 0 : this.images[5].getWidth())) {
                graphics.drawImage(this.images[8], x + (width - this.images[8].getWidth()) / 2, y, 0);
            }
        }
        if (this.images[9] != null) {
            final int decorHeight = this.images[9].getHeight();
            if (height > decorHeight + ((this.images[5] == null) ? 0 : this.images[5].getHeight()) + ((this.images[6] == null) ? 0 : this.images[6].getHeight())) {
                // The right-side decoration is aligned flush with the right edge and centred
                // vertically.
                graphics.drawImage(this.images[9], x + width - this.images[9].getWidth(), y + (height - this.images[9].getHeight()) / 2, 0);
            }
        }
        if (this.images[10] != null) {
            final int decorWidth = this.images[10].getWidth();
            if (width > decorWidth + ((this.images[6] == null) ? 0 : this.images[6].getWidth()) + ((this.images[7] == null) ? 0 : this.images[7].getWidth())) {
                graphics.drawImage(this.images[10], x + (width - this.images[10].getWidth()) / 2, y + height - this.images[10].getHeight(), 0);
            }
        }
        if (this.images[11] != null) {
            final int decorHeight = this.images[11].getHeight();
            if (height > decorHeight + ((this.images[7] == null) ? 0 : this.images[7].getHeight()) + ((this.images[4] == null) ? 0 : this.images[4].getHeight())) {
                graphics.drawImage(this.images[11], x, y + (height - this.images[11].getHeight()) / 2, 0);
            }
        }
    }
}
