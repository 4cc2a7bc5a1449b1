/*
 * Shows the details of one payment of a loan, with both the loan and the 1-based pay number read
 * from the starting intent. The add-payment button opens PaymentModifyActivity with the same loan
 * and pay number. When that screen returns LOAN_CHANGED, the returned loan replaces the held one
 * and is re-amortized. The screen is then redrawn, and the new loan becomes this activity's own
 * result for its caller. Until then the result stays the OK code set in onCreate.
 */
package mimevo.yutaka.amortizeit.table;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.AdBannerLoader;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.loan.UserLoan;

public class PaymentActivity extends AppCompatActivity {
    /**
     * Read from the starting intent and replaced only by the loan that the modify screen returns.
     */
    private UserLoan                              mUserLoan;
    /**
     * Defaults to 0 when the intent has no pay number extra.
     */
    private int                                   mPayNo;

    /**
     * Every value comes from the entry at mPayNo, which is 1-based; the title shows that payment's
     * date. The total is regular plus additional, e.g. 1000.00 + 200.00 shows 1200.00.
     */
    private void resetUI(final View rootView) {
        final TextView tVTitle = rootView.findViewById(R.id.mpt_payment_TextView_title);
        tVTitle.setText(String.format(getString(R.string.mpt_payment_no_and_date), mPayNo,
                MPTFormat.getDefaultLocaleShortDateFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getDate().asDate())));

        final double regularAmount = mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getPayment();
        final TextView tVRegAmt = rootView.findViewById(R.id.mpt_payment_TextView_regular_amount);
        tVRegAmt.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(regularAmount));

        final double additionalAmount =  mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getAdditionalPay();
        final TextView tVAddAmt  = rootView.findViewById(R.id.mpt_payment_TextView_add_amount);
        tVAddAmt.setText("+ " + MPTFormat.getDefaultLocaleCurrencyFormat().format(additionalAmount));

        final TextView tVTotAmt  = rootView.findViewById(R.id.mpt_payment_TextView_sum_amount);
        tVTotAmt.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(regularAmount + additionalAmount));

        final TextView tVPrinc   = rootView.findViewById(R.id.mpt_payment_TextView_principal_this_value);
        tVPrinc.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getCurrentPrincipal()));

        final TextView tVInterest= rootView.findViewById(R.id.mpt_payment_TextView_interest_this_value);
        tVInterest.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getCurrentInterest()));

        final TextView tVTotInt  = rootView.findViewById(R.id.mpt_payment_TextView_interest_tot_value);
        tVTotInt.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getInterestCum()));

        final TextView tVBalance = rootView.findViewById(R.id.mpt_payment_TextView_balance_value);
        tVBalance.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.getAmortizationEntryAtPayNo(mPayNo).getPrincipalRemain()));
    }

    private void loanChanged(final UserLoan userLoan) {
        // The loan is amortized before the result is set and the views are redrawn, so both use
        // the recomputed entries.
        mUserLoan = userLoan;
        mUserLoan.amortizeLoan();
        setUserLoanForResult();
        final View rootView = findViewById(R.id.mpt_payment_LinearLayout_container);
        resetUI(rootView);
    }

    /**
     * Replaces the OK result from onCreate. Result codes are enum ordinals, so the caller must
     * compare them against the same ordinals.
     */
    private void setUserLoanForResult() {
        final Intent intent = new Intent();
        intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        setResult(MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal(), intent);
    }

    /**
     * The request code is the PAYMENT_MODIFY ordinal, which onActivityResult requires.
     */
    private void onClickButton() {
        final Intent intent = new Intent(this, PaymentModifyActivity.class);
        intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        intent.putExtra(MPTCommon.INTENT_KEY_AMORTIZE_PAY_NO, mPayNo);
        startActivityForResult(intent, MPTCommon.IntentRequestCode.PAYMENT_MODIFY.ordinal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code throws. An OK result from the modify screen leaves the loan and
        // the views unchanged.
        if (requestCode == MPTCommon.IntentRequestCode.PAYMENT_MODIFY.ordinal())
        {
            if (resultCode == MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal()) {
                // The modify screen returns the edited loan under the same key used to send it.
                loanChanged(intent.getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN));
            }
        }
        else {
            throw new UnsupportedOperationException("Unexpected code returned in onActivityResult of PaymentActivity requestCode: "+requestCode+" resultCode:"+resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before resetUI can find its views.
        setContentView(R.layout.mpt_payment_activity);

        mUserLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
        mPayNo    = getIntent().getIntExtra(MPTCommon.INTENT_KEY_AMORTIZE_PAY_NO, 0);

        final View rootView = findViewById(R.id.mpt_payment_LinearLayout_container);

        resetUI(rootView);

        // Only the button press opens the modify screen, and its answer arrives in
        // onActivityResult.
        final Button addPaymentButton = findViewById(R.id.mpt_payment_Button_add_payment);
        addPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickButton();
            }
        });

        // actionbar
        setResult(MPTCommon.IntentResultCode.OK.ordinal());
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // show back button
        final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // The Up button is handled in onOptionsItemSelected.
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // The banner goes into the adContainerView of this layout.
        AdBannerLoader.load(this, R.id.adContainerView, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // reset back stack
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Flags are set on this activity's own intent before navigating up. Whatever result
            // was last set, OK or LOAN_CHANGED, goes back to the caller.
            NavUtils.navigateUpTo(this, getIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
