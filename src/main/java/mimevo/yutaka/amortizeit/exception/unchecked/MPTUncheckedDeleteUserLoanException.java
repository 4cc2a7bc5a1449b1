/*
 * Unchecked exception that passes a message, and optionally a cause, straight up to
 * MPTUncheckedException without adding any state of its own.
 */
package mimevo.yutaka.amortizeit.exception.unchecked;

public class MPTUncheckedDeleteUserLoanException extends MPTUncheckedException {
    /**
     * Standard constructor.
     * @param message Message of the exception.
     */
    public MPTUncheckedDeleteUserLoanException(String message) {
        super(message);
    }
    public MPTUncheckedDeleteUserLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
