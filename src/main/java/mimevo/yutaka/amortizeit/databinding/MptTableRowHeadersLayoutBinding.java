/*
 * Gives typed access to the header row inflated from mpt_table_row_headers_layout, a LinearLayout
 * holding ten children. It has two Buttons for column 4, four hidden-prefixed TextViews and four
 * visible TextViews for columns 0 to 3. Both inflate methods end in bind, which fails on the first
 * child it cannot find. Callers can also call bind on an existing header view. Either way they get
 * one object whose final fields point at all ten children.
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

/**
 * Each instance stays tied to the single root view it was bound from, because every reference is
 * final and assigned only in the private constructor.
 */
public final class MptTableRowHeadersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Visible column 4 button. It shares its ID name with the content row's button, so code can
   * reach both rows through the same field name.
   */
  @NonNull
  public final Button mptTableRowButtonCol4;

  /**
   * This class sets no visibility on the hidden-prefixed button. Whether it shows depends on the
   * layout or on callers.
   */
  @NonNull
  public final Button mptTableRowHiddenButtonCol4;

  /**
   * Hidden-prefixed text views for columns 0 to 3. They are bound exactly like the visible ones
   * and must all exist in the layout.
   */
  @NonNull
  public final TextView mptTableRowHiddenTextViewCol0;

  @NonNull
  public final TextView mptTableRowHiddenTextViewCol1;

  @NonNull
  public final TextView mptTableRowHiddenTextViewCol2;

  @NonNull
  public final TextView mptTableRowHiddenTextViewCol3;

  /**
   * Visible text views for columns 0 to 3. Their IDs match those in the content row layout.
   */
  @NonNull
  public final TextView mptTableRowTextViewCol0;

  @NonNull
  public final TextView mptTableRowTextViewCol1;

  @NonNull
  public final TextView mptTableRowTextViewCol2;

  @NonNull
  public final TextView mptTableRowTextViewCol3;

  private MptTableRowHeadersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button mptTableRowButtonCol4, @NonNull Button mptTableRowHiddenButtonCol4,
      @NonNull TextView mptTableRowHiddenTextViewCol0,
      @NonNull TextView mptTableRowHiddenTextViewCol1,
      @NonNull TextView mptTableRowHiddenTextViewCol2,
      @NonNull TextView mptTableRowHiddenTextViewCol3,
      @NonNull TextView mptTableRowTextViewCol0, @NonNull TextView mptTableRowTextViewCol1,
      @NonNull TextView mptTableRowTextViewCol2, @NonNull TextView mptTableRowTextViewCol3) {
    this.rootView = rootView;
    this.mptTableRowButtonCol4 = mptTableRowButtonCol4;
    this.mptTableRowHiddenButtonCol4 = mptTableRowHiddenButtonCol4;
    this.mptTableRowHiddenTextViewCol0 = mptTableRowHiddenTextViewCol0;
    this.mptTableRowHiddenTextViewCol1 = mptTableRowHiddenTextViewCol1;
    this.mptTableRowHiddenTextViewCol2 = mptTableRowHiddenTextViewCol2;
    this.mptTableRowHiddenTextViewCol3 = mptTableRowHiddenTextViewCol3;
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
  public static MptTableRowHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptTableRowHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpt_table_row_headers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptTableRowHeadersLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.mpt_table_row_Button_col4;
      Button mptTableRowButtonCol4 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowButtonCol4 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_hidden_Button_col4;
      Button mptTableRowHiddenButtonCol4 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHiddenButtonCol4 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_hidden_TextView_col0;
      TextView mptTableRowHiddenTextViewCol0 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHiddenTextViewCol0 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_hidden_TextView_col1;
      TextView mptTableRowHiddenTextViewCol1 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHiddenTextViewCol1 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_hidden_TextView_col2;
      TextView mptTableRowHiddenTextViewCol2 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHiddenTextViewCol2 == null) {
        break missingId;
      }

      id = R.id.mpt_table_row_hidden_TextView_col3;
      TextView mptTableRowHiddenTextViewCol3 = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHiddenTextViewCol3 == null) {
        break missingId;
      }

      // Visible text views are checked only after every hidden one is found. So a layout missing
      // both a hidden and a visible view reports the hidden ID.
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

      return new MptTableRowHeadersLayoutBinding((LinearLayout) rootView,
          mptTableRowButtonCol4, mptTableRowHiddenButtonCol4, mptTableRowHiddenTextViewCol0,
          mptTableRowHiddenTextViewCol1, mptTableRowHiddenTextViewCol2,
          mptTableRowHiddenTextViewCol3, mptTableRowTextViewCol0, mptTableRowTextViewCol1,
          mptTableRowTextViewCol2, mptTableRowTextViewCol3);
    }
    // For example, if only mpt_table_row_hidden_TextView_col1 is absent, id still holds that value
    // here, and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
