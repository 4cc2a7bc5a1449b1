/*
 * Checks the amortization rules of UserLoan and Loan without any screen. It covers how extra
 * payments shorten the schedule and are trimmed at payoff, which payment is preferred relative to
 * today, how payment dates are spaced, which loans count as valid, and a Parcel round trip. Every
 * schedule test builds its loan through the same helper, so only rate, amount, term, payments per
 * year and start date vary. The expected figures are worked from the standard annuity payment.
 */
package mimevo.yutaka.amortizeit.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;

/** The loan rules: the schedule, the loan's bounds and formula, the dates. */
@RunWith(RobolectricTestRunner.class)
public class UserLoanTest {

    /**
     * Every loan gets the name "Loan", since no test here looks at names.
     */
    private static UserLoan loan(double rate, double amount, int years, int perYear, LoanDate start) {
        return new UserLoan(new Loan(rate, amount, years, perYear, start), "Loan");
    }

    @Test
    public void extrasPayTheLoanOffBeforeItsTerm() {
        UserLoan userLoan = loan(6, 100000, 30, 12, new LoanDate(2020, 1, 15));
        // Offers 500 extra on every one of the 360 payments of a 6 % loan of 100000.
        userLoan.amortizeLoan(new ArrayList<>(Collections.nCopies(360, 500.0)));

        assertEquals(122, userLoan.numberOfPayments());
        AmortizationEntry last = userLoan.getAmortizationEntryAtPayNo(122);
        assertEquals(0.0, last.getPrincipalRemain(), 0);
        // Adding the principal part of all 122 payments must give back the loan amount, so no
        // rounding loss piles up.
        double principal = 0;
        for (int payNo = 1; payNo <= 122; payNo++) {
            principal += userLoan.getAmortizationEntryAtPayNo(payNo).getCurrentPrincipal();
        }
        assertEquals(100000, principal, 1e-6);
        // Payment n falls n months after 15 January 2020, so payment 122 is 15 March 2030.
        assertEquals(new LoanDate(2030, 3, 15), userLoan.payoffDate());
        // The extras list is cut to the shortened schedule's 122 entries.
        assertEquals(122, userLoan.getAdditionalPayments().size());
    }

    @Test
    public void overpaymentTrimsTheExtraFirstThenTheRegularPayment() {
        // 1000 at 12 % over a year: 88.85 a month, 78.85 of it principal in the first payment.
        UserLoan trimmedExtra = loan(12, 1000, 1, 12, new LoanDate(2020, 1, 1));
        // The 88.85 payment repays 78.85 of principal, plus 10 interest at 1 % a month. Only
        // 921.15 remains, so the 2000 extra is cut to that and one payment clears the loan.
        trimmedExtra.amortizeLoan(new ArrayList<>(Arrays.asList(2000.0)));
        AmortizationEntry only = trimmedExtra.getAmortizationEntryAtPayNo(1);
        assertEquals(1, trimmedExtra.numberOfPayments());
        assertEquals(921.15, only.getAdditionalPay(), 0.005);
        assertEquals(88.85, only.getPayment(), 0.005);
        assertEquals(1000, only.getCurrentPrincipal(), 1e-9);

        UserLoan trimmedPayment = loan(12, 1000, 1, 12, new LoanDate(2020, 1, 1));
        // 900 extra after the first payment leaves 1000 − 78.85 − 900 = 21.15. The second payment
        // is then cut to that plus 1 % interest, 0.21, with no extra.
        trimmedPayment.amortizeLoan(new ArrayList<>(Arrays.asList(900.0)));
        AmortizationEntry last = trimmedPayment.getAmortizationEntryAtPayNo(2);
        assertEquals(2, trimmedPayment.numberOfPayments());
        assertEquals(0.0, last.getAdditionalPay(), 0);
        assertEquals(21.15 + 0.21, last.getPayment(), 0.005);
        assertEquals(0.0, last.getPrincipalRemain(), 0);
    }

    @Test
    public void preferredPaymentIsTheFirstOneAfterNow() {
        GregorianCalendar yearAgo = new GregorianCalendar();
        yearAgo.add(GregorianCalendar.YEAR, -1);
        // Twelve monthly payments fall within the past year, so the next one, 13, is preferred.
        assertEquals(13, loan(6, 1000, 30, 12, new LoanDate(yearAgo)).getPreferredPayNo());

        GregorianCalendar nextYear = new GregorianCalendar();
        nextYear.add(GregorianCalendar.YEAR, 1);
        // The start is still ahead, so the first payment is preferred.
        assertEquals(1, loan(6, 1000, 30, 12, new LoanDate(nextYear)).getPreferredPayNo());

        // A one-year loan finished long ago falls back to its last payment, 12.
        assertEquals(12, loan(6, 1000, 1, 12, new LoanDate(2000, 1, 1)).getPreferredPayNo());
    }

    @Test
    public void paymentsThatDoNotDivideTheYearInMonthsAreSpacedInDays() {
        // 26 payments a year do not divide the 12 months, so the dates are counted in days. Here
        // they fall 14 days apart: 15 and 29 January.
        UserLoan biweekly = loan(6, 1000, 1, 26, new LoanDate(2021, 1, 1));

        assertEquals(new LoanDate(2021, 1, 15), biweekly.getAmortizationEntryAtPayNo(1).getDate());
        assertEquals(new LoanDate(2021, 1, 29), biweekly.getAmortizationEntryAtPayNo(2).getDate());
        // Four payments a year divide the months evenly, so the first comes three months after 1
        // January, on 1 April.
        assertEquals(new LoanDate(2021, 4, 1), loan(6, 1000, 1, 4, new LoanDate(2021, 1, 1))
                .getAmortizationEntryAtPayNo(1).getDate());
    }

    @Test
    public void loanIsValidOnlyWithinItsBounds() {
        LoanDate date = new LoanDate(2020, 1, 1);
        // The annuity formula with r = 0.06 / 12 = 0.005 gives 120000 × r / (1 − (1 + r)^−360) ≈
        // 719.46 a month.
        assertEquals(719.46, new Loan(6, 120000, 30, 12, date).getPeriodicPay(), 0.005);
        // The lowest amount of 1 and the highest rate of 100 are both still allowed.
        assertTrue(new Loan(100, 1, 1, 1, date).isValidLoan());

        // Each line breaks one bound: amount under 1, rate 0, rate over 100, 0 years, 0 payments a
        // year, then a day or month that does not exist.
        assertFalse(new Loan(6, 0.99, 30, 12, date).isValidLoan());
        assertFalse(new Loan(0, 120000, 30, 12, date).isValidLoan());
        assertFalse(new Loan(100.001, 120000, 30, 12, date).isValidLoan());
        assertFalse(new Loan(6, 120000, 0, 12, date).isValidLoan());
        assertFalse(new Loan(6, 120000, 30, 0, date).isValidLoan());
        assertFalse(new Loan(6, 120000, 30, 12, new LoanDate(2021, 2, 29)).isValidLoan());
        assertFalse(new Loan(6, 120000, 30, 12, new LoanDate(2020, 13, 1)).isValidLoan());
        // 29 February is accepted in the leap year 2020 but was refused above for 2021.
        assertTrue(new Loan(6, 120000, 30, 12, new LoanDate(2020, 2, 29)).isValidLoan());
    }

    @Test
    public void additionalPaymentsGrowWhenSetPastTheirEnd() {
        AdditionalPayments payments = new AdditionalPayments();
        // Setting index 3 on an empty list pads indexes 0 to 2 with 0.0. Index 1 is then an
        // ordinary replacement.
        payments.set(3, 7.0);
        payments.set(1, 5.0);

        assertEquals(Arrays.asList(0.0, 5.0, 0.0, 7.0), payments);
    }

    @Test
    public void parcelledLoanKeepsItsDatesAndSchedule() {
        UserLoan userLoan = loan(6, 100000, 30, 12, new LoanDate(2020, 1, 31));
        userLoan.amortizeLoan(new ArrayList<>(Arrays.asList(0.0, 250.0)));
        Parcel parcel = Parcel.obtain();
        userLoan.writeToParcel(parcel, 0);
        // The Parcel must be rewound to the start before it is read back.
        parcel.setDataPosition(0);

        UserLoan back = UserLoan.CREATOR.createFromParcel(parcel);

        assertEquals(new LoanDate(2020, 1, 31), back.getLoan().getStartDate());
        // From a 31 January start, the first date is cut to 29 February. The second goes back to
        // 31 March, so each date is counted from the start, not from the date before.
        assertEquals(new LoanDate(2020, 2, 29), back.getAmortizationEntryAtPayNo(1).getDate());
        assertEquals(new LoanDate(2020, 3, 31), back.getAmortizationEntryAtPayNo(2).getDate());
        assertEquals(250.0, back.getAmortizationEntryAtPayNo(2).getAdditionalPay(), 0);
        assertEquals(userLoan.numberOfPayments(), back.numberOfPayments());
        // toString writes the date zero-padded as MM/dd/yyyy.
        assertEquals("01/31/2020", back.getLoan().getStartDate().toString());
    }
}
