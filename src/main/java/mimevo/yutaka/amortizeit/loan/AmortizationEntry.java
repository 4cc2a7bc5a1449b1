/*
 * Holds one immutable row of an amortization schedule: its date, the scheduled and extra amounts
 * paid, the principal and interest split, the balance left and the interest paid so far. Besides
 * its getters, it renders the row as colored text for display. It also writes and reads itself
 * through a Parcel, and both directions must share the same field order.
 */
package mimevo.yutaka.amortizeit.loan;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFormat;

public class AmortizationEntry implements Parcelable {

    public static final Parcelable.Creator<AmortizationEntry> CREATOR
            = new Parcelable.Creator<AmortizationEntry>() {
        public AmortizationEntry createFromParcel(Parcel in) {
            return new AmortizationEntry(in);
        }

        public AmortizationEntry[] newArray(int size) {
            return new AmortizationEntry[size];
        }
    };

    private final LoanDate date;
    private final double payment;
    private final double additionalPay;
    /**
     * Principal repaid in this row; the schedule builder passes the regular principal plus any
     * extra payment.
     */
    private final double currentPrincipal;
    private final double currentInterest;
    /**
     * Principal balance left after this payment.
     */
    private final double principalRemain;
    /**
     * Running interest total up to and including this row.
     */
    private final double interestCum;

    public AmortizationEntry(LoanDate date, double payment, double additionalPay,
                             double currentPrincipal, double currentInterest,
                             double principalRemain, double interestCum) {
        this.date = date;
        this.payment = payment;
        this.additionalPay = additionalPay;
        this.currentPrincipal = currentPrincipal;
        this.currentInterest = currentInterest;
        this.principalRemain = principalRemain;
        this.interestCum = interestCum;
    }

    public LoanDate getDate() {
        return date;
    }

    public double getPayment() {
        return payment;
    }

    public double getAdditionalPay() {
        return additionalPay;
    }

    public double getCurrentPrincipal() {
        return currentPrincipal;
    }

    public double getCurrentInterest() {
        return currentInterest;
    }

    public double getPrincipalRemain() {
        return principalRemain;
    }

    public double getInterestCum() {
        return interestCum;
    }

    /**
     * Builds two parts: a paid line, then a newline-led breakdown. The paid line shows payment
     * plus additional pay in the default-locale currency format, colored by paymentSpan. The
     * breakdown shows principal and interest, colored by descriptionSpan. For example, payment 500
     * and extra 100 show 600 as paid. The resource format strings must take one and two string
     * arguments respectively.
     */
    public Spanned asLocalizedSpannableString(Context context,
                                          ForegroundColorSpan paymentSpan,
                                          ForegroundColorSpan descriptionSpan) {
        String paymentString = String.format(context.getString(R.string.mpt_payment_description_paid),
                MPTFormat.getDefaultLocaleCurrencyFormat().format(payment + additionalPay));

        String principal = MPTFormat.getDefaultLocaleCurrencyFormat().format(currentPrincipal);
        String interest = MPTFormat.getDefaultLocaleCurrencyFormat().format(currentInterest);

        String descriptionString = "\n" + String.format(context.getString(R.string.mpt_payment_description_breakdown),
                principal, interest);

        SpannableStringBuilder paymentStringBuilder = new SpannableStringBuilder(paymentString);
        SpannableStringBuilder descriptionStringBuilder = new SpannableStringBuilder(descriptionString);

        // EXCLUSIVE_EXCLUSIVE keeps this color from spreading onto text appended at its end, such
        // as the description joined below.
        paymentStringBuilder.setSpan(paymentSpan, 0,
                paymentStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionStringBuilder.setSpan(descriptionSpan, 0,
                descriptionStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return paymentStringBuilder.append(descriptionStringBuilder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the Parcel constructor below exactly; reordering either side
        // swaps values on read.
        out.writeParcelable(date, 0);
        out.writeDouble(payment);
        out.writeDouble(additionalPay);
        out.writeDouble(currentPrincipal);
        out.writeDouble(currentInterest);
        out.writeDouble(principalRemain);
        out.writeDouble(interestCum);
    }

    private AmortizationEntry(Parcel in) {
        date = in.readParcelable(LoanDate.class.getClassLoader());
        payment = in.readDouble();
        additionalPay = in.readDouble();
        currentPrincipal = in.readDouble();
        currentInterest = in.readDouble();
        principalRemain = in.readDouble();
        interestCum = in.readDouble();
    }

}
