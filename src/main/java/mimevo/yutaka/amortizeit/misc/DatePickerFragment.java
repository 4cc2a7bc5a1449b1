/*
 * Shows a date picker that starts on a LoanDate passed in the arguments, or on today's date when
 * none is given, and reports the chosen date to the host activity. The host activity must
 * implement the nested listener interface. The listener is bound in onAttach and cleared in
 * onDetach. onDateSet writes the picked values into the LoanDate the fragment already holds and
 * hands that same object to the listener. LoanDate months run from 1 to 12, while Calendar and the
 * platform picker use 0 to 11, so the month is shifted by one in each direction.
 */
package mimevo.yutaka.amortizeit.misc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.LoanDate;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDatePickerFragmentInteractionListener {
        void onDatePickerFragmentInteraction(LoanDate selectedDate);
    }

    private OnDatePickerFragmentInteractionListener mListener;
    private LoanDate mTmpLoanDate;
    /**
     * Latches after the first onDateSet, so the listener receives at most one selection per
     * fragment instance; later callbacks return early.
     */
    private boolean onDateSetFired = false;

    public static DatePickerFragment newInstance(LoanDate loanDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(MPTCommon.ARG_NAME_LOAN_DATE, loanDate);
        fragment.setArguments(args);
        return fragment;
    }

    public DatePickerFragment() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTmpLoanDate = LoanDate.LoanDateFactory(getArguments().getParcelable(MPTCommon.ARG_NAME_LOAN_DATE));
        }
        if(mTmpLoanDate == null) {
            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so a March date (2) becomes LoanDate month 3, and the
            // dialog constructor below subtracts one to get back to 2.
            mTmpLoanDate = new LoanDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(),
                this, mTmpLoanDate.getYear(), mTmpLoanDate.getMonth() - 1, mTmpLoanDate.getDayOfMonth());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnDatePickerFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDatePickerFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        if(onDateSetFired == true) {
            return;
        }
        onDateSetFired = true;

        mTmpLoanDate.setYear(year);
        mTmpLoanDate.setMonth(month+1);
        mTmpLoanDate.setDayOfMonth(dayOfMonth);

        // The listener is null after onDetach, so a date set while detached still updates
        // mTmpLoanDate but notifies no one.
        if(mListener != null) {
            mListener.onDatePickerFragmentInteraction(mTmpLoanDate);
        }
    }
}
