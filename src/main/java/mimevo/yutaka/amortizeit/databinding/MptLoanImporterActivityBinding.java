/*
 * Binds the mpt_loan_importer_activity layout. inflate builds the view tree and passes its root to
 * bind. bind looks up six required views in a fixed order, listView first and tool_bar last, and
 * calls the private constructor only if all are found. The fields are final and public, so callers
 * read them directly and cannot replace them. The root is cast to LinearLayout, both for the
 * constructor and for getRoot.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptLoanImporterActivityBinding implements ViewBinding {
  /**
   * Private and returned through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button mptImporterButtonCancel;

  @NonNull
  public final TextView mptImporterTextViewLoanError;

  @NonNull
  public final TextView mptImporterTextViewLoanInfo;

  @NonNull
  public final TextView mptImporterTextViewLoanInfoLabel;

  @NonNull
  public final Toolbar toolBar;

  private MptLoanImporterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull Button mptImporterButtonCancel,
      @NonNull TextView mptImporterTextViewLoanError,
      @NonNull TextView mptImporterTextViewLoanInfo,
      @NonNull TextView mptImporterTextViewLoanInfoLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.mptImporterButtonCancel = mptImporterButtonCancel;
    this.mptImporterTextViewLoanError = mptImporterTextViewLoanError;
    this.mptImporterTextViewLoanInfo = mptImporterTextViewLoanInfo;
    this.mptImporterTextViewLoanInfoLabel = mptImporterTextViewLoanInfoLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptLoanImporterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptLoanImporterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; with attachToParent true
    // the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mpt_loan_importer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptLoanImporterActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves with it naming the first missing view, and
    // the exception built below uses it.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mpt_importer_button_cancel;
      Button mptImporterButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (mptImporterButtonCancel == null) {
        break missingId;
      }

      id = R.id.mpt_importer_TextView_loan_error;
      TextView mptImporterTextViewLoanError = ViewBindings.findChildViewById(rootView, id);
      if (mptImporterTextViewLoanError == null) {
        break missingId;
      }

      // This id is spelled with lower-case textView, unlike the TextView ids around it, so it must
      // be written exactly this way wherever it is referenced.
      id = R.id.mpt_importer_textView_loan_info;
      TextView mptImporterTextViewLoanInfo = ViewBindings.findChildViewById(rootView, id);
      if (mptImporterTextViewLoanInfo == null) {
        break missingId;
      }

      // The batch edit layout uses the same id; lookups stay within this root, so each binding
      // gets its own view.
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new MptLoanImporterActivityBinding((LinearLayout) rootView, listView,
          mptImporterButtonCancel, mptImporterTextViewLoanError, mptImporterTextViewLoanInfo,
          mptImporterTextViewLoanInfoLabel, toolBar);
    }
    // getResourceName gives package:id/entry, for example mimevo.yutaka.amortizeit:id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
