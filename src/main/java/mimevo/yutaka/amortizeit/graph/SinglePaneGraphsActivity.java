package mimevo.yutaka.amortizeit.graph;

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
import mimevo.yutaka.amortizeit.main.MainActivity;

/*
 * Shows the graphs in a single pane layout
 */
public class SinglePaneGraphsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The graphs layout is shown in portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.mpt_detail_singlepane_activity);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setSubtitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // Non-null here because a toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Expects the loan as a parcelable under INTENT_KEY_USER_LOAN; if it is absent, null is
        // passed to the fragment. A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            GraphsFragment graphsFragment = GraphsFragment.newInstance(getIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mpt_main_FrameLayout_two_pane_detail, graphsFragment)
                    .commit();
        }

        // The result is an enum ordinal, so the caller must compare it against the same ordinal.
        setResult(MPTCommon.IntentResultCode.OK.ordinal());

        // Load banner ad
        AdBannerLoader.load(this, R.id.adContainerView, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up always returns to MainActivity, whatever started this screen.
            Intent upIntent = new Intent(this, MainActivity.class);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
