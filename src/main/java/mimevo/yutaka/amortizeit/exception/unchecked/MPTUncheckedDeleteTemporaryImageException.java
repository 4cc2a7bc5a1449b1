package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 * Exception when there is a problem deleting a temporary image file.
 */
public class MPTUncheckedDeleteTemporaryImageException extends MPTUncheckedException {
    /**
     * Keeps only the message. Use the two-argument form when another error caused the failure.
     */
    public MPTUncheckedDeleteTemporaryImageException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause so the original failure stays in the stack trace.
     */
    public MPTUncheckedDeleteTemporaryImageException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
