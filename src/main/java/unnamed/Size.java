/*
 * An immutable width and height, the form in which the screen size and an icon's size are kept.
 */
package unnamed;

public final class Size
{
    private final int width;
    private final int height;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
