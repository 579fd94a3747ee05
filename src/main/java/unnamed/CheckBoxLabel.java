package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Pointer events go to the owner, so pressing the text acts like pressing the button.
 */
final class CheckBoxLabel extends Widget
{
    private final CheckBox owner;

    CheckBoxLabel(final CheckBox owner) {
        this.owner = owner;
    }

    protected final void paintContent(final Graphics graphics) {
        if (CheckBox.textOf(this.owner) != null) {
            // Right-to-left text is drawn from x = width.
            this.getEffectiveCursor().drawString(graphics, CheckBox.textOf(this.owner), this.isRightToLeft() ? this.getWidth() : 0, 0, this.isRightToLeft());
        }
    }

    public final void onPointerEvent(final int event, final int x, final int y, final int arg) {
        this.owner.onPointerEvent(event, x, y, arg);
    }
}
