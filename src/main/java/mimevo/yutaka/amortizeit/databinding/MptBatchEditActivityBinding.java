/*
 * Holds direct references to the views of the mpt_batch_edit_activity layout so callers need no
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds twelve required views by id and passes them, with the root, to the private constructor.
 * Every field is final and set once there, so a binding exists only when all twelve views were
 * found. The root must be a LinearLayout, since bind casts it after the lookups succeed.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while the public
 * fields are read directly by callers.
 */
public final class MptBatchEditActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final Button mptBatchButtonAdd;

  @NonNull
  public final Button mptBatchButtonReplace;

  @NonNull
  public final Button mptBatchButtonSubtract;

  @NonNull
  public final EditText mptBatchEditTextAmount;

  @NonNull
  public final EditText mptBatchEditTextFromPayNo;

  @NonNull
  public final TextView mptBatchTextViewLabelAmount;

  @NonNull
  public final TextView mptBatchTextViewLabelFromPayNo;

  @NonNull
  public final TextView mptBatchTextViewLoanInfo;

  @NonNull
  public final TextView mptImporterTextViewButtonLabel;

  @NonNull
  public final TextView mptImporterTextViewLoanInfoLabel;

  /**
   * Found under the tool_bar id, the same id the other activity bindings here look up for their
   * toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned a view.
   */
  private MptBatchEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull Button mptBatchButtonAdd,
      @NonNull Button mptBatchButtonReplace, @NonNull Button mptBatchButtonSubtract,
      @NonNull EditText mptBatchEditTextAmount, @NonNull EditText mptBatchEditTextFromPayNo,
      @NonNull TextView mptBatchTextViewLabelAmount,
      @NonNull TextView mptBatchTextViewLabelFromPayNo,
      @NonNull TextView mptBatchTextViewLoanInfo,
      @NonNull TextView mptImporterTextViewButtonLabel,
      @NonNull TextView mptImporterTextViewLoanInfoLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.mptBatchButtonAdd = mptBatchButtonAdd;
    this.mptBatchButtonReplace = mptBatchButtonReplace;
    this.mptBatchButtonSubtract = mptBatchButtonSubtract;
    this.mptBatchEditTextAmount = mptBatchEditTextAmount;
    this.mptBatchEditTextFromPayNo = mptBatchEditTextFromPayNo;
    this.mptBatchTextViewLabelAmount = mptBatchTextViewLabelAmount;
    this.mptBatchTextViewLabelFromPayNo = mptBatchTextViewLabelFromPayNo;
    this.mptBatchTextViewLoanInfo = mptBatchTextViewLoanInfo;
    this.mptImporterTextViewButtonLabel = mptImporterTextViewButtonLabel;
    this.mptImporterTextViewLoanInfoLabel = mptImporterTextViewLoanInfoLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptBatchEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptBatchEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but still return
    // the layout root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.mpt_batch_edit_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptBatchEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a break leaves the block, id names the view
    // that was not found.
    int id;
    // Views are looked up in a fixed order, and the first missing one stops the search: if both
    // adContainerView and tool_bar are missing, only adContainerView is reported.
    missingId: {
      id = R.id.adContainerView;
      // findChildViewById searches the root's descendants and yields null when no view has this
      // id; a view of another type under this id fails with ClassCastException on assignment
      // instead.
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.mpt_batch_Button_add;
      Button mptBatchButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchButtonAdd == null) {
        break missingId;
      }

      id = R.id.mpt_batch_Button_replace;
      Button mptBatchButtonReplace = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchButtonReplace == null) {
        break missingId;
      }

      id = R.id.mpt_batch_Button_subtract;
      Button mptBatchButtonSubtract = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchButtonSubtract == null) {
        break missingId;
      }

      id = R.id.mpt_batch_EditText_amount;
      EditText mptBatchEditTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchEditTextAmount == null) {
        break missingId;
      }

      id = R.id.mpt_batch_EditText_from_pay_no;
      EditText mptBatchEditTextFromPayNo = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchEditTextFromPayNo == null) {
        break missingId;
      }

      id = R.id.mpt_batch_TextView_label_amount;
      TextView mptBatchTextViewLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchTextViewLabelAmount == null) {
        break missingId;
      }

      id = R.id.mpt_batch_TextView_label_from_pay_no;
      TextView mptBatchTextViewLabelFromPayNo = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchTextViewLabelFromPayNo == null) {
        break missingId;
      }

      id = R.id.mpt_batch_textView_loan_info;
      TextView mptBatchTextViewLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (mptBatchTextViewLoanInfo == null) {
        break missingId;
      }

      id = R.id.mpt_importer_TextView_button_label;
      TextView mptImporterTextViewButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptImporterTextViewButtonLabel == null) {
        break missingId;
      }

      // The same loan-info-label id is looked up in the loan importer layout; each lookup searches
      // only its own root, so each binding holds its own view.
      id = R.id.mpt_importer_TextView_loan_info_label;
      TextView mptImporterTextViewLoanInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptImporterTextViewLoanInfoLabel == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MptBatchEditActivityBinding((LinearLayout) rootView, adContainerView,
          mptBatchButtonAdd, mptBatchButtonReplace, mptBatchButtonSubtract, mptBatchEditTextAmount,
          mptBatchEditTextFromPayNo, mptBatchTextViewLabelAmount, mptBatchTextViewLabelFromPayNo,
          mptBatchTextViewLoanInfo, mptImporterTextViewButtonLabel,
          mptImporterTextViewLoanInfoLabel, toolBar);
    }
    // Reached only by break. The name has the form package:id/entry, so a missing toolbar reads as
    // mimevo.yutaka.amortizeit:id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than a binding with a null field, so a binding that holds a
    // missing view is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
