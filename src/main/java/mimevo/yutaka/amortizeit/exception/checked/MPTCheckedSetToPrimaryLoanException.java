/*
 * Checked error for failing to set a loan as primary, built from a message and an optional cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedSetToPrimaryLoanException extends  MPTCheckedException{
    public MPTCheckedSetToPrimaryLoanException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedSetToPrimaryLoanException(String message) {
        super(message);
    }
}
