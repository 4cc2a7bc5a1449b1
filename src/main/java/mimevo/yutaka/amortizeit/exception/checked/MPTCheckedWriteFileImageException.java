/*
 * Checked error for failures writing an image file, built from a message and optionally its cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

public class MPTCheckedWriteFileImageException extends MPTCheckedException{
    public MPTCheckedWriteFileImageException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public MPTCheckedWriteFileImageException(String message) {
        super(message);
    }
}
