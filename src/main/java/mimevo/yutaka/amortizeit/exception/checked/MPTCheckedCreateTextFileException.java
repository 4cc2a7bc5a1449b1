/*
 * Checked error for failing to create a text file, built from a message with or without its cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedCreateTextFileException extends MPTCheckedException {
    public MPTCheckedCreateTextFileException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedCreateTextFileException(String message) {
        super(message);
    }
}
