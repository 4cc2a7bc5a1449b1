/*
 * Checked error for a failed file copy, built from a message alone or from a message plus its
 * cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedCopyFileException extends MPTCheckedException {
    public MPTCheckedCopyFileException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedCopyFileException(String message) {
        super(message);
    }
}
