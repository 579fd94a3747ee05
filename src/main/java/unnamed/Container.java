package unnamed;

/**
 * A Widget with a layout, which runs when a widget is added and when the container is resized.
 */
public class Container extends Widget
{
    private HostLayout layout;

    /**
     * The flag is not stored.
     */
    Container(final HostLayout layout, final boolean flag) {
        this.layout = layout;
    }

    final void setLayout(final HostLayout layout) {
        this.layout = layout;
    }

    public void addWidget(final Widget widget) {
        this.addChild(widget);
        this.doLayout();
    }

    public final void doLayout() {
        if (this.layout != null) {
            this.layout.layout();
        }
    }

    public void onStateEvent(final int event, final Object data) {
        if (event == 8) {
            this.doLayout();
        }
    }
}
