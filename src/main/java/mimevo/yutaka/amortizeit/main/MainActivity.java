/*
 * Runs the main screen: it loads the primary saved loan, or creates and saves a default one, and
 * hands it to MainFragment. Edits from MainFragment are amortized, saved and reflected in the
 * fragment's periodic payment. Buttons open summary, table and graph screens; the table and
 * loan-manager screens are started for a result, and onActivityResult adopts any loan they return.
 * userLoanChanged sets mUserLoan at once, saves it on a worker thread, then updates MainFragment
 * through a Handler on the UI thread. onRestart covers a current loan that no longer exists by
 * switching to the primary loan or a new default.
 */
package mimevo.yutaka.amortizeit.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.AdBannerLoader;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedException;
import mimevo.yutaka.amortizeit.graph.GraphsFragment;
import mimevo.yutaka.amortizeit.graph.SinglePaneGraphsActivity;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.loanselection.LoanSelectionActivity;
import mimevo.yutaka.amortizeit.misc.DatePickerFragment;
import mimevo.yutaka.amortizeit.summary.SinglePaneSummaryActivity;
import mimevo.yutaka.amortizeit.summary.SummaryFragment;
import mimevo.yutaka.amortizeit.table.SinglePaneTableActivity;
import mimevo.yutaka.amortizeit.table.TableFragment;

public class MainActivity extends AppCompatActivity
        implements MainFragment.OnMainFragmentInteractionListener,
        TableFragment.OnTableFragmentInteractionListener,
        DatePickerFragment.OnDatePickerFragmentInteractionListener {

    /**
     * The loan shown and edited on this screen; onCreate sets it before anything else reads it.
     */
    private UserLoan mUserLoan = null;
    private MainFragment mMainFragment;
    private TextView mTextViewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final File primaryLoanDir = MPTFileHelper.getPrimaryLoanDir(this);

        // A read failure is ignored on purpose, so a missing or unreadable primary loan falls
        // through to the default below.
        if (null != primaryLoanDir) {
            try {
                mUserLoan = MPTFileHelper.getUserLoan(primaryLoanDir);
            } catch (MPTCheckedException ignore) {
            }
        }

        if (null == mUserLoan) {
            mUserLoan = MPTCommon.getDefaultUserLoan(this);
            // The default is saved straight away so later starts find a primary loan on disk.
            MPTFileHelper.persistUserLoan(this, mUserLoan, true, true);
        }

        setContentView(R.layout.mpt_main_singlepane_activity);

        final View editTextInterest = findViewById(R.id.mpt_main_EditText_interest_rate);
        // Both up and down focus from the interest field go to the periodic-pay label.
        editTextInterest.setNextFocusUpId(R.id.mpt_main_TextView_label_periodic_pay);
        editTextInterest.setNextFocusDownId(R.id.mpt_main_TextView_label_periodic_pay);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        mTextViewVersion = findViewById(R.id.mpt_main_fragment_textView_ver);
        setAppVersion();

        // The fragment receives the loan only after setContentView, since the fragment is found by
        // its id in the inflated layout.
        getMainFragment().setUserLoan(mUserLoan);
        AdBannerLoader.load(this, R.id.adContainerView, false);
    }

    private void setAppVersion() {
        String version =
                getResources().getString(R.string.mpt_main_label_version_ver) +
                        getResources().getString(R.string.mpt_app_version);

        final Configuration configuration =
                getResources().getConfiguration();

        // Builds text such as "<label><version> (360dp x 640dp, sw360dp)"; the boolean resources
        // are tested in order and the first true one names the size bucket.
        version = version + " (" + configuration.screenWidthDp + "dp x " + configuration.screenHeightDp + "dp";

        if (getResources().getBoolean(R.bool.sw_mini_dp)) {
            version = version + ", mini)";
        } else if (getResources().getBoolean(R.bool.sw320dp)) {
            version = version + ", sw320dp)";
        } else if (getResources().getBoolean(R.bool.sw360dp)) {
            version = version + ", sw360dp)";
        } else if (getResources().getBoolean(R.bool.sw600dp)) {
            version = version + ", sw600dp)";
        }
        mTextViewVersion.setText(version);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        boolean userLoanChanged = false;
        UserLoan userLoan = null;

        // Runs only when the current loan no longer exists. The primary loan is loaded, or, if
        // that fails, a default is created, made current and saved. Either way userLoanChanged is
        // then called with the image flag true.
        if (!mUserLoan.isExists()) {
            try {
                userLoan = MPTFileHelper.getPrimaryUserLoan(this);
            } catch (MPTCheckedException ignore) {
                userLoan = MPTCommon.getDefaultUserLoan(this);
                mUserLoan = userLoan;
                MPTFileHelper.persistUserLoan(this, mUserLoan, true, true);
            }
            userLoanChanged = true;
            userLoanChanged(userLoan, userLoanChanged);
        }
    }

    @Override
    public void onTableFragmentLoanChanged(UserLoan loan) {
    }

    /**
     * Looked up once and cached, because the fragment is defined in the activity layout.
     */
    private MainFragment getMainFragment() {
        if (null == mMainFragment) {
            mMainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.mpt_main_Fragment);
        }
        return mMainFragment;
    }

    private void showSummaryView() {
        Intent summaryIntent = new Intent(this, SinglePaneSummaryActivity.class);
        summaryIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        startActivity(summaryIntent);
    }

    private void showTableView() {
        final Intent tableIntent = new Intent(this, SinglePaneTableActivity.class);
        tableIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        // Started for a result with the TABLE code so a loan changed in the table comes back
        // through onActivityResult; the summary and graphs screens return nothing.
        startActivityForResult(tableIntent, MPTCommon.IntentRequestCode.TABLE.ordinal());
    }

    private void showGraphsView() {
        final Intent graphsIntent = new Intent(this, SinglePaneGraphsActivity.class);
        graphsIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
        startActivity(graphsIntent);
    }

    public void onClickSummaryButton(View view) {
        showSummaryView();
    }

    public void onClickTableButton(View view) {
        showTableView();
    }

    public void onClickGraphsButton(View view) {
        showGraphsView();
    }

    /**
     * An absent or invalid loan is replaced by the default loan's terms. Only the Loan part of
     * mUserLoan is swapped, so its name and image stay. It is saved with the first flag false, the
     * periodic payment is pushed to the fragment, and any detail fragment in the two-pane
     * container decides which screen is opened again.
     */
    private void loanChanged(UserLoan userLoan) {
        final Loan aLoan;

        if (null != userLoan
                && null != userLoan.getLoan()
                && userLoan.getLoan().isValidLoan()) {
            aLoan = userLoan.getLoan();
        } else {
            aLoan = MPTCommon.getDefaultUserLoan(this).getLoan();
        }
        mUserLoan.setLoan(aLoan);
        MPTFileHelper.persistUserLoan(this, mUserLoan, false, true);
        
        final double fPeriodicPay = aLoan.getPeriodicPay();
        getMainFragment().setPeriodicPayment(fPeriodicPay);

        final FragmentManager fm = getSupportFragmentManager();
        final Fragment f = fm.findFragmentById(R.id.mpt_main_FrameLayout_two_pane_detail);
        if (null != f) {
            if (f instanceof SummaryFragment) {
                showSummaryView();
            } else if (f instanceof TableFragment) {
                showTableView();
            } else if (f instanceof GraphsFragment) {
                showGraphsView();
            }
        }
    }

    /**
     * mUserLoan changes right away, but the fragment sees the new loan only after the worker
     * thread has saved it. The Handler is created on the calling thread, here the UI thread, so
     * handleMessage runs there.
     */
    private void userLoanChanged(UserLoan userLoan, final boolean loanImageChanged) {
        mUserLoan = userLoan;

        final Handler handlerUIChange =
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getMainFragment().setUserLoan(userLoan);
                    }
                };
        final Context context = this;
        // Persist off the UI thread, then refresh the fragment on the UI thread
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MPTFileHelper.persistUserLoan(context, userLoan, loanImageChanged, true);
                handlerUIChange.sendEmptyMessage(0);
            }
        });
        t.start();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under the same key used in intents, since UserLoan is Parcelable.
        savedInstanceState.putParcelable(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean userLoanChanged = false;
        // Result codes other than LOAN_CHANGED from the table screen are ignored. LOAN_CHANGED
        // saves with the image flag false, because userLoanChanged is still false here.
        if (requestCode == MPTCommon.IntentRequestCode.TABLE.ordinal()) {
            if (resultCode == MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal()) {
                UserLoan userLoan = data.getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
                userLoanChanged(userLoan, userLoanChanged);
            }
        } else if (requestCode == MPTCommon.IntentRequestCode.LOAN_SELECT.ordinal()) {
            if (resultCode == MPTCommon.IntentResultCode.USER_LOAN_CHANGED.ordinal()) {
                final UserLoan userLoan = data.getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);

                final boolean isFileChanged = data.getBooleanExtra(MPTCommon.INTENT_KEY_LOAN_PERSISTENCE_CHANGED, false);
                final boolean isImageChanged = data.getBooleanExtra(MPTCommon.INTENT_KEY_LOAN_IMAGE_CHANGED, false);
                final boolean isNameChanged = data.getBooleanExtra(MPTCommon.INTENT_KEY_LOAN_NAME_CHANGED, false);
                final boolean isExtraCleared = data.getBooleanExtra(MPTCommon.INTENT_KEY_LOAN_EXTRA_CLEARED, false);

                // The returned loan is adopted only if at least one of the four flags is set, and
                // the image is written again only when it changed.
                if (isNameChanged || isImageChanged || isExtraCleared || isFileChanged) {
                    userLoanChanged = true;
                }
                
                if (userLoanChanged) {
                    userLoanChanged(userLoan, isImageChanged);
                }
            }
        } else {
            // Any other request code throws, so each activity this screen starts for a result has
            // to use TABLE or LOAN_SELECT.
            throw new UnsupportedOperationException("Unexpected code returned in onActivityResult of MainActivity requestCode: "
                                                    + requestCode + " resultCode:" + resultCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The flags are set on this activity's own intent before navigating up with it.
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, getIntent());
            return true;
        } else if (id == R.id.menu_loan_manager) {
            Intent intent = new Intent(this, LoanSelectionActivity.class);
            intent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
            startActivityForResult(intent, MPTCommon.IntentRequestCode.LOAN_SELECT.ordinal());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMainFragmentLoanChanged(UserLoan userLoan) {
        if (null != userLoan) {
            // Amortization is recalculated with the loan's extra payments before it is checked and
            // saved, so the periodic payment shown matches the new terms.
            userLoan.amortizeLoan(userLoan.getAdditionalPayments());
            loanChanged(userLoan);
        }
    }

    @Override
    public void onDatePickerFragmentInteraction(LoanDate loanDate) {
        // The field is filled first, then valueChanged lets the fragment react to the picked date.
        getMainFragment().setEditTextStartDate(loanDate);
        getMainFragment().valueChanged(loanDate);
    }
}
