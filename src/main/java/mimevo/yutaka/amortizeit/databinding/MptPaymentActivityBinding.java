/*
 * Binds the views of the payment layout to typed, final fields, so callers can reach them without
 * repeated lookups. Either inflate overload inflates the layout, can add it to a parent, and hands
 * the new root to bind; bind can also be called on its own for a root that already exists. bind
 * looks up each required child by id in a fixed order. The first child it cannot find stops the
 * search and raises a NullPointerException naming that id. Every field is set once in the
 * constructor, so one binding always describes exactly one inflated hierarchy.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one reference per required view. The constructor is private, so instances come only from
 * bind, and bind reaches the constructor only when every lookup succeeded.
 */
public final class MptPaymentActivityBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is the same object stored in
   * mptPaymentLinearLayoutContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final Button mptPaymentButtonAddPayment;

  /**
   * Not found by id: bind casts the root view into this field, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mptPaymentLinearLayoutContainer;

  @NonNull
  public final TextView mptPaymentTextViewAddAmount;

  @NonNull
  public final TextView mptPaymentTextViewBalanceLabel;

  @NonNull
  public final TextView mptPaymentTextViewBalanceValue;

  @NonNull
  public final TextView mptPaymentTextViewInterestThisLabel;

  @NonNull
  public final TextView mptPaymentTextViewInterestThisValue;

  @NonNull
  public final TextView mptPaymentTextViewInterestTotLabel;

  @NonNull
  public final TextView mptPaymentTextViewInterestTotValue;

  @NonNull
  public final TextView mptPaymentTextViewPrincipalThisLabel;

  @NonNull
  public final TextView mptPaymentTextViewPrincipalThisValue;

  @NonNull
  public final TextView mptPaymentTextViewRegularAmount;

  @NonNull
  public final TextView mptPaymentTextViewSumAmount;

  @NonNull
  public final TextView mptPaymentTextViewTitle;

  @NonNull
  public final Toolbar toolBar;

  private MptPaymentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull Button mptPaymentButtonAddPayment,
      @NonNull LinearLayout mptPaymentLinearLayoutContainer,
      @NonNull TextView mptPaymentTextViewAddAmount,
      @NonNull TextView mptPaymentTextViewBalanceLabel,
      @NonNull TextView mptPaymentTextViewBalanceValue,
      @NonNull TextView mptPaymentTextViewInterestThisLabel,
      @NonNull TextView mptPaymentTextViewInterestThisValue,
      @NonNull TextView mptPaymentTextViewInterestTotLabel,
      @NonNull TextView mptPaymentTextViewInterestTotValue,
      @NonNull TextView mptPaymentTextViewPrincipalThisLabel,
      @NonNull TextView mptPaymentTextViewPrincipalThisValue,
      @NonNull TextView mptPaymentTextViewRegularAmount,
      @NonNull TextView mptPaymentTextViewSumAmount, @NonNull TextView mptPaymentTextViewTitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.mptPaymentButtonAddPayment = mptPaymentButtonAddPayment;
    this.mptPaymentLinearLayoutContainer = mptPaymentLinearLayoutContainer;
    this.mptPaymentTextViewAddAmount = mptPaymentTextViewAddAmount;
    this.mptPaymentTextViewBalanceLabel = mptPaymentTextViewBalanceLabel;
    this.mptPaymentTextViewBalanceValue = mptPaymentTextViewBalanceValue;
    this.mptPaymentTextViewInterestThisLabel = mptPaymentTextViewInterestThisLabel;
    this.mptPaymentTextViewInterestThisValue = mptPaymentTextViewInterestThisValue;
    this.mptPaymentTextViewInterestTotLabel = mptPaymentTextViewInterestTotLabel;
    this.mptPaymentTextViewInterestTotValue = mptPaymentTextViewInterestTotValue;
    this.mptPaymentTextViewPrincipalThisLabel = mptPaymentTextViewPrincipalThisLabel;
    this.mptPaymentTextViewPrincipalThisValue = mptPaymentTextViewPrincipalThisValue;
    this.mptPaymentTextViewRegularAmount = mptPaymentTextViewRegularAmount;
    this.mptPaymentTextViewSumAmount = mptPaymentTextViewSumAmount;
    this.mptPaymentTextViewTitle = mptPaymentTextViewTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout parameters and is left unattached; the
   * caller has to place getRoot() somewhere itself.
   */
  @NonNull
  public static MptPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than the parent. Passing parent still lets the root take layout
    // parameters from it. Attaching is then done by hand below, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.mpt_payment_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then searches only below rootView; a null result
   * breaks out of the labelled block with id still naming that view. Lookups run in the order
   * written, so if both the add-payment button and the toolbar are absent, only the button's id is
   * reported. Reaching the return means every required view was found.
   */
  @NonNull
  public static MptPaymentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.mpt_payment_Button_add_payment;
      Button mptPaymentButtonAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentButtonAddPayment == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast instead of searched for;
      // findChildViewById looks only among the root's children and would not match the root. This
      // cast throws ClassCastException for a root that is not a LinearLayout, before any later
      // lookup runs.
      LinearLayout mptPaymentLinearLayoutContainer = (LinearLayout) rootView;

      id = R.id.mpt_payment_TextView_add_amount;
      TextView mptPaymentTextViewAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewAddAmount == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_balance_label;
      TextView mptPaymentTextViewBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewBalanceLabel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_balance_value;
      TextView mptPaymentTextViewBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewBalanceValue == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_interest_this_label;
      TextView mptPaymentTextViewInterestThisLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewInterestThisLabel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_interest_this_value;
      TextView mptPaymentTextViewInterestThisValue = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewInterestThisValue == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_interest_tot_label;
      TextView mptPaymentTextViewInterestTotLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewInterestTotLabel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_interest_tot_value;
      TextView mptPaymentTextViewInterestTotValue = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewInterestTotValue == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_principal_this_label;
      TextView mptPaymentTextViewPrincipalThisLabel = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewPrincipalThisLabel == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_principal_this_value;
      TextView mptPaymentTextViewPrincipalThisValue = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewPrincipalThisValue == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_regular_amount;
      TextView mptPaymentTextViewRegularAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewRegularAmount == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_sum_amount;
      TextView mptPaymentTextViewSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewSumAmount == null) {
        break missingId;
      }

      id = R.id.mpt_payment_TextView_title;
      TextView mptPaymentTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mptPaymentTextViewTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The toolbar is the last view checked, so its id shows up in the error only when every
      // earlier view was present.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new MptPaymentActivityBinding((LinearLayout) rootView, adContainerView,
          mptPaymentButtonAddPayment, mptPaymentLinearLayoutContainer, mptPaymentTextViewAddAmount,
          mptPaymentTextViewBalanceLabel, mptPaymentTextViewBalanceValue,
          mptPaymentTextViewInterestThisLabel, mptPaymentTextViewInterestThisValue,
          mptPaymentTextViewInterestTotLabel, mptPaymentTextViewInterestTotValue,
          mptPaymentTextViewPrincipalThisLabel, mptPaymentTextViewPrincipalThisValue,
          mptPaymentTextViewRegularAmount, mptPaymentTextViewSumAmount, mptPaymentTextViewTitle,
          toolBar);
    }
    // getResourceName returns the full name, for example "mimevo.yutaka.amortizeit:id/tool_bar",
    // so the message reads "Missing required view with ID: mimevo.yutaka.amortizeit:id/tool_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // id is assigned before each lookup, so here it always holds the id of the view whose search
    // returned null; this line is reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
