/*
 * Stores loans through MPTFileHelper into numbered directories in app storage and reads them back.
 * The checks cover the CSV text on disk, the persistent id, the primary marker and how a directory
 * number is chosen. Each test expects to start with no loan stored, and the Robolectric
 * application context is the handle passed to every helper call. The last two tests feed the CSV
 * readers from in-memory text rather than files, so their skip and stop rules can be checked row
 * by row.
 */
package mimevo.yutaka.amortizeit.common;

import static mimevo.yutaka.amortizeit.AppTesting.loanDir;
import static mimevo.yutaka.amortizeit.AppTesting.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import mimevo.yutaka.amortizeit.exception.checked.MPTCheckedException;
import mimevo.yutaka.amortizeit.loan.Loan;
import mimevo.yutaka.amortizeit.loan.LoanDate;
import mimevo.yutaka.amortizeit.loan.UserLoan;

/** Loan storage through MPTFileHelper's public calls, and its tolerant CSV readers. */
@RunWith(RobolectricTestRunner.class)
public class MPTFileHelperTest {
    /**
     * The application context whose file storage holds every loan directory these tests create and
     * read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test loan has the same terms: 4.25 % for 25 years, 12 payments a year, 250000 from 28
     * February 2021. Only the name differs, so each test can tell the loans apart.
     */
    private static UserLoan loan(String name) {
        return new UserLoan(new Loan(4.25, 250000, 25, 12, new LoanDate(2021, 2, 28)), name);
    }

    /**
     * Gives a reader its CSV as UTF-8 bytes, so the parsing can be tested without writing a file.
     */
    private static InputStream csv(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void storedLoanComesBackWithItsNameDateExtrasAndImage() throws MPTCheckedException {
        // Before any loan is stored, none is the primary one.
        assertThrows(MPTCheckedException.class, () -> MPTFileHelper.getPrimaryUserLoan(context));
        UserLoan stored = loan("Car, new");
        // The third extra, 0.12345, has more decimals than the file keeps, so it is expected back
        // as 0.123.
        stored.amortizeLoan(new ArrayList<>(Arrays.asList(0.0, 1234.5, 0.12345)));

        // The last flag makes this loan the primary one, which is why getPrimaryUserLoan finds it
        // right after.
        File dir = MPTFileHelper.persistUserLoan(context, stored, true, true);

        assertEquals(loanDir("1"), dir);
        // The comma in the name is written as "~" so the row keeps exactly six fields. The date is
        // written as MM/dd/yyyy, and the amount and rate with three decimals.
        assertTrue(read(new File(dir, "loan.csv")).endsWith("\nCar~ new,02/28/2021,250000.000,4.250,25,12"));
        // The fourth row is 0.000 although only three extras were given, so the stored list runs
        // past the given values, padded with zeros.
        assertTrue(read(new File(dir, "extrapayments.csv")).startsWith("Additional payment,\n0.000,\n1234.500,\n0.123,\n0.000,\n"));
        UserLoan back = MPTFileHelper.getPrimaryUserLoan(context);
        assertEquals("Car, new", back.getName());
        assertEquals(new LoanDate(2021, 2, 28), back.getLoan().getStartDate());
        // Only the first three entries are compared because the read-back list is longer than the
        // three given.
        assertEquals(Arrays.asList(0.0, 1234.5, 0.123), back.getAdditionalPayments().subList(0, 3));
        // The id is kept in the loan's directory, so a reloaded loan matches the stored one.
        assertEquals(stored.getPersistentId(), back.getPersistentId());
        assertEquals(stored.numberOfPayments(), back.numberOfPayments());
        assertNotNull(MPTFileHelper.readImageFileFromDirectory(dir, 100));
    }

    @Test
    public void savedAgainALoanKeepsItsDirectoryAndId() {
        UserLoan stored = loan("House");
        MPTFileHelper.persistUserLoan(context, stored, false, true);
        // The id file is written on the first save and is compared after the second save.
        String id = read(new File(loanDir("1"), "id"));

        stored.getLoan().setInterestRate(3.5);
        // The same UserLoan object is saved a second time, so the helper must find its existing
        // directory rather than take a new one.
        MPTFileHelper.persistUserLoan(context, stored, false, true);

        assertEquals(id, read(new File(loanDir("1"), "id")));
        assertEquals(id, stored.getPersistentId());
        // The new rate of 3.5 appears with three decimals as a whole field.
        assertTrue(read(new File(loanDir("1"), "loan.csv")).contains(",3.500,"));
        // loanDir("") is the parent of all loan directories, and it must still hold only "1".
        assertArrayEquals(new String[]{"1"}, loanDir("").list());
    }

    @Test
    public void newLoanTakesTheFirstFreeDirectoryAndAnotherLoansDeleteKeepsThePrimary()
            throws MPTCheckedException {
        // The three loans take directories 1, 2 and 3 in order, and only "One" is marked primary.
        MPTFileHelper.persistUserLoan(context, loan("One"), false, true);
        MPTFileHelper.persistUserLoan(context, loan("Two"), false, false);
        MPTFileHelper.persistUserLoan(context, loan("Three"), false, false);

        // Deleting the non-primary loan in directory 2 must leave the marker in directory 1.
        MPTFileHelper.deleteLoanDir(context, loanDir("2"));
        assertEquals(loanDir("1"), MPTFileHelper.getPrimaryLoanDir(context));

        // The freed number 2 is reused before 4, so numbering fills gaps from the lowest free
        // number.
        assertEquals(loanDir("2"), MPTFileHelper.persistUserLoan(context, loan("Four"), false, false));
        assertEquals(3, MPTFileHelper.getUserLoans(context).size());
    }

    @Test
    public void additionalPaymentsReaderSkipsTheHeaderAndStopsAfterTheData() {
        // The header and the "not a number" row are skipped, and "1.5 " is read despite its
        // trailing space. The blank line ends reading, so the 3 after it never appears.
        assertEquals(Arrays.asList(1.5, 2.0), MPTFileHelper.readAdditionalPaymentsCSVInputStream(
                csv("Additional payment,\nnot a number,\n1.5 ,\n2,\n\n3,\n")));
    }

    @Test
    public void loanReaderTakesTheFirstWellFormedRowAndRefusesAnInvalidLoan() throws MPTCheckedException {
        // The reader expects the loan header followed by a trailing comma, as the stored file has
        // it.
        String header = UserLoan.getCSVHeader() + ",\n";
        // The short row of three fields and the row with a dashed date are skipped. "First" is the
        // first row that parses, so it is returned and "Second" is never used.
        UserLoan first = MPTFileHelper.readUserLoanCSVInputStream(csv(header
                + "Short row,01/02/2020,1000\n"
                + "Bad date,01-02-2020,1000.000,5.000,10,12\n"
                + "First,01/02/2020,1000.000,5.000,10,12\n"
                + "Second,01/02/2020,2000.000,5.000,10,12\n"));
        assertEquals("First", first.getName());
        assertEquals(1000.0, first.getLoan().getLoanAmount(), 0);
        assertEquals(5.0, first.getLoan().getInterestRate(), 0);

        // 02/30/2020 has the right form, so this row is taken, but no such day exists and the loan
        // is invalid. The result is null, and the valid row after it is not tried.
        assertNull(MPTFileHelper.readUserLoanCSVInputStream(csv(header
                + "No such day,02/30/2020,1000.000,5.000,10,12\n"
                + "Valid,01/02/2020,1000.000,5.000,10,12\n")));
        // A zero interest rate makes the loan invalid, so again nothing is returned.
        assertNull(MPTFileHelper.readUserLoanCSVInputStream(csv(header
                + "No interest,01/02/2020,1000.000,0.000,10,12\n")));
    }
}
