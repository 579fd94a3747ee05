package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource in the MIDlet's jar. The name resolves against the parent's path, '/'-separated;
 * with no parent it stands as given.
 */
public final class ResourcePath
{
    private final String path;

    public ResourcePath(final ResourcePath parent, final String name) {
        if (parent == null) {
            this.path = name;
        }
        else if (parent.path.endsWith("/")) {
            this.path = parent.path + name;
        }
        else {
            this.path = parent.path + "/" + name;
        }
    }

    /**
     * Throws an IOException naming the path when there is no such resource.
     */
    public final InputStream open() throws IOException {
        final InputStream inputStream = ResourcePath.class.getResourceAsStream(this.path);
        if (inputStream == null) {
            throw new IOException("No resource " + this.path);
        }
        return inputStream;
    }
}
