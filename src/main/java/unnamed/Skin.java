package unnamed;

import java.util.Hashtable;

/**
 * Borders and label sets by key, such as CheckBox's "BUTTON", "BUTTON-SELECT", "BUTTON-DOWN",
 * "CHECKED" and "UNCHECKED".
 */
public class Skin
{
    private static Skin defaultSkin;

    private Hashtable borders;
    private Hashtable labelSets;

    public Skin() {
        this.borders = new Hashtable();
        this.labelSets = new Hashtable();
    }

    /**
     * The shared skin: raised bevels for BUTTON and UNCHECKED, sunken ones for BUTTON-DOWN and
     * CHECKED, and a raised bevel with an opaque fill for BUTTON-SELECT.
     */
    public static synchronized Skin getDefault() {
        if (Skin.defaultSkin == null) {
            final Skin skin = new Skin();
            final BevelBorder raised = new BevelBorder(0, 0xFFFFFF, 0xDDDDDD, 0x404040, 0x808080);
            final BevelBorder sunken = new BevelBorder(1, 0xFFFFFF, 0xDDDDDD, 0x404040, 0x808080);
            final BevelBorder select = new BevelBorder(0, 0xFFFFFF, 0xDDDDDD, 0x404040, 0x808080);
            select.setColor(0xFFB0C8F0);
            skin.setBorder("BUTTON", raised);
            skin.setBorder("UNCHECKED", raised);
            skin.setBorder("BUTTON-DOWN", sunken);
            skin.setBorder("CHECKED", sunken);
            skin.setBorder("BUTTON-SELECT", select);
            Skin.defaultSkin = skin;
        }
        return Skin.defaultSkin;
    }

    /**
     * Never null: a key with no border gives Skins.DEFAULT.
     */
    public final Border getBorder(final String key) {
        final Border border = (Border)this.borders.get(key);
        return (border == null) ? Skins.DEFAULT : border;
    }

    public final void setBorder(final String key, final Border border) {
        this.borders.put(key, border);
    }

    /**
     * Null where the key has none.
     */
    public final LabelSet getLabelSet(final String key) {
        return (LabelSet)this.labelSets.get(key);
    }

    public final void setLabelSet(final String key, final LabelSet labelSet) {
        this.labelSets.put(key, labelSet);
    }
}
