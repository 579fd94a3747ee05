package unnamed;

/**
 * Text block that rewraps its text to the width it is measured at.
 */
final class WrappedText extends TextBlock
{
    private String[] lines;
    private String text;

    public WrappedText(final TextPanel panel, final String text) {
        super(new String[0], false);
        this.lines = new String[0];
        this.text = text;
    }

    public final int measure(final int width) {
        // Wraps to the given width, adds a line feed to the last line, stores the lines and
        // returns their total height. Three lines with a line height of 12 give 36.
        this.lines = this.getEffectiveCursor().wrapLines(this.text, width, this.isRightToLeft(), null, true);
        this.lines[this.lines.length - 1] = this.lines[this.lines.length - 1] + "\n";
        this.setLines(this.lines);
        return this.lines.length * this.getEffectiveCursor().getLineHeight();
    }
}
