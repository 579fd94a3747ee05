package unnamed;

/**
 * Unchecked exception that carries over only the message of another exception, not the exception
 * itself.
 */
public final class WrappedException extends RuntimeException
{
    public WrappedException() {
    }

    public WrappedException(final Exception ex) {
        super(ex.getMessage());
    }
}
