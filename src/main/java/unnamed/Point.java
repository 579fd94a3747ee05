/*
 * An immutable pair of int coordinates, read only through its getters.
 */
package unnamed;

public final class Point
{
    private final int x;
    private final int y;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }
}
