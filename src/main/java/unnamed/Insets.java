/*
 * The mutable thicknesses of a border's four sides, given to the constructor as top, left, bottom,
 * right.
 */
package unnamed;

public final class Insets
{
    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(final int top, final int left, final int bottom, final int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
