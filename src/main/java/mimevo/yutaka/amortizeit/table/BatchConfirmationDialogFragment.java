/*
 * Asks the user to confirm a batch change to additional payments and reports the answer to the
 * host activity through NoticeDialogListener. newInstance packs the amount, starting payment
 * number, message and mode ordinal into the arguments bundle. onCreateDialog reads them back into
 * fields and builds an AlertDialog. Its OK button passes the amount, start and mode to the
 * listener unchanged, while Cancel calls the cancel callback. The message is shown exactly as
 * given; the dialog does no formatting of its own.
 */
package mimevo.yutaka.amortizeit.table;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;

public class BatchConfirmationDialogFragment extends DialogFragment {

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface NoticeDialogListener {
        void onBatchConfirmationDialogOKClick(double batchAmount, int batchStartPayNo, int mode);
        void onBatchConfirmationDialogCancelClick();
    }

    /**
     * Modes travel as ordinal ints, so reordering these constants changes the values that both
     * sides of the dialog compare against.
     */
    public static enum enumBatchMode { ADD_UP, SUBTRACT, REPLACE }

    // Use this instance of the interface to deliver action events
    private NoticeDialogListener mListener;

    private double mBatchAmount;
    private int mBatchStartPayNo;
    private int mMode;
    private String mMessage;

    /**
     * The values go into the arguments rather than fields, so they survive the framework
     * recreating the fragment through the empty constructor.
     */
    public static BatchConfirmationDialogFragment newInstance(double batchAmount, int batchStartPayNo, String message, int mode) {
        BatchConfirmationDialogFragment fragment = new BatchConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putDouble(MPTCommon.ARG_NAME_BATCH_AMOUNT, batchAmount);
        args.putInt(MPTCommon.ARG_NAME_BATCH_START_PAY_NO, batchStartPayNo);
        args.putString(MPTCommon.ARG_NAME_BATCH_CONFIRM_MSG, message);
        args.putInt(MPTCommon.ARG_NAME_BATCH_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public BatchConfirmationDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without arguments the fields keep their defaults of 0, 0, null and 0, and those are what
        // OK would report.
        if (getArguments() != null) {
            mBatchAmount = getArguments().getDouble(MPTCommon.ARG_NAME_BATCH_AMOUNT);
            mBatchStartPayNo = getArguments().getInt(MPTCommon.ARG_NAME_BATCH_START_PAY_NO);
            mMessage = getArguments().getString(MPTCommon.ARG_NAME_BATCH_CONFIRM_MSG);
            mMode = getArguments().getInt(MPTCommon.ARG_NAME_BATCH_MODE);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mMessage)
                .setPositiveButton(R.string.mpt_button_label_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // These values come from the fields filled above, not from any input in
                        // the dialog, so the listener receives exactly what newInstance was given.
                        mListener.onBatchConfirmationDialogOKClick(mBatchAmount, mBatchStartPayNo, mMode);
                    }
                })
                .setNegativeButton(R.string.mpt_button_label_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onBatchConfirmationDialogCancelClick();
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
