package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 * Exception class for all errors that can occur when reading in the additional payments from a file.
 */
public class MPTUncheckedReadFileAdditionalPaymentsException extends MPTUncheckedException {
    /**
     * Use when a lower-level error caused the failure, so the cause stays attached for diagnosis.
     */
    public MPTUncheckedReadFileAdditionalPaymentsException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTUncheckedReadFileAdditionalPaymentsException(String message) {
        super(message);
    }
}
