/*
 * Locks the screen to portrait, installs the toolbar with an Up arrow, and adds a SummaryFragment
 * built from the incoming loan into the detail container. The activity reports the OK code's
 * ordinal as its result from creation onward, and Up navigation returns to MainActivity.
 */
package mimevo.yutaka.amortizeit.summary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.AdBannerLoader;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.main.MainActivity;

/**
 * Portrait-only screen that hosts SummaryFragment for the loan passed under INTENT_KEY_USER_LOAN.
 */
public class SinglePaneSummaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.mpt_detail_singlepane_activity);

        Toolbar myToolbar = findViewById(R.id.tool_bar);
        myToolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserLoan userLoan = getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);

        //Load SummaryFragment into ui, unless the fragment manager restored it
        if (savedInstanceState == null) {
            SummaryFragment detailFragment = SummaryFragment.newInstance(userLoan);
            // After recreation the fragment manager brings back the earlier fragment with its own
            // arguments, so adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.mpt_main_FrameLayout_two_pane_detail, detailFragment).commit();
        }

        // Result codes are passed as enum ordinals, so the caller must compare against
        // IntentResultCode.OK.ordinal(), not a framework constant.
        setResult(MPTCommon.IntentResultCode.OK.ordinal());

        // Load the ad banner
        AdBannerLoader.load(this, R.id.adContainerView, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
