/*
 * Checked error for failures writing the additional payments file, built from a message alone or
 * from a message plus its cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedWriteFileAdditionalPaymentsException extends MPTCheckedException {
    public MPTCheckedWriteFileAdditionalPaymentsException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedWriteFileAdditionalPaymentsException(String message) {
        super(message);
    }
}
