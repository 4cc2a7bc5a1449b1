/*
 * Binds the mpt_image_view_title_layout layout. inflate builds the tree and passes it to bind,
 * which requires an ImageView, a ProgressBar and a TextView below the root, looked up in that
 * order, and then creates the object, so all three fields are non-null. The root must be a
 * RelativeLayout.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptImageViewTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mptImageTitleImageView;

  @NonNull
  public final ProgressBar mptImageTitleProgressBar;

  @NonNull
  public final TextView mptImageTitleTextView;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private MptImageViewTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mptImageTitleImageView,
      @NonNull ProgressBar mptImageTitleProgressBar,
      @NonNull TextView mptImageTitleTextView) {
    this.rootView = rootView;
    this.mptImageTitleImageView = mptImageTitleImageView;
    this.mptImageTitleProgressBar = mptImageTitleProgressBar;
    this.mptImageTitleTextView = mptImageTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptImageViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptImageViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater use parent's layout params but return the
    // layout root; attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.mpt_image_view_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptImageViewTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view, in the order image, progress bar, text, ends the block with id still
    // set to that view's id.
    missingId: {
      id = R.id.mpt_image_title_ImageView;
      ImageView mptImageTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (mptImageTitleImageView == null) {
        break missingId;
      }

      id = R.id.mpt_image_title_ProgressBar;
      ProgressBar mptImageTitleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mptImageTitleProgressBar == null) {
        break missingId;
      }

      id = R.id.mpt_image_title_TextView;
      TextView mptImageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mptImageTitleTextView == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new MptImageViewTitleLayoutBinding((RelativeLayout) rootView, mptImageTitleImageView,
          mptImageTitleProgressBar, mptImageTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the saved id, in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
