/*
 * Base of the checked errors in this package. It extends AndroidException, an Exception subclass,
 * so callers must catch or declare it.
 */
package mimevo.yutaka.amortizeit.exception.checked;

import android.util.AndroidException;

//checked Exception
public class MPTCheckedException extends AndroidException {
    public MPTCheckedException() {
        super();
    }
    public MPTCheckedException(String message) {
        super(message);
    }
    public MPTCheckedException(String message, Throwable throwable) {
        super(message, throwable);
    }
    /**
     * Wraps another exception as the cause. The message then comes from that cause's toString.
     */
    public MPTCheckedException(Exception exception) {
        super(exception);
    }

}
