/*
 * A button widget acting as a push button, toggle or switch-on-only choice, depending on its type.
 * It takes five borders and label sets from a skin and paints one chosen by focus and checked
 * state. It lays out an icon child and a text child when it receives state event 8. Pointer and
 * key input flip the checked flag through updateChecked, the only place that stores it, notifies
 * "State" and repaints.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class CheckBox extends Widget
{
    /**
     * Names looked up in the skin by setStyle; changing them only takes effect on the next
     * setStyle call.
     */
    public String buttonKey;
    public String buttonSelectKey;
    public String buttonDownKey;
    public String checkedKey;
    public String uncheckedKey;

    private String text;
    private boolean checked;
    private int alignment;
    private Border[] borders;
    private LabelSet[] labels;
    private Label label;
    private CheckBoxLabel content;
    // 0: push button, 1: toggle, otherwise: radio-like (can only be switched on)
    private int type;

    public CheckBox() {
        this("");
    }

    public CheckBox(final String text) {
        this(text, 0);
    }

    public CheckBox(final String text, final int type) {
        // The keys are assigned before refreshStyle runs at the end of the constructor.
        this.buttonKey = "BUTTON";
        this.buttonSelectKey = "BUTTON-SELECT";
        this.buttonDownKey = "BUTTON-DOWN";
        this.checkedKey = "CHECKED";
        this.uncheckedKey = "UNCHECKED";
        // Only non-push types start enabled.
        this.setEnabled(type != 0);
        this.text = text;
        this.type = type;
        if (type != 0) {
            // Layout tests bit 0x2 for horizontal centring, 0x8 for right or bottom alignment, and
            // 0x40 for vertical centring. So 0x44 centres vertically and starts at the left, while
            // 0x42 centres both ways.
            this.alignment = 0x44;
        }
        else {
            this.alignment = 0x42;
        }
        this.label = new Label(this);
        this.addChild(this.label);
        this.content = new CheckBoxLabel(this);
        this.addChild(this.content);
        this.refreshStyle();
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(final String text) {
        this.text = text;
        this.notifyStateChange("Text");
        this.relayout();
        this.repaint();
    }

    public final void resetAlignment(final int value) {
        // The argument is ignored; alignment always becomes 0x42, centred both ways.
        this.alignment = 66;
        this.relayout();
        this.repaint();
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setStyle(final Skin skin) {
        super.setStyle(skin);
        // The array order is fixed as 0 normal, 1 select, 2 down, 3 checked, 4 unchecked;
        // paintContent, onStateEvent, getMinimumSize and stateIndexOf index into it by these
        // positions.
        this.borders = new Border[] { skin.getBorder(this.buttonKey), skin.getBorder(this.buttonSelectKey), skin.getBorder(this.buttonDownKey), skin.getBorder(this.checkedKey), skin.getBorder(this.uncheckedKey) };
        this.labels = new LabelSet[] { skin.getLabelSet(this.buttonKey), skin.getLabelSet(this.buttonSelectKey), skin.getLabelSet(this.buttonDownKey), skin.getLabelSet(this.checkedKey), skin.getLabelSet(this.uncheckedKey) };
    }

    protected final void paintContent(final Graphics graphics) {
        // Focus wins over the checked state here, so a focused, checked toggle still paints
        // borders[1].
        final boolean effectivelyFocused = this.isEffectivelyFocused();
        int index = 0;
        if (effectivelyFocused) {
            index = 1;
        }
        else if (this.type != 0) {
            index = (this.checked ? 3 : 4);
        }
        else if (this.checked) {
            index = 2;
        }
        final Border border = this.borders[index];
        final Bounds innerBounds = this.getInnerBounds();
        border.paint(graphics, innerBounds.getX(), innerBounds.getY(), innerBounds.getWidth(), innerBounds.getHeight());
    }

    public final void onStateEvent(final int event, final Object data) {
        if (event == 8) {
            // Positions the two children inside the insets of borders[0]. With an inner width of
            // 100, insets of 2, a 16-pixel icon, 40-pixel text and bit 0x2 set, available width is
            // 96 and x moves right by (96 - 56) >> 1 = 20.
            final Bounds innerBounds = this.getInnerBounds();
            final Insets insets = this.borders[0].getInsets();
            int x = innerBounds.getX() + insets.left;
            int y = innerBounds.getY() + insets.top;
            int availWidth = innerBounds.getWidth() - insets.left - insets.right;
            int availHeight = innerBounds.getHeight() - insets.top - insets.bottom;
            // A zero or negative area returns early and leaves both children at their previous
            // bounds.
            if (availWidth <= 0 || availHeight <= 0) {
                return;
            }
            // The icon size comes from the normal set for push buttons and from the checked set
            // for other types, whatever the current checked value.
            final int labelIndex = (this.type == 0) ? 0 : 3;
            final LabelSet set = this.labels[labelIndex];
            final int iconWidth = (set == null) ? 0 : set.size.getWidth();
            final int iconHeight = (set == null) ? 0 : set.size.getHeight();
            final int textWidth = (this.text == null) ? 0 : this.getEffectiveCursor().stringWidth(this.text);
            final int textHeight = (this.text == null) ? 0 : this.getEffectiveCursor().getLineHeight();
            if ((this.alignment & 0x2) > 0) {
                x += (availWidth - iconWidth - textWidth >> 1);
            }
            else if ((this.alignment & 0x8) > 0) {
                x += availWidth - iconWidth - textWidth;
            }
            if (iconWidth > 0) {
                int iconY = y;
                if ((this.alignment & 0x40) > 0) {
                    iconY += (availHeight - iconHeight >> 1);
                }
                else if ((this.alignment & 0x8) > 0) {
                    iconY += availHeight - iconHeight;
                }
                this.label.setBoundsXYWH(x, iconY, iconWidth, iconHeight);
            }
            if (textWidth > 0) {
                int textY = y;
                if ((this.alignment & 0x40) > 0) {
                    textY += (availHeight - textHeight >> 1);
                }
                else if ((this.alignment & 0x8) > 0) {
                    textY += availHeight - textHeight;
                }
                // The text starts right after the icon, so a missing icon puts the text at the
                // aligned x itself.
                this.content.setBoundsXYWH(x + iconWidth, textY, textWidth, textHeight);
            }
        }
    }

    private void updateChecked(final boolean checked) {
        // Setting the same value again sends no notification and no repaint.
        if (this.checked != checked) {
            this.checked = checked;
            this.notifyStateChange("State");
            this.repaint();
        }
    }

    public final boolean isSelected() {
        return this.checked;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Push buttons ignore the checked state set here.
     */
    public final void setChecked(final boolean value) {
        if (this.type != 0 && this.checked != value) {
            this.updateChecked(value);
        }
    }

    public final Size getMinimumSize() {
        // Width is text width plus the normal icon width, then the widget border insets and the
        // normal skin border insets. A 40-pixel text, 16-pixel icon and 2-pixel insets on both
        // give 40 + 16 + 4 + 4 = 64.
        int width = (this.text == null) ? 0 : this.getEffectiveCursor().stringWidth(this.text);
        if (this.labels[0] != null) {
            width += this.labels[0].size.getWidth();
        }
        final int paddedWidth = width + (this.getBorder().getInsets().left + this.getBorder().getInsets().right);
        final int totalWidth = paddedWidth + (this.borders[0].getInsets().left + this.borders[0].getInsets().right);
        int height = this.getEffectiveCursor().getLineHeight();
        if (this.labels[0] != null) {
            height = Math.max(height, this.labels[0].size.getHeight());
        }
        final int paddedHeight = height + (this.getBorder().getInsets().top + this.getBorder().getInsets().bottom);
        final int totalHeight = paddedHeight + (this.borders[0].getInsets().top + this.borders[0].getInsets().bottom);
        return new Size(totalWidth, totalHeight);
    }

    public final int measure(final int width) {
        // The offered width is ignored; the answer is always the minimum width.
        return this.getMinimumSize().getWidth();
    }

    public final void onPointerEvent(final int event, final int x, final int y, final int arg) {
        switch (event) {
            case 4: {
                // Focus is only requested for enabled widgets, but the checked change below
                // happens even when disabled.
                if (this.isEnabled()) {
                    this.requestFocus();
                }
                // Push buttons mark themselves checked until event 5, toggles flip, and other
                // types can only be switched on.
                if (this.type == 0) {
                    this.updateChecked(true);
                    break;
                }
                if (this.type == 1) {
                    this.updateChecked(!this.checked);
                    break;
                }
                if (this.checked) {
                    break;
                }
                this.updateChecked(true);
                break;
            }
            case 5: {
                if (this.type == 0) {
                    this.updateChecked(false);
                    break;
                }
                break;
            }
            case 6: {
                // Only push buttons dispatch their action, on event 6.
                if (this.type == 0) {
                    this.dispatchEmptyEvent();
                    break;
                }
                break;
            }
            case 7: {
                // For every type this makes the checked flag equal whether (x, y) lies inside the
                // widget's local bounds.
                if (this.checked != this.getBounds().containsLocal(x, y)) {
                    this.updateChecked(!this.checked);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Action 1 with the FIRE game action acts like a press. A push button fires only on release
     * (action 2).
     */
    public final void onKeyEvent(final int action, final int keyCode, final int gameAction, final boolean flag) {
        if (action == 1) {
            if (gameAction == Canvas.FIRE) {
                if (this.type == 0) {
                    this.updateChecked(true);
                }
                else if (this.type == 1) {
                    this.updateChecked(!this.checked);
                }
                else if (!this.checked) {
                    this.updateChecked(true);
                }
            }
        }
        else if (action == 2 && gameAction == Canvas.FIRE && this.type == 0) {
            // The pressed state is cleared before the action is dispatched.
            this.updateChecked(false);
            this.dispatchEmptyEvent();
        }
    }

    static String textOf(final CheckBox checkBox) {
        return checkBox.text;
    }

    static LabelSet[] labelsOf(final CheckBox checkBox) {
        return checkBox.labels;
    }

    static int stateIndexOf(final CheckBox checkBox) {
        // Unlike paintContent, checked beats focus here, and non-push types never report the focus
        // index 1.
        int index = 0;
        if (checkBox.type != 0) {
            index = (checkBox.checked ? 3 : 4);
        }
        else if (checkBox.checked) {
            index = 2;
        }
        else if (checkBox.isEffectivelyFocused()) {
            index = 1;
        }
        return index;
    }
}
