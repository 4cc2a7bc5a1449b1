/*
 * Lets the user apply one amount to every additional payment from a chosen payment number onward:
 * adding it, subtracting it with a floor of zero, or replacing it. It then returns the
 * recalculated loan. The two input fields report parsed values through the editTextValueChanged
 * overloads, which update mBatchAmount or mBatchStartPayNo and refresh which buttons are enabled.
 * A button click builds a message and opens BatchConfirmationDialogFragment. Its OK callback
 * rebuilds the payment list, amortizes the loan, returns it to the caller and finishes. Leaving
 * any other way keeps the OK result set in onCreate.
 */
package mimevo.yutaka.amortizeit.table;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.AdBannerLoader;
import mimevo.yutaka.amortizeit.common.CurrencyEditTextListeners;
import mimevo.yutaka.amortizeit.common.DoubleNumberEditTextListenersSupport;
import mimevo.yutaka.amortizeit.common.IntNumberEditTextListeners;
import mimevo.yutaka.amortizeit.common.IntNumberEditTextListenersSupport;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.exception.unchecked.MPTUncheckedUnsupportedEditTextTypeException;
import mimevo.yutaka.amortizeit.loan.AdditionalPayments;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.table.BatchConfirmationDialogFragment.enumBatchMode;

public class BatchEditActivity extends AppCompatActivity
        implements
        DoubleNumberEditTextListenersSupport,
        IntNumberEditTextListenersSupport,
        BatchConfirmationDialogFragment.NoticeDialogListener {

    /**
     * Received from the caller, edited in place on confirmation, and sent back in the result
     * intent.
     */
    private UserLoan mUserLoan;
    /**
     * These defaults match the text first placed in the two fields (0 formatted as currency, and
     * "1"), so the buttons and inputs agree before any edit.
     */
    private double mBatchAmount = 0.0d;
    private int mBatchStartPayNo = 1;

    private Button mButtonAddUp;
    private Button mButtonSubtract;
    private Button mButtonReplace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.mpt_batch_edit_activity);

        Toolbar myToolbar = findViewById(R.id.tool_bar);
        myToolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mUserLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
        // Stays in effect unless onBatchConfirmationDialogOKClick replaces it, so leaving without
        // confirming returns the OK ordinal and no data.
        setResult(MPTCommon.IntentResultCode.OK.ordinal());

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        //Amount
        EditText editText = findViewById(R.id.mpt_batch_EditText_amount);
        // Amounts from 0 to 99999999999 are allowed. The same object serves as input filter and
        // focus listener, and EDITOR_FOR_BATCH_AMOUNT is the type the double overload of
        // editTextValueChanged accepts.
        CurrencyEditTextListeners amountListeners = new CurrencyEditTextListeners(editText, this, imm, MPTCommon.EditTextEditorType.EDITOR_FOR_BATCH_AMOUNT, 0.0d, 99999999999.0d);
        amountListeners.setErrorMessage(getString(R.string.mpt_error_msg_generic_value));
        editText.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(0L));
        editText.setFilters(new InputFilter[]{amountListeners});
        editText.setOnFocusChangeListener(amountListeners);

        //From pay no.
        editText = findViewById(R.id.mpt_batch_EditText_from_pay_no);
        // Payment numbers from 1 to 999 are allowed, tagged with the type the int overload of
        // editTextValueChanged accepts.
        IntNumberEditTextListeners startPayNoListeners = new IntNumberEditTextListeners(editText, this, imm, MPTCommon.EditTextEditorType.EDITOR_FOR_BATCH_PAY_NO_START, 1, 999);
        startPayNoListeners.setErrorMessage(getString(R.string.mpt_error_msg_generic_value));
        editText.setText("1");
        editText.setFilters(new InputFilter[]{startPayNoListeners});
        editText.setOnFocusChangeListener(startPayNoListeners);

        mButtonAddUp = findViewById(R.id.mpt_batch_Button_add);
        mButtonSubtract = findViewById(R.id.mpt_batch_Button_subtract);
        mButtonReplace = findViewById(R.id.mpt_batch_Button_replace);
        // Reads mUserLoan and all three buttons, so it must run after both are assigned.
        resetEnableButtons();

        ((TextView) findViewById(R.id.mpt_batch_textView_loan_info)).setText(mUserLoan.toString(this));

        bind();

        // Load the ad banner
        AdBannerLoader.load(this, R.id.adContainerView, false);
    }

    /**
     * Add needs a nonzero amount; Subtract also needs existing extras above zero; Replace is off
     * only when there are no extras and the amount is 0. For example, extras totalling 100 with an
     * amount of 0 enable only Replace, which clears the extras when starting at payment 1 or sets
     * later ones to 0 otherwise.
     */
    private void resetEnableButtons() {
        mButtonAddUp.setEnabled(mBatchAmount != 0);
        mButtonSubtract.setEnabled(mUserLoan.totalEarlyPayment() > 0d && mBatchAmount != 0);
        mButtonReplace.setEnabled(!(mUserLoan.totalEarlyPayment() == 0d && mBatchAmount == 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                //Clear activity stack on back to main activity
                getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, getIntent());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void editTextValueChanged(MPTCommon.EditTextEditorType editorType, int intValue) {
        // Each overload accepts only its own editor type; any other type throws the unchecked
        // exception.
        if(editorType != MPTCommon.EditTextEditorType.EDITOR_FOR_BATCH_PAY_NO_START) {
            throw new MPTUncheckedUnsupportedEditTextTypeException("Unsupported editor type for int value");
        }
        mBatchStartPayNo = intValue;
        resetEnableButtons();
    }

    @Override
    public void editTextValueChanged(MPTCommon.EditTextEditorType editorType, double doubleValue) {
        if(editorType != MPTCommon.EditTextEditorType.EDITOR_FOR_BATCH_AMOUNT) {
            throw new MPTUncheckedUnsupportedEditTextTypeException("Unsupported editor type for double value");
        }
        mBatchAmount = doubleValue;
        resetEnableButtons();
    }

    /**
     * Each handler reads the amount and start when clicked, so the message and dialog carry the
     * latest field values.
     */
    private void bind() {
        mButtonAddUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = String.format(
                        getString(R.string.mpt_confirm_msg_batch_add_up),
                        MPTFormat.getDefaultLocaleCurrencyFormat().format(mBatchAmount),
                        mBatchStartPayNo
                );
                BatchConfirmationDialogFragment dialog = BatchConfirmationDialogFragment.newInstance(
                        mBatchAmount, mBatchStartPayNo,
                        message,
                        enumBatchMode.ADD_UP.ordinal());
                dialog.show(getSupportFragmentManager(), "BatchConfirmationDialogFragment");
            }
        });
        mButtonSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = String.format(
                        getString(R.string.mpt_confirm_msg_batch_subtract),
                        MPTFormat.getDefaultLocaleCurrencyFormat().format(mBatchAmount),
                        mBatchStartPayNo
                );
                BatchConfirmationDialogFragment dialog = BatchConfirmationDialogFragment.newInstance(
                        mBatchAmount, mBatchStartPayNo,
                        message,
                        enumBatchMode.SUBTRACT.ordinal());
                dialog.show(getSupportFragmentManager(), "BatchConfirmationDialogFragment");
            }
        });
        mButtonReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // Replacing with 0 from payment 1 shows the clear-all message, matching the branch
                // in onBatchConfirmationDialogOKClick that clears the payments instead of
                // rewriting them.
                if(mBatchStartPayNo == 1 && mBatchAmount == 0d) {
                    message = String.format(getString(R.string.mpt_confirm_msg_clear_additional_pay_dialog));
                }
                else {
                    message = String.format(getString(R.string.mpt_confirm_msg_batch_replace),
                            MPTFormat.getDefaultLocaleCurrencyFormat().format(mBatchAmount),
                            mBatchStartPayNo
                    );
                }
                BatchConfirmationDialogFragment dialog = BatchConfirmationDialogFragment.newInstance(
                        mBatchAmount, mBatchStartPayNo,
                        message,
                        enumBatchMode.REPLACE.ordinal());
                dialog.show(getSupportFragmentManager(), "BatchConfirmationDialogFragment");
            }
        });
    }

    @Override
    public void onBatchConfirmationDialogOKClick(double batchAmount, int batchStartPayNo, int mode) {

        // A start below 1 or a negative amount is rejected, and the loan, result and screen are
        // left as they were.
        if(batchStartPayNo < 1 || batchAmount < 0) {
            return;
        }

        //Clear all early payments
        if(batchStartPayNo == 1 && batchAmount == 0d && mode == enumBatchMode.REPLACE.ordinal()) {
            mUserLoan.clearAdditionalPayments();
        }
        else {
            //Build a new collection from the current early payments
            AdditionalPayments additionalPayments = mUserLoan.getAdditionalPayments();
            AdditionalPayments newAdditionalPayments = new AdditionalPayments();

            // i is incremented before the comparison, so it holds the 1-based number of the
            // current payment. With start 3, payments 1 and 2 are copied unchanged and edits begin
            // at payment 3; a start beyond the list copies everything unchanged.
            int i = 0;
            for(double amount : additionalPayments) {
                if(++i < batchStartPayNo) {
                    newAdditionalPayments.add(amount); //Put the current value to the new collection as it is
                    continue;
                }
                // In each of the three modes one entry is added per existing entry, so the list
                // keeps its length. With an entry of 50 and an amount of 80, ADD_UP gives 130,
                // SUBTRACT gives max(-30, 0) = 0, and REPLACE gives 80.
                if(mode == enumBatchMode.ADD_UP.ordinal()) {
                    newAdditionalPayments.add(amount + batchAmount);
                }
                else if(mode == enumBatchMode.SUBTRACT.ordinal()) {
                    newAdditionalPayments.add(Math.max(amount - batchAmount, 0d));
                }
                else if(mode == enumBatchMode.REPLACE.ordinal()) {
                    newAdditionalPayments.add(batchAmount);
                }
            }
            mUserLoan.setAdditionalPayments(newAdditionalPayments);
        }

        // Recalculates the schedule with the new extras before the loan is parcelled into the
        // result.
        mUserLoan.amortizeLoan();

        Intent returningIntent = new Intent();
        returningIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        // The caller receives LOAN_CHANGED's ordinal and the loan under INTENT_KEY_USER_LOAN, the
        // same key used on the way in.
        setResult(MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal(), returningIntent);
        finish();
    }

    /**
     * Nothing to undo: the fields and the loan change only in the OK handler, so cancelling keeps
     * the screen and its inputs as they were.
     */
    @Override
    public void onBatchConfirmationDialogCancelClick() {

    }
}
