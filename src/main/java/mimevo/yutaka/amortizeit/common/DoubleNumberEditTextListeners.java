/*
 * Validates a decimal number typed into an EditText, used as the field's input filter and focus
 * listener, with at most INTEREST_RATE_DIGIT_AFTER_DECIMAL fraction digits. filter checks the text
 * each edit would produce against the range and digit limit and rejects edits that fail. Losing
 * focus parses the text and rewrites it with the shared interest-rate format. It then shows or
 * clears the error and passes a valid value to the parent. Unlike the currency variant, the text
 * is parsed as typed, without stripping symbols.
 */
package mimevo.yutaka.amortizeit.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.DecimalFormat;

import mimevo.yutaka.amortizeit.common.MPTCommon.EditTextEditorType;

public class DoubleNumberEditTextListeners implements
        View.OnFocusChangeListener, InputFilter {

    private final EditText mEditor;
    private final DoubleNumberEditTextListenersSupport mParent;
    private final EditTextEditorType mEditorType;
    private final double mMinValue, mMaxValue;
    private double mCurrentDoubleValue = Double.NaN;
    private String mErrorMessage = "?";
    private final InputMethodManager mInputMethodManager;
    private final int mDigitsAfterDecimal;
    private final char mDecimalSeparator;
    /**
     * Raised while onFocusChange rewrites the text, so filter skips the formatted string.
     */
    private volatile boolean mFiltering;
    private final DecimalFormat mDecimalFormatInterestRate;

    public DoubleNumberEditTextListeners(EditText editor,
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

        this.mDigitsAfterDecimal = MPTFormat.INTEREST_RATE_DIGIT_AFTER_DECIMAL;
        this.mDecimalSeparator = MPTFormat.getDefaultDecimalSeparator();

        this.mFiltering = false;
        this.mDecimalFormatInterestRate = MPTFormat.getDefaultDecimalFormatInterestRate();
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    @Override // View.OnFocusChangeListener
    public void onFocusChange(View editorView, boolean isGainFocus) {
        if (!isGainFocus) {
            mFiltering = true;
            String curStr = mEditor.getText().toString();
            mCurrentDoubleValue = getDoubleValue(curStr);
            // Formats with 2 to 3 fraction digits, so 5 becomes "5.00"; a NaN value clears the
            // field.
            mEditor.setText(getStringFromNumber(mCurrentDoubleValue));
            mFiltering = false;
            // Validation runs again on the rewritten text, and only a passing value reaches the
            // parent; the keyboard is hidden in both cases.
            if (showErrorIfNeeded()) {
                mParent.editTextValueChanged(mEditorType, mCurrentDoubleValue);
            }
            mInputMethodManager.hideSoftInputFromWindow(
                    editorView.getWindowToken(), 0);
        }
    }

    @Override // InputFilter member
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // avoid recursive filtering while the text is being replaced
        if (mFiltering) {
            return null;
        }
        mFiltering = true;
        // Rebuilds the text as it would read after the edit: prefix before dstart, inserted slice,
        // suffix after dend.
        String val = spanned.toString().substring(0, dstart);
        val += source.toString().substring(start, end);
        val += spanned.toString().substring(dend, spanned.toString().length());
        // Because nothing is stripped, an emptied field or a lone "." fails to parse and gives
        // NaN.
        double value = getDoubleValue(val);
        String result = null;
        // Returning "" drops the inserted text. Deletions have an empty source, so they go through
        // even when the result is invalid.
        if (!isValueValid(value, val)) {
            result = "";
        }
        mFiltering = false;
        return result;
    }

    private String getStringFromNumber(Double doubleValue) {
        if (doubleValue.isNaN()) {
            return "";
        }
        return mDecimalFormatInterestRate.format(doubleValue);
    }

    private double getDoubleValue(String strValue) {
        if (strValue != null) {
            try {
                // Commas become points before parsing, so "4,25" parses as 4.25.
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
                && isMinimumValueValid(value)
                && value <= mMaxValue
                && isDigitAfterDecimalValid(strValue, mDigitsAfterDecimal);
    }

    private boolean isDigitAfterDecimalValid(String strValue, int digit) {
        // Removes everything up to the first locale decimal separator, then the separators,
        // leaving the fraction digits. With '.' as separator, "3.1415" leaves "1415", four digits
        // over the limit of 3, while "12" leaves "".
        String str = strValue.replaceAll("^[^" + mDecimalSeparator + "]*", "")
                .replaceAll("\\" + mDecimalSeparator, "");
        return str.length() <= digit;
    }

    /**
     * The lower bound is checked only when mMinValue is 1 or more. With min 1, a text of "0"
     * fails; with a min below 1, any parsed value up to mMaxValue passes.
     */
    private boolean isMinimumValueValid(double value) {
        /* When minimum value is 1 or more, input needs to be at least the minimum value.
            For example, the number of payment per year temporary becomes 0, but it is valid
             at edit time.
         */
        return mMinValue < 1 || mMinValue <= value;
    }

    private boolean showErrorIfNeeded() {
        // At focus loss this is the reformatted string, so its fraction digits are counted after
        // formatting.
        boolean isValueValid = isValueValid(mCurrentDoubleValue, mEditor.getText().toString());
        if (!isValueValid) {
            mEditor.setError(mErrorMessage);
        } else {
            mEditor.setError(null);
        }
        return isValueValid;
    }

}
