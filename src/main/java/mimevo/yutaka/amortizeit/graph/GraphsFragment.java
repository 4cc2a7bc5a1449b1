/*
 * Shows a loan's graphs as three swipeable pages. newInstance stores a UserLoan as a Parcelable
 * argument, onCreate reads it back, and onCreateView attaches a SectionsPagerAdapter to the
 * layout's ViewPager. The adapter reads mUserLoan and builds each page on demand: a principal pie
 * chart, an interest pie chart, and a line chart that compares the user loan with a loan amortized
 * from its base loan alone. Because getItem dereferences mUserLoan, the fragment must be created
 * through newInstance.
 */
package mimevo.yutaka.amortizeit.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.loan.AmortizationEntry;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.UserLoan;

public class GraphsFragment extends Fragment {
    private static final String ARG_NAME_USER_LOAN = "userLoan";
    // Args
    private UserLoan mUserLoan;

    public GraphsFragment() {
        // Empty constructor
    }

    /**
     * Putting the loan in the arguments lets the framework restore it when it re-creates the
     * fragment with the empty constructor.
     */
    public static GraphsFragment newInstance(UserLoan userLoan) {
        GraphsFragment fragment = new GraphsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NAME_USER_LOAN, userLoan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserLoan = getArguments().getParcelable(ARG_NAME_USER_LOAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpt_graphs_fragment, container, false);
        // The adapter is given the activity's support fragment manager rather than the fragment's
        // child manager, so the page fragments are managed at activity level.
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getActivity()
                .getSupportFragmentManager());
        ViewPager viewPager = view.findViewById(R.id.mpt_graph_pager);
        viewPager.setAdapter(pagerAdapter);
        return view;
    }

    /**
     * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * As a non-static inner class, the adapter can read mUserLoan and call the enclosing
         * fragment's getString and getResources. The pager calls this method whenever it needs to
         * instantiate a page.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            double principalRemain;
            // The preferred payment number is read for every page. Payments before it count as
            // made, so pages 0 and 1 read the entry one before it.
            int noPayMade = mUserLoan.getPreferredPayNo();
            double totalPrinc;
            double interestCum;
            switch (position) {
                case 0:
                    totalPrinc = mUserLoan.getLoan().getLoanAmount();
                    // With noPayMade of 0 or 1 no payment counts as made, and the whole principal
                    // remains; otherwise the remaining principal after payment noPayMade - 1 is
                    // used.
                    if (noPayMade > 1)  // Fetch principal remain
                        principalRemain = mUserLoan.getAmortizationEntryAtPayNo(noPayMade - 1).getPrincipalRemain();
                    else
                        principalRemain = totalPrinc;
                    float val1;
                    float val2;
                    // Example: a loan of 10000 with 8000 remaining gives val2 = 0.8 and val1 =
                    // 0.2, and label1 shows 2000 paid. A zero loan amount would divide by zero, so
                    // the chart is then shown as fully remaining.
                    if (totalPrinc != 0.0) {
                        val2 = (float) principalRemain / (float) totalPrinc;
                        val1 = 1.0f - val2;
                    } else {
                        val1 = 0.0f;
                        val2 = 1.0f;
                    }
                    String label1 = String.format(getString(R.string.mpt_graph_label_principal_paid_so_far),
                            MPTFormat.getDefaultLocaleCurrencyFormat().format(totalPrinc - principalRemain));
                    String label2 = String.format(getString(R.string.mpt_graph_label_principal_remaining),
                            MPTFormat.getDefaultLocaleCurrencyFormat().format(principalRemain));
                    fragment = GraphPieChartFragment.newInstance(val1,
                            val2,
                            getResources().getColor(R.color.mpt_green),
                            getResources().getColor(R.color.mpt_green_pale),
                            label1, label2, getResources().getColor(R.color.mpt_grey_dark));
                    break;
                case 1:
                    // total interest of the base loan
                    interestCum = new UserLoan(mUserLoan.getLoan(), null).totalInterest();
                    // total interest of the user loan
                    double totalInterestCum = mUserLoan.getAmortizationEntryAtPayNo(mUserLoan.numberOfPayments()).getInterestCum();
                    double paidInterestCum;
                    if (noPayMade > 1)
                        paidInterestCum = mUserLoan.getAmortizationEntryAtPayNo(noPayMade - 1).getInterestCum();
                    else
                        paidInterestCum = 0.0;
                    double remainingInterestCum = totalInterestCum - paidInterestCum;

                    // Both fractions divide by the base loan's total interest rather than the user
                    // loan's, so they sum to totalInterestCum / interestCum. Example: base 5000,
                    // user total 4000 and paid 1000 give val1 = 0.2 and val2 = 0.6, for a total of
                    // 0.8.
                    if (interestCum != 0.0) {
                        val1 = (float) paidInterestCum / (float) interestCum;
                        val2 = (float) remainingInterestCum / (float) interestCum;
                    } else {
                        val1 = 0.0f;
                        val2 = 1.0f;
                    }
                    // label1 and label2, like val1 and val2, were declared under case 0; a switch
                    // body is one scope, so case 1 only assigns them.
                    label1 = String.format(getString(R.string.mpt_graph_label_interest_paid_so_far),
                            MPTFormat.getDefaultLocaleCurrencyFormat().format(paidInterestCum));
                    label2 = String.format(getString(R.string.mpt_graph_label_interest_planned),
                            MPTFormat.getDefaultLocaleCurrencyFormat().format(remainingInterestCum));
                    fragment = GraphPieChartFragment.newInstance(val1,
                            val2,
                            getResources().getColor(R.color.mpt_orange),
                            getResources().getColor(R.color.mpt_orange_pale),
                            label1, label2, getResources().getColor(R.color.mpt_grey_dark));
                    break;
                case 2:
                    // Get all the colors
                    int colorBalance = getResources().getColor(R.color.mpt_beige);
                    int colorTotalPays = getResources().getColor(R.color.mpt_green);
                    int colorInterestPays = getResources().getColor(R.color.mpt_orange);
                    int colorGrid = getResources().getColor(R.color.mpt_green_pale);
                    int colorLine = getResources().getColor(R.color.mpt_green_pale);
                    int colorPointer = getResources().getColor(R.color.mpt_green_pale);

                    String labelPrincipal = getResources().getString(R.string.mpt_principal);
                    String labelInterest = getResources().getString(R.string.mpt_interest);
                    // The second schedule is built from Loan.LoanClone of the loan, with null as
                    // the other UserLoan argument, and is amortized here. It supplies the series
                    // without extra payments.
                    UserLoan auxUserLoan = new UserLoan(Loan.LoanClone(mUserLoan.getLoan()), null);
                    auxUserLoan.amortizeLoan();
                    int pointerPos = mUserLoan.getPreferredPayNo();

                    ArrayList<Integer> arrTotalPays = new ArrayList<>();
                    ArrayList<Integer> arrInterests = new ArrayList<>();
                    ArrayList<Integer> arrTotalPaysNoExtra = new ArrayList<>();
                    ArrayList<Integer> arrInterestsNoExtra = new ArrayList<>();
                    // The loop runs over the auxiliary schedule's payment count. Where the user
                    // loan has no entry, nothing is added, so arrTotalPays and arrInterests can be
                    // shorter; the auxiliary entries are not null-checked.
                    for (int i = 1; i <= auxUserLoan.numberOfPayments(); i++) {
                        AmortizationEntry currentEntry;
                        currentEntry = mUserLoan.getAmortizationEntryAtPayNo(i);
                        if (currentEntry != null) {
                            // Amounts are cast to int, which truncates cents: a periodic pay of
                            // 500.75 plus 100 extra adds 600.
                            arrTotalPays.add((int) (mUserLoan.getLoan().getPeriodicPay() + currentEntry.getAdditionalPay()));
                            arrInterests.add((int) currentEntry.getCurrentInterest());
                        }
                        currentEntry = auxUserLoan.getAmortizationEntryAtPayNo(i);
                        arrTotalPaysNoExtra.add((int) (auxUserLoan.getLoan().getPeriodicPay() + currentEntry.getAdditionalPay()));
                        arrInterestsNoExtra.add((int) currentEntry.getCurrentInterest());
                    }
                    // Arguments match newInstance by position, so colorGrid fills its line color
                    // and colorLine its text color; all three pale-green values come from one
                    // color resource. The X ceiling is the payment count without extras, and the Y
                    // ceiling is the periodic payment.
                    fragment = GraphLineChartFragment.newInstance(
                            colorBalance,
                            colorTotalPays,
                            colorInterestPays,
                            colorGrid,
                            colorLine,
                            colorPointer,
                            labelPrincipal,
                            labelInterest,
                            arrTotalPaysNoExtra.size(),
                            (float) mUserLoan.getLoan().getPeriodicPay(),
                            arrTotalPays,
                            arrInterests,
                            arrTotalPaysNoExtra,
                            arrInterestsNoExtra,
                            pointerPos);
                    break;
            }
            // Positions outside 0 to 2 fall through the switch and return null; getCount keeps the
            // pager within that range.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.mpt_title_tab_section_graph_balance);
                case 1:
                    return getString(R.string.mpt_title_tab_section_graph_interest);
                case 2:
                    return getString(R.string.mpt_title_tab_section_graph_line);
            }
            // Any other position has no title, so null is returned.
            return null;
        }

        /**
         * The count must agree with the cases in getItem and getPageTitle; raising it without
         * adding a case would hand the pager a null fragment.
         */
        @Override
        public int getCount() {
            // Total number of tabs in the layout
            return 3;
        }
    }
}
