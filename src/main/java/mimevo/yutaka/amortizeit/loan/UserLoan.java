/*
 * Ties a Loan to a user-given name, a list of extra payments, an amortization schedule, storage
 * identifiers and a cached image. amortizeLoan walks the payments from the start date, applies
 * each extra payment and stops once the balance reaches zero. It rebuilds both the schedule and
 * the extra-payment list to the rows produced, and picks the first payment due after now. Totals
 * and per-payment lookups go to that schedule, so it must be rebuilt after the loan or the extra
 * payments change. The object passes through a Parcel without its image.
 */
package mimevo.yutaka.amortizeit.loan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFileHelper;
import mimevo.yutaka.amortizeit.common.MPTFormat;

public class UserLoan implements Parcelable {

    public static final Parcelable.Creator<UserLoan> CREATOR
            = new Parcelable.Creator<UserLoan>() {
        public UserLoan createFromParcel(Parcel in) {
            return new UserLoan(in);
        }

        public UserLoan[] newArray(int size) {
            return new UserLoan[size];
        }
    };

    private final Amortization mAmortization;
    private final AdditionalPayments mAdditionalPayments;
    private Loan mLoan;
    private String mName;
    private String mPersistentDirPath;
    private String mPersistentId;
    private int mPreferredPayNo;

    /**
     * Not written to the Parcel, so a restored copy reloads or defaults its image on the next
     * getImage.
     */
    private Bitmap mImage;

    /**
     * Builds the schedule at once, with no extra payments.
     */
    public UserLoan(Loan aLoan, String userSuppliedName) {
        mLoan = aLoan;
        mName = userSuppliedName;
        mAmortization = new Amortization();
        mAdditionalPayments = new AdditionalPayments();
        amortizeLoan();
    }

    /**
     * The schedule is built in the constructor before the cloned extra payments are set, and
     * setting them does not rebuild it; amortizeLoan applies them.
     */
    public static UserLoan userLoanClone(UserLoan source) {
        Loan destLoan = Loan.LoanClone(source.getLoan());
        AdditionalPayments destAdditionalPayments = (AdditionalPayments) source.getAdditionalPayments().clone();
        UserLoan destUserLoan = new UserLoan(destLoan, source.getName());
        destUserLoan.setAdditionalPayments(destAdditionalPayments);
        return destUserLoan;
    }

    public Loan getLoan() {
        return mLoan;
    }

    public void setLoan(Loan loan) {
        mLoan = loan;
    }

    public AdditionalPayments getAdditionalPayments() {
        return mAdditionalPayments;
    }

    /**
     * Copies the given values into the existing list, which stays the same object; null just
     * empties it. The schedule is not rebuilt here.
     */
    public void setAdditionalPayments(AdditionalPayments additionalPayments) {
        if (additionalPayments == null) {
            mAdditionalPayments.clear();
        } else {
            mAdditionalPayments.clear();
            mAdditionalPayments.addAll(additionalPayments);
        }
    }

    public void clearAdditionalPayments() {
        mAdditionalPayments.clear();
    }

    /**
     * Normalizes the name through MPTFileHelper.getPreNeutralName and stores the result back on
     * each call.
     */
    public String getName() {
        mName = MPTFileHelper.getPreNeutralName(mName);
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPersistentId() {
        return mPersistentId;
    }

    public void setPersistentId(String mPersistentId) {
        this.mPersistentId = mPersistentId;
    }

    public String getPersistentDirPath() {
        return mPersistentDirPath;
    }

    public void setPersistentDirPath(String directoryPath) {
        mPersistentDirPath = directoryPath;
    }

    public boolean isExists() {
        return MPTFileHelper.isUserLoanExists(this);
    }

    public boolean isImageValid() {
        return (mImage != null);
    }

    /**
     * With a storage directory set, reads the image from disk on every call, replacing any image
     * set earlier; without one, a previously set image is kept. The default is loaded only when no
     * image results.
     */
    public Bitmap getImage(Context context, int minSize) {
        File directory;
        if (mPersistentDirPath != null) {
            // use actual image in persistent storage
            directory = new File(mPersistentDirPath);
            mImage = MPTFileHelper.readImageFileFromDirectory(directory, minSize);
        }
        if (mImage == null) {
            // supply default image
            mImage = MPTFileHelper.getDefaultImage(context, minSize);
            // use mImage to work as a cache to keep the same reference until it is
            // changed
        }
        return mImage;
    }

    public void setImage(Bitmap image) {
        mImage = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the Parcel constructor: loan, schedule, extra payments, name,
        // directory, id, preferred payment number.
        out.writeParcelable(mLoan, 0);
        out.writeParcelable(mAmortization, 0);
        out.writeList(mAdditionalPayments);
        out.writeString(mName);
        out.writeString(mPersistentDirPath);
        out.writeString(mPersistentId);
        out.writeInt(mPreferredPayNo);
    }

    private UserLoan(Parcel in) {
        mLoan = in.readParcelable(Loan.class.getClassLoader());
        mAmortization = in.readParcelable(Amortization.class.getClassLoader());
        // Wraps the read list in a new AdditionalPayments so the field keeps its padding set
        // behavior.
        mAdditionalPayments = new AdditionalPayments(in.readArrayList(Double.class.getClassLoader()));
        mName = in.readString();
        mPersistentDirPath = in.readString();
        mPersistentId = in.readString();
        mPreferredPayNo = in.readInt();
    }

    /**
     * Zero or negative values are replaced with 1 and stored.
     */
    public int getPreferredPayNo() {
        if (mPreferredPayNo <= 0) {
            mPreferredPayNo = 1;
        }
        return mPreferredPayNo;
    }

    /**
     * @param payNo              payment number
     * @param startDate          loan start date
     * @param increment          difference of two consecutive payment dates in days (if monthly = false) or months
     *                           (if monthly = true)
     *
     *                           return the date of the payment number @payNo counting from @startDate
     */
    private GregorianCalendar dateOfPaymentNumber(int payNo, LoanDate startDate, int increment, boolean monthly) {
        // Payment 1 falls one increment after the start date, not on it. For example, monthly with
        // increment 3, payNo 2 lands six months after the start.
        GregorianCalendar calendarPayDate = startDate.asGregorianCalendar();

        if (monthly) {
            calendarPayDate.add(Calendar.MONTH, increment * payNo);
        } else {
            calendarPayDate.add(Calendar.DATE, increment * payNo);
        }
        return calendarPayDate;
    }

    public void amortizeLoan() {
        amortizeLoan(mAdditionalPayments);
    }

    /**
     * Each payment splits the level payment into interest on the current balance and the rest as
     * principal, adds that payment's extra amount, and records a row dated from the start date.
     */
    public void amortizeLoan(ArrayList<Double> addedAdditionalPayments) {
        double principalBalance = mLoan.getLoanAmount();
        double periodicRate = mLoan.getInterestRate() / mLoan.getNumberOfPaymentsPerYear() / 100;
        double periodicPay = mLoan.getPeriodicPay();

        boolean monthly;
        int increment;
        // Copied before mAdditionalPayments is cleared, because the no-argument amortizeLoan
        // passes mAdditionalPayments itself and clearing it first would erase the input.
        ArrayList<Double> additionalPayments = new ArrayList<>(addedAdditionalPayments);
        mAdditionalPayments.clear();
        mAmortization.clear();

        int preferredPayNo = -1;
        double additionalPayment;
        double interestCum = 0;
        // Payments per year that divide 12 evenly step by whole months; for example, 4 per year
        // gives 3 months. Others step by days: 26 per year gives 12/26 ≈ 0.46 months, so 365 / 26
        // = 14 days.
        double paymentNumberInMonths = 12D / mLoan.getNumberOfPaymentsPerYear();
        double flooredPaymentNumberInMonths = Math.floor(paymentNumberInMonths);
        if (paymentNumberInMonths == flooredPaymentNumberInMonths) {
            monthly = true;
            increment = (int) (paymentNumberInMonths);
        } else {
            monthly = false;
            increment = 365 / mLoan.getNumberOfPaymentsPerYear();
        }

        GregorianCalendar calendarToday = (GregorianCalendar) Calendar.getInstance();
        // Produces at most term times payments per year rows; the break below can end it earlier.
        for (int payNo = 1; payNo <= mLoan.getTermInYear() * mLoan.getNumberOfPaymentsPerYear(); payNo++) {

            GregorianCalendar calendarPayDate = dateOfPaymentNumber(payNo, mLoan.getStartDate(), increment, monthly);
            // Remembers only the first payment dated after now.
            if (preferredPayNo < 0) {
                if (calendarToday.before(calendarPayDate)) {
                    preferredPayNo = payNo;
                }
            }

            double interestPortion = principalBalance * periodicRate;
            double principalPortion = periodicPay - interestPortion;
            // Missing extra payments count as zero, and padding keeps the index below in range.
            if (additionalPayments.size() < payNo) {
                additionalPayments.add(0.0);
            }
            additionalPayment = additionalPayments.get(payNo - 1);
            double totalPrincipalPayment = principalPortion + additionalPayment;
            // Stores the unadjusted extra for each row produced, so extras scheduled after payoff
            // are dropped.
            mAdditionalPayments.add(additionalPayment);

            double periodBalance = periodicPay;
            principalBalance -= totalPrincipalPayment;

            // For example, balance 100, principal portion 80 and extra 50 give a balance of -30,
            // so the extra becomes 20 and total principal 100. With no extra and a principal
            // portion of 120, the extra of -20 moves to the payment, lowering it by 20.
            if (principalBalance < 0) {
                // overpaid: take the excess off the additional payment first, then off the regular payment
                additionalPayment += principalBalance;

                if (additionalPayment < 0) {
                    periodBalance += additionalPayment;
                    additionalPayment = 0;
                }
                totalPrincipalPayment += principalBalance;
                principalBalance = 0;
            }

            interestCum += interestPortion;

            mAmortization.addEntry(new LoanDate(calendarPayDate),
                    periodBalance,
                    additionalPayment,
                    totalPrincipalPayment,
                    interestPortion,
                    principalBalance,
                    interestCum);

            // A row with a zero balance is recorded before stopping, so the payoff row is the last
            // entry.
            if (principalBalance <= 0) {
                break;
            }
        }

        if (preferredPayNo > 0) {
            mPreferredPayNo = preferredPayNo; // first date in future
        } else {
            mPreferredPayNo = numberOfPayments(); // all done before current date
        }
    }

    public int numberOfPayments() {
        return mAmortization.size();
    }

    public double totalEarlyPayment() {
        return mAmortization.totalEarlyPayment();
    }

    public LoanDate payoffDate() {
        return mAmortization.payoffDate();
    }

    public double totalInterest() {
        return mAmortization.totalInterest();
    }

    // Returns entry corresponding to given pay number or null if payNo is invalid.
    // First entry is payNo = 1.
    public AmortizationEntry getAmortizationEntryAtPayNo(int payNo) {
        return mAmortization.getAmortizationEntryAtPayNo(payNo);
    }

    /**
     * False when this loan has no persistent id, even if compare also has none.
     */
    public boolean isSamePersistenceInstance(UserLoan compare) {
        return (mPersistentId != null) && mPersistentId.equals(compare.mPersistentId);
    }

    // additional payments in CSV format
    private String getExtraPaymentsCSVData () {

        // Uses the adjusted extra of each schedule row, one value per line with a trailing comma.
        String csv = "";

        for (AmortizationEntry entry : mAmortization.getEntries()) {
            csv += entry.getAdditionalPay() + ",\n";
        }

        return csv;
    }

    /**
     * The resource format takes the payment count and the default-locale currency total of extra
     * payments.
     */
    public String toString(Context context) {
        String formatString = context.getResources().getString(R.string.mpt_user_loan_description);
        return String.format(Locale.ROOT, formatString,
                numberOfPayments(),
                MPTFormat.getDefaultLocaleCurrencyFormat().format(totalEarlyPayment()));
    }

    @Override
    public String toString() {
        return "UserLoan{" +
                "mLoan=" + mLoan +
                ", mAmortization=" + mAmortization +
                ", mAdditionalPayments=" + mAdditionalPayments +
                ", mPersistentDirPath='" + mPersistentDirPath + '\'' +
                ", mPersistentId='" + mPersistentId + '\'' +
                ", mName='" + mName + '\'' +
                ", mImage=" + mImage +
                ", mPreferredPayNo=" + mPreferredPayNo +
                '}';
    }

    /**
     * The name is converted with MPTFileHelper.getNeutralName after getName's own normalization,
     * then followed by the loan's fields in the header's column order.
     */
    public String getCSVData() {
        return MPTFileHelper.getNeutralName(getName()) + "," + getLoan().getCSVData();
    }

    static public String getCSVHeader() {
        return "Name"
                + ",Loan start date (mm/dd/yyyy)"
                + ",Loan amount"
                + ",Interest (%)"
                + ",Term in year"
                + ",Payments per year";
    }

    /**
     * Only rejects null; an empty list counts as valid.
     */
    static public boolean isValidExtraPayments(ArrayList<Double> extraPayments) {
        return (extraPayments != null);
    }

}
