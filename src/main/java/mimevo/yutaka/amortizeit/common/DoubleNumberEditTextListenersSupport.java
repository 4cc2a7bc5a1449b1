package mimevo.yutaka.amortizeit.common;

/**
 * Edit text listener support interface.
 */
public interface DoubleNumberEditTextListenersSupport {
    /**
     * Receives the editor's type and its new value, only after the value passes validation.
     */
    void editTextValueChanged(MPTCommon.EditTextEditorType editorType, double newValue);
}
