package mimevo.yutaka.amortizeit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mimevo.yutaka.amortizeit.common.MPTCommon.EditTextEditorType;

/** The edit-text listeners refuse bad input, flag it, and report only valid values. */
@RunWith(RobolectricTestRunner.class)
public class EditTextListenersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    private final EditText editor = new EditText(context);
    private final List<Object> reported = new ArrayList<>();

    private void typeAndLeave(String text) {
        editor.setText(text);
        editor.getOnFocusChangeListener().onFocusChange(editor, false);
    }

    @Test
    public void rateFieldRefusesOutOfRangeAndTooManyDecimals() {
        DoubleNumberEditTextListeners listeners = new DoubleNumberEditTextListeners(editor,
                (type, value) -> reported.add(value), imm, EditTextEditorType.EDITOR_FOR_INTEREST_RATE,
                0.001, 99.999);
        listeners.setErrorMessage("bad rate");
        editor.setFilters(new InputFilter[]{listeners});
        editor.setOnFocusChangeListener(listeners);

        editor.setText("100");
        assertEquals("", editor.getText().toString());
        editor.setText("4.1255");
        assertEquals("", editor.getText().toString());
        editor.getOnFocusChangeListener().onFocusChange(editor, false);
        assertEquals("bad rate", editor.getError().toString());

        typeAndLeave("4.125");
        assertEquals("4.125", editor.getText().toString());
        assertNull(editor.getError());
        assertEquals(Arrays.asList(4.125), reported);
    }

    @Test
    public void wholeNumberFieldRefusesOutOfRangeAndReportsValidValues() {
        IntNumberEditTextListeners listeners = new IntNumberEditTextListeners(editor,
                (type, value) -> reported.add(value), imm, EditTextEditorType.EDITOR_FOR_TERM, 1, 99);
        listeners.setErrorMessage("bad term");
        editor.setFilters(new InputFilter[]{listeners});
        editor.setOnFocusChangeListener(listeners);

        editor.setText("100");
        assertEquals("", editor.getText().toString());
        typeAndLeave("0");
        assertEquals("bad term", editor.getError().toString());

        typeAndLeave("25");
        assertNull(editor.getError());
        assertEquals(Arrays.asList(25), reported);
    }

    /** A loan amount field that shows the given formatted amount. */
    private CurrencyEditTextListeners currencyField(String shown) {
        CurrencyEditTextListeners listeners = new CurrencyEditTextListeners(editor,
                (type, value) -> reported.add(value), imm, EditTextEditorType.EDITOR_FOR_LOAN_AMOUNT,
                1.0, 9.9999999999E10);
        editor.setText(shown);
        editor.setFilters(new InputFilter[]{listeners});
        editor.setOnFocusChangeListener(listeners);
        return listeners;
    }

    @Test
    public void currencyFieldEditsTheBareNumberAndReportsItOnDone() {
        CurrencyEditTextListeners listeners = currencyField("$1,200.00");
        listeners.onFocusChange(editor, true);
        assertEquals("1200", editor.getText().toString());
        editor.getText().append(".55");
        editor.getText().append("5");
        assertEquals("1200.55", editor.getText().toString());
        listeners.onEditorAction(editor, EditorInfo.IME_ACTION_DONE, null);

        assertEquals("$1,200.55", editor.getText().toString());
        assertEquals(Arrays.asList(1200.55), reported);
    }

    /** MPTFormat keeps the formats of the locale it first met: drops them for the given one. */
    private static void useLocale(Locale locale) throws IllegalAccessException {
        Locale.setDefault(locale);
        for (Field field : MPTFormat.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    @Test
    public void currencyFieldReadsGroupingOfACommaDecimalLocale() throws IllegalAccessException {
        Locale before = Locale.getDefault();
        useLocale(Locale.GERMANY);
        try {
            CurrencyEditTextListeners listeners = currencyField("1.200,00\u00a0\u20ac");
            listeners.onFocusChange(editor, true);
            assertEquals("1200", editor.getText().toString());
            typeAndLeave("1500");
            assertEquals("1.500,00\u00a0\u20ac", editor.getText().toString());
            assertNull(editor.getError());
            assertEquals(Arrays.asList(1500.0), reported);
            // Done drops the focus as well, which reads the formatted text once more.
            listeners.onFocusChange(editor, false);
            assertEquals(Arrays.asList(1500.0, 1500.0), reported);
        } finally {
            useLocale(before);
        }
    }
}
