package mimevo.yutaka.amortizeit.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.CurrencyEditTextListeners;
import mimevo.yutaka.amortizeit.common.DoubleNumberEditTextListeners;
import mimevo.yutaka.amortizeit.common.DoubleNumberEditTextListenersSupport;
import mimevo.yutaka.amortizeit.common.IntNumberEditTextListeners;
import mimevo.yutaka.amortizeit.common.IntNumberEditTextListenersSupport;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedUnsupportedEditTextTypeException;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.misc.DatePickerFragment;

/**
 * Show the loan input information from the user
 */
public class MainFragment extends Fragment
        implements DoubleNumberEditTextListenersSupport,
        IntNumberEditTextListenersSupport {

    private OnMainFragmentInteractionListener mListener;

    private EditText mEditTextInterestRate;
    private EditText mEditTextLoanTermYears;
    private EditText mEditTextPayPerYear;
    private EditText mEditTextLoanAmount;
    private EditText mEditTextStartDate;

    private boolean mDatePickerDialogShowing = false;

    /**
     * Tag under which the picker is added to the activity's fragment manager.
     */
    private static final String DATE_PICKER_DIALOG_TAG = "datePickerDialog";

    private UserLoan mUserLoan;

    private CurrencyEditTextListeners mCurrencyLoanAmountEditTextListener;

    /**
     * Use this factory method to create a new instance<br>
     *
     * @param userLoan  {@link UserLoan} information to show
     * @return A new instance of {@link MainFragment}.
     */
    public static MainFragment newInstance(UserLoan userLoan) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putParcelable(MPTCommon.ARG_NAME_USER_LOAN, userLoan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If no arguments were set, mUserLoan stays null until setUserLoan is called.
            this.mUserLoan = getArguments().getParcelable(MPTCommon.ARG_NAME_USER_LOAN);
        }
    }

    /**
     * Set UserLoan information to show(calculate), after showing the main screen.<br>
     * Then calculation should be done.<br>
     *
     * @param userLoan {@link UserLoan} information to show
     */
    public void setUserLoan(UserLoan userLoan) {
        mUserLoan = userLoan;

        // Needs the view to exist, because it writes to the EditText fields and calls getView().
        // Calling this before onCreateView has run throws a NullPointerException.
        setInterestRate(mUserLoan.getLoan().getInterestRate());
        setEditTextLoanAmount(mUserLoan.getLoan().getLoanAmount());
        setTermInYears(mUserLoan.getLoan().getTermInYear());
        setPayPerYear(mUserLoan.getLoan().getNumberOfPaymentsPerYear());
        setTermInYears(mUserLoan.getLoan().getTermInYear());
        setEditTextStartDate(mUserLoan.getLoan().getStartDate());
        setPeriodicPayment(mUserLoan.getLoan().getPeriodicPay());
        TextView title = getView().findViewById(R.id.mpt_image_title_TextView);
        title.setText(mUserLoan.getName());
        final ImageView imageView = getView().findViewById(R.id.mpt_image_title_ImageView);
        final ProgressBar progressBar = getView().findViewById(R.id.mpt_image_title_ProgressBar);
        if (imageView != null) {
            // Loading the image waits for the first layout pass, so the view has been measured
            // before the task starts. Without removing the listener, every later layout would
            // start another task.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    BitmapWorkerTask task = new BitmapWorkerTask(imageView,
                            progressBar, mUserLoan);
                    task.execute();

                    // run once
                    doRemoveOnGlobalLayoutListener(imageView.getViewTreeObserver(), this);
                }
            });
        }
    }

    /**
     * Remove ViewTreeObserver.OnGlobalLayoutListener
     */
    private void doRemoveOnGlobalLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        if (viewTreeObserver == null) {
            return;
        }

        // Before API 16 the method is named removeGlobalOnLayoutListener.
        // removeOnGlobalLayoutListener only exists from JELLY_BEAN on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener by the deprecated name, needed on older platforms only.
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mpt_main_fragment, container, false);

        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mEditTextInterestRate = view.findViewById(R.id.mpt_main_EditText_interest_rate);
        // Accepted interest rates run from 0.001 to 99.999. The same object serves as the input
        // filter and the focus listener. It gets this fragment and the editor type, so it can
        // report the value through editTextValueChanged.
        DoubleNumberEditTextListeners doubleNumberEditTextListeners = new DoubleNumberEditTextListeners(mEditTextInterestRate,
                this,
                inputMethodManager,
                MPTCommon.EditTextEditorType.EDITOR_FOR_INTEREST_RATE,
                0.001,
                99.999);
        doubleNumberEditTextListeners.setErrorMessage(getString(R.string.mpt_error_msg_interest_rate));
        mEditTextInterestRate.setFilters(new InputFilter[]{ doubleNumberEditTextListeners });
        mEditTextInterestRate.setOnFocusChangeListener(doubleNumberEditTextListeners);

        mEditTextLoanTermYears = view.findViewById(R.id.mpt_main_EditText_loan_term);
        // Accepted loan terms run from 1 to 99 years.
        IntNumberEditTextListeners intNumberEditTextListeners = new IntNumberEditTextListeners(
                mEditTextLoanTermYears,
                this,
                inputMethodManager,
                MPTCommon.EditTextEditorType.EDITOR_FOR_TERM,
                1,
                99);
        intNumberEditTextListeners.setErrorMessage(getString(R.string.mpt_error_msg_term_in_year));
        mEditTextLoanTermYears.setFilters(new InputFilter[]{ intNumberEditTextListeners });
        mEditTextLoanTermYears.setOnFocusChangeListener(intNumberEditTextListeners);

        mEditTextPayPerYear = view.findViewById(R.id.mpt_main_EditText_pay_per_year);
        // The same variable is reused for a second listener. Payments per year are accepted from 1
        // to 99.
        intNumberEditTextListeners = new IntNumberEditTextListeners(
                mEditTextPayPerYear,
                this,
                inputMethodManager,
                MPTCommon.EditTextEditorType.EDITOR_FOR_PAY_PAR_YEAR,
                1,
                99);
        intNumberEditTextListeners.setErrorMessage(getString(R.string.mpt_error_msg_pay_par_year));
        mEditTextPayPerYear.setFilters(new InputFilter[]{ intNumberEditTextListeners });
        mEditTextPayPerYear.setOnFocusChangeListener(intNumberEditTextListeners);

        mEditTextLoanAmount = view.findViewById(R.id.mpt_main_EditText_loan_amount);
        // Accepted loan amounts run from 1.0 to 9.9999999999E10, just under 100 billion. The
        // listener is kept in a field so setEditTextLoanAmount can detach it and attach it again.
        mCurrencyLoanAmountEditTextListener = new CurrencyEditTextListeners(
                mEditTextLoanAmount,
                this,
                inputMethodManager,
                MPTCommon.EditTextEditorType.EDITOR_FOR_LOAN_AMOUNT,
                1.0,
                9.9999999999E10);
        mCurrencyLoanAmountEditTextListener
                .setErrorMessage(getString(R.string.mpt_error_msg_loan_amount));
        mEditTextLoanAmount.setFilters(new InputFilter[]{
                mCurrencyLoanAmountEditTextListener });
        mEditTextLoanAmount.setOnFocusChangeListener(mCurrencyLoanAmountEditTextListener);

        mEditTextStartDate = view.findViewById(R.id.mpt_main_EditText_start_date);
        // The picker opens on a click and also when the field gains focus. Moving to the field
        // without touching it still brings up the picker instead of a keyboard.
        mEditTextStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(getView());
            }
        });

        mEditTextStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showDatePickerDialog(getView());
                }
            }
        });

        /**
         * Move the focus to parent layout, to prevent the "this" been focused<br>
         */
        (view.findViewById(R.id.mpt_main_LinearLayout_container)).requestFocus();

        return view;
    }

    /**
     * show periodic payment
     *
     * @param periodicPay loan periodic payment amount
     */
    public void setPeriodicPayment(double periodicPay) {
        TextView textViewPeriodPay = getView().findViewById(R.id.mpt_main_TextView_periodic_pay);
        // Formatted with the default locale's currency format, as the loan amount field is.
        textViewPeriodPay.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(periodicPay));
    }

    /**
     * show loan term in year
     *
     * @param termInYears loan term in year
     */
    private void setTermInYears(int termInYears) {
        // The value is displayed even when it is out of range. The error marker is set afterwards,
        // so the user sees both the bad value and the message.
        mEditTextLoanTermYears.setText("" + termInYears);
        showTermErrorIfNeeded(termInYears);
    }

    /**
     * show periodic payment per year
     *
     * @param payPerYear loan periodic payment per year
     */
    private void setPayPerYear(int payPerYear) {
        mEditTextPayPerYear.setText("" + payPerYear);
        showPayPerYearErrorIfNeeded(payPerYear);
    }

    /**
     * show loan interest rate
     *
     * @param interestRate loan interest rate
     */
    private void setInterestRate(double interestRate) {
        // Shown with the shared interest rate format, then checked against the Loan rules.
        mEditTextInterestRate.setText(MPTFormat.getDefaultDecimalFormatInterestRate().format(interestRate));
        showInterestRateErrorIfNeeded(interestRate);
    }

    /**
     * show loan amount
     *
     * @param loanAmount loan loanAmount
     */
    private void setEditTextLoanAmount(double loanAmount) {
        // InputFilters also run on setText, so the currency listener is detached while the
        // formatted amount is written. Otherwise the symbols and separators would go through its
        // filter, and its focus handling would react to a change the user did not make. Both are
        // attached again right after, so later typing is checked as before.
        mEditTextLoanAmount.setFilters(new InputFilter[]{ });
        mEditTextLoanAmount.setOnFocusChangeListener(null);
        String currencyAmount = MPTFormat.getDefaultLocaleCurrencyFormat().format(loanAmount);
        mEditTextLoanAmount.setText(currencyAmount);
        mEditTextLoanAmount.setFilters(new InputFilter[]{ mCurrencyLoanAmountEditTextListener });
        mEditTextLoanAmount.setOnFocusChangeListener(mCurrencyLoanAmountEditTextListener);
        showLoanAmountErrorIfNeeded(loanAmount);
    }

    /**
     * show loan start date
     *
     * @param startDate loan start date
     */
    public void setEditTextStartDate(LoanDate startDate) {
        // Shown in the default locale's medium date format. startDate must not be null here,
        // because asDate() is called on it before the null check in
        // showStartDateFieldErrorIfNeeded.
        mEditTextStartDate.setText(MPTFormat.getDefaultLocaleMediumDateFormat().format(startDate.asDate()));
        showStartDateFieldErrorIfNeeded(startDate);
    }

    /**
     * Show pay per year is valid, if not, set error
     *
     * @param payPerYear loan payment per year
     */
    private void showPayPerYearErrorIfNeeded(Integer payPerYear){
        // A null or invalid value marks the field as in error. A valid value clears any earlier
        // error, so the marker always follows the latest value.
        if (payPerYear == null || !Loan.isPayPerYearValid(payPerYear)) {
            mEditTextPayPerYear.setError(getString(R.string.mpt_error_msg_pay_par_year));
        } else {
            mEditTextPayPerYear.setError(null);
        }
    }

    /**
     * Show term in year is valid, if not, set error
     *
     * @param termInYears loan term in year
     */
    private void showTermErrorIfNeeded(Integer termInYears){
        if (termInYears == null || !Loan.isTermInYearsValid(termInYears.intValue())) {
            mEditTextLoanTermYears.setError(getString(R.string.mpt_error_msg_term_in_year));
        } else {
            mEditTextLoanTermYears.setError(null);
        }
    }

    /**
     * Show loan amount is valid, if not, set error
     *
     * @param loanAmount loan amount to validate
     */
    private void showLoanAmountErrorIfNeeded(Double loanAmount){
        if (loanAmount == null || !Loan.isLoanAmountValid(loanAmount.doubleValue())) {
            mEditTextLoanAmount.setError(getString(R.string.mpt_error_msg_loan_amount));
        } else {
            mEditTextLoanAmount.setError(null);
        }
    }

    /**
     * Show interest rate is valid, if not, set error
     *
     * @param interestRate loan interest rate to validate
     */
    private void showInterestRateErrorIfNeeded(Double interestRate){
        if (interestRate == null || !Loan.isInterestPercentageValid(interestRate.doubleValue())) {
            mEditTextInterestRate.setError(getString(R.string.mpt_error_msg_interest_rate));
        } else {
            mEditTextInterestRate.setError(null);
        }
    }

    /**
     * Show start date is valid, if not, set error
     *
     * @param startDate loan start date to validate
     */
    private void showStartDateFieldErrorIfNeeded(LoanDate startDate){
        if (startDate == null || !Loan.isLoanStartDateValid(startDate)) {
            mEditTextStartDate.setError(getString(R.string.mpt_error_msg_start_date));
        } else {
            mEditTextStartDate.setError(null);
        }
    }

    /**
     * Show date picker dialogue
     *
     * @param view date picker dialogue can show on with view
     */
    private void showDatePickerDialog(View view) {
        // The flag is cleared as soon as show() returns, so a picker still on screen, found by
        // its tag, keeps a second one from opening.
        if (!mDatePickerDialogShowing && getActivity().getSupportFragmentManager()
                .findFragmentByTag(DATE_PICKER_DIALOG_TAG) == null) {
            mDatePickerDialogShowing = true;

            // If no loan has been set yet, the picker gets a null date.
            LoanDate date = mUserLoan != null ? mUserLoan.getLoan().getStartDate() : null;

            // Create the datePickerDialog instance
            DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(date);

            // show the datePickerDialog
            datePickerFragment.show(getActivity().getSupportFragmentManager(), DATE_PICKER_DIALOG_TAG);

            mDatePickerDialogShowing = false;
        }
    }

    /**
     * User loan information changed, notify the container activity
     */
    private void loanChanged() {
        if (mListener != null) {
            mListener.onMainFragmentLoanChanged(mUserLoan);
        }
    }

    /**
     * When close the DatePickerDialog, value has been changed, and will to change
     * Loan's start date
     * @param startDate set loan's start date
     */
    public void valueChanged(LoanDate startDate){
        // Needs mUserLoan to be set, either by the arguments or by setUserLoan, before a date
        // comes back from the picker.
        if (mUserLoan.getLoan().setStartDate(startDate)) {
            loanChanged();
        }
    }

    /**
     * double value has been changed, and will put to Loan
     * @param editorType which edit text value changed
     * @param value loan target value which has been changed
     */
    @Override
    public void editTextValueChanged(MPTCommon.EditTextEditorType editorType, double value) {
        // Only the loan amount and interest rate editors send double values. Any other editor type
        // is a wiring error and throws an unchecked exception. The activity is told only when the
        // Loan setter returns true.
        if (editorType == MPTCommon.EditTextEditorType.EDITOR_FOR_LOAN_AMOUNT) {
            if (mUserLoan.getLoan().setLoanAmount(value)) {
                loanChanged();
            }
        } else if (editorType == MPTCommon.EditTextEditorType.EDITOR_FOR_INTEREST_RATE) {
            if (mUserLoan.getLoan().setInterestRate(value)) {
                loanChanged();
            }
        } else {
            throw new MPTUncheckedUnsupportedEditTextTypeException("Unsupported editor type for double value");
        }
    }

    /**
     * int value has been changed, and will put to Loan
     * @param editorType which edit text value changed
     * @param value loan target value which has been changed
     */
    @Override
    public void editTextValueChanged(MPTCommon.EditTextEditorType editorType, int value) {
        // Only the payments-per-year and term editors send int values. Any other type throws.
        if (editorType == MPTCommon.EditTextEditorType.EDITOR_FOR_PAY_PAR_YEAR) {
            if (mUserLoan.getLoan().setNumberOfPaymentsPerYear(value)) {
                loanChanged();
            }
        } else if (editorType == MPTCommon.EditTextEditorType.EDITOR_FOR_TERM) {
            if (mUserLoan.getLoan().setTermInYear(value)) {
                loanChanged();
            }
        } else {
            throw new MPTUncheckedUnsupportedEditTextTypeException("Unsupported editor type for int value");
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // The container activity must implement OnMainFragmentInteractionListener. If it does
            // not, attaching fails at once with a ClassCastException.
            mListener = (OnMainFragmentInteractionListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    " must implement OnMainFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so loanChanged, which checks for null, does not call into an activity
        // the fragment has left.
        mListener = null;
    }

    /**
     * Interface for Activity container
     */
    public interface OnMainFragmentInteractionListener {
        /**
         * When return from the fragment, loan has been changed, then notify the activity container
         * @param userLoan loan has been changed
         */
        void onMainFragmentLoanChanged(UserLoan userLoan);
    }

    /**
     * Background task to prepare bitmap for image
     */
    class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Weak references let the views and the loan be collected if the screen goes away before
         * the task ends. Every get() may therefore return null and is checked.
         */
        private final WeakReference<ImageView> taskImageViewReference;
        private final WeakReference<ProgressBar> taskProgressBar;
        private final WeakReference<UserLoan> taskUserLoanReference;

        /**
         * Constructor with target and related reference according to layout
         *
         * @param imageView ImageView has to load
         * @param progressBar progress bar
         * @param userLoan user loan information
         */
        public BitmapWorkerTask(ImageView imageView,
                                ProgressBar progressBar, UserLoan userLoan) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            taskImageViewReference = new WeakReference<>(imageView);
            taskProgressBar = new WeakReference<>(progressBar);
            taskUserLoanReference = new WeakReference<>(userLoan);
        }

        /**
         * Clear the previous UI, and show progress bar
         */
        @Override
        protected void onPreExecute() {
            ImageView imageView = taskImageViewReference.get();
            if (imageView != null) {
                // A placeholder image replaces whatever the view showed before, so an old loan's
                // image does not stay visible while the new one loads.
                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.mpt_green_pail_1x1));
            }

            // show progress bar during back ground task
            ProgressBar progressBar = taskProgressBar.get();
            if (progressBar != null) {
                // The progress bar is shown on the main thread before the background work begins.
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * All bitmap processing will be done here
         * @param params don't care the parameter
         * @return the bitmap to show
         */
        @Override
        protected Bitmap doInBackground(Void... params) {

            if (taskUserLoanReference != null) {
                final UserLoan userLoan = taskUserLoanReference.get();
                // The image view, not the fragment's view, gives the context: the fragment's view
                // may be destroyed while this runs. Without the image view there is nothing to load.
                final ImageView imageView = taskImageViewReference.get();
                if (imageView == null) {
                    return null;
                }
                // screenWidthDp is in density-independent units, not pixels, and it is passed as
                // the maximum width.
                int maxWidth = imageView.getResources().getConfiguration().screenWidthDp;
                return userLoan != null ?  userLoan.getImage(imageView.getContext(), maxWidth)
                        : MPTFileHelper.getDefaultImage(imageView.getContext(), maxWidth);
            }

            return null;
        }

        /**
         * Put the image to the target view, as well as stop progress bar animation
         * @param bitmap the bitmap to show, actually generated in doInBackground method
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (taskImageViewReference != null && bitmap != null) {
                final ImageView imageView = taskImageViewReference.get();
                if (imageView != null) {
                    // Runs on the main thread, so the view can be updated directly.
                    imageView.setImageBitmap(bitmap);
                }
            }

            // Stop progress bar animation, also when no bitmap came
            ProgressBar progressBar = taskProgressBar.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
