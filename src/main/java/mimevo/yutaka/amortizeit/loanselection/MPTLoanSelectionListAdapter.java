/*
 * Backs a list of user loans with rows that show each loan's name, a text form of its loan terms,
 * an icon and an edit button. getView reuses row views through a ViewHolder kept in the view tag,
 * then calls loadBitmap, which puts a placeholder AsyncDrawable into the icon view and starts a
 * BitmapWorkerTask. The drawable keeps a weak link to its task, so a recycled row can find the
 * work already bound to it and cancel or keep it. The task builds the loan image off the UI thread
 * and sets it only if the view still points at that task. The overridden mutators and accessors
 * act directly on the list given to the constructor.
 */
package mimevo.yutaka.amortizeit.loanselection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * List adapter for user loans. Loan icons are loaded in the background and shown
 * over a placeholder bitmap until ready.
 */
public class MPTLoanSelectionListAdapter extends ArrayAdapter<UserLoan> {
    /**
     * The same list object the caller passed in, so changes made through this adapter are seen by
     * the caller and the reverse.
     */
    private final List<UserLoan> mLoans;

    /**
     * Decoded once per adapter and shared by every placeholder drawable, rather than decoded again
     * for each row.
     */
    private final Bitmap mPlaceHolderBitmap;

    private final Activity mActivity;
    private final LayoutInflater mInflater;
    private final int mResourceId;

    public MPTLoanSelectionListAdapter(Activity activity,
                                       LayoutInflater inflater,
                                       int resourceId,
                                       List<UserLoan> loans) {
        super(activity, resourceId, loans);

        mActivity = activity;
        mInflater = inflater;
        mResourceId = resourceId;
        mLoans = loans;

        mPlaceHolderBitmap =
                BitmapFactory.decodeResource(mActivity.getResources(),
                        R.drawable.ic_076055_3d_transparent_glass_icon_business_home8);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated from a fixed layout with no parent, so rows don't take their layout params
            // from the ListView.
            convertView = mInflater.inflate(R.layout.mpt_loan_list_item_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.labelTextView =
                    convertView.findViewById(R.id.mpt_loan_selection_item_TextView_label);
            viewHolder.contentTextView =
                    convertView.findViewById(R.id.mpt_loan_selection_item_TextView_content);
            viewHolder.imageView =
                    convertView.findViewById(R.id.mpt_loan_selection_item_ImageView_icon);
            viewHolder.button =
                    convertView.findViewById(R.id.mpt_loan_selection_item_Button);
            // Set only when the row is first inflated, because a recycled row keeps its label.
            viewHolder.button.setText(R.string.mpt_button_label_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // final so the click listener below captures this row's loan; the listener is replaced on
        // every bind, so a recycled row never edits the loan it showed before.
        final UserLoan aUserLoan = mLoans.get(position);

        viewHolder.labelTextView.setText(aUserLoan.getName());
        viewHolder.contentTextView.setText(aUserLoan.getLoan().toString(getContext()));
        loadBitmap(viewHolder.imageView, aUserLoan);

        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent editLoanIntent = new Intent(mActivity, EditLoanActivity.class);
                // caution: UserLoan must implement Parcelable if you got crush around here
                editLoanIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, aUserLoan);
                editLoanIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN_LIST_POSITION, position);
                // Deletion is offered only when more than one loan exists, so the last loan can't
                // be removed from the editor.
                editLoanIntent.putExtra(MPTCommon.INTENT_KEY_CAN_DELETE, mLoans.size() > 1);
                mActivity.startActivityForResult(editLoanIntent,
                        MPTCommon.IntentRequestCode.LOAN_EDIT.ordinal());
            }
        });
        return convertView;
    }

    @Override
    public void add(UserLoan userLoan) {
        mLoans.add(userLoan);
    }

    @Override
    public void remove(UserLoan userLoan) {
        mLoans.remove(userLoan);
    }

    @Override
    public void clear() {
        mLoans.clear();
    }

    @Override
    public void insert(UserLoan userLoan, int index) {
        mLoans.set(index, userLoan);
    }

    @Override
    public void sort(Comparator<? super UserLoan> tComparator) {
        Collections.sort(mLoans, tComparator);
    }

    @Override
    public int getCount() {
        return mLoans.size();
    }

    @Override
    public UserLoan getItem(int position) {
        return mLoans.get(position);
    }

    @Override
    public int getPosition(UserLoan userLoan) {
        return mLoans.indexOf(userLoan);
    }

    static class ViewHolder {
        ImageView imageView;
        TextView labelTextView;
        TextView contentTextView;
        Button button;
    }

    /**
     * Returns false only when the view's current task is already loading the same directory. A
     * task with no path yet, because doInBackground hasn't started, or with a different path is
     * cancelled and true is returned, so the caller starts fresh work. A view with no
     * AsyncDrawable, for example one already showing a finished bitmap, also gives true, so each
     * rebind loads the image again.
     */
    private static boolean cancelPotentialWork(String dirPath, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            final String bitmapDirPath = bitmapWorkerTask.taskDirPath;
            // If dirPath is not yet set or it differs from the new data
            if (bitmapDirPath == null || !bitmapDirPath.equals(dirPath)) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * The placeholder is set before execute so that getBitmapWorkerTask can find this task as soon
     * as the view is bound to another loan.
     */
    private void loadBitmap(ImageView imageView, UserLoan userLoan) {
        if (cancelPotentialWork(userLoan.getPersistentDirPath(), imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView, userLoan);
            final AsyncDrawable asyncDrawable =
                    new AsyncDrawable(mActivity.getResources(), mPlaceHolderBitmap, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute();
        }
    }

    /**
     * Weak references let a scrolled-off view or a removed loan be collected while the image is
     * still being built.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final WeakReference<ImageView> taskImageViewReference;
        private final WeakReference<UserLoan> taskUserLoanReference;
        /**
         * Written on the background thread and read by cancelPotentialWork on the UI thread; it
         * stays null until doInBackground runs.
         */
        private String taskDirPath = null;

        public BitmapWorkerTask(ImageView imageView, UserLoan userLoan) {
            taskImageViewReference = new WeakReference<>(imageView);
            taskUserLoanReference = new WeakReference<>(userLoan);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (taskUserLoanReference != null) {
                final UserLoan userLoan = taskUserLoanReference.get();
                if (userLoan != null) {
                    taskDirPath = userLoan.getPersistentDirPath();
                    // The image is requested at the list icon's pixel size taken from the
                    // dimension resource.
                    return userLoan.getImage(mActivity,
                            mActivity.getResources().getDimensionPixelSize(R.dimen.mpt_icon_list_icon));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result, so it can't overwrite a view that now belongs to
            // another loan.
            if (isCancelled()) {
                bitmap = null;
            }

            if (taskImageViewReference != null && bitmap != null) {
                final ImageView imageView = taskImageViewReference.get();
                final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                // The identity check skips the result when the view has since been given a newer
                // task's drawable, as happens when a row is recycled during scrolling.
                if (this == bitmapWorkerTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Draws the placeholder bitmap while also carrying the task that will replace it, which makes
     * the view itself the record of its pending work.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Returns null for a null view, for any drawable that isn't an AsyncDrawable, or once the task
     * has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }
}
