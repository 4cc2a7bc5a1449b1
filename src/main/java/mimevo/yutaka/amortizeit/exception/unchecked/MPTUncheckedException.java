/*
 * Common unchecked base for the app's exceptions; it extends AndroidRuntimeException, so callers
 * need not declare it, and its four constructors only forward to the superclass.
 */
package mimevo.yutaka.amortizeit.exception.unchecked;

import android.util.AndroidRuntimeException;

/**
 * General unchecked exception used by the Amortize-It application.
 */
public class MPTUncheckedException extends AndroidRuntimeException {
    public MPTUncheckedException() {
        super();
    }

    public MPTUncheckedException(String message) {
        super(message);
    }

    public MPTUncheckedException(String message, Throwable cause) {
        super(message, cause);
    }

    public MPTUncheckedException(Exception cause) {
        super(cause);
    }
}
