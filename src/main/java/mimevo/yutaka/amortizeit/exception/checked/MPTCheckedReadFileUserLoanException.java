/*
 * Checked error for failures reading the user loan file, built from a message and optionally its
 * cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedReadFileUserLoanException extends MPTCheckedException{
    public MPTCheckedReadFileUserLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedReadFileUserLoanException(String message) {
        super(message);
    }
}
