package unnamed;

/**
 * Shows a text wrapped to its width through a WrappedText child.
 */
public final class TextPanel extends Widget
{
    private final WrappedText text;

    public TextPanel(final String text) {
        this.text = new WrappedText(this, text);
        this.addChild(this.text);
    }

    /**
     * The height that the wrapped text takes at this width.
     */
    public final int getPreferredHeight(final int width) {
        return this.text.measure(width);
    }

    public final void onStateEvent(final int event, final Object data) {
        if (event == 8) {
            final Bounds innerBounds = this.getInnerBounds();
            this.text.setBoundsXYWH(innerBounds.getX(), innerBounds.getY(), innerBounds.getWidth(), this.text.measure(innerBounds.getWidth()));
        }
    }
}
