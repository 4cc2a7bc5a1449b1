/*
 * Inflates every generated view binding class with a real activity's inflater. It checks that the
 * root and each public instance field, one per named view, are non-null. The classes are reached
 * by reflection through each one's static inflate(LayoutInflater), so one loop covers them all.
 * The main single-pane binding is checked differently: its layout is already the activity's
 * content, so it is bound to that view and must share the activity's toolbar.
 */
package mimevo.yutaka.amortizeit.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import mimevo.yutaka.amortizeit.main.MainActivity;

/** Each binding class binds its layout, every view it names found. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Static fields are skipped, and each instance field's name is the failure message, so a
     * missing view is named in the report.
     */
    private static void assertBound(ViewBinding binding) throws IllegalAccessException {
        assertNotNull(binding.getRoot());
        for (Field field : binding.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The inflater is taken from a fully set-up MainActivity rather than built from the bare
        // application.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        Class<?>[] bindings = {
                MptBatchEditActivityBinding.class, MptDetailSinglepaneActivityBinding.class,
                MptGraphLineChartFragmentBinding.class, MptGraphPieChartFragmentBinding.class,
                MptGraphsFragmentBinding.class, MptImageViewTitleLayoutBinding.class,
                MptLoanImporterActivityBinding.class, MptLoanListItemLayoutBinding.class,
                MptLoanSelectionActivityBinding.class, MptLoanSelectionEditActivityBinding.class,
                MptMainFragmentBinding.class, MptPaymentActivityBinding.class,
                MptPaymentModifyActivityBinding.class, MptSummaryFragmentBinding.class,
                MptSummaryItemLayoutBinding.class, MptTableFragmentBinding.class,
                MptTableRowContentLayoutBinding.class, MptTableRowHeadersLayoutBinding.class};
        for (Class<?> type : bindings) {
            // Each inflate is static, so it is invoked with a null receiver. The returned object
            // is cast to ViewBinding so the one check fits every class.
            assertBound((ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
        }

        // Its fragment tag is already inflated in MainActivity, whose content it binds.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root the activity set as its content.
        MptMainSinglepaneActivityBinding main = MptMainSinglepaneActivityBinding.bind(content.getChildAt(0));
        assertBound(main);
        // Having the same instance shows that bind wraps the live view tree and does not inflate a
        // copy.
        assertSame(activity.findViewById(mimevo.yutaka.amortizeit.R.id.tool_bar), main.toolBar);
    }
}
