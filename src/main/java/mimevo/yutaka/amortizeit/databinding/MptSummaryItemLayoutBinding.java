/*
 * Binds one summary row: a LinearLayout root with an icon, a label and a content text view. bind
 * looks up the three children in order and throws a NullPointerException naming the first one
 * absent. The summary fragment binding calls bind on each of its four included rows, so these
 * lookups run once per row.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptSummaryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mptSummaryItemImageViewIcon;

  @NonNull
  public final TextView mptSummaryItemTextViewContent;

  @NonNull
  public final TextView mptSummaryItemTextViewLabel;

  /**
   * Private; instances come only from bind, which has checked all three views against null.
   */
  private MptSummaryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mptSummaryItemImageViewIcon,
      @NonNull TextView mptSummaryItemTextViewContent,
      @NonNull TextView mptSummaryItemTextViewLabel) {
    this.rootView = rootView;
    this.mptSummaryItemImageViewIcon = mptSummaryItemImageViewIcon;
    this.mptSummaryItemTextViewContent = mptSummaryItemTextViewContent;
    this.mptSummaryItemTextViewLabel = mptSummaryItemTextViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the row's own root is returned. When attachToParent is true
    // the row is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.mpt_summary_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView, so when rootView is one included row, same-id views in sibling
   * rows are never matched. The cast to LinearLayout happens only at the return, after all three
   * lookups, and throws ClassCastException for any other root type.
   */
  @NonNull
  public static MptSummaryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mpt_summary_item_ImageView_icon;
      ImageView mptSummaryItemImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryItemImageViewIcon == null) {
        break missingId;
      }

      id = R.id.mpt_summary_item_TextView_content;
      TextView mptSummaryItemTextViewContent = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryItemTextViewContent == null) {
        break missingId;
      }

      id = R.id.mpt_summary_item_TextView_label;
      TextView mptSummaryItemTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryItemTextViewLabel == null) {
        break missingId;
      }

      return new MptSummaryItemLayoutBinding((LinearLayout) rootView,
          mptSummaryItemImageViewIcon, mptSummaryItemTextViewContent,
          mptSummaryItemTextViewLabel);
    }
    // Only the first absent view is named, for example
    // "mimevo.yutaka.amortizeit:id/mpt_summary_item_TextView_label" when just the label is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
