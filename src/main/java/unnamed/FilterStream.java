/*
 * Input stream base that keeps a source stream for subclasses to read from; it does no reading of
 * its own.
 */
package unnamed;

import java.io.InputStream;

public abstract class FilterStream extends InputStream
{
    InputStream source;

    /**
     * Leaves source null until setSource is called.
     */
    public FilterStream() {
    }

    public FilterStream(final InputStream inputStream) {
        this.setSource(inputStream);
    }

    public FilterStream setSource(final InputStream inputStream) {
        this.source = inputStream;
        // Returning this lets the source be set in the same expression that uses the stream.
        return this;
    }
}
