/*
 * Holds app-wide constants: the keys under which values travel in intents and fragment arguments,
 * and enums naming editors, request codes and result codes. It also holds the ad and loan-count
 * flags and a factory for a default loan built from resources.
 */
package mimevo.yutaka.amortizeit.common;

import android.content.Context;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;

public class MPTCommon {

    public static final String FILE_PROVIDER_EXPORT_CACHE = "mimevo.yutaka.amortizeit.fileprovider";

    /**
     * Sender and reader of an extra both use these constants, so a value is found only under the
     * same key.
     */
    public static final String INTENT_KEY_USER_LOAN = "kUserLoan";
    public static final String INTENT_KEY_AMORTIZE_PAY_NO = "kPayNo";
    public static final String INTENT_KEY_USER_LOAN_LIST_POSITION = "kLoanListPos";
    public static final String INTENT_KEY_CAN_DELETE = "kCanDel";
    public static final String INTENT_KEY_LOAN_IMAGE_CHANGED = "kImgChg";
    public static final String INTENT_KEY_LOAN_NAME_CHANGED = "kNmChg";
    public static final String INTENT_KEY_LOAN_EXTRA_CLEARED = "kExaClr";
    public static final String INTENT_KEY_LOAN_NAME = "kLoanName";

    public static final String INTENT_KEY_LOAN_DIR_PATH = "kLoanDir";
    public static final String INTENT_KEY_LOAN_PERSISTENCE_CHANGED = "kFilChg";

    /* arguments */
    public static final String ARG_NAME_LOAN_DATE = "loanDate";
    public static final String ARG_NAME_USER_LOAN = "userLoan";
    public static final String ARG_NAME_BATCH_START_PAY_NO = "batchStartApyNo";
    public static final String ARG_NAME_BATCH_AMOUNT = "batchAmount";
    public static final String ARG_NAME_BATCH_CONFIRM_MSG = "batchMSg";
    public static final String ARG_NAME_BATCH_MODE = "batchMode";

    /** Enum for EditText in editor. */
    public enum EditTextEditorType {
        /**
         * Each listener passes its type back through editTextValueChanged, so one parent can tell
         * which field changed.
         */
        EDITOR_FOR_LOAN_AMOUNT,
        EDITOR_FOR_INTEREST_RATE,
        EDITOR_FOR_PAY_PAR_YEAR,
        EDITOR_FOR_TERM,
        EDITOR_FOR_START_DATE,
        EDITOR_FOR_ADDITIONAL_AMOUNT,
        EDITOR_FOR_BATCH_AMOUNT,
        EDITOR_FOR_BATCH_PAY_NO_START
    }

    public enum IntentRequestCode {
        TABLE,
        BATCH,
        PAYMENT,
        PAYMENT_MODIFY,
        LOAN_SELECT,
        LOAN_EDIT,
        IMAGE_CHOOSER,
        EMAIL_EXPORTER
    }

    public enum IntentResultCode {
        OK,
        LOAN_CHANGED,
        USER_LOAN_CHANGED,
        USER_LOAN_DELETED
    }

    public static final boolean AD_SUPPORT = true;
    public static final boolean ALLOW_UNLIMITED_LOANS = true;

    public static final int MAX_LOAN_COUNT = 2;

    public static UserLoan getDefaultUserLoan(Context c) {
        // getFraction scales a "%" value by 100 and a "%p" value by 1, so a resource written as
        // 3.5% yields 3.5.
        double interestRate = c.getResources().getFraction(
                R.fraction.mpt_default_interest_rate, 100, 1);
        // The integer resource widens to double for the Loan constructor.
        double loanAmount = c.getResources().getInteger(
                R.integer.mpt_default_loan_amount);
        int term = c.getResources().getInteger(
                R.integer.mpt_default_loan_term);
        int numPayPerYear = c.getResources().getInteger(
                R.integer.mpt_default_num_pay_per_year);
        Loan tempLoan = new Loan(interestRate, loanAmount, term, numPayPerYear, new LoanDate());
        // The loan name also comes from resources, so the default loan follows the app's string
        // resources.
        return new UserLoan(tempLoan, c.getString(R.string.mpt_default_loan_name));
    }

}
