/*
 * Checks that a loader rooted at /text reads a shipped file line by line and answers null for a
 * missing file. Also checks that a read error reaches LineReader's caller as a WrappedException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class ResourceTest
{
    @Test
    public void readsTheLinesOfAShippedResource() {
        // The root path has no trailing '/', so ResourcePath adds one before "lines.txt".
        final ResourceLoader loader = new StreamLoader(new ResourcePath(null, "/text"));
        final LineReader reader = new LineReader(loader.openStream("lines.txt"));
        assertEquals("a", reader.readLine());
        assertEquals("b", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("c", reader.readLine());
        assertNull(reader.readLine());
        // A missing resource comes back as null from this loader rather than as a thrown
        // exception.
        assertNull(loader.openStream("missing.txt"));
    }

    @Test
    public void aFailingSourceSurfacesAsAWrappedException() {
        final LineReader reader = new LineReader(new InputStream() {
            public int read() throws IOException {
                throw new IOException("card removed");
            }
        });
        try {
            reader.readLine();
            fail();
        }
        catch (WrappedException expected) {
            // The cause's message passes through unchanged, so callers can still tell why the read
            // failed.
            assertEquals("card removed", expected.getMessage());
        }
    }
}
