/*
 * Validates a whole number typed into an EditText, serving as its input filter and focus listener.
 * filter rejects any edit whose resulting text is not an int within [mMinValue, mMaxValue]. Losing
 * focus parses the text, shows or clears the error and passes a valid value to the parent. The
 * text is left as typed, with no reformatting.
 */
package mimevo.yutaka.amortizeit.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mimevo.yutaka.amortizeit.common.MPTCommon.EditTextEditorType;

public class IntNumberEditTextListeners implements
        View.OnFocusChangeListener, InputFilter {

    private final EditText mEditor;
    private final IntNumberEditTextListenersSupport mParent;
    private final EditTextEditorType mEditorType;
    private final int mMinValue, mMaxValue;
    /**
     * Null means the text did not parse into range. It is set only when focus is lost.
     */
    private Integer mCurrentIntValue = null;
    private String mErrorMessage = "?";
    private final InputMethodManager mInputMethodManager;

    private volatile boolean mFiltering;

    public IntNumberEditTextListeners(EditText editor,
                                      IntNumberEditTextListenersSupport parent,
                                      InputMethodManager imm,
                                      EditTextEditorType editorType,
                                      int minValue, int maxValue) {
        this.mEditor = editor;
        this.mParent = parent;
        this.mEditorType = editorType;
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;

        this.mFiltering = false;
        mInputMethodManager = imm;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    @Override // View.OnFocusChangeListener
    public void onFocusChange(View editorView, boolean isGainFocus) {
        if (!isGainFocus) {
            mFiltering = true;
            String curStr = mEditor.getText().toString();
            mCurrentIntValue = getIntegerValue(curStr);
            mFiltering = false;
            if (showErrorIfNeeded()) {
                // The unboxing is reached only after showErrorIfNeeded found a non-null value in
                // range.
                mParent.editTextValueChanged(mEditorType, mCurrentIntValue.intValue());
            }
            mInputMethodManager.hideSoftInputFromWindow(
                    editorView.getWindowToken(), 0);
        }
    }

    @Override // InputFilter member
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        // avoid recursive filtering while the text is being replaced
        if (mFiltering)
            return null;
        mFiltering = true;
        // Rebuilds the resulting text. For example, with min 1 and max 40, a field holding "4"
        // plus a typed "5" gives "45", which is over 40 and rejected.
        String val = spanned.toString().substring(0, dstart);
        val += source.toString().substring(start, end);
        val += spanned.toString().substring(dend, spanned.toString().length());
        Integer value = getIntegerValue(val);
        String result = null;
        if (!isValueValid(value)) {
            // Returning "" drops inserted text only. A deletion can still leave an empty field,
            // which fails at focus loss and shows the error.
            result = "";
        }
        mFiltering = false;
        return result;
    }

    private Integer getIntegerValue(String strValue) {
        if (strValue != null) {
            try {
                // parseInt accepts an optional leading sign and fails on empty text, spaces or
                // separators; failures land in the catch and yield null.
                Integer ret = Integer.parseInt(strValue);
                if (isValueValid(ret)) {
                    return ret;
                }
            } catch (NumberFormatException e) {
                /* do nothing. */
            }
        }
        return null;
    }

    private boolean isValueValid(Integer value) {
        return value != null
                && mMinValue <= value.intValue()
                && value.intValue() <= mMaxValue;
    }

    private boolean showErrorIfNeeded() {
        boolean isValueValid = isValueValid(mCurrentIntValue);
        if (!isValueValid) {
            mEditor.setError(mErrorMessage);
        } else {
            mEditor.setError(null);
        }
        return isValueValid;
    }

}
