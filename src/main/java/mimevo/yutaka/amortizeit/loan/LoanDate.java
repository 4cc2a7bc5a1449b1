package mimevo.yutaka.amortizeit.loan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A calendar day of a loan. The month is 1-based (1 is January), unlike java.util.Calendar.
 */
public class LoanDate implements Parcelable {

    public static final Parcelable.Creator<LoanDate> CREATOR
            = new Parcelable.Creator<LoanDate>() {
        public LoanDate createFromParcel(Parcel in) {
            return new LoanDate(in);
        }

        public LoanDate[] newArray(int size) {
            return new LoanDate[size];
        }
    };

    private int mYear;
    private int mMonth;
    private int mDayOfMonth;

    /**
     * An independent copy; null gives null.
     */
    public static LoanDate LoanDateFactory(LoanDate source) {
        if (source == null) {
            return null;
        }
        return new LoanDate(source.mYear, source.mMonth, source.mDayOfMonth);
    }

    /**
     * Today.
     */
    public LoanDate() {
        this(new GregorianCalendar());
    }

    public LoanDate(int year, int month, int dayOfMonth) {
        mYear = year;
        mMonth = month;
        mDayOfMonth = dayOfMonth;
    }

    public LoanDate(GregorianCalendar calendar) {
        this(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDayOfMonth() {
        return mDayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        mDayOfMonth = dayOfMonth;
    }

    /**
     * True only for a real calendar day: 2/30 or month 13 is not one.
     */
    public boolean isValid() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.setLenient(false);
        calendar.set(mYear, mMonth - 1, mDayOfMonth);
        try {
            calendar.getTime();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A new calendar at the start of this day on each call, so callers may change it.
     */
    public GregorianCalendar asGregorianCalendar() {
        return new GregorianCalendar(mYear, mMonth - 1, mDayOfMonth);
    }

    public Date asDate() {
        return asGregorianCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoanDate)) {
            return false;
        }
        LoanDate other = (LoanDate) o;
        return mYear == other.mYear && mMonth == other.mMonth && mDayOfMonth == other.mDayOfMonth;
    }

    @Override
    public int hashCode() {
        return (mYear * 13 + mMonth) * 32 + mDayOfMonth;
    }

    /**
     * MM/dd/yyyy: the start date column of loan.csv, which MPTFileHelper splits on '/' as
     * month/day/year.
     */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%02d/%02d/%04d", mMonth, mDayOfMonth, mYear);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Read back in this order by the private constructor below.
        out.writeInt(mYear);
        out.writeInt(mMonth);
        out.writeInt(mDayOfMonth);
    }

    private LoanDate(Parcel in) {
        mYear = in.readInt();
        mMonth = in.readInt();
        mDayOfMonth = in.readInt();
    }
}
