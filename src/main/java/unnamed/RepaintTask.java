/*
 * Runnable that updates a screen's widget tree and then repaints only the region marked dirty,
 * clearing the mark afterwards.
 */
package unnamed;

final class RepaintTask implements Runnable
{
    private final WidgetScreen owner;

    RepaintTask(final WidgetScreen owner, final ScreenAccess access) {
        this.owner = owner;
    }

    public final void run() {
        // Any Throwable from the update is printed and swallowed, so the dirty region is still
        // repainted and cleared.
        try {
            this.owner.updateTree();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (WidgetScreen.dirtyBoundsOf(this.owner) != null) {
            WidgetScreen.canvasOf(this.owner).repaint(WidgetScreen.dirtyBoundsOf(this.owner).getX(), WidgetScreen.dirtyBoundsOf(this.owner).getY(), WidgetScreen.dirtyBoundsOf(this.owner).getWidth(), WidgetScreen.dirtyBoundsOf(this.owner).getHeight());
            // Clearing the region keeps the next run from repainting it again unless something
            // marks it dirty anew.
            WidgetScreen.setDirtyBounds(this.owner, null);
        }
    }
}
