package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads its source byte by byte. An IOException is thrown on as a WrappedException, so readers
 * built on it need not declare one.
 */
public class ByteLineSource extends FilterStream
{
    public ByteLineSource(final InputStream inputStream) {
        super(inputStream);
    }

    public int read() {
        try {
            return this.source.read();
        }
        catch (IOException ex) {
            throw new WrappedException(ex);
        }
    }
}
