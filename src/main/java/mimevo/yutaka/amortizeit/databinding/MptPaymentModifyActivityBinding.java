/*
 * Binds the views of the payment-modify layout under a LinearLayout root: a frame container, a
 * cancel button, an edit field, three text views and a toolbar. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks the views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Each binding wraps one inflated
 * hierarchy, and its fields never change after construction.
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

public final class MptPaymentModifyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final Button mptPaymentModButtonCancel;

  @NonNull
  public final EditText mptPaymentModEditText;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout mptPaymentModLinearLayoutContainer;

  @NonNull
  public final TextView mptPaymentModTextViewDesc;

  @NonNull
  public final TextView mptPaymentModTextViewLabel;

  @NonNull
  public final TextView mptPaymentModTextViewTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so the only way to build one is through bind, which passes only views it has checked
   * against null.
   */
  private MptPaymentModifyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull Button mptPaymentModButtonCancel,
      @NonNull EditText mptPaymentModEditText,
      @NonNull LinearLayout mptPaymentModLinearLayoutContainer,
      @NonNull TextView mptPaymentModTextViewDesc,
      @NonNull TextView mptPaymentModTextViewLabel, @NonNull TextView mptPaymentModTextViewTitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.mptPaymentModButtonCancel = mptPaymentModButtonCancel;
    this.mptPaymentModEditText = mptPaymentModEditText;
    this.mptPaymentModLinearLayoutContainer = mptPaymentModLinearLayoutContainer;
    this.mptPaymentModTextViewDesc = mptPaymentModTextViewDesc;
    this.mptPaymentModTextViewLabel = mptPaymentModTextViewLabel;
    this.mptPaymentModTextViewTitle = mptPaymentModTextViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptPaymentModifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptPaymentModifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root rather than parent. When
    // attaching is asked for, addView does it right after, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.mpt_payment_modify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup share one throw: id is set just before each
   * search, so on break it names the missing view. The edit field is checked third, after the
   * frame container and the cancel button, so a layout lacking both the cancel button and the edit
   * field reports only the cancel button.
   */
  @NonNull
  public static MptPaymentModifyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.mpt_payment_mod_Button_cancel;
      Button mptPaymentModButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentModButtonCancel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_mod_EditText;
      EditText mptPaymentModEditText = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentModEditText == null) {
        break missingId;
      }

      // Taken by casting the root because findChildViewById searches only the root's children. The
      // cast also requires the root to be a LinearLayout, or it throws ClassCastException.
      LinearLayout mptPaymentModLinearLayoutContainer = (LinearLayout) rootView;

      id = R.id.mpt_payment_mod_TextView_desc;
      TextView mptPaymentModTextViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentModTextViewDesc == null) {
        break missingId;
      }

      id = R.id.mpt_payment_mod_TextView_label;
      TextView mptPaymentModTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentModTextViewLabel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_mod_TextView_title;
      TextView mptPaymentModTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentModTextViewTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new MptPaymentModifyActivityBinding((LinearLayout) rootView, adContainerView,
          mptPaymentModButtonCancel, mptPaymentModEditText, mptPaymentModLinearLayoutContainer,
          mptPaymentModTextViewDesc, mptPaymentModTextViewLabel, mptPaymentModTextViewTitle, toolBar
          );
    }
    // id here is always the last id that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
