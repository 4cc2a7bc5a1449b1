package mimevo.yutaka.amortizeit.exception.unchecked;

/**
 *  This exception is used to represent issues with accessing the database when handling UserLoan
 *  objects.
 */
public class MPTUncheckedUserLoanPersistenceException extends MPTUncheckedException {
    public MPTUncheckedUserLoanPersistenceException(String message) {
        super(message);
    }

    /**
     * Pass the database error as the cause so it is not lost when rethrown.
     */
    public MPTUncheckedUserLoanPersistenceException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
