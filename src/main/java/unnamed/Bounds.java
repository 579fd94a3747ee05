/*
 * An immutable rectangle of ints with value equality, a matching hash, a test for overlap, and
 * point tests either in the parent's coordinates or relative to its own origin. Every test treats
 * the edges as half-open: the left and top edges are inside, and the right and bottom edges are
 * outside.
 */
package unnamed;

/**
 * A rectangle in its parent's coordinates.
 */
public final class Bounds
{
    /**
     * A shared zero-sized rectangle at the origin. It equals any other new Bounds(0, 0, 0, 0).
     */
    public static final Bounds EMPTY = new Bounds(0, 0, 0, 0);

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Bounds(final int x, final int y, final int width, final int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean equals(final Object object) {
        if (!(object instanceof Bounds)) {
            return false;
        }
        final Bounds other = (Bounds)object;
        return this.x == other.x && this.y == other.y && this.width == other.width && this.height == other.height;
    }

    public final int hashCode() {
        // Folds the four fields with 31, so rectangles that are equal hash alike, as equals needs.
        // Overflow simply wraps.
        return ((this.x * 31 + this.y) * 31 + this.width) * 31 + this.height;
    }

    /**
     * True when the two rectangles share at least one pixel.
     */
    public final boolean intersects(final Bounds other) {
        // Because the far edges are exclusive, (0,0,10,10) and (10,0,5,5) touch but do not
        // intersect: the test 10 < 10 fails.
        return this.x < other.x + other.width && other.x < this.x + this.width && this.y < other.y + other.height && other.y < this.y + this.height;
    }

    /**
     * The point is in the parent's coordinates.
     */
    public final boolean contains(final int px, final int py) {
        // x + width lies outside. For (10,10,5,5), the point (14,12) is inside but (15,12) is not.
        return px >= this.x && py >= this.y && px < this.x + this.width && py < this.y + this.height;
    }

    /**
     * The point is relative to this rectangle's own origin.
     */
    public final boolean containsLocal(final int px, final int py) {
        return px >= 0 && py >= 0 && px < this.width && py < this.height;
    }
}
