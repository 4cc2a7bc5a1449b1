/*
 * Checked error for a failed promotion of a loan to primary, built from a message with or without
 * its cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedPrimaryLoanPromotionException extends MPTCheckedException {
    public MPTCheckedPrimaryLoanPromotionException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedPrimaryLoanPromotionException(String message) {
        super(message);
    }
}
