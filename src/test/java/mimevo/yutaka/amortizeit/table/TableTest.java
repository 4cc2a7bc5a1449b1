/*
 * Robolectric tests that store a loan started a year ago and open its payment table from the main
 * screen. From the table they go on into the single-payment, extra-payment and batch-edit screens.
 * startedForResult and returnResult move between a screen and the one it starts, so a later
 * assertion on the table, the main screen or extrapayments.csv shows whether an edit travelled
 * back. Batch edits are applied one after another to the same table, each through a confirmation
 * dialog. Their effect is read from the UserLoan that the table puts in its result intent.
 */
package mimevo.yutaka.amortizeit.table;

import static android.os.Looper.getMainLooper;
import static mimevo.yutaka.amortizeit.AppTesting.loanDir;
import static mimevo.yutaka.amortizeit.AppTesting.read;
import static mimevo.yutaka.amortizeit.AppTesting.returnResult;
import static mimevo.yutaka.amortizeit.AppTesting.startedForResult;
import static mimevo.yutaka.amortizeit.AppTesting.storeLoan;
import static mimevo.yutaka.amortizeit.AppTesting.text;
import static mimevo.yutaka.amortizeit.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTCommon;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;
import mimevo.yutaka.amortizeit.main.MainActivity;

/** Payment table, one payment, one payment's extra and batch edit. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    /** The main screen of a stored loan that started a year ago, so payment 13 is the next one. */
    private static MainActivity startMain(double extra) {
        GregorianCalendar yearAgo = new GregorianCalendar();
        // Going back one calendar year from today puts twelve monthly payments in the past.
        yearAgo.add(GregorianCalendar.YEAR, -1);
        storeLoan("Flat", new LoanDate(yearAgo), extra, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SinglePaneTableActivity openTable(MainActivity main) {
        main.findViewById(R.id.mpt_main_Button_table).performClick();
        return startedForResult(main, SinglePaneTableActivity.class);
    }

    private static View row(SinglePaneTableActivity table, int payNo) {
        ListView list = table.findViewById(R.id.listView);
        // Adapter positions count from zero, so payment 13 is position 12, and a null convert view
        // makes the adapter build a fresh row.
        return list.getAdapter().getView(payNo - 1, null, list);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tableHasOneRowPerPaymentAndHighlightsTheNextOne() {
        SinglePaneTableActivity table = openTable(startMain(0));

        ListView list = table.findViewById(R.id.listView);
        // One row for each payment of the stored loan: 360.
        assertEquals(360, list.getAdapter().getCount());
        View next = row(table, 13);
        assertEquals("13", cell(next, R.id.mpt_table_row_TextView_col0));
        assertEquals("$98,666.30", cell(next, R.id.mpt_table_row_TextView_col3));
        assertEquals("+$0.00", cell(next, R.id.mpt_table_row_Button_col4));
        int orange = table.getResources().getColor(R.color.mpt_orange);
        // The next payment's number is drawn orange, while payment 12, already due, stays black.
        assertEquals(orange, ((TextView) next.findViewById(R.id.mpt_table_row_TextView_col0)).getCurrentTextColor());
        int black = table.getResources().getColor(R.color.mpt_black);
        assertEquals(black, ((TextView) row(table, 12).findViewById(R.id.mpt_table_row_TextView_col0)).getCurrentTextColor());
    }

    @Test
    public void paymentShowsItsBreakdown() {
        SinglePaneTableActivity table = openTable(startMain(0));

        View row = row(table, 13);
        row.findViewById(R.id.mpt_table_row_Button_col4).performClick();
        PaymentActivity payment = startedForResult(table, PaymentActivity.class);

        assertEquals("Payment no. 13 on " + cell(row, R.id.mpt_table_row_TextView_col1),
                text(payment, R.id.mpt_payment_TextView_title));
        assertEquals("$599.55", text(payment, R.id.mpt_payment_TextView_regular_amount));
        assertEquals("+ $0.00", text(payment, R.id.mpt_payment_TextView_add_amount));
        // 105.69 + 493.86 = 599.55.
        assertEquals("$105.69", text(payment, R.id.mpt_payment_TextView_principal_this_value));
        // 493.86 is 0.5% of the balance before this payment, 98,666.30 + 105.69 = 98,771.99.
        assertEquals("$493.86", text(payment, R.id.mpt_payment_TextView_interest_this_value));
        assertEquals("$6,460.45", text(payment, R.id.mpt_payment_TextView_interest_tot_value));
        assertEquals("$98,666.30", text(payment, R.id.mpt_payment_TextView_balance_value));
    }

    @Test
    public void extraSetOnOnePaymentReachesTheSavedLoan() {
        MainActivity main = startMain(0);
        SinglePaneTableActivity table = openTable(main);
        row(table, 13).findViewById(R.id.mpt_table_row_Button_col4).performClick();
        PaymentActivity payment = startedForResult(table, PaymentActivity.class);
        payment.findViewById(R.id.mpt_payment_Button_add_payment).performClick();
        PaymentModifyActivity modify = startedForResult(payment, PaymentModifyActivity.class);

        EditText amount = modify.findViewById(R.id.mpt_payment_mod_EditText);
        amount.requestFocus();
        amount.setText("1000");
        // The Done action, not a focus change, makes the screen work out the savings text.
        amount.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("This additional payment saves $4,529.17 in interest and 9 payments.",
                text(modify, R.id.mpt_payment_mod_TextView_desc));

        // The Up item ends the edit screen; each returnResult then passes a result one screen up,
        // and the payment and table screens show the 1,000.00 extra.
        shadowOf(modify).clickMenuItem(android.R.id.home);
        returnResult(payment, modify);
        assertEquals("+ $1,000.00", text(payment, R.id.mpt_payment_TextView_add_amount));
        returnResult(table, payment);
        assertEquals("+$1,000.00", cell(row(table, 13), R.id.mpt_table_row_Button_col4));
        returnResult(main, table);

        File extras = new File(loanDir("1"), "extrapayments.csv");
        // 1 header line + 351 rows: the 1,000 extra removes 9 of the 360 payments, as the savings
        // text said.
        waitUntil(() -> read(extras).split("\n").length == 1 + 351);
        assertEquals("1000.000,", read(extras).split("\n")[13]);
    }

    /** Applies one batch edit from a fresh batch screen and returns the loan the table gets. */
    private static UserLoan batch(SinglePaneTableActivity table, String amountText, String fromText,
                                  int button, String message) {
        shadowOf(table).clickMenuItem(R.id.action_batch_edit);
        BatchEditActivity batch = startedForResult(table, BatchEditActivity.class);
        EditText amount = batch.findViewById(R.id.mpt_batch_EditText_amount);
        EditText from = batch.findViewById(R.id.mpt_batch_EditText_from_pay_no);
        amount.requestFocus();
        amount.setText(amountText);
        from.requestFocus();
        from.setText(fromText);
        // Focusing the amount again takes focus off the from field, so its value is taken before
        // the button is pressed.
        amount.requestFocus();

        batch.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text must name the amount, the first payment and the kind of edit
        // before the edit is accepted.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted before the result is handed back to the
        // table.
        shadowOf(getMainLooper()).idle();
        returnResult(table, batch);
        // The table's result intent carries the edited UserLoan under INTENT_KEY_USER_LOAN.
        return shadowOf(table).getResultIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
    }

    private static List<Double> firstExtras(UserLoan loan) {
        // The first four extras are enough to show where each edit starts taking effect.
        return loan.getAdditionalPayments().subList(0, 4);
    }

    @Test
    public void batchAddsSubtractsReplacesAndClears() {
        SinglePaneTableActivity table = openTable(startMain(100));

        UserLoan added = batch(table, "50", "3", R.id.mpt_batch_Button_add,
                "Add $50.00 to every additional payment from payment no. 3?");
        // Every payment starts with an extra of 100, and payments 3 onward gain 50.
        assertEquals(Arrays.asList(100.0, 100.0, 150.0, 150.0), firstExtras(added));

        UserLoan subtracted = batch(table, "120", "2", R.id.mpt_batch_Button_subtract,
                "Subtract $120.00 from every additional payment from payment no. 2?");
        // Edits build on the previous result: payment 2 goes from 100 to 0, not -20, and 150 - 120
        // = 30 for payments 3 and 4.
        assertEquals(Arrays.asList(100.0, 0.0, 30.0, 30.0), firstExtras(subtracted));

        UserLoan replaced = batch(table, "20", "4", R.id.mpt_batch_Button_replace,
                "Replace every additional payment from payment no. 4 with $20.00?");
        // Only payment 4 onward becomes 20; payments 1 to 3 keep 100, 0 and 30.
        assertEquals(Arrays.asList(100.0, 0.0, 30.0, 20.0), firstExtras(replaced));

        UserLoan cleared = batch(table, "0", "1", R.id.mpt_batch_Button_replace,
                "Clear all additional payments?");
        assertEquals(0.0, cleared.totalEarlyPayment(), 0);
        // With no extras left, the loan runs all 360 payments again.
        assertEquals(360, cleared.numberOfPayments());
    }

    @Test
    public void recreatedTableShowsOneTableAndReturnsTheEditedLoan() {
        MainActivity main = startMain(100);
        main.findViewById(R.id.mpt_main_Button_table).performClick();
        // The table is built under its own controller from the intent the main screen started for
        // a result, so that it can be recreated later.
        ActivityController<SinglePaneTableActivity> controller = Robolectric.buildActivity(
                SinglePaneTableActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        batch(controller.get(), "50", "3", R.id.mpt_batch_Button_add,
                "Add $50.00 to every additional payment from payment no. 3?");

        SinglePaneTableActivity table = controller.recreate().get();
        // After recreation there is one fragment, the restored one, and no second copy.
        assertEquals(1, table.getSupportFragmentManager().getFragments().size());
        UserLoan returned = shadowOf(table).getResultIntent().getParcelableExtra(MPTCommon.INTENT_KEY_USER_LOAN);
        // The result intent set before recreation still holds the batch-edited loan.
        assertEquals(Arrays.asList(100.0, 100.0, 150.0, 150.0), firstExtras(returned));
    }
}
