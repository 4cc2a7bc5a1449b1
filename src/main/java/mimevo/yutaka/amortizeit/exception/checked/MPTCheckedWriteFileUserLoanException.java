/*
 * Checked error for failures writing the user loan file, built from a message and optionally its
 * cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedWriteFileUserLoanException extends MPTCheckedException {
    public MPTCheckedWriteFileUserLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedWriteFileUserLoanException(String message) {
        super(message);
    }
}
