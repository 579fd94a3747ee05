package unnamed;

import java.io.InputStream;

/**
 * Opens named resources, maps names to paths and aliases, and exposes the ResourcePath it starts
 * from.
 */
public interface ResourceLoader
{
    InputStream openStream(String name);

    String getPath(String name);

    ResourcePath getSource();

    String getAlias(String name);
}
