/*
 * Binds the mpt_loan_list_item_layout layout, one item holding a button, an icon and two text
 * views. inflate builds the item and hands its root to bind, which looks up the four views in
 * order and builds the object only when every one exists, so no field is null. The three-argument
 * inflate can take a parent for layout params while leaving attachToParent false. The root must be
 * a LinearLayout, which getRoot returns.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptLoanListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mptLoanSelectionItemButton;

  @NonNull
  public final ImageView mptLoanSelectionItemImageViewIcon;

  @NonNull
  public final TextView mptLoanSelectionItemTextViewContent;

  @NonNull
  public final TextView mptLoanSelectionItemTextViewLabel;

  /**
   * Private, so bind is the only way to build one, and only after all four lookups returned a
   * view.
   */
  private MptLoanListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button mptLoanSelectionItemButton,
      @NonNull ImageView mptLoanSelectionItemImageViewIcon,
      @NonNull TextView mptLoanSelectionItemTextViewContent,
      @NonNull TextView mptLoanSelectionItemTextViewLabel) {
    this.rootView = rootView;
    this.mptLoanSelectionItemButton = mptLoanSelectionItemButton;
    this.mptLoanSelectionItemImageViewIcon = mptLoanSelectionItemImageViewIcon;
    this.mptLoanSelectionItemTextViewContent = mptLoanSelectionItemTextViewContent;
    this.mptLoanSelectionItemTextViewLabel = mptLoanSelectionItemTextViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptLoanListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the item gets no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptLoanListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the item root; when attachToParent is
    // true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mpt_loan_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptLoanListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, icon, content text, label text; id holds the one being tried, so a break
    // reports the first missing view in that order.
    missingId: {
      id = R.id.mpt_loan_selection_item_Button;
      Button mptLoanSelectionItemButton = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionItemButton == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_item_ImageView_icon;
      // A view of another type under this id fails with ClassCastException on assignment rather
      // than breaking to the missing-view error.
      ImageView mptLoanSelectionItemImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionItemImageViewIcon == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_item_TextView_content;
      TextView mptLoanSelectionItemTextViewContent = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionItemTextViewContent == null) {
        break missingId;
      }

      id = R.id.mpt_loan_selection_item_TextView_label;
      TextView mptLoanSelectionItemTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptLoanSelectionItemTextViewLabel == null) {
        break missingId;
      }

      // The cast runs only after all four views are found and throws ClassCastException if the
      // root is not a LinearLayout.
      return new MptLoanListItemLayoutBinding((LinearLayout) rootView, mptLoanSelectionItemButton,
          mptLoanSelectionItemImageViewIcon, mptLoanSelectionItemTextViewContent,
          mptLoanSelectionItemTextViewLabel);
    }
    // getResourceName turns the saved id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
