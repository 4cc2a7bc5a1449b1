package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 * Unchecked exception class indicating that there was a problem with copying a UserLoan file
 * into the app's cache.
 */
public class MPTUncheckedUserLoanCopyToCacheException extends MPTUncheckedException {
    public MPTUncheckedUserLoanCopyToCacheException(String message) {
        super(message);
    }

    /**
     * The cause is passed on so the failing copy step shows in the trace.
     */
    public MPTUncheckedUserLoanCopyToCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
