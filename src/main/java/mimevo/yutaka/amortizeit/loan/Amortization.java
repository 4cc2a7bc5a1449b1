/*
 * Keeps an ordered schedule of amortization entries, one per payment, and derives totals from it.
 * Extra payments are summed over every entry, while the payoff date and total interest come from
 * the last entry alone. Entries are appended in payment order and read back by 1-based payment
 * number. The schedule passes through a Parcel as a plain list.
 */
package mimevo.yutaka.amortizeit.loan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Amortization implements Parcelable {

    public static final Parcelable.Creator<Amortization> CREATOR
            = new Parcelable.Creator<Amortization>() {
        public Amortization createFromParcel(Parcel in) {
            return new Amortization(in);
        }

        public Amortization[] newArray(int size) {
            return new Amortization[size];
        }
    };

    private final ArrayList<AmortizationEntry> entries;

    public Amortization() {
        entries = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes made by callers alter this schedule.
     */
    public ArrayList<AmortizationEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the new entry count, which is also the 1-based payment number of the entry just
     * added.
     */
    public int addEntry(LoanDate date, double payment, double additionalPayment,
                        double principalPortion, double interestPortion, double endPrincipalBalance,
                        double interestCumulative) {

        entries.add(new AmortizationEntry(date, payment, additionalPayment,
                principalPortion, interestPortion, endPrincipalBalance, interestCumulative));

        return entries.size();
    }

    public int size() {
        return entries.size();
    }

    public void clear() {
        entries.clear();
    }

    /**
     * Payment numbers start at 1. Zero, negative numbers and numbers past the end give null.
     */
    public AmortizationEntry getAmortizationEntryAtPayNo(int payNo) {
        if (payNo > 0 && payNo <= entries.size()) {
            return entries.get(payNo - 1);
        } else {
            return null;
        }
    }

    /**
     * returns total additional payment for all of the amortization date range.
     */
    public double totalEarlyPayment() {
        double totalEarlyPayment = 0;

        for (AmortizationEntry entry : entries) {
            totalEarlyPayment += entry.getAdditionalPay();
        }
        return totalEarlyPayment;
    }

    public LoanDate payoffDate() {
        if (size() != 0) {
            return entries.get(entries.size() - 1).getDate();
        }
        return null;
    }

    /**
     * Relies on each entry carrying a running interest total, so the last one holds the sum.
     * Returns 0 when the schedule is empty.
     */
    public double totalInterest() {
        if (size() != 0) {
            return entries.get(entries.size() - 1).getInterestCum();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(entries);
    }

    private Amortization(Parcel in) {
        this.entries = in.readArrayList(AmortizationEntry.class.getClassLoader());
    }

}
