/*
 * Validates and formats a currency amount typed into an EditText, acting as its input filter,
 * focus listener and editor-action listener at once. While the field has focus, filter rebuilds
 * the text each edit would produce. It rejects the edit if the bare number is out of range or has
 * more fraction digits than the locale currency allows. Gaining focus swaps the formatted amount
 * for bare digits. Losing focus or pressing Done runs endEditing, which parses the text, rewrites
 * it as locale currency, flags invalid input and reports a valid value to the parent.
 */
package mimevo.yutaka.amortizeit.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;

import mimevo.yutaka.amortizeit.common.MPTCommon.EditTextEditorType;

public class CurrencyEditTextListeners implements
        TextView.OnEditorActionListener, View.OnFocusChangeListener,
        InputFilter {

    private final EditText mEditor;
    private final DoubleNumberEditTextListenersSupport mParent;
    private final EditTextEditorType mEditorType;
    private final double mMinValue, mMaxValue;
    /**
     * Last value parsed by endEditing. It is NaN before the field is first committed, and also
     * whenever the text did not parse into range.
     */
    private double mCurrentDoubleValue = Double.NaN;
    private String mErrorMessage = "?";
    private final InputMethodManager mInputMethodManager;
    private final int mDigitsAfterDecimal;
    private final char mDecimalSeparator, mGroupingSeparator;

    /**
     * Raised while endEditing rewrites the text, so filter lets the formatted string, with its
     * symbol and separators, through unchecked.
     */
    private volatile boolean mFiltering;

    public CurrencyEditTextListeners(EditText editor,
                                     DoubleNumberEditTextListenersSupport parent,
                                     InputMethodManager inputMethodManager,
                                     EditTextEditorType editorType,
                                     double minValue, double maxValue) {
        this.mEditor = editor;
        this.mParent = parent;
        this.mEditorType = editorType;
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mInputMethodManager = inputMethodManager;

        this.mDigitsAfterDecimal = MPTFormat.getDefaultCurrencyMaximumFractionDigits();
        this.mDecimalSeparator = MPTFormat.getDefaultDecimalSeparator();
        this.mGroupingSeparator = MPTFormat.getDefaultGroupingSeparator();

        mFiltering = false;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    @Override // View.OnFocusChangeListener
    public void onFocusChange(View editorView, boolean isGainFocus) {
        if (isGainFocus) {
            // NaN compares unequal to 0, so a field that has never been committed goes to the else
            // branch and keeps its digits.
            if (mCurrentDoubleValue == 0) {
                // A committed zero is cleared so typing starts on an empty field rather than after
                // a leading 0.
                mEditor.setText("");
            } else {
                String curStr = mEditor.getText().toString();
                mEditor.setText(stripNoneNumberCharacters(curStr));
            }
        } else {
            endEditing(editorView);
        }
    }

    @Override // TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            endEditing(v);
            v.clearFocus();
            // Returning true consumes Done; other actions return false and get default handling.
            return true;
        }
        return false;
    }

    @Override // InputFilter member
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // avoid recursive filtering while the text is being replaced
        if (mFiltering) {
            return null;
        }
        mFiltering = true;
        // Builds the text as it would read after the edit: the part before dstart, the inserted
        // slice, then the part after dend. For example, "12.5" with "0" appended becomes "12.50".
        // With '.' as separator and 2 fraction digits, that passes, while "12.505" is rejected.
        String val = spanned.toString().substring(0, dstart);
        val += source.toString().substring(start, end);
        val += spanned.toString().substring(dend, spanned.toString().length());
        val = stripNoneNumberCharacters(val);
        double value = getDoubleValue(val);
        String result = null;
        // Returning "" drops the inserted text, and null keeps the edit as typed. A pure deletion
        // already has an empty source, so deletions go through even when the result is invalid.
        if (!isValueValid(value, val)) {
            result = "";
        }
        mFiltering = false;
        return result;
    }

    private String getCurrencyStringFromNumber(Double doubleValue) {
        if (doubleValue.isNaN()) {
            return "";
        }
        NumberFormat format = MPTFormat.getDefaultLocaleCurrencyFormat();
        return format.format(doubleValue);
    }

    private String stripNoneNumberCharacters(String strValue) {
        // Drops leading and trailing non-digits such as the symbol, keeps only digits and
        // separators, then removes a trailing all-zero fraction. For example, "$1,200.00" becomes
        // "1200". Text formatted with the currency symbol first loses its grouping separators, so
        // "1.200,00 €" becomes "1200" too, while typed text keeps '.' as a decimal point.
        if (strValue.contains(MPTFormat.getDefaultCurrencySymbol())) {
            strValue = strValue.replace(String.valueOf(mGroupingSeparator), "");
        }
        String stripped = strValue
                .replaceFirst("^[^0-9]*", "")
                .replaceAll("[^0-9]*$", "")
                .replaceAll("[^0-9\\.\\" + mDecimalSeparator + "]", "")
                .replaceAll("[\\.\\" + mDecimalSeparator + "]0+$", "");
        // A lone zero becomes empty, which getDoubleValue maps back to 0 when the range allows it.
        if ("0".equals(stripped))
            return "";

        return stripped;
    }

    private double getDoubleValue(String strValue) {
        if (strValue != null) {
            try {
                // An empty field counts as zero only when zero lies within [mMinValue, mMaxValue].
                // Otherwise the empty string fails to parse and the result is NaN.
                if (strValue.isEmpty() && mMinValue <= 0 && 0 <= mMaxValue)
                    strValue = "0";
                // Commas become points so Double.parseDouble accepts either separator; "1,5"
                // parses as 1.5.
                strValue = strValue.replace(",",".");
                double ret = Double.parseDouble(strValue);
                if (isValueValid(ret, strValue)) {
                    return ret;
                }
            } catch (NumberFormatException e) {
                /* do nothing. */
            }
        }
        return Double.NaN;
    }

    private boolean isValueValid(double value, String strValue) {
        return !Double.isNaN(value)
                && mMinValue <= value
                && value <= mMaxValue
                && isDigitAfterDecimalValid(strValue, mDigitsAfterDecimal);
    }

    private boolean isDigitAfterDecimalValid(String strValue, int digit) {
        // The regexes drop leading non-digits, everything up to the first separator, the
        // separators themselves and any other non-digits, leaving the fraction digits. So "12.505"
        // leaves "505", and "1200", which has no separator, leaves "".
        String str = strValue
                .replaceFirst("^[^0-9]+", "")
                .replaceAll("^[^\\.\\" + mDecimalSeparator + "]*", "")
                .replaceAll("\\" + mDecimalSeparator, "")
                .replaceAll("[^0-9]+", "")
                .replaceAll("\\s+", "");
        return str.length() <= digit;
    }

    private boolean showErrorIfNeeded() {
        boolean isValueValid = isValueValid(mCurrentDoubleValue,
                stripNoneNumberCharacters(mEditor.getText().toString()));
        if (!isValueValid) {
            mEditor.setError(mErrorMessage);
        } else {
            mEditor.setError(null);
        }
        return isValueValid;
    }

    private void endEditing(View v) {
        // The text is rewritten under mFiltering so the filter does not reject the formatted
        // string; a NaN value writes an empty field.
        mFiltering = true;
        String curStr = mEditor.getText().toString();
        mCurrentDoubleValue = getDoubleValue(stripNoneNumberCharacters(curStr));
        mEditor.setText(getCurrencyStringFromNumber(mCurrentDoubleValue));
        mFiltering = false;
        // The parent hears only about valid values, while the keyboard is hidden either way.
        if (showErrorIfNeeded()) {
            mParent.editTextValueChanged(mEditorType, mCurrentDoubleValue);
        }
        mInputMethodManager.hideSoftInputFromWindow(
                v.getWindowToken(), 0);
    }

}
