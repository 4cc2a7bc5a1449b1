package mimevo.yutaka.amortizeit.table;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.AdBannerLoader;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/**
 * An activity representing a single Table.
 */

public class SinglePaneTableActivity extends AppCompatActivity
                                        implements TableFragment.OnTableFragmentInteractionListener {
    private UserLoan mUserLoan = null;


    /**
     *                                  Utility Methods
     * ****************************************************************************************
     */

    private void loanChanged(UserLoan userLoan, boolean firstTime) {
        mUserLoan = userLoan;

        // hand the changed UserLoan back to the calling activity
        setUserLoanForResult();

        // A new fragment is built around the given loan each time, instead of updating the loan
        // inside the existing one.
        TableFragment tableFragment = TableFragment.newInstance(mUserLoan);
        if (firstTime) {
            // no fragment in the container yet
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.mpt_main_FrameLayout_two_pane_detail, tableFragment)
                                       .commit();
        } else {
            // swap the existing fragment for one showing the fresh loan
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.mpt_main_FrameLayout_two_pane_detail, tableFragment)
                                       .commit();
        }
    }

    private void setUserLoanForResult() {
        Intent resultData = new Intent();

        // Save userLoan
        resultData.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);

        // The result code is the enum's ordinal, so reordering the IntentResultCode constants
        // changes the codes the caller compares against.
        setResult(MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal(), resultData);
    }

    /**
     *                                  Activity Life cycle
     * ****************************************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The table is shown in portrait only
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.mpt_detail_singlepane_activity);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mUserLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);

        if (savedInstanceState == null) {
            // Order matters: loanChanged sets the result to LOAN_CHANGED, and the OK result set
            // after it replaces that. A caller then sees LOAN_CHANGED only after a real edit.
            loanChanged(mUserLoan, true);

            this.setResult(MPTCommon.IntentResultCode.OK.ordinal());
        } else {
            // Recreated: the fragment manager brings the table back, and the loan saved in
            // onSaveInstanceState, edits included, goes back to the caller.
            mUserLoan = savedInstanceState.getParcelable(MPTCommon.INTENT_KEY_USER_LOAN);
            setUserLoanForResult();
        }

        AdBannerLoader.load(this, R.id.adContainerView, true);
    }

    /**
     * Create the actionbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_table, menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // also saved in TableFragment
        outState.putParcelable(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_batch_edit) {

            Intent batchIntent = new Intent(this, BatchEditActivity.class);
            // BatchEditActivity's answer comes back in onActivityResult under the BATCH request
            // code.
            batchIntent.putExtra(MPTCommon.INTENT_KEY_USER_LOAN, mUserLoan);
            startActivityForResult(batchIntent,
                                   MPTCommon.IntentRequestCode.BATCH.ordinal());
            return true;
        }

        // Handle up button
        if (id == android.R.id.home) {
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // This ID represents the Home or Up button
            NavUtils.navigateUpTo(this, getIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     *                          Inter-Activity Methods
     * ****************************************************************************************
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Possible loan change comes from PaymentActivity
        if (requestCode == MPTCommon.IntentRequestCode.PAYMENT.ordinal()) {
            // Only LOAN_CHANGED replaces the loan; any other result code from PaymentActivity
            // keeps the current one.
            if (resultCode == MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal()) {
                UserLoan userLoan = intent.getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
                // Point mUserLoan to the changed loan configuration
                loanChanged(userLoan, false);
            }
        }
        // Possible loan change comes from BatchEditActivity
        else if (requestCode == MPTCommon.IntentRequestCode.BATCH.ordinal()) {
            // Only LOAN_CHANGED replaces the loan; any other result code from BatchEditActivity
            // keeps the current one.
            if (resultCode == MPTCommon.IntentResultCode.LOAN_CHANGED.ordinal()) {
                UserLoan userLoan = intent.getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
                // Point mUserLoan to the changed loan configuration
                loanChanged(userLoan, false);
            }
        } else {
            // Every request code this activity can receive must be handled above. That includes
            // PAYMENT, which TableFragment starts through this activity. Any other code throws.
            throw new UnsupportedOperationException(
                    "Unexpected code returned in onActivityResult of SinglePaneTableActivity requestCode: " +
                            requestCode + " resultCode:" + resultCode);
        }
    }

    @Override
    public void onTableFragmentLoanChanged(UserLoan userLoan) {

    }
}
