/*
 * Gives typed access to one data row inflated from mpt_table_row_content_layout, a LinearLayout
 * with four TextViews for columns 0 to 3 and a Button in column 4. Both inflate methods end in
 * bind. Callers can also call bind on a row view they already hold. Either way the result points
 * at the row's five child views.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptTableRowContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Column 4 button. Like every field here, it is set once in the private constructor and is never
   * null after bind returns.
   */
  @NonNull
  public final Button mptTableRowButtonCol4;

  @NonNull
  public final TextView mptTableRowTextViewCol0;

  @NonNull
  public final TextView mptTableRowTextViewCol1;

  @NonNull
  public final TextView mptTableRowTextViewCol2;

  @NonNull
  public final TextView mptTableRowTextViewCol3;

  private MptTableRowContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button mptTableRowButtonCol4, @NonNull TextView mptTableRowTextViewCol0,
      @NonNull TextView mptTableRowTextViewCol1, @NonNull TextView mptTableRowTextViewCol2,
      @NonNull TextView mptTableRowTextViewCol3) {
    this.rootView = rootView;
    this.mptTableRowButtonCol4 = mptTableRowButtonCol4;
    this.mptTableRowTextViewCol0 = mptTableRowTextViewCol0;
    this.mptTableRowTextViewCol1 = mptTableRowTextViewCol1;
    this.mptTableRowTextViewCol2 = mptTableRowTextViewCol2;
    this.mptTableRowTextViewCol3 = mptTableRowTextViewCol3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptTableRowContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptTableRowContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpt_table_row_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptTableRowContentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.mpt_table_row_Button_col4;
      Button mptTableRowButtonCol4 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowButtonCol4 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_TextView_col0;
      TextView mptTableRowTextViewCol0 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowTextViewCol0 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_TextView_col1;
      TextView mptTableRowTextViewCol1 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowTextViewCol1 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_TextView_col2;
      TextView mptTableRowTextViewCol2 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowTextViewCol2 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_TextView_col3;
      TextView mptTableRowTextViewCol3 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowTextViewCol3 == null) {
        break missingId;
      }

      return new MptTableRowContentLayoutBinding((LinearLayout) rootView, mptTableRowButtonCol4,
          mptTableRowTextViewCol0, mptTableRowTextViewCol1, mptTableRowTextViewCol2,
          mptTableRowTextViewCol3);
    }
    // For example, if col2 is absent, the lookup stops there and getResourceName turns its ID into
    // a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
