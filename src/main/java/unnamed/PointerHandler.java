package unnamed;

public interface PointerHandler
{
    /**
     * Called with the deepest widget under a pointer press and the press in its coordinates.
     */
    void handlePointer(Widget widget, int x, int y);
}
