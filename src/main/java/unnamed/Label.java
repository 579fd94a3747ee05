package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * CheckBox's icon child. Pointer events go to the owner, so pressing the icon acts like
 * pressing the button.
 */
final class Label extends Widget
{
    private final CheckBox owner;

    Label(final CheckBox owner) {
        this.owner = owner;
    }

    protected final void paintContent(final Graphics graphics) {
        final LabelSet set = CheckBox.labelsOf(this.owner)[CheckBox.stateIndexOf(this.owner)];
        if (set != null) {
            graphics.drawImage(set.image, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void onPointerEvent(final int event, final int x, final int y, final int arg) {
        this.owner.onPointerEvent(event, x, y, arg);
    }
}
