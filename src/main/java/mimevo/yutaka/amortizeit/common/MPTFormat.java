/*
 * Lazily creates and caches locale formatters and symbols shared across the app. Each getter is
 * synchronized on the class, so the first call creates the object and later calls return that same
 * instance. The default locale is read only at creation, so a later locale change is not picked
 * up. The lock guards creation only; callers share the returned objects.
 */
package mimevo.yutaka.amortizeit.common;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class MPTFormat {

    private static NumberFormat DefaultLocaleCurrencyFormat = null;
    private static DecimalFormat DefaultDecimalFormatInterestRate = null;
    private static DecimalFormatSymbols decimalFormatSymbols = null;

    private static DateFormat DefaultLocaleShortDateFormat = null;
    private static DateFormat DefaultLocaleMediumDateFormat = null;

    /**
     * Also the fraction-digit limit that DoubleNumberEditTextListeners enforces while typing, so
     * input and display use the same limit.
     */
    public static final int INTEREST_RATE_DIGIT_AFTER_DECIMAL = 3;

    public static synchronized NumberFormat getDefaultLocaleCurrencyFormat() {
        if (DefaultLocaleCurrencyFormat == null) {
            DefaultLocaleCurrencyFormat = NumberFormat.getCurrencyInstance();
        }
        return DefaultLocaleCurrencyFormat;
    }

    public static synchronized DecimalFormat getDefaultDecimalFormatInterestRate() {
        if (DefaultDecimalFormatInterestRate == null) {
           DefaultDecimalFormatInterestRate = new DecimalFormat();
           // With 2 to 3 fraction digits, 4.5 formats as "4.50" and 4.1254 as "4.125".
           DefaultDecimalFormatInterestRate.setMinimumFractionDigits(2);
           DefaultDecimalFormatInterestRate.setMaximumFractionDigits(INTEREST_RATE_DIGIT_AFTER_DECIMAL);
        }
        return DefaultDecimalFormatInterestRate;
    }

    public static synchronized DateFormat getDefaultLocaleShortDateFormat() {
        if (DefaultLocaleShortDateFormat == null) {
            DefaultLocaleShortDateFormat =
                    DateFormat.getDateInstance(DateFormat.SHORT);
        }
        return DefaultLocaleShortDateFormat;
    }

    public static synchronized DateFormat getDefaultLocaleMediumDateFormat() {
        if (DefaultLocaleMediumDateFormat == null) {
            DefaultLocaleMediumDateFormat =
                    DateFormat.getDateInstance(DateFormat.MEDIUM /* usually 'MMM d, yyyy' or 'd MMM yyyy' */);
        }
        return DefaultLocaleMediumDateFormat;
    }

    public static synchronized char getDefaultDecimalSeparator() {
        // Both separator getters fill the same cached symbols object, so whichever runs first
        // creates it.
        if (decimalFormatSymbols == null) {
            decimalFormatSymbols = new DecimalFormatSymbols();
        }
        return decimalFormatSymbols.getDecimalSeparator();
    }

    public static synchronized char getDefaultGroupingSeparator() {
        if (decimalFormatSymbols == null) {
            decimalFormatSymbols = new DecimalFormatSymbols();
        }
        return decimalFormatSymbols.getGroupingSeparator();
    }

    public static synchronized String getDefaultCurrencySymbol() {
        // Calling another synchronized static method takes the same class lock again, which Java
        // allows.
        return getDefaultLocaleCurrencyFormat().getCurrency().getSymbol();
    }

    public static synchronized int getDefaultCurrencyMaximumFractionDigits() {
        // Read from the locale currency, for example 2 for a currency with cents and 0 for one
        // without minor units; CurrencyEditTextListeners uses it as its fraction-digit limit.
        return getDefaultLocaleCurrencyFormat().getMaximumFractionDigits();
    }
}
