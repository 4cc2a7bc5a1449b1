/*
 * Robolectric test that stores a loan with extra payments and presses the summary button on the
 * main screen. It then builds SinglePaneSummaryActivity from the intent that press started and
 * reads the summary's four figures. Finally it recreates that activity and counts its fragments.
 */
package mimevo.yutaka.amortizeit.summary;

import static mimevo.yutaka.amortizeit.AppTesting.storeLoan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.main.MainActivity;

/** The summary's four figures against the same loan without additional payments. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    private static String item(Activity activity, int include) {
        // Each figure sits in its own included layout, and every one of them reuses the same
        // content id, so the lookup starts at the include.
        return ((TextView) activity.findViewById(include)
                .findViewById(R.id.mpt_summary_item_TextView_content)).getText().toString();
    }

    @Test
    public void summaryComparesTheLoanWithTheSameLoanWithoutExtras() {
        storeLoan("Flat", 500, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.mpt_main_Button_summary).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<SinglePaneSummaryActivity> controller =
                Robolectric.buildActivity(SinglePaneSummaryActivity.class, started).setup();
        Activity summary = controller.get();

        assertEquals("Flat", ((TextView) summary.findViewById(R.id.mpt_summary_TextView_loan_name)).getText().toString());
        assertEquals("$60,558.96", item(summary, R.id.mpt_summary_include_item_early_payment));
        assertEquals("3/15/30 (originally 1/15/50)", item(summary, R.id.mpt_summary_include_item_payoff_date));
        // 122 + 238 = 360, the payment count of the same loan with no extras.
        assertEquals("122 (238 fewer)", item(summary, R.id.mpt_summary_include_item_num_of_pay));
        // 33,704.12 + 82,134.07 = 115,838.19, the interest of the same loan with no extras.
        assertEquals("$33,704.12 (reduced by $82,134.07)", item(summary, R.id.mpt_summary_include_item_total_interest));

        // Recreated, it shows the summary that the fragment manager restored, and no second one.
        assertEquals(1, controller.recreate().get().getSupportFragmentManager().getFragments().size());
    }
}
