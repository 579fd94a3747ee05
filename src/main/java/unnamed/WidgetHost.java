package unnamed;

import java.util.Vector;

/**
 * Container that records the widgets added through addWidget in its own vector and lays them out
 * with a HostLayout.
 */
public final class WidgetHost extends Container
{
    private Vector children;

    public WidgetHost() {
        super(null, false);
        this.children = new Vector();
        this.setLayout(new HostLayout(this));
    }

    public final void addWidget(final Widget widget) {
        // The widget is recorded before the container adds it; getWidgetCount counts only this
        // vector.
        this.children.addElement(widget);
        super.addWidget(widget);
    }

    public final void refresh(final int count) {
        // The loop runs exactly once whatever count is, so each call does a single layout pass.
        for (int i = 0; i <= 0; ++i) {
            this.doLayout();
        }
    }

    public final int getWidgetCount() {
        return this.children.size();
    }

    static Vector childrenOf(final WidgetHost widgetHost) {
        // The vector itself is returned, so changes made through it change getWidgetCount.
        return widgetHost.children;
    }
}
