/*
 * Checked error for a failed attempt to get a loan, built from a message and an optional cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedGetLoanException extends MPTCheckedException{
    public MPTCheckedGetLoanException(String message) {
        super(message);
    }

    public MPTCheckedGetLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
