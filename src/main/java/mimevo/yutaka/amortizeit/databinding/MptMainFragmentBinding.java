/*
 * Binds the main input fragment's layout to typed references: the loan input fields with their
 * labels, the periodic payment text, buttons, containers and an included title layout. inflate
 * creates the tree and hands its root to bind, which runs twenty-one lookups in order. bind builds
 * the binding only if each lookup succeeds, and otherwise throws with the first absent view's
 * name. The included title gets its own nested binding, and the container field is the root
 * itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

/**
 * Instances are immutable: every field is final and is set once in the private constructor.
 */
public final class MptMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final LinearLayout controlContainerBottom;

  @NonNull
  public final LinearLayout controlContainerTop;

  @NonNull
  public final Button mptMainButtonGraphs;

  @NonNull
  public final Button mptMainButtonSummary;

  @NonNull
  public final Button mptMainButtonTable;

  @NonNull
  public final EditText mptMainEditTextInterestRate;

  @NonNull
  public final EditText mptMainEditTextLoanAmount;

  @NonNull
  public final EditText mptMainEditTextLoanTerm;

  @NonNull
  public final EditText mptMainEditTextPayPerYear;

  @NonNull
  public final EditText mptMainEditTextStartDate;

  @NonNull
  public final TextView mptMainFragmentTextViewVer;

  /**
   * Held as a nested binding rather than a View. bind creates it from the included layout's root,
   * so that layout's children are reached through this object.
   */
  @NonNull
  public final MptImageViewTitleLayoutBinding mptMainIncludeImageTitle;

  /**
   * Same object as rootView and as what getRoot() returns, so changes made through either
   * reference act on one view.
   */
  @NonNull
  public final LinearLayout mptMainLinearLayoutContainer;

  @NonNull
  public final TextView mptMainTextViewLabelInterestRate;

  @NonNull
  public final TextView mptMainTextViewLabelLoanAmount;

  @NonNull
  public final TextView mptMainTextViewLabelLoanTerm;

  @NonNull
  public final TextView mptMainTextViewLabelPayPerYear;

  @NonNull
  public final TextView mptMainTextViewLabelPercentChar;

  @NonNull
  public final TextView mptMainTextViewLabelPeriodicPay;

  @NonNull
  public final TextView mptMainTextViewLabelStartDate;

  /**
   * A TextView, not an EditText like the five input fields, so it shows a value rather than taking
   * typed input.
   */
  @NonNull
  public final TextView mptMainTextViewPeriodicPay;

  /**
   * Private and reached only from bind once every lookup has succeeded, which is why all
   * twenty-two public fields can be marked non-null.
   */
  private MptMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull LinearLayout controlContainerBottom,
      @NonNull LinearLayout controlContainerTop, @NonNull Button mptMainButtonGraphs,
      @NonNull Button mptMainButtonSummary, @NonNull Button mptMainButtonTable,
      @NonNull EditText mptMainEditTextInterestRate, @NonNull EditText mptMainEditTextLoanAmount,
      @NonNull EditText mptMainEditTextLoanTerm, @NonNull EditText mptMainEditTextPayPerYear,
      @NonNull EditText mptMainEditTextStartDate, @NonNull TextView mptMainFragmentTextViewVer,
      @NonNull MptImageViewTitleLayoutBinding mptMainIncludeImageTitle,
      @NonNull LinearLayout mptMainLinearLayoutContainer,
      @NonNull TextView mptMainTextViewLabelInterestRate,
      @NonNull TextView mptMainTextViewLabelLoanAmount,
      @NonNull TextView mptMainTextViewLabelLoanTerm,
      @NonNull TextView mptMainTextViewLabelPayPerYear,
      @NonNull TextView mptMainTextViewLabelPercentChar,
      @NonNull TextView mptMainTextViewLabelPeriodicPay,
      @NonNull TextView mptMainTextViewLabelStartDate,
      @NonNull TextView mptMainTextViewPeriodicPay) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.controlContainerBottom = controlContainerBottom;
    this.controlContainerTop = controlContainerTop;
    this.mptMainButtonGraphs = mptMainButtonGraphs;
    this.mptMainButtonSummary = mptMainButtonSummary;
    this.mptMainButtonTable = mptMainButtonTable;
    this.mptMainEditTextInterestRate = mptMainEditTextInterestRate;
    this.mptMainEditTextLoanAmount = mptMainEditTextLoanAmount;
    this.mptMainEditTextLoanTerm = mptMainEditTextLoanTerm;
    this.mptMainEditTextPayPerYear = mptMainEditTextPayPerYear;
    this.mptMainEditTextStartDate = mptMainEditTextStartDate;
    this.mptMainFragmentTextViewVer = mptMainFragmentTextViewVer;
    this.mptMainIncludeImageTitle = mptMainIncludeImageTitle;
    this.mptMainLinearLayoutContainer = mptMainLinearLayoutContainer;
    this.mptMainTextViewLabelInterestRate = mptMainTextViewLabelInterestRate;
    this.mptMainTextViewLabelLoanAmount = mptMainTextViewLabelLoanAmount;
    this.mptMainTextViewLabelLoanTerm = mptMainTextViewLabelLoanTerm;
    this.mptMainTextViewLabelPayPerYear = mptMainTextViewLabelPayPerYear;
    this.mptMainTextViewLabelPercentChar = mptMainTextViewLabelPercentChar;
    this.mptMainTextViewLabelPeriodicPay = mptMainTextViewLabelPeriodicPay;
    this.mptMainTextViewLabelStartDate = mptMainTextViewLabelStartDate;
    this.mptMainTextViewPeriodicPay = mptMainTextViewPeriodicPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static MptMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout parameters, and addView
    // attaches the root only when asked. attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.mpt_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves its id in id and breaks out, skipping the return and every later
    // lookup. For instance, with the loan term field absent, id holds
    // R.id.mpt_main_EditText_loan_term when the block ends.
    missingId: {
      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.control_container_bottom;
      LinearLayout controlContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (controlContainerBottom == null) {
        break missingId;
      }

      id = R.id.control_container_top;
      LinearLayout controlContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (controlContainerTop == null) {
        break missingId;
      }

      id = R.id.mpt_main_Button_graphs;
      Button mptMainButtonGraphs = ViewBindings.findChildViewById(rootView, id);
      if (mptMainButtonGraphs == null) {
        break missingId;
      }

      id = R.id.mpt_main_Button_summary;
      Button mptMainButtonSummary = ViewBindings.findChildViewById(rootView, id);
      if (mptMainButtonSummary == null) {
        break missingId;
      }

      id = R.id.mpt_main_Button_table;
      Button mptMainButtonTable = ViewBindings.findChildViewById(rootView, id);
      if (mptMainButtonTable == null) {
        break missingId;
      }

      id = R.id.mpt_main_EditText_interest_rate;
      EditText mptMainEditTextInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (mptMainEditTextInterestRate == null) {
        break missingId;
      }

      id = R.id.mpt_main_EditText_loan_amount;
      EditText mptMainEditTextLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptMainEditTextLoanAmount == null) {
        break missingId;
      }

      id = R.id.mpt_main_EditText_loan_term;
      EditText mptMainEditTextLoanTerm = ViewBindings.findChildViewById(rootView, id);
      if (mptMainEditTextLoanTerm == null) {
        break missingId;
      }

      id = R.id.mpt_main_EditText_pay_per_year;
      EditText mptMainEditTextPayPerYear = ViewBindings.findChildViewById(rootView, id);
      if (mptMainEditTextPayPerYear == null) {
        break missingId;
      }

      id = R.id.mpt_main_EditText_start_date;
      EditText mptMainEditTextStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mptMainEditTextStartDate == null) {
        break missingId;
      }

      id = R.id.mpt_main_fragment_textView_ver;
      TextView mptMainFragmentTextViewVer = ViewBindings.findChildViewById(rootView, id);
      if (mptMainFragmentTextViewVer == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View because only its presence is checked here;
      // its own children are resolved by the nested binding.
      id = R.id.mpt_main_include_image_title;
      View mptMainIncludeImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mptMainIncludeImageTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method and bypasses the
      // missingId message below.
      MptImageViewTitleLayoutBinding binding_mptMainIncludeImageTitle = MptImageViewTitleLayoutBinding.bind(mptMainIncludeImageTitle);

      // The container needs no lookup because it is the root view cast to LinearLayout, so id is
      // not updated here. A non-LinearLayout root throws a ClassCastException at this point,
      // before the label lookups run.
      LinearLayout mptMainLinearLayoutContainer = (LinearLayout) rootView;

      id = R.id.mpt_main_TextView_label_interest_rate;
      TextView mptMainTextViewLabelInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelInterestRate == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_loan_amount;
      TextView mptMainTextViewLabelLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelLoanAmount == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_loan_term;
      TextView mptMainTextViewLabelLoanTerm = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelLoanTerm == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_pay_per_year;
      TextView mptMainTextViewLabelPayPerYear = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelPayPerYear == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_percent_char;
      TextView mptMainTextViewLabelPercentChar = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelPercentChar == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_periodic_pay;
      TextView mptMainTextViewLabelPeriodicPay = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelPeriodicPay == null) {
        break missingId;
      }

      id = R.id.mpt_main_TextView_label_start_date;
      TextView mptMainTextViewLabelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewLabelStartDate == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twenty-one searched views exist.
      id = R.id.mpt_main_TextView_periodic_pay;
      TextView mptMainTextViewPeriodicPay = ViewBindings.findChildViewById(rootView, id);
      if (mptMainTextViewPeriodicPay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container, so both fields refer
      // to one view.
      return new MptMainFragmentBinding((LinearLayout) rootView, adContainerView,
          controlContainerBottom, controlContainerTop, mptMainButtonGraphs, mptMainButtonSummary,
          mptMainButtonTable, mptMainEditTextInterestRate, mptMainEditTextLoanAmount,
          mptMainEditTextLoanTerm, mptMainEditTextPayPerYear, mptMainEditTextStartDate,
          mptMainFragmentTextViewVer, binding_mptMainIncludeImageTitle, mptMainLinearLayoutContainer,
          mptMainTextViewLabelInterestRate, mptMainTextViewLabelLoanAmount,
          mptMainTextViewLabelLoanTerm, mptMainTextViewLabelPayPerYear,
          mptMainTextViewLabelPercentChar, mptMainTextViewLabelPeriodicPay,
          mptMainTextViewLabelStartDate, mptMainTextViewPeriodicPay);
    }
    // Builds the message from the full resource name in package:id/name form, so the failure
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
