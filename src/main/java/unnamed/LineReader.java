/*
 * Reads text one line at a time from a byte stream, turning each byte directly into a char without
 * character-set decoding.
 */
package unnamed;

import java.io.InputStream;

public final class LineReader extends ByteLineSource
{
    public LineReader(final InputStream inputStream) {
        super(inputStream);
    }

    public final String readLine() {
        final StringBuffer sb = new StringBuffer();
        int n;
        // A negative read ends input; carriage returns (13) are dropped and a line feed (10) ends
        // the line, so "ab\r\n" gives "ab".
        while ((n = this.read()) >= 0) {
            if (n != 13) {
                if (n == 10) {
                    return sb.toString();
                }
                sb.append((char)n);
            }
        }
        // At end of input an unterminated final line is still returned, but an empty buffer gives
        // null, which marks the end; an empty line ending in a line feed gives "".
        if (sb.length() > 0) {
            return sb.toString();
        }
        return null;
    }
}
