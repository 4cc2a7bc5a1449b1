/*
 * File-deletion error that derives from MPTUncheckedException, not MPTCheckedException, so catch
 * blocks for MPTCheckedException do not catch it. It takes a message and an optional cause.
 */
package mimevo.yutaka.amortizeit.exception.checked;

import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedException;

public class MPTCheckedDeleteFileException extends MPTUncheckedException {
    public MPTCheckedDeleteFileException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public MPTCheckedDeleteFileException(String message) {
        super(message);
    }
}
