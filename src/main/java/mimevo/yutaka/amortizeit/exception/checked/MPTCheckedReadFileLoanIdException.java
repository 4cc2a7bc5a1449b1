/*
 * Checked error for failures reading the loan ID file, built from a message and optionally its
 * cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedReadFileLoanIdException extends MPTCheckedException {
    public MPTCheckedReadFileLoanIdException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedReadFileLoanIdException(String message) {
        super(message);
    }
}
