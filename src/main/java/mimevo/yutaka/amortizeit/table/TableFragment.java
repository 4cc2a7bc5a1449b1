package mimevo.yutaka.amortizeit.table;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * A fragment showing the payment table of a single loan.
 */
public class TableFragment
        extends Fragment
        implements View.OnClickListener
{
    private UserLoan mUserLoan;
    private LayoutInflater mInflater;
    private MPTTableAdapter mAdapter;
    private ListView mListView;

    /**
     *                            Constructor
     * **************************************************************************
     * Interface for activities hosting this fragment
     */
    public interface OnTableFragmentInteractionListener {
        public void onTableFragmentLoanChanged(UserLoan userLoan);
    }

    /**
     * Empty constructor is required for fragment subclasses
     */
    public TableFragment() {}

    public static TableFragment newInstance(UserLoan userLoan) {
        TableFragment tableFragment = new TableFragment();
        Bundle args = new Bundle();
        // The argument key ARG_NAME_USER_LOAN differs from the saved-state key
        // INTENT_KEY_USER_LOAN; onCreate reads each under its own key.
        args.putParcelable(MPTCommon.ARG_NAME_USER_LOAN, userLoan);
        tableFragment.setArguments(args);
        return tableFragment;
    }

    /**
     *                            Utility Methods
     * **************************************************************************
     */
    private void initTable(LayoutInflater inflater) {

        // bind adapter to the listview object that can display the model's data
        mAdapter =
                new MPTTableAdapter(getActivity(),
                                    inflater,
                                    mUserLoan,
                                    R.color.mpt_black,
                                    R.color.mpt_true_grey_AAA,
                                    R.color.mpt_orange,
                                    R.color.mpt_orange_pale,
                                    this);   // to be used as 'OnClickListener' of Pay button

        // getView() is non-null here only because initTable runs from onActivityCreated, after
        // onCreateView.
        ListView listView = getView().findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // do after everything happens so that scrolling can go on nicely
        listView.post(new Runnable() {
            @Override
            public void run() {
                // mListView is the same R.id.listView from the root view, set in onCreateView.
                int begin = mListView.getFirstVisiblePosition();
                int end = mListView.getLastVisiblePosition();
                mListView.smoothScrollToPosition(getScrollPosition(begin, end));
            }
        });
    }

    // Position that puts the preferred payment in the middle of the visible rows
    private int getScrollPosition(int begin, int end) {
        // Example: rows 10 to 20 visible gives half 5. With preferred payment 30 the scroll target
        // is 25, which puts 30 mid-screen. With no rows laid out, last is below first, and the
        // division truncates to zero.
        int half = (end - begin) / 2;
        if (half <= 0) {
            half = 0;
        }
        // Can be below zero when the preferred payment lies within half a screen of the top.
        return mUserLoan.getPreferredPayNo() - half;
    }

    /**
     * Pass the hidden header column views from the layout to the adapter so that
     * it can get the actual header column widths.
     */
    private void passHiddenHeaderColWidthToAdapter() {

        View hiddenHeader =
                getView().findViewById(R.id.mpt_table_row_headers_LinearLayout_include);

        TextView tv =
                hiddenHeader.findViewById(R.id.mpt_table_row_hidden_TextView_col0);
        mAdapter.setCol0HeaderTextView(tv);

        tv = hiddenHeader.findViewById(R.id.mpt_table_row_hidden_TextView_col1);
        mAdapter.setCol1HeaderTextView(tv);

        tv = hiddenHeader.findViewById(R.id.mpt_table_row_hidden_TextView_col2);
        mAdapter.setCol2HeaderTextView(tv);

        tv = hiddenHeader.findViewById(R.id.mpt_table_row_hidden_TextView_col3);
        mAdapter.setCol3HeaderTextView(tv);

        Button but =
                hiddenHeader.findViewById(R.id.mpt_table_row_hidden_Button_col4);
        mAdapter.setCol4HeaderButton(but);
    }

    /**
     *                             Fragment Life cycle
     * **************************************************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a loan saved by onSaveInstanceState replaces the
        // one the fragment was created with.
        if (savedInstanceState != null) { // we called saveInstanceState before
            mUserLoan = savedInstanceState.getParcelable(MPTCommon.INTENT_KEY_USER_LOAN);
        } else if (getArguments() != null) {
            mUserLoan = getArguments().getParcelable(MPTCommon.ARG_NAME_USER_LOAN);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mInflater = inflater;

        View rootView = inflater.inflate(R.layout.mpt_table_fragment, container, false);

        mListView = rootView.findViewById(R.id.listView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Jumps without animation. If rows are not laid out yet, the visible range is empty and
        // the target is the preferred payment itself.
        int begin = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        mListView.setSelection(getScrollPosition(begin, end));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mInflater was stored in onCreateView, which runs before onActivityCreated.
        initTable(mInflater);
        // Must follow initTable, which creates mAdapter.
        passHiddenHeaderColWidthToAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putParcelable(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
    }

    /**
     *                         'OnClickListener' interface methods
     * **************************************************************************
     */

    @Override
    public void onClick(View v) {
        // The unboxing cast needs the clicked view's tag to be an Integer payment number; a null
        // or other tag throws.
        int payNo = (int) v.getTag();

        Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);

        paymentIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        paymentIntent.putExtra(MPTCommon.INTENT_KEY_AMORTIZE_PAY_NO, payNo);
        // Started from the host activity, not the fragment. The result therefore arrives in the
        // host's onActivityResult under PAYMENT, not in this fragment.
        getActivity().startActivityForResult(paymentIntent,
                                  MPTCommon.IntentRequestCode.PAYMENT.ordinal());
    }
}
