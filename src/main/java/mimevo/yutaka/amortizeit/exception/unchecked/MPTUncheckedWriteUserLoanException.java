package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 * Unchecked exception for errors that occur when writing a user loan.
 */
public class MPTUncheckedWriteUserLoanException extends MPTUncheckedException {
    /**
     * Standard constructor.
     * @param message Message of the exception.
     */
    public MPTUncheckedWriteUserLoanException(String message) {
        super(message);
    }
    /**
     * Standard constructor that also keeps the causing error attached for the stack trace.
     */
    public MPTUncheckedWriteUserLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
