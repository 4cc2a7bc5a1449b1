/*
 * Checked error for failures reading the additional payments file, built from a message and
 * optionally its cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedReadFileAdditionalPaymentsException extends MPTCheckedException {
    public MPTCheckedReadFileAdditionalPaymentsException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedReadFileAdditionalPaymentsException(String message) {
        super(message);
    }
}
