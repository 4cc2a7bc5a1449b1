/*
 * Drives the graph screen end to end. A loan a year old with 500 extra per payment is stored, and
 * the main screen's graphs button starts SinglePaneGraphsActivity. Each ViewPager page is then
 * selected to read the arguments its chart fragment was given. The page helper maps a pager
 * position to its fragment through the user-visible hint the pager sets. A second test draws the
 * two chart views into bitmaps under native graphics, so pixels can be compared after the data
 * changes.
 */
package mimevo.yutaka.amortizeit.graph;

import static android.os.Looper.getMainLooper;
import static mimevo.yutaka.amortizeit.AppTesting.storeLoan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.main.MainActivity;

/** The three graph pages of a loan with additional payments. */
@RunWith(RobolectricTestRunner.class)
public class GraphsTest {

    /**
     * Finds the fragment shown at a pager position. It fails with an AssertionError when no
     * fragment of the asked type carries the visible hint.
     */
    private static <T extends Fragment> T page(SinglePaneGraphsActivity graphs, ViewPager pager,
                                               int position, Class<T> type) {
        // With false the pager jumps without a scroll animation, so the page is current at once.
        pager.setCurrentItem(position, false);
        // Idling the main looper runs the pending fragment transactions before the fragments are
        // searched.
        shadowOf(getMainLooper()).idle();
        // The pager marks the fragment of its current page as the visible one.
        for (Fragment f : graphs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void graphPagesShowPrincipalInterestAndPayments() {
        // A year old, so 12 payments are made; 500 extra on each pays the loan off in 122.
        GregorianCalendar yearAgo = new GregorianCalendar();
        yearAgo.add(GregorianCalendar.YEAR, -1);
        storeLoan("Flat", new LoanDate(yearAgo), 500, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mpt_main_Button_graphs).performClick();
        // The intent the graphs button started is replayed to build the graph activity, so it gets
        // the same extras MainActivity sent.
        ActivityController<SinglePaneGraphsActivity> controller = Robolectric.buildActivity(
                SinglePaneGraphsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SinglePaneGraphsActivity graphs = controller.get();
        ViewPager pager = graphs.findViewById(R.id.mpt_graph_pager);

        assertEquals("Principal", pager.getAdapter().getPageTitle(0));
        assertEquals("Interest", pager.getAdapter().getPageTitle(1));
        assertEquals("Payments", pager.getAdapter().getPageTitle(2));

        Bundle principal = page(graphs, pager, 0, GraphPieChartFragment.class).getArguments();
        // v1 is the share of principal paid: 1 − 92,604.21 / 100,000 ≈ 0.0740 after 12 payments.
        assertEquals(0.0740, principal.getFloat("v1"), 1e-4);
        assertEquals("Principal remaining: $92,604.21", principal.getString("l2"));

        // Against the whole interest of the loan without extras, 115,838.19.
        Bundle interest = page(graphs, pager, 1, GraphPieChartFragment.class).getArguments();
        // 5,798.81 / 115,838.19 ≈ 0.0501 for the paid interest, and 27,905.31 / 115,838.19 ≈
        // 0.2409 for the interest still to pay. Together they come to about 29 % of the interest
        // owed without extras.
        assertEquals(0.0501, interest.getFloat("v1"), 1e-4);
        assertEquals(0.2409, interest.getFloat("v2"), 1e-4);
        assertEquals("Interest paid so far: $5,798.81", interest.getString("l1"));
        assertEquals("Interest still to pay: $27,905.31", interest.getString("l2"));

        GraphLineChartFragment line = page(graphs, pager, 2, GraphLineChartFragment.class);
        // arp holds one entry per payment with extras (122), and arpn one per payment of the plain
        // 30-year schedule (360).
        assertEquals(122, line.getArguments().getIntegerArrayList("arp").size());
        assertEquals(360, line.getArguments().getIntegerArrayList("arpn").size());
        // 13 is the first payment after now for a monthly loan started a year ago, since 12 have
        // been made.
        assertEquals(13, line.getArguments().getInt("tpo"));
        assertNotNull(line.getView().findViewById(R.id.view));

        // Recreated, it holds the graphs that the fragment manager restored, and no second set.
        int graphsFragments = 0;
        // After recreate the fragment manager restores the old fragments. Exactly one
        // GraphsFragment means the activity did not add another on top.
        for (Fragment f : controller.recreate().get().getSupportFragmentManager().getFragments()) {
            graphsFragments += f instanceof GraphsFragment ? 1 : 0;
        }
        assertEquals(1, graphsFragments);
    }

    /**
     * The view has no parent to measure it, so it is laid out by hand at 200 × 200 and drawn into
     * a bitmap of that size for pixel comparison.
     */
    private static Bitmap draw(View chart) {
        chart.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A line chart of 100 payments whose balance stays at the given value. */
    private static LoanLineChart lineChart(int balance) {
        LoanLineChart chart = new LoanLineChart(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // 100 payments, each with the same total-pay value and an interest value of 20.
        chart.setArrTotalPays(new ArrayList<>(Collections.nCopies(100, balance)));
        chart.setArrInterests(new ArrayList<>(Collections.nCopies(100, 20)));
        return chart;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chartsWithoutLabelsDrawAndRedrawOnlyTheirCurrentData() {
        // A pie chart given no values or labels must still draw without throwing.
        draw(new TwoValuePieChart(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build()));

        LoanLineChart chart = lineChart(300);
        draw(chart);
        // The data is replaced after a first draw. The redraw must equal a fresh chart built with
        // 50, so no trace of the 300 series survives.
        chart.setArrTotalPays(new ArrayList<>(Collections.nCopies(100, 50)));
        assertTrue(draw(chart).sameAs(draw(lineChart(50))));
    }
}
