/*
 * Opens named resources relative to a base ResourcePath; any failure is printed and turned into a
 * null result.
 */
package unnamed;

import java.io.InputStream;

public final class StreamLoader implements ResourceLoader
{
    private ResourcePath source;

    public StreamLoader(final ResourcePath source) {
        this.source = source;
    }

    public final InputStream openStream(final String name) {
        try {
            // A new path is built from the base and the name on every call, and the opened stream
            // is returned to the caller.
            return new ResourcePath(this.source, name).open();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final String getPath(final String name) {
        // Gives no path or alias for any name.
        return null;
    }

    public final ResourcePath getSource() {
        return this.source;
    }

    public final String getAlias(final String name) {
        return null;
    }
}
