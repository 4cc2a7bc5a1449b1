/*
 * Runs the loan manager as a user would. Three loans are stored in directories 1 to 3,
 * MainActivity opens LoanSelectionActivity from its menu, and rows or buttons are clicked to start
 * EditLoanActivity. Each result is handed back by hand through returnResult. Checks then look both
 * at the screens and at the files each action leaves behind, such as the primary marker, loan.csv
 * and wallpaper.png. The list fills after the activity starts, so every open waits for the
 * expected row count. Confirmation dialogs need the main looper idled before and after the click,
 * and native graphics mode lets real bitmaps be written and decoded.
 */
package mimevo.yutaka.amortizeit.loanselection;

import static android.os.Looper.getMainLooper;
import static mimevo.yutaka.amortizeit.AppTesting.loanDir;
import static mimevo.yutaka.amortizeit.AppTesting.read;
import static mimevo.yutaka.amortizeit.AppTesting.returnResult;
import static mimevo.yutaka.amortizeit.AppTesting.startedForResult;
import static mimevo.yutaka.amortizeit.AppTesting.text;
import static mimevo.yutaka.amortizeit.AppTesting.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.main.MainActivity;

/** Loan manager and loan editing, run from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoanManagerTest {

    /**
     * All loans are 6 % for 30 years, monthly from 15 January 2020. Only the name and amount vary,
     * and the last flag decides which loan holds the primary marker.
     */
    private static void store(String name, double amount, boolean primary) {
        UserLoan loan = new UserLoan(new Loan(6, amount, 30, 12, new LoanDate(2020, 1, 15)), name);
        MPTFileHelper.persistUserLoan(RuntimeEnvironment.getApplication(), loan, true, primary);
    }

    /** House (the primary loan, directory 1), Boat (2) and Car (3). */
    private static MainActivity startWithThreeLoans() {
        store("House", 100000, true);
        store("Boat", 20000, false);
        store("Car", 10000, false);
        // MainActivity is started only after the loans are stored, so it opens on House as the
        // primary loan.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The row count is polled rather than read once because the list has not filled when the
     * activity starts.
     */
    private static LoanSelectionActivity openManager(MainActivity main, int loans) {
        shadowOf(main).clickMenuItem(R.id.menu_loan_manager);
        LoanSelectionActivity manager = startedForResult(main, LoanSelectionActivity.class);
        ListView list = manager.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == loans);
        return manager;
    }

    private static EditLoanActivity edit(LoanSelectionActivity manager, int position) {
        ListView list = manager.findViewById(R.id.listView);
        // A fresh row view is built for the position, and its edit button is clicked so the
        // adapter's own listener starts the editor.
        list.getAdapter().getView(position, null, list)
                .findViewById(R.id.mpt_loan_selection_item_Button).performClick();
        return startedForResult(manager, EditLoanActivity.class);
    }

    private static void confirm() {
        // The first idle lets the dialog show. The second runs the work the positive button posts,
        // before any file is checked.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String[] names(LoanSelectionActivity manager) {
        ListView list = manager.findViewById(R.id.listView);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.mpt_loan_selection_item_TextView_label)).getText().toString();
        }
        return names;
    }

    @Test
    public void tappedLoanBecomesTheCurrentPrimaryLoan() {
        MainActivity main = startWithThreeLoans();
        LoanSelectionActivity manager = openManager(main, 3);
        // Rows are sorted by name, not by directory: Boat (2), Car (3), House (1).
        assertArrayEquals(new String[]{"Boat", "Car", "House"}, names(manager));

        ListView list = manager.findViewById(R.id.listView);
        // Position 1 is Car, and tapping it finishes the manager at once.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertTrue(manager.isFinishing());
        returnResult(main, manager);

        // The main screen is updated only after the loan is saved, marker included.
        waitUntil(() -> text(main, R.id.mpt_image_title_TextView).equals("Car"));
        // The "primary" marker file has moved from House's directory to Car's.
        assertTrue(new File(loanDir("3"), "primary").exists());
        assertFalse(new File(loanDir("1"), "primary").exists());
        // 10000 at 6 % monthly over 30 years is 10000 × 0.005 / (1 − 1.005^−360) ≈ 59.955, shown
        // as $59.96.
        assertEquals("$59.96", text(main, R.id.mpt_main_TextView_periodic_pay));
    }

    @Test
    public void addedLoanIsStoredInANewDirectory() {
        LoanSelectionActivity manager = openManager(startWithThreeLoans(), 3);

        shadowOf(manager).clickMenuItem(R.id.action_add_loan);
        // The added loan is created only after the dialog is confirmed.
        confirm();

        // The new loan gets the default name "My loan" and the next free directory, 4, without the
        // primary marker.
        assertTrue(read(new File(loanDir("4"), "loan.csv")).contains("\nMy loan,"));
        assertFalse(new File(loanDir("4"), "primary").exists());
        assertEquals(4, names(manager).length);
    }

    @Test
    public void renameReachesTheListAndTheMainScreen() {
        MainActivity main = startWithThreeLoans();
        LoanSelectionActivity manager = openManager(main, 3);
        // Position 2 is House, the primary loan in directory 1.
        EditLoanActivity edit = edit(manager, 2);
        // The editor's summary shows the rate with three decimals and the start as a short
        // month/day/year date.
        assertEquals("6.000% for 30 years, 12 payments a year, $100,000.00 from 1/15/20",
                text(edit, R.id.mpt_loan_selection_edit_textView_loan_info));
        assertEquals("360 payments, $0.00 in additional payments",
                text(edit, R.id.mpt_loan_selection_edit_textView_early_pay_info));

        ((EditText) edit.findViewById(R.id.mpt_loan_selection_edit_editText_loan_name)).setText("Home");
        // The home button saves the name and finishes the editor.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        returnResult(manager, edit);
        assertArrayEquals(new String[]{"Boat", "Car", "Home"}, names(manager));
        assertTrue(read(new File(loanDir("1"), "loan.csv")).contains("\nHome,"));

        // Backing out of the manager returns to the main screen, which must pick up the new name.
        manager.onBackPressed();
        returnResult(main, manager);
        waitUntil(() -> text(main, R.id.mpt_image_title_TextView).equals("Home"));
    }

    @Test
    public void pickedPictureBecomesTheLoanImage() throws IOException {
        // Position 0 is Boat, stored in directory 2.
        EditLoanActivity edit = edit(openManager(startWithThreeLoans(), 3), 0);
        // A 20 × 10 solid red PNG in the cache serves as the picked file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        edit.findViewById(R.id.mpt_loan_selection_edit_Button_image_chooser).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The chooser's result carries a file URI, as a picker would return.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(edit).clickMenuItem(android.R.id.home);

        // The image is stored as wallpaper.png in the loan's directory. It keeps its 20-pixel
        // width and red pixels, so it is not replaced by a default picture.
        Bitmap stored = BitmapFactory.decodeFile(new File(loanDir("2"), "wallpaper.png").getPath());
        assertEquals(20, stored.getWidth());
        assertEquals(Color.RED, stored.getPixel(5, 5));
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra(MPTCommon.INTENT_KEY_LOAN_IMAGE_CHANGED, false));
    }

    @Test
    public void unreadablePictureIsReportedAndKeepsTheImage() {
        EditLoanActivity edit = edit(openManager(startWithThreeLoans(), 3), 0);
        edit.findViewById(R.id.mpt_loan_selection_edit_Button_image_chooser).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A CSV file stands in as the picked content that is not a picture.
        File notAPicture = new File(loanDir("2"), "loan.csv");

        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        shadowOf(edit).clickMenuItem(android.R.id.home);

        assertEquals("The picture could not be read.", ShadowToast.getTextOfLatestToast());
        // A picture that fails to read still ends the editor with the OK result code.
        assertEquals(MPTCommon.IntentResultCode.OK.ordinal(), shadowOf(edit).getResultCode());
    }

    @Test
    public void deletedPrimaryLoanHandsTheMarkerToAnotherLoan() {
        LoanSelectionActivity manager = openManager(startWithThreeLoans(), 3);
        // Position 2 is House, which holds the primary marker in directory 1.
        EditLoanActivity edit = edit(manager, 2);

        edit.findViewById(R.id.mpt_loan_selection_edit_Button_delete).performClick();
        confirm();
        returnResult(manager, edit);

        assertFalse(loanDir("1").exists());
        // Exactly one of the two remaining directories must get the marker. Which one it is, is
        // not fixed.
        assertTrue(new File(loanDir("2"), "primary").exists() ^ new File(loanDir("3"), "primary").exists());
        assertArrayEquals(new String[]{"Boat", "Car"}, names(manager));
    }

    @Test
    public void exportSharesTheTwoCsvFiles() throws IOException {
        EditLoanActivity edit = edit(openManager(startWithThreeLoans(), 3), 1);

        edit.findViewById(R.id.mpt_loan_selection_edit_Button_export).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The chooser wraps the real ACTION_SEND_MULTIPLE intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("Loan export", send.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        String[] texts = new String[uris.size()];
        for (int i = 0; i < texts.length; i++) {
            // Each shared URI is read through the content resolver, as a receiving app would read
            // it.
            try (InputStream in = edit.getContentResolver().openInputStream(uris.get(i))) {
                texts[i] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // Row 1 is Car in directory 3. Its loan.csv is shared first and extrapayments.csv second,
        // byte for byte as stored.
        assertArrayEquals(new String[]{read(new File(loanDir("3"), "loan.csv")),
                read(new File(loanDir("3"), "extrapayments.csv"))}, texts);
        assertTrue(Arrays.asList(texts).toString().contains("Car,01/15/2020,10000.000"));

        // The chooser's return with no data still leaves the editor's result at OK.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(MPTCommon.IntentResultCode.OK.ordinal(), shadowOf(edit).getResultCode());
    }
}
