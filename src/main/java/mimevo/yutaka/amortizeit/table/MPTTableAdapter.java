/*
 * Shows the loan's amortization schedule as list rows, one per payment, with the pay number, the
 * date, a colored summary of the entry, the remaining principal and a button with that payment's
 * additional amount. Each row's columns are at least as wide as the header views given through the
 * five setters. Those setters must be called before the list asks for its first row, because
 * getView reads every header's width. The row for the loan's preferred payment is drawn in the
 * highlight colors and all others in the normal colors. Every row's button shares one click
 * listener and carries its pay number as the view tag.
 */
package mimevo.yutaka.amortizeit.table;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.common.MPTFormat;
import mimevo.yutaka.amortizeit.loan.AmortizationEntry;
import mimevo.yutaka.amortizeit.loan.UserLoan;

// Class MPTTableAdapter is used to display the amortization table content row by row as needed.
@SuppressWarnings("PMD.LongVariable") // variable name 'mColorHighlightPale' is too long
class MPTTableAdapter extends BaseAdapter {
    /**
     * Caches a row's five child views in the row's tag, so a recycled row is rebound without any
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView col0TextView;
        TextView col1TextView;
        TextView col2TextView;
        TextView col3TextView;
        Button   col4Button;
    }
    private final Context          mContext;
    private final LayoutInflater   mInflater;
    private final UserLoan         mUserLoan;
    private final View.OnClickListener mOnClickListener;

    /**
     * Each color is resolved once in the constructor and paired with a span of the same color, and
     * the spans are used only to color the column 2 text.
     */
    private final int                    mColorNormal;
    private final ForegroundColorSpan    mForegroundColorSpanNormal;
    private final int                    mColorNormalPale;
    private final ForegroundColorSpan    mForegroundColorSpanNormalPale;
    private final int                    mColorHighlight;
    private final ForegroundColorSpan    mForegroundColorSpanHighlight;
    private final int                    mColorHighlightPale;
    private final ForegroundColorSpan    mForegroundColorSpanHighlightPale;
    /**
     * Zero-based list position of the highlighted row, set once in the constructor to the
     * preferred pay number minus one, so preferred payment 12 gives position 11.
     */
    private int mPreferredPosition = 0;

    // Header
    private TextView     mCol0HeaderTextView;
    private TextView     mCol1HeaderTextView;
    private TextView     mCol2HeaderTextView;
    private TextView     mCol3HeaderTextView;
    private Button       mCol4HeaderButton;

    private Context getContext() { return mContext; }

    /**
     * getView reads the widths of all five header views on every call, so all five setters must
     * run before the first row is bound.
     */
    public void setCol0HeaderTextView(TextView header)    { mCol0HeaderTextView = header; }
    public void setCol1HeaderTextView(TextView header)    { mCol1HeaderTextView = header; }
    public void setCol2HeaderTextView(TextView header)    { mCol2HeaderTextView = header; }
    public void setCol3HeaderTextView(TextView header)    { mCol3HeaderTextView = header; }
    public void setCol4HeaderButton  (Button   header)    { mCol4HeaderButton   = header; }

    public MPTTableAdapter(final Context c, final LayoutInflater inflater, final UserLoan loan,
                           final int colorNormal, final int colorNormalPale,
                           final int colorHighlight, final int colorHighlightPale,
                           final View.OnClickListener onClickListener) {
        super();
        mContext  = c;
        mInflater = inflater;
        mUserLoan = loan;
        mOnClickListener = onClickListener;

        // The constructor arguments are color resource ids and become ARGB ints here.
        mColorNormal                      = mContext.getResources().getColor(colorNormal);
        mForegroundColorSpanNormal        = new ForegroundColorSpan(mColorNormal);
        mColorNormalPale                  = mContext.getResources().getColor(colorNormalPale);
        mForegroundColorSpanNormalPale    = new ForegroundColorSpan(mColorNormalPale);
        mColorHighlight                   = mContext.getResources().getColor(colorHighlight);
        mForegroundColorSpanHighlight     = new ForegroundColorSpan(mColorHighlight);
        mColorHighlightPale               = mContext.getResources().getColor(colorHighlightPale);
        mForegroundColorSpanHighlightPale = new ForegroundColorSpan(mColorHighlightPale);

        // This is assigned only here, so a later change to the loan's preferred pay number does
        // not move the highlight on this adapter.
        mPreferredPosition = mUserLoan.getPreferredPayNo() - 1;
    }

    // list adapter
    @Override
    public int getCount() {
        // There is one row per payment, so an empty schedule gives an empty list.
        return mUserLoan.numberOfPayments();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise its holder comes
        // back from the tag set at creation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mpt_table_row_content_layout, null);

            holder = new ViewHolder();
            holder.col0TextView  = convertView.findViewById(R.id.mpt_table_row_TextView_col0);
            holder.col1TextView  = convertView.findViewById(R.id.mpt_table_row_TextView_col1);
            holder.col2TextView  = convertView.findViewById(R.id.mpt_table_row_TextView_col2);
            holder.col3TextView  = convertView.findViewById(R.id.mpt_table_row_TextView_col3);
            holder.col4Button    = convertView.findViewById(R.id.mpt_table_row_Button_col4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Applied on every bind, recycled rows included, so columns line up under the headers. A
        // header that is not yet laid out reports width 0, which sets no minimum.
        holder.col0TextView.setMinWidth(mCol0HeaderTextView.getWidth());
        holder.col1TextView.setMinWidth(mCol1HeaderTextView.getWidth());
        holder.col2TextView.setMinWidth(mCol2HeaderTextView.getWidth());
        holder.col3TextView.setMinWidth(mCol3HeaderTextView.getWidth());
        holder.col4Button  .setMinWidth(mCol4HeaderButton  .getWidth());

        // List positions are zero-based and pay numbers are one-based, so position 0 shows payment
        // 1.
        int payNo = position+1;
        final AmortizationEntry entry = mUserLoan.getAmortizationEntryAtPayNo(payNo);

        holder.col0TextView.setText(payNo + "");
        // Both branches set every colored view, because a recycled row keeps the colors of the row
        // it showed before.
        if (position == mPreferredPosition) {
            holder.col0TextView.setTextColor(mColorHighlight);
            holder.col1TextView.setTextColor(mColorHighlight);
            holder.col3TextView.setTextColor(mColorHighlight);
            holder.col4Button.setTextColor(mColorHighlight);
            // Column 2 is colored by the spans inside the text rather than by setTextColor.
            holder.col2TextView.setText(entry.asLocalizedSpannableString(getContext(),
                    mForegroundColorSpanHighlight, mForegroundColorSpanHighlightPale));
        } else {
            holder.col0TextView.setTextColor(mColorNormal);
            holder.col1TextView.setTextColor(mColorNormal);
            holder.col3TextView.setTextColor(mColorNormal);
            holder.col4Button.setTextColor(mColorNormal);
            holder.col2TextView.setText(entry.asLocalizedSpannableString(getContext(),
                    mForegroundColorSpanNormal, mForegroundColorSpanNormalPale));

        }
        holder.col1TextView.setText(MPTFormat.getDefaultLocaleShortDateFormat().format(entry.getDate().asDate()));
        holder.col3TextView.setText(MPTFormat.getDefaultLocaleCurrencyFormat().format(entry.getPrincipalRemain()));
        holder.col4Button.setText("+"+ MPTFormat.getDefaultLocaleCurrencyFormat().format(entry.getAdditionalPay()));
        // The tag lets the shared listener tell which payment's button was pressed.
        holder.col4Button.setTag(payNo);
        holder.col4Button.setOnClickListener(mOnClickListener);

        return convertView;
    }
}
