package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One icon image and its size.
 */
public final class LabelSet
{
    final Image image;
    final Size size;

    public LabelSet(final Image image) {
        this.image = image;
        this.size = new Size(image.getWidth(), image.getHeight());
    }
}
