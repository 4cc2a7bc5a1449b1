/*
 * Binds the loan edit screen's layout to typed references for its buttons, name field, image, text
 * panels, progress bar, scroll view and toolbar. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up thirteen views in a fixed order and constructs the
 * binding only when all of them are found; the first missing one aborts with an exception naming
 * it. The resulting fields never change after construction.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptLoanSelectionEditActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); every lookup in bind searches beneath this
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mptLoanSelectionEditButtonCancel;

  @NonNull
  public final Button mptLoanSelectionEditButtonDelete;

  @NonNull
  public final Button mptLoanSelectionEditButtonExport;

  @NonNull
  public final Button mptLoanSelectionEditButtonImageChooser;

  @NonNull
  public final EditText mptLoanSelectionEditEditTextLoanName;

  @NonNull
  public final ImageView mptLoanSelectionEditImageView;

  @NonNull
  public final LinearLayout mptLoanSelectionEditLinearLayoutContainer;

  @NonNull
  public final TextView mptLoanSelectionEditTextViewEarlyPayInfo;

  @NonNull
  public final TextView mptLoanSelectionEditTextViewLoanInfo;

  @NonNull
  public final TextView mptLoanSelectionEditTextViewLoanNameLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so an instance exists only after bind has found every one of the thirteen views; that
   * is what lets all fields be marked non-null.
   */
  private MptLoanSelectionEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button mptLoanSelectionEditButtonCancel,
      @NonNull Button mptLoanSelectionEditButtonDelete,
      @NonNull Button mptLoanSelectionEditButtonExport,
      @NonNull Button mptLoanSelectionEditButtonImageChooser,
      @NonNull EditText mptLoanSelectionEditEditTextLoanName,
      @NonNull ImageView mptLoanSelectionEditImageView,
      @NonNull LinearLayout mptLoanSelectionEditLinearLayoutContainer,
      @NonNull TextView mptLoanSelectionEditTextViewEarlyPayInfo,
      @NonNull TextView mptLoanSelectionEditTextViewLoanInfo,
      @NonNull TextView mptLoanSelectionEditTextViewLoanNameLabel,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.mptLoanSelectionEditButtonCancel = mptLoanSelectionEditButtonCancel;
    this.mptLoanSelectionEditButtonDelete = mptLoanSelectionEditButtonDelete;
    this.mptLoanSelectionEditButtonExport = mptLoanSelectionEditButtonExport;
    this.mptLoanSelectionEditButtonImageChooser = mptLoanSelectionEditButtonImageChooser;
    this.mptLoanSelectionEditEditTextLoanName = mptLoanSelectionEditEditTextLoanName;
    this.mptLoanSelectionEditImageView = mptLoanSelectionEditImageView;
    this.mptLoanSelectionEditLinearLayoutContainer = mptLoanSelectionEditLinearLayoutContainer;
    this.mptLoanSelectionEditTextViewEarlyPayInfo = mptLoanSelectionEditTextViewEarlyPayInfo;
    this.mptLoanSelectionEditTextViewLoanInfo = mptLoanSelectionEditTextViewLoanInfo;
    this.mptLoanSelectionEditTextViewLoanNameLabel = mptLoanSelectionEditTextViewLoanNameLabel;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no parent-derived layout parameters and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static MptLoanSelectionEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptLoanSelectionEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout parameters without
    // adding the root. addView then attaches it only on request, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.mpt_loan_selection_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptLoanSelectionEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out, so when several views are absent
    // only the earliest is reported. For example, if both the delete and export buttons are gone,
    // id is left at the delete button's id.
    missingId: {
      id = R.id.mpt_loan_selection_edit_Button_cancel;
      Button mptLoanSelectionEditButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditButtonCancel == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_Button_delete;
      Button mptLoanSelectionEditButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditButtonDelete == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_Button_export;
      Button mptLoanSelectionEditButtonExport = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditButtonExport == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_Button_image_chooser;
      Button mptLoanSelectionEditButtonImageChooser = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditButtonImageChooser == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_editText_loan_name;
      EditText mptLoanSelectionEditEditTextLoanName = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditEditTextLoanName == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_ImageView;
      ImageView mptLoanSelectionEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditImageView == null) {
        break missingId;
      }

      // The inner container is found as a child here, so its id must sit on a descendant of the
      // root rather than on the root itself.
      id = R.id.mpt_loan_selection_edit_linearLayout_container;
      LinearLayout mptLoanSelectionEditLinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditLinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_textView_early_pay_info;
      TextView mptLoanSelectionEditTextViewEarlyPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditTextViewEarlyPayInfo == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_textView_loan_info;
      TextView mptLoanSelectionEditTextViewLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditTextViewLoanInfo == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_edit_textView_loan_name_label;
      TextView mptLoanSelectionEditTextViewLoanNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionEditTextViewLoanNameLabel == null) {
        break missingId;
      }

      // Ids such as progressBar and tool_bar also appear in the other screens' bindings. The
      // search is confined to this rootView's tree, so those shared names do not clash.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a LinearLayout and throws a ClassCastException otherwise.
      return new MptLoanSelectionEditActivityBinding((LinearLayout) rootView,
          mptLoanSelectionEditButtonCancel, mptLoanSelectionEditButtonDelete,
          mptLoanSelectionEditButtonExport, mptLoanSelectionEditButtonImageChooser,
          mptLoanSelectionEditEditTextLoanName, mptLoanSelectionEditImageView,
          mptLoanSelectionEditLinearLayoutContainer, mptLoanSelectionEditTextViewEarlyPayInfo,
          mptLoanSelectionEditTextViewLoanInfo, mptLoanSelectionEditTextViewLoanNameLabel,
          progressBar, scrollView, toolBar);
    }
    // getResourceName turns the stored id into its full package:id/name form, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
