package unnamed;

import java.util.Vector;

/**
 * Stacks the host's widgets top to bottom inside its inner bounds, each at the full inner width
 * and at the height that getPreferredHeight gives for that width.
 */
final class HostLayout
{
    private final WidgetHost host;

    HostLayout(final WidgetHost host) {
        this.host = host;
    }

    final void layout() {
        final Bounds innerBounds = this.host.getInnerBounds();
        final Vector children = WidgetHost.childrenOf(this.host);
        int y = innerBounds.getY();
        for (int i = 0; i < children.size(); ++i) {
            final Widget widget = (Widget)children.elementAt(i);
            final int height = widget.getPreferredHeight(innerBounds.getWidth());
            widget.setBoundsXYWH(innerBounds.getX(), y, innerBounds.getWidth(), height);
            y += height;
        }
    }
}
