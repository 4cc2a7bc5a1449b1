/*
 * Robolectric tests of the main screen, each building MainActivity with setup() and then reading
 * its views. Most of them also check the files under the folder that loanDir names. The first test
 * starts with nothing stored and finds a default loan written to folder "1". The second stores a
 * loan with MPTFileHelper before starting and expects that loan back. The rest drive focus
 * changes, typed text and the date dialog, and expect each change both on screen and in loan.csv.
 * Background work is either queued and run by hand, or waited for with waitUntil.
 */
package mimevo.yutaka.amortizeit.main;

import static android.os.Looper.getMainLooper;
import static mimevo.yutaka.amortizeit.AppTesting.loanDir;
import static mimevo.yutaka.amortizeit.AppTesting.read;
import static mimevo.yutaka.amortizeit.AppTesting.text;
import static mimevo.yutaka.amortizeit.AppTesting.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/** Start, loan terms and start date. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so
     * fragments and views exist when a test reads them.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartStoresTheDefaultLoanAsPrimaryAndShowsIt() {
        MainActivity activity = start();

        File dir = loanDir("1");
        // Exactly one loan folder exists afterwards, so the first start writes only the default
        // loan.
        assertArrayEquals(new String[]{"1"}, loanDir("").list());
        assertTrue(new File(dir, "primary").exists());
        assertTrue(new File(dir, "wallpaper.png").length() > 0);
        // The row carries today's date from new LoanDate() and amounts with three decimals, while
        // the header ends in a comma and the row does not.
        assertEquals("Name,Loan start date (mm/dd/yyyy),Loan amount,Interest (%),Term in year,Payments per year,\n"
                        + "My loan," + new LoanDate() + ",200000.000,5.000,30,12",
                read(new File(dir, "loan.csv")));

        assertEquals("My loan", text(activity, R.id.mpt_image_title_TextView));
        assertEquals("5.00", text(activity, R.id.mpt_main_EditText_interest_rate));
        assertEquals("$200,000.00", text(activity, R.id.mpt_main_EditText_loan_amount));
        assertEquals("30", text(activity, R.id.mpt_main_EditText_loan_term));
        assertEquals("12", text(activity, R.id.mpt_main_EditText_pay_per_year));
        // 1,073.64 is the annuity payment for 200,000 at 5/12 % a month over 360 payments.
        assertEquals("$1,073.64", text(activity, R.id.mpt_main_TextView_periodic_pay));
        // 320dp x 470dp and sw320dp are the screen Robolectric configures when a test sets no
        // qualifiers.
        assertEquals("Ver. 1.0 (320dp x 470dp, sw320dp)", text(activity, R.id.mpt_main_fragment_textView_ver));
        FrameLayout ads = activity.findViewById(R.id.adContainerView);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void imageLoadThatOutlivesTheMainScreenEndsQuietly() {
        List<Runnable> imageLoads = new ArrayList<>();
        // Each AsyncTask body is queued here instead of run, so the test decides when the image
        // load happens.
        ShadowPausedAsyncTask.overrideExecutor(imageLoads::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View progressBar = controller.get().findViewById(R.id.mpt_image_title_ProgressBar);
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        // The activity is destroyed while the load is still queued; the test passes only if
        // running the load and its posted result throws nothing and the bar still ends hidden.
        controller.pause().stop().destroy();
        imageLoads.get(0).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void laterStartReloadsThePrimaryLoan() {
        UserLoan house = new UserLoan(new Loan(4.5, 150000, 15, 12, new LoanDate(2020, 1, 15)), "House, old");
        // The loan is stored as primary before the first start, so start() must read it instead of
        // writing the default.
        MPTFileHelper.persistUserLoan(RuntimeEnvironment.getApplication(), house, true, true);

        MainActivity activity = start();

        assertEquals("House, old", text(activity, R.id.mpt_image_title_TextView));
        // 1,147.49 is the annuity payment for 150,000 at 4.5% over 15 years of monthly payments.
        assertEquals("$1,147.49", text(activity, R.id.mpt_main_TextView_periodic_pay));
        // Still one folder: the stored loan holds folder "1" and no default was added beside it.
        assertArrayEquals(new String[]{"1"}, loanDir("").list());
    }

    @Test
    public void editedTermsAreRefusedOrFlaggedWhenBadAndSavedWhenValid() {
        MainActivity activity = start();
        EditText rate = activity.findViewById(R.id.mpt_main_EditText_interest_rate);
        // The fragment tag gives the fragment's root, the focusable container, its own id.
        View container = activity.findViewById(R.id.mpt_main_Fragment);
        File loanFile = new File(loanDir("1"), "loan.csv");

        rate.requestFocus();
        rate.setText("123");
        // 123 is above the 99.999 limit and is refused as it is set, so the field stays empty
        // before any focus change.
        assertEquals("", rate.getText().toString());
        container.requestFocus();
        // Only leaving the field raises the range error; the file still ends with the old 5.000
        // rate.
        assertEquals("Enter a rate from 0.001 to 99.999", rate.getError().toString());
        assertTrue(read(loanFile).endsWith(",200000.000,5.000,30,12"));

        rate.requestFocus();
        rate.setText("6");
        // Leaving the field with a valid rate clears the error, recomputes the payment (1,199.10
        // at 6%) and rewrites loan.csv.
        container.requestFocus();

        assertNull(rate.getError());
        assertEquals("$1,199.10", text(activity, R.id.mpt_main_TextView_periodic_pay));
        assertTrue(read(loanFile).endsWith(",200000.000,6.000,30,12"));
    }

    @Test
    public void pickedStartDateIsShownAndSaved() {
        MainActivity activity = start();

        activity.findViewById(R.id.mpt_main_EditText_start_date).performClick();
        // Idling the main looper runs the work the click posted, so the dialog exists before it is
        // fetched.
        shadowOf(getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 1 is February and the date is the 2024 leap day.
        dialog.updateDate(2024, 1, 29);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file is polled rather than read once, since the save may complete after the click
        // returns.
        waitUntil(() -> read(new File(loanDir("1"), "loan.csv")).contains("My loan,02/29/2024,"));

        assertEquals("Feb 29, 2024", text(activity, R.id.mpt_main_EditText_start_date));
    }
}
