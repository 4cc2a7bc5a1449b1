package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 * This exception occurs when an edit text is used with an unsupported edit text type.
 */
public class MPTUncheckedUnsupportedEditTextTypeException extends MPTUncheckedException {
    public MPTUncheckedUnsupportedEditTextTypeException(String message) {
        super(message);
    }
    /**
     * Wraps the original error as the cause so its stack trace is not lost.
     */
    public MPTUncheckedUnsupportedEditTextTypeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
