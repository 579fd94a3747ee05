package unnamed;

/**
 * Shared access to the phone's screen. The first call creates the ScreenHost, so the device must
 * be up by then.
 */
public final class Toolkit
{
    private static Toolkit defaultToolkit;

    private final ScreenHost screenHost;

    private Toolkit() {
        this.screenHost = new ScreenHost();
    }

    public static synchronized Toolkit getDefault() {
        if (Toolkit.defaultToolkit == null) {
            Toolkit.defaultToolkit = new Toolkit();
        }
        return Toolkit.defaultToolkit;
    }

    public final Size getScreenSize() {
        return this.screenHost.getSize();
    }
}
