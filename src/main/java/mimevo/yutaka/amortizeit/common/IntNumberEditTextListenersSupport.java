package mimevo.yutaka.amortizeit.common;

/**
 * Edit text listener support interface.
 */
public interface IntNumberEditTextListenersSupport {
    /**
     * Receives only values within the listener's min..max range.
     */
    void editTextValueChanged(MPTCommon.EditTextEditorType editorType, int newValue);
}
