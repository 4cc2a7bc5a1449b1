package mimevo.yutaka.amortizeit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/** Helpers of the tests: the app's files, its screens' texts, the screens it starts. */
public final class AppTesting {
    private AppTesting() {
    }

    /** Runs the UI thread until the condition holds; the app persists and loads off that thread. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /**
     * Stores a 30-year monthly loan of 100,000 at 6 % (from 2020-01-15 unless given), with the
     * given additional payment on every payment, as the app does.
     */
    public static UserLoan storeLoan(String name, double extra, boolean primary) {
        return storeLoan(name, new LoanDate(2020, 1, 15), extra, primary);
    }

    public static UserLoan storeLoan(String name, LoanDate start, double extra, boolean primary) {
        UserLoan userLoan = new UserLoan(new Loan(6, 100000, 30, 12, start), name);
        userLoan.amortizeLoan(new ArrayList<>(Collections.nCopies(360, extra)));
        MPTFileHelper.persistUserLoan(RuntimeEnvironment.getApplication(), userLoan, true, primary);
        return userLoan;
    }

    public static File loanDir(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "loans/" + name);
    }

    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that the caller started for a result, created from that intent. */
    public static <T extends Activity> T startedForResult(Activity caller, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result that the activity set back to its caller, as the system does. */
    public static void returnResult(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
    }
}
