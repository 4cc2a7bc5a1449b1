/*
 * Lets the user change the additional amount of one payment, read as a 1-based pay number from the
 * starting intent, and shows what that change saves. Each accepted amount arrives through
 * editTextValueChanged and goes to updateDescription. There a working loan is re-amortized with
 * this payment's slot set to the amount. It is then compared with a baseline copy of the loan that
 * has 0 in that slot. The loan from the intent is changed only by the Up action, which copies the
 * working additional payments into it and returns LOAN_CHANGED. Cancel and all other exits keep
 * the OK result set in onCreate.
 */
package mimevo.yutaka.amortizeit.table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.loan.AdditionalPayments;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * The {@link PaymentModifyActivity} is used to change additional payment for individual payment.
 */
public class PaymentModifyActivity extends AppCompatActivity
        implements
        DoubleNumberEditTextListenersSupport {
    /**
     * Loan from the starting intent. Its additional payments are overwritten only in
     * setUserLoanForResult.
     */
    private UserLoan                             mUserLoan;
    /**
     * Working loan, null until updateDescription first runs. Being non-null is what makes the Up
     * action return LOAN_CHANGED.
     */
    private UserLoan                             mTmpUserLoan;
    /**
     * Baseline for the savings: a copy of the loan with this payment's additional amount set to 0,
     * built and amortized once.
     */
    private UserLoan                             mTmpUserLoanExZeroCurrentAdded;

    /**
     * Working copy of the loan's additional payments, which mTmpUserLoan is amortized with. Its
     * contents are what the Up action copies back.
     */
    private AdditionalPayments                   mTmpAdditionalPayments;
    /**
     * The list index for this payment is mPayNo - 1.
     */
    private int                                  mPayNo;

    // widget
    private EditText                             mEditTextAdditionalAmount;
    /**
     * One object serves as input filter, focus listener and editor action listener. This activity
     * is given to it as its DoubleNumberEditTextListenersSupport.
     */
    private CurrencyEditTextListeners            mCurrencyLoanAmountEditTextListener;
    private TextView                             mTextViewDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.mpt_payment_modify_activity);

        mUserLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
        mPayNo    = getIntent().getIntExtra(MPTCommon.INTENT_KEY_AMORTIZE_PAY_NO, 0);

        // get view
        final View rootView = findViewById(R.id.mpt_payment_mod_LinearLayout_container);
        initView(rootView);

        // actionbar
        setResult(MPTCommon.IntentResultCode.OK.ordinal());
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // show back button
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        AdBannerLoader.load(this, R.id.adContainerView, true);
    }

    private void initView(View rootView) {
        final TextView tVTitle = rootView.findViewById(R.id.mpt_payment_mod_TextView_title);
        tVTitle.setText(String.format(getString(R.string.mpt_payment_no_and_date), mPayNo,
                MPTFormat.getDefaultLocaleShortDateFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getDate().asDate())));

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // called EditText to set current value
        {
            // The description view is looked up on the activity, not on rootView.
            mEditTextAdditionalAmount = rootView.findViewById(R.id.mpt_payment_mod_EditText);
            mTextViewDescription      = findViewById(R.id.mpt_payment_mod_TextView_desc);
            mCurrencyLoanAmountEditTextListener
                    = new CurrencyEditTextListeners(mEditTextAdditionalAmount,
                    this,
                    imm,
                    MPTCommon.EditTextEditorType.EDITOR_FOR_ADDITIONAL_AMOUNT,
                    0.0,
                    9.9999999999E10);
            mCurrencyLoanAmountEditTextListener.setErrorMessage(getString(R.string.mpt_error_msg_generic_value));
            mEditTextAdditionalAmount.setFilters(new InputFilter[]{mCurrencyLoanAmountEditTextListener});
            mEditTextAdditionalAmount.setOnFocusChangeListener(mCurrencyLoanAmountEditTextListener);
            mEditTextAdditionalAmount.setOnEditorActionListener(mCurrencyLoanAmountEditTextListener);

            // The field starts with the payment's current additional amount. A nonzero amount also
            // runs updateDescription, which creates the working loan. Up then returns LOAN_CHANGED
            // even with no edit.
            final double totalAdj = mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getAdditionalPay();
            setEditTextLoanAmount(totalAdj);
            if (totalAdj != 0.0d) {
                updateDescription(totalAdj);
            }
        }

        final Button cancelButton = rootView.findViewById(R.id.mpt_payment_mod_Button_cancel);
        // Focus starts on the cancel button rather than on the amount field.
        cancelButton.requestFocus();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() skips setUserLoanForResult, so the caller gets the OK result from
                // onCreate and the loan stays unchanged.
                finish();
            }
        });
    }


    // for back action
    private void setUserLoanForResult() {
        final Intent intent = new Intent();
        // Null means updateDescription never ran: the starting amount was 0 and no value was ever
        // accepted.
        if (mTmpUserLoan != null) {
            // Clearing and then adding all replaces the contents of the loan's own list, so
            // mUserLoan keeps the same list object.
            mUserLoan.getAdditionalPayments().clear();
            mUserLoan.getAdditionalPayments().addAll(mTmpUserLoan.getAdditionalPayments());
            intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
            setResult(MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal(), intent);
        } else {
            setResult(MPTCommon.IntentResultCode.OK.ordinal(), intent);
        }
    }


    // shows (or hides) the effect of the additional payment on interest and number of payments
    private void updateDescription(double additionalPay) {
        // init summary variables
        if (mTmpUserLoanExZeroCurrentAdded == null) {
            // Built on the first call only, from the loan as it arrived. For payment 5, index 4 is
            // set to 0.0 before amortizing.
            mTmpUserLoanExZeroCurrentAdded = UserLoan.userLoanClone(mUserLoan);
            mTmpUserLoanExZeroCurrentAdded.getAdditionalPayments().set(mPayNo - 1, 0.0);
            mTmpUserLoanExZeroCurrentAdded.amortizeLoan(mTmpUserLoanExZeroCurrentAdded.getAdditionalPayments());
        }

        if (mTmpUserLoan == null) {
            // The working loan is given a copied Loan and null as its second argument. Its
            // additional payments come from mTmpAdditionalPayments, which is passed to
            // amortizeLoan on each call.
            mTmpUserLoan = new UserLoan(Loan.LoanClone(mUserLoan.getLoan()), null);
            mTmpAdditionalPayments = new AdditionalPayments(mUserLoan.getAdditionalPayments());
        }

        // for following animation decision
        mTmpAdditionalPayments.set(mPayNo - 1, additionalPay);
        mTmpUserLoan.amortizeLoan(mTmpAdditionalPayments);

        // An amount of 0 plays pop_out, which leaves the description hidden when it ends.
        if (additionalPay == 0.0) {
            // negative caption
            final Animation animate = AnimationUtils.loadAnimation(this, R.anim.pop_out);
            animate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    mTextViewDescription.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mTextViewDescription.setVisibility(View.GONE);
                }
            });
            mTextViewDescription.startAnimation(animate);
        } else {

            final int editedNumberOfPayments = mTmpUserLoan.numberOfPayments();
            // Payments saved compared with the baseline: 360 baseline payments against 348 edited
            // gives 12. The interest saved is found the same way, e.g. 50,000.00 - 47,500.00 =
            // 2,500.00.
            final int monthDiffer   = mTmpUserLoanExZeroCurrentAdded.numberOfPayments() - editedNumberOfPayments;

            final double interestSaved  = mTmpUserLoanExZeroCurrentAdded.totalInterest()   - mTmpUserLoan.totalInterest();
            final String interestSavedAmountText = MPTFormat.getDefaultLocaleCurrencyFormat().format(interestSaved);

            String effectText;
            // With no payments saved (0 or fewer), the short hint carries only the amount.
            // Otherwise the long hint carries the amount and the count.
            if (monthDiffer <= 0) {
                effectText = String.format(getString(R.string.mpt_add_pay_effect_hint_short), interestSavedAmountText);
            } else {
                effectText = String.format(getString(R.string.mpt_add_pay_effect_hint_long), interestSavedAmountText, monthDiffer);
            }

            // highlight the saved amount and the saved number of payments
            final SpannableStringBuilder effectSSB = new SpannableStringBuilder(effectText);
            // The span is placed only where the formatted amount text is found, so if the string
            // resource does not contain it, nothing is highlighted.
            final int index = effectText.indexOf(interestSavedAmountText);
            if (index >= 0) {
                effectSSB.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.mpt_highlight_yellow)), index, index + interestSavedAmountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (monthDiffer > 0) {
                final String monthStrValue = "" + monthDiffer;
                // lastIndexOf picks the last occurrence of the digits. If they also appear
                // earlier, for example inside the amount text, that earlier occurrence is not
                // highlighted.
                final int monIdx = effectText.lastIndexOf(monthStrValue);
                if (monIdx >= 0) {
                    effectSSB.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.mpt_highlight_yellow)), monIdx, monIdx + monthStrValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // set effect text
            mTextViewDescription.setText(effectSSB);

            // animate
            final Animation animate = AnimationUtils.loadAnimation(this, R.anim.pop_in);
            animate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    mTextViewDescription.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // still visible afterward.
                    mTextViewDescription.setVisibility(View.VISIBLE);
                }
            });
            // pop_in leaves the description visible, so it stays shown until an amount of 0 hides
            // it.
            mTextViewDescription.startAnimation(animate);
        }
    }

    // Back action support
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The result is set before navigating up so the caller receives the edited loan.
            setUserLoanForResult();
            // reset back stack
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, getIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // __________________________________________________________________________
    // Interface DoubleNumberEditTextListenersSupport
    @Override
    public void editTextValueChanged(MPTCommon.EditTextEditorType editor, double d) {
        // Values from any other editor type are ignored.
        if (editor == MPTCommon.EditTextEditorType.EDITOR_FOR_ADDITIONAL_AMOUNT) {
            updateDescription(d);
        }
    }

    /**
     * The filter and focus listener are detached while the text is set from code, so the formatted
     * amount bypasses them. Both are attached again afterwards, and the editor action listener
     * stays attached throughout.
     */
    private void setEditTextLoanAmount(final double amt) {
        mEditTextAdditionalAmount.setFilters(new InputFilter[]{});
        mEditTextAdditionalAmount.setOnFocusChangeListener(null);
        mEditTextAdditionalAmount.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(amt));
        mEditTextAdditionalAmount.setFilters(new InputFilter[]{mCurrencyLoanAmountEditTextListener});
        mEditTextAdditionalAmount.setOnFocusChangeListener(mCurrencyLoanAmountEditTextListener);
    }
}
