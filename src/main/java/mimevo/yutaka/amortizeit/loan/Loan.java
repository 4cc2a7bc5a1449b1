/*
 * Describes a fixed-rate loan by annual interest percentage, amount, term in years, payments per
 * year and start date, and computes its level periodic payment with the annuity formula. Setters
 * report whether a value actually changed. Validation combines per-field range checks with a check
 * that the computed payment is positive. The loan also formats itself for display, debugging and
 * CSV export, and passes through a Parcel with its fields in a fixed order.
 */
package mimevo.yutaka.amortizeit.loan;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFormat;

public class Loan implements Parcelable {

    public static final Parcelable.Creator<Loan> CREATOR
            = new Parcelable.Creator<Loan>() {
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    private double mInterestRate;
    private double mLoanAmount;
    private int mTermInYear;
    private int mNumberOfPaymentsPerYear;
    private final LoanDate mStartDate;

    // clone
    public static Loan LoanClone(Loan source) {
        return new Loan(source.getInterestRate(),
                source.getLoanAmount(),
                source.getTermInYear(),
                source.getNumberOfPaymentsPerYear(),
                LoanDate.LoanDateFactory(source.getStartDate()));
    }

    public Loan(double interestPercentage,
                double loanBalance,
                int loanTermInYears,
                int payPerYear,
                LoanDate startDate) {
        this.mInterestRate = interestPercentage;
        this.mLoanAmount = loanBalance;
        this.mTermInYear = loanTermInYears;
        this.mNumberOfPaymentsPerYear = payPerYear;
        this.mStartDate = startDate;
    }

    public double getInterestRate() {
        return mInterestRate;
    }

    /**
     * Returns false and leaves state alone when the new value equals the current one by exact
     * comparison; the other setters follow the same rule.
     */
    public boolean setInterestRate(double interestPercentage) {
        if (mInterestRate == interestPercentage) {
            return false;
        }
        mInterestRate = interestPercentage;
        return true;
    }

    public double getLoanAmount() {
        return mLoanAmount;
    }

    public boolean setLoanAmount(double remainingBalance) {
        if (mLoanAmount == remainingBalance) {
            return false;
        }
        mLoanAmount = remainingBalance;
        return true;
    }

    public int getTermInYear() {
        return mTermInYear;
    }

    public boolean setTermInYear(int remainingYears) {
        if (mTermInYear == remainingYears) {
            return false;
        }
        mTermInYear = remainingYears;
        return true;
    }

    public int getNumberOfPaymentsPerYear() {
        return mNumberOfPaymentsPerYear;
    }

    public boolean setNumberOfPaymentsPerYear(int payPerYear) {
        if (mNumberOfPaymentsPerYear == payPerYear) {
            return false;
        }
        mNumberOfPaymentsPerYear = payPerYear;
        return true;
    }

    public LoanDate getStartDate() {
        return mStartDate;
    }

    /**
     * mStartDate is final, so the existing LoanDate is updated field by field, and any other
     * holder of that same object sees the change.
     */
    public boolean setStartDate(LoanDate newDate) {
        if (mStartDate.equals(newDate)) {
            return false;
        }
        mStartDate.setYear(newDate.getYear());
        mStartDate.setMonth(newDate.getMonth());
        mStartDate.setDayOfMonth(newDate.getDayOfMonth());
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeDouble(mInterestRate);
        out.writeDouble(mLoanAmount);
        out.writeInt(mTermInYear);
        out.writeInt(mNumberOfPaymentsPerYear);
        // The order must match the Parcel constructor: rate, amount, term, payments per year,
        // date.
        out.writeParcelable(mStartDate, 0);
    }

    private Loan(Parcel in) {
        mInterestRate = in.readDouble();
        mLoanAmount = in.readDouble();
        mTermInYear = in.readInt();
        mNumberOfPaymentsPerYear = in.readInt();
        mStartDate = in.readParcelable(LoanDate.class.getClassLoader());
    }

    /**
     * With i = percentage / payments per year / 100 and n = years times payments per year, pay =
     * balance * i * (1+i)^n / ((1+i)^n - 1). For example, 100000 at 6% for 30 years at 12 per year
     * gives i = 0.005, n = 360 and (1.005)^360 ≈ 6.0226, so about 599.55. A zero rate gives 0/0,
     * which is NaN.
     */
    private static double getPeriodicPay(double remainingBalance,
                                         int remainingYears,
                                         int numPerIncrement,
                                         double interestPercentage) {

        double periodicInterest = interestPercentage / numPerIncrement;
        double r = 1 + periodicInterest / 100;
        double n = remainingYears * numPerIncrement;
        return remainingBalance * ((periodicInterest / 100) * Math.pow(r, n)) / (Math.pow(r, n) - 1);

    }

    /**
     * The payment check comes last and rejects results that are not positive, including NaN, since
     * any comparison with NaN is false.
     */
    private static boolean isValidLoan(double totalLoanAmount, int loanTermInYears, int payPerYear,
                                       double interestPercentage, LoanDate loanStartDate ) {
        return isLoanAmountValid(totalLoanAmount)
                && isTermInYearsValid(loanTermInYears)
                && isPayPerYearValid(payPerYear)
                && isInterestPercentageValid(interestPercentage)
                && isLoanStartDateValid(loanStartDate)
                && getPeriodicPay(totalLoanAmount, loanTermInYears, payPerYear, interestPercentage) > 0;
    }

    public double getPeriodicPay() {
        return Loan.getPeriodicPay(mLoanAmount, mTermInYear, mNumberOfPaymentsPerYear, mInterestRate);
    }

    public boolean isValidLoan() {
        return isValidLoan(mLoanAmount, mTermInYear, mNumberOfPaymentsPerYear, mInterestRate, mStartDate);
    }

    static public boolean isLoanStartDateValid(LoanDate startDate) {
        return (startDate != null && startDate.isValid());
    }

    /**
     * Accepts rates above 0 up to and including 100 percent, so 0% loans are rejected.
     */
    static public boolean isInterestPercentageValid(double interestPercentage)
    {
        return (interestPercentage > 0) && (interestPercentage <= 100);
    }

    /**
     * Requires at least 1; the term and payments-per-year checks below use the same lower bound.
     */
    static public boolean isLoanAmountValid(double totalLoanAmount) {
        return totalLoanAmount >= 1;
    }

    static public boolean isTermInYearsValid(int loanTermInYears) {
        return loanTermInYears >= 1;
    }

    static public boolean isPayPerYearValid(int payPerYear) {
        return payPerYear >= 1;
    }

    /**
     * The resource format takes rate, term and payments per year as raw values, then the amount
     * and start date already formatted for the default locale. Locale.ROOT governs only the raw
     * numbers, so the rate's decimal separator does not follow the user's locale.
     */
    public String toString(Context context) {
        String formatString = context.getResources().getString(R.string.mpt_loan_description);
        return String.format(Locale.ROOT, formatString,
                mInterestRate,
                mTermInYear,
                mNumberOfPaymentsPerYear,
                MPTFormat.getDefaultLocaleCurrencyFormat().format(mLoanAmount),
                MPTFormat.getDefaultLocaleShortDateFormat().format(mStartDate.asDate()));
    }

    @Override
    public String toString() {
        return "Loan{" +
                "mInterestRate=" + String.format(Locale.ROOT, "%.3f" ,mInterestRate) +
                ", mLoanAmount=" + String.format(Locale.ROOT, "%.3f", mLoanAmount) +
                ", mTermInYear=" + mTermInYear +
                ", mNumberOfPaymentsPerYear=" + mNumberOfPaymentsPerYear +
                ", mStartDate=" + mStartDate +
                '}';
    }

    /**
     * Gives start date, amount, rate, term and payments per year, matching the UserLoan CSV header
     * after its name column. Amounts use three decimals with a period separator.
     */
    public String getCSVData() {
        return mStartDate
                + "," + String.format(Locale.ROOT, "%.3f" ,mLoanAmount)
                + "," + String.format(Locale.ROOT, "%.3f" ,mInterestRate)
                + "," + mTermInYear
                + "," + mNumberOfPaymentsPerYear;
    }

}
