package unnamed;

public final class Skins
{
    /**
     * The border each widget starts with: zero insets, paints nothing.
     */
    public static final Border DEFAULT = new Border(new Insets(0, 0, 0, 0)) {
    };

    private Skins() {
    }
}
