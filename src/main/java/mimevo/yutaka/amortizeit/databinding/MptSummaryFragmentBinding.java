/*
 * Binds the summary layout: a ScrollView root holding a loan name, a loan description and four
 * included item rows, each wrapped in its own MptSummaryItemLayoutBinding. inflate creates the
 * hierarchy and passes its root to bind. bind finds each include by id and binds the nested item
 * layout on it right away, then finds the two text views. A failure at either level ends in a
 * NullPointerException naming the missing id, thrown by this bind or by the nested bind for a view
 * inside an include.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each include field holds a nested binding rather than a view; its getRoot() is the included
   * row, and its own fields reach that row's icon, label and content.
   */
  @NonNull
  public final MptSummaryItemLayoutBinding mptSummaryIncludeItemEarlyPayment;

  @NonNull
  public final MptSummaryItemLayoutBinding mptSummaryIncludeItemNumOfPay;

  @NonNull
  public final MptSummaryItemLayoutBinding mptSummaryIncludeItemPayoffDate;

  @NonNull
  public final MptSummaryItemLayoutBinding mptSummaryIncludeItemTotalInterest;

  /**
   * Same object as rootView; bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final ScrollView mptSummaryScrollViewContainer;

  @NonNull
  public final TextView mptSummaryTextViewLoanDesc;

  @NonNull
  public final TextView mptSummaryTextViewLoanName;

  private MptSummaryFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MptSummaryItemLayoutBinding mptSummaryIncludeItemEarlyPayment,
      @NonNull MptSummaryItemLayoutBinding mptSummaryIncludeItemNumOfPay,
      @NonNull MptSummaryItemLayoutBinding mptSummaryIncludeItemPayoffDate,
      @NonNull MptSummaryItemLayoutBinding mptSummaryIncludeItemTotalInterest,
      @NonNull ScrollView mptSummaryScrollViewContainer,
      @NonNull TextView mptSummaryTextViewLoanDesc, @NonNull TextView mptSummaryTextViewLoanName) {
    this.rootView = rootView;
    this.mptSummaryIncludeItemEarlyPayment = mptSummaryIncludeItemEarlyPayment;
    this.mptSummaryIncludeItemNumOfPay = mptSummaryIncludeItemNumOfPay;
    this.mptSummaryIncludeItemPayoffDate = mptSummaryIncludeItemPayoffDate;
    this.mptSummaryIncludeItemTotalInterest = mptSummaryIncludeItemTotalInterest;
    this.mptSummaryScrollViewContainer = mptSummaryScrollViewContainer;
    this.mptSummaryTextViewLoanDesc = mptSummaryTextViewLoanDesc;
    this.mptSummaryTextViewLoanName = mptSummaryTextViewLoanName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MptSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ScrollView root, not the parent.
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mpt_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order, with id updated before each one, so the error names the
   * first missing view. The four includes are checked before the two loan text views, so a missing
   * include is reported ahead of a missing text view.
   */
  @NonNull
  public static MptSummaryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mpt_summary_include_item_early_payment;
      View mptSummaryIncludeItemEarlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryIncludeItemEarlyPayment == null) {
        break missingId;
      }
      // Binding each include right after finding it confines the item lookups to that one row. All
      // four rows are bound by the same bind, so they share the same inner ids, and starting each
      // search from its own include keeps, for example, the payoff-date label apart from the
      // total-interest label. If a row lacks an inner view, the exception comes from the nested
      // bind and names the inner id, and the lookups after it here never run.
      MptSummaryItemLayoutBinding binding_mptSummaryIncludeItemEarlyPayment = MptSummaryItemLayoutBinding.bind(mptSummaryIncludeItemEarlyPayment);

      id = R.id.mpt_summary_include_item_num_of_pay;
      View mptSummaryIncludeItemNumOfPay = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryIncludeItemNumOfPay == null) {
        break missingId;
      }
      MptSummaryItemLayoutBinding binding_mptSummaryIncludeItemNumOfPay = MptSummaryItemLayoutBinding.bind(mptSummaryIncludeItemNumOfPay);

      id = R.id.mpt_summary_include_item_payoff_date;
      View mptSummaryIncludeItemPayoffDate = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryIncludeItemPayoffDate == null) {
        break missingId;
      }
      MptSummaryItemLayoutBinding binding_mptSummaryIncludeItemPayoffDate = MptSummaryItemLayoutBinding.bind(mptSummaryIncludeItemPayoffDate);

      id = R.id.mpt_summary_include_item_total_interest;
      View mptSummaryIncludeItemTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryIncludeItemTotalInterest == null) {
        break missingId;
      }
      MptSummaryItemLayoutBinding binding_mptSummaryIncludeItemTotalInterest = MptSummaryItemLayoutBinding.bind(mptSummaryIncludeItemTotalInterest);

      // The root itself, cast rather than searched for, since findChildViewById would not match
      // the root; a root that is not a ScrollView throws ClassCastException here.
      ScrollView mptSummaryScrollViewContainer = (ScrollView) rootView;

      id = R.id.mpt_summary_TextView_loan_desc;
      TextView mptSummaryTextViewLoanDesc = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryTextViewLoanDesc == null) {
        break missingId;
      }

      id = R.id.mpt_summary_TextView_loan_name;
      TextView mptSummaryTextViewLoanName = ViewBindings.findChildViewById(rootView, id);
      if (mptSummaryTextViewLoanName == null) {
        break missingId;
      }

      return new MptSummaryFragmentBinding((ScrollView) rootView,
          binding_mptSummaryIncludeItemEarlyPayment, binding_mptSummaryIncludeItemNumOfPay,
          binding_mptSummaryIncludeItemPayoffDate, binding_mptSummaryIncludeItemTotalInterest,
          mptSummaryScrollViewContainer, mptSummaryTextViewLoanDesc, mptSummaryTextViewLoanName);
    }
    // The message carries the full resource name of the first missing id, for example
    // "mimevo.yutaka.amortizeit:id/mpt_summary_TextView_loan_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
