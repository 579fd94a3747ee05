package unnamed;

/**
 * The listener kind that receives a widget together with an x and a y.
 */
public interface PositionListener extends Listener
{
    void onPositionChanged(Widget widget, int x, int y);
}
