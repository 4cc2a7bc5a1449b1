/*
 * Binds the mpt_detail_singlepane_activity layout. inflate builds the view tree and passes it to
 * bind, which looks up three required views by id and only then builds the object, so every public
 * field is non-null. The root is cast to LinearLayout and returned by getRoot.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptDetailSinglepaneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  /**
   * Found under the mpt_main_FrameLayout_two_pane_detail id in this single-pane layout.
   */
  @NonNull
  public final FrameLayout mptMainFrameLayoutTwoPaneDetail;

  @NonNull
  public final Toolbar toolBar;

  private MptDetailSinglepaneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView,
      @NonNull FrameLayout mptMainFrameLayoutTwoPaneDetail, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.mptMainFrameLayoutTwoPaneDetail = mptMainFrameLayoutTwoPaneDetail;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptDetailSinglepaneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptDetailSinglepaneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below, and
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.mpt_detail_singlepane_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptDetailSinglepaneActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run adContainerView, then the frame, then tool_bar; id holds the last one tried, so
    // a break reports the first missing view in that order.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.mpt_main_FrameLayout_two_pane_detail;
      FrameLayout mptMainFrameLayoutTwoPaneDetail = ViewBindings.findChildViewById(rootView, id);
      if (mptMainFrameLayoutTwoPaneDetail == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast happens only after all three views are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new MptDetailSinglepaneActivityBinding((LinearLayout) rootView, adContainerView,
          mptMainFrameLayoutTwoPaneDetail, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved id into package:id/entry form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
