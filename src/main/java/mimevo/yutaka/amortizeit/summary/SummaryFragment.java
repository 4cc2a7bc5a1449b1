/*
 * Renders a summary that compares a user's loan, with its additional payments, against the same
 * loan without them. Each view build clones the loan, amortizes the clone with no additional
 * payments, then fills four rows: total additional payments, payoff date, number of payments and
 * total interest. For the last three rows, when the two loans differ, the actual value is followed
 * by a parenthetical built from a string resource. For the payment count and the interest,
 * spanHelper highlights that parenthetical in yellow. The loan arrives through the arguments
 * bundle set by newInstance.
 */
package mimevo.yutaka.amortizeit.summary;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.UserLoan;

public class SummaryFragment extends Fragment {

    /**
     * Read from the arguments in onCreate; resetView dereferences it, so the fragment must be
     * created through newInstance with a non-null loan.
     */
    private UserLoan mUserLoan;

    public SummaryFragment() {
        // Required empty public constructor
    }

    public static SummaryFragment newInstance(UserLoan userLoan) {
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        args.putParcelable(MPTCommon.ARG_NAME_USER_LOAN, userLoan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserLoan = getArguments().getParcelable(MPTCommon.ARG_NAME_USER_LOAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mpt_summary_fragment, container, false);
        resetView(view);
        return view;
    }

    /**
     * Fills the four rows from mUserLoan and from a comparison loan without extras. Each row is an
     * included layout whose label, content and icon share the same child ids, so every lookup goes
     * through the include first to reach the right child.
     */
    private void resetView(View view) {

        //User loan without early payment
        UserLoan userLoanWO = new UserLoan(
                Loan.LoanClone(mUserLoan.getLoan()),
                null
        );
        // The clone, with null in place of additional payments, is amortized here so that its
        // payoff date, payment count and interest reflect the plain schedule used as the baseline.
        userLoanWO.amortizeLoan();

        ((TextView) view.findViewById(R.id.mpt_summary_TextView_loan_name)).setText(mUserLoan.getName());
        ((TextView) view.findViewById(R.id.mpt_summary_TextView_loan_desc)).setText(mUserLoan.getLoan().toString(this.getActivity()));

        //ScrollView item 1
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_early_payment).findViewById(R.id.mpt_summary_item_TextView_label)).setText(getString(R.string.mpt_summary_label_total_extra));
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_early_payment).findViewById(R.id.mpt_summary_item_TextView_content)).setText(
                MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.totalEarlyPayment())
        );
        ((ImageView) view.findViewById(R.id.mpt_summary_include_item_early_payment).findViewById(R.id.mpt_summary_item_ImageView_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_075987_3d_transparent_glass_icon_business_creditcard2));

        //ScrollView item 2
        String payoffDateStr = MPTFormat.getDefaultLocaleShortDateFormat().format(mUserLoan.payoffDate().asDate());
        SpannableStringBuilder payoffDateStrSp = null;
        // When the extras move the payoff date, the original date is shown in parentheses;
        // spanHelper gets null here, so this row is never highlighted.
        if(!mUserLoan.payoffDate().equals(userLoanWO.payoffDate())) {
            String highlightedStr = getString(R.string.mpt_summary_date_originally);
            String targetStr = payoffDateStr + " (" + String.format(highlightedStr, MPTFormat.getDefaultLocaleShortDateFormat().format(userLoanWO.payoffDate().asDate())) + ")";
            payoffDateStrSp = spanHelper(targetStr, null);
        }
        else {
            payoffDateStrSp = spanHelper(payoffDateStr, null);
        }
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_payoff_date).findViewById(R.id.mpt_summary_item_TextView_label)).setText(getString(R.string.mpt_summary_label_expected_payoff_date));
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_payoff_date).findViewById(R.id.mpt_summary_item_TextView_content)).setText(payoffDateStrSp);
        ((ImageView) view.findViewById(R.id.mpt_summary_include_item_payoff_date).findViewById(R.id.mpt_summary_item_ImageView_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_075950_3d_transparent_glass_icon_business_calendar));

        //ScrollView item 3
        String numberOfPayStr = mUserLoan.numberOfPayments() + "";
        SpannableStringBuilder numberOfPayStrSp = null;
        // The difference is baseline minus actual: 360 payments without extras and 300 with them
        // passes 60 into the format, and the resulting text is then found in the combined string
        // and highlighted.
        if(mUserLoan.numberOfPayments() != userLoanWO.numberOfPayments()) {
            String highlightedStr = String.format(getString(R.string.mpt_summary_pay_no_shorten_by), userLoanWO.numberOfPayments() - mUserLoan.numberOfPayments());
            String targetStr = numberOfPayStr + " (" + highlightedStr + ")";
            numberOfPayStrSp = spanHelper(targetStr, highlightedStr);
        }
        else {
            numberOfPayStrSp = spanHelper(numberOfPayStr, null);
        }
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_num_of_pay).findViewById(R.id.mpt_summary_item_TextView_label)).setText(getString(R.string.mpt_summary_label_expected_no_pay));
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_num_of_pay).findViewById(R.id.mpt_summary_item_TextView_content)).setText(numberOfPayStrSp);
        ((ImageView) view.findViewById(R.id.mpt_summary_include_item_num_of_pay).findViewById(R.id.mpt_summary_item_ImageView_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_075972_3d_transparent_glass_icon_business_clock6_sc43));

        //ScrollView item 4
        String totalInterestStr = MPTFormat.getDefaultLocaleCurrencyFormat().format(mUserLoan.totalInterest());
        SpannableStringBuilder totalInterestStrSp = null;
        // Same pattern in currency: baseline interest of 50000 and actual interest of 42000
        // formats 8000 as currency into the reduced-by text.
        if(mUserLoan.totalInterest() != userLoanWO.totalInterest()) { //Can use == instead of compareTo == 0
            String highlightedStr = String.format(getString(R.string.mpt_summary_interest_reduced_by), MPTFormat.getDefaultLocaleCurrencyFormat().format(
                    userLoanWO.totalInterest() - mUserLoan.totalInterest()
            ));
            String targetStr = totalInterestStr + " (" + highlightedStr + ")";
            totalInterestStrSp = spanHelper(targetStr, highlightedStr);
        }
        else {
            totalInterestStrSp = spanHelper(totalInterestStr, null);
        }
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_total_interest).findViewById(R.id.mpt_summary_item_TextView_label)).setText(getString(R.string.mpt_summary_label_expected_interest));
        ((TextView) view.findViewById(R.id.mpt_summary_include_item_total_interest).findViewById(R.id.mpt_summary_item_TextView_content)).setText(totalInterestStrSp);
        ((ImageView) view.findViewById(R.id.mpt_summary_include_item_total_interest).findViewById(R.id.mpt_summary_item_ImageView_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_075949_3d_transparent_glass_icon_business_calculator));
    }

    /**
     * Wraps targetStr in a spannable and, if highlightedStr is non-empty, paints a yellow
     * background over its last occurrence. Searching from the end picks the parenthetical copy
     * even when the leading value contains the same text: for "5 (5)" and "5" the span covers
     * index 3 up to 4. If the text is not found, the string is returned without a span.
     */
    private SpannableStringBuilder spanHelper(String targetStr, String highlightedStr) {
        SpannableStringBuilder spn = new SpannableStringBuilder(targetStr);
        if(highlightedStr == null || highlightedStr.isEmpty()) {
            return spn;
        }
        int idx = targetStr.lastIndexOf(highlightedStr);
        if(idx >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge of the range
            // outside the highlight.
            spn.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.mpt_highlight_yellow)), idx, idx + highlightedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spn;
    }
}
