/*
 * Image-file deletion error that derives from MPTUncheckedException, so handlers written for
 * MPTCheckedException do not catch it. It takes a message and an optional cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedException;

public class MPTCheckedDeleteImageFileException extends MPTUncheckedException {
    public MPTCheckedDeleteImageFileException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedDeleteImageFileException(String message) {
        super(message);
    }
}
