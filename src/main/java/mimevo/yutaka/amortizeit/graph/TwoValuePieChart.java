/*
 * Draws a two-slice ring chart with a two-row legend below it as a custom view. Two fractions,
 * colors and labels come from layout attributes or setters. resetGraph turns them into paints,
 * slice angles and the legend text height. onSizeChanged uses that height to fit a square rect
 * above room for the legend, and onDraw paints the slices, a radial highlight, a hole in the
 * background color and the legend rows. The setters only store values, so resetGraph must run
 * after them before a draw for colors and values to show; labels are read directly at draw time.
 */
package mimevo.yutaka.amortizeit.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import mimevo.yutaka.amortizeit.R;

public class TwoValuePieChart extends View {
    private final float mScale = getResources().getDisplayMetrics().density;
    private final int RECT_PADDING = (int) (8 * mScale + 0.5f); // in dps. 0.5f for rounding.
    private final int LEGENDS_HEIGHT = (int) (17 * mScale + 0.5f); // in dps.
    private final int LEGENDS_MARGIN = (int) (8 * mScale + 0.5f); // in dps.
    private final int LEGEND_TEXT_FUDGE = (int) (2 * mScale + 0.5f); // in dps.
    private RectF mRect;
    private float mValue1;
    private String mLabel1;
    private int mColor1;
    private float mValue2;
    private String mLabel2;
    private int mColor2;
    private int mTextColor;
    private int mColorBackground;
    private Paint mPiePaint1;
    private Paint mPiePaint2;
    private Paint mHolePaint;
    private Paint mTextPaint;
    private Paint mGradientPaint;
    // Height of one legend text line
    private float mLegendTextHeight;
    /**
     * Degrees as Canvas.drawArc takes them, clockwise from the 3 o'clock direction.
     */
    private float mStartAngle1;
    private float mStartAngle2;
    private float mSweepAngle1;
    private float mSweepAngle2;
    private RadialGradient radialGradient = null;
    private int mColorGradientHighlight;
    private int mColorGradientTransparent;

    public TwoValuePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoValuePieChart, 0, 0);

        try {
            // Values are fractions of the full circle; the defaults 0.5 and 0.5 give two half
            // circles.
            mValue1 = a.getFloat(R.styleable.TwoValuePieChart_twoValuePieChartValue1, 0.5f);
            mColor1 = a.getColor(R.styleable.TwoValuePieChart_twoValuePieChartColor1, Color.LTGRAY);
            mLabel1 = a.getString(R.styleable.TwoValuePieChart_twoValuePieChartLabel1);
            mValue2 = a.getFloat(R.styleable.TwoValuePieChart_twoValuePieChartValue2, 0.5f);
            mColor2 = a.getColor(R.styleable.TwoValuePieChart_twoValuePieChartColor2, Color.DKGRAY);
            mLabel2 = a.getString(R.styleable.TwoValuePieChart_twoValuePieChartLabel2);
            mTextColor = a.getColor(R.styleable.TwoValuePieChart_twoValuePieChartColorText, Color.BLACK);
            mColorBackground = a.getColor(R.styleable.TwoValuePieChart_twoValuePieChartColorBackGround, Color.WHITE);
        } finally {
            a.recycle();
        }

        resetGraph();
    }

    /**
     * Public so a caller can rebuild paints and angles after using the setters. It leaves
     * radialGradient alone; the gradient's colors are fixed here.
     */
    public void resetGraph() {
        mPiePaint1 = new Paint();
        mPiePaint1.setAntiAlias(true);
        mPiePaint1.setColor(mColor1);
        mPiePaint1.setStrokeWidth(10f);
        mPiePaint2 = new Paint();
        mPiePaint2.setAntiAlias(true);
        mPiePaint2.setColor(mColor2);
        mPiePaint2.setStrokeWidth(10f);
        mHolePaint = new Paint();
        mHolePaint.setAntiAlias(true);
        mHolePaint.setColor(mColorBackground);
        mHolePaint.setStrokeWidth(10f);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(LEGENDS_HEIGHT);
        mTextPaint.setColor(mTextColor);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Get the recommended height of the text.
        mLegendTextHeight = Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent);
        // All angles in degrees
        mStartAngle1 = 270;
        // A fraction becomes a sweep of fraction times 360, and slice 2 starts where slice 1 ends.
        // With 0.25 and 0.75, slice 1 runs from 270 to 360 (top to right) and slice 2 sweeps 270
        // from there back to the top. The values are used as given: only a sum of 1 closes the
        // circle exactly.
        mSweepAngle1 = mValue1 == 0 ? 0 : mValue1 * 360;
        mStartAngle2 = 270 + mSweepAngle1;
        mSweepAngle2 = mValue2 == 0 ? 0 : mValue2 * 360;

        // Center and rim colors of the radial gradient, in that order.
        mColorGradientHighlight = Color.parseColor("#60F5F5DC");
        mColorGradientTransparent = Color.parseColor("#00F5F5DC");
        mGradientPaint = new Paint();
    }

    public void setValue1(float val) {
        mValue1 = val;
    }

    public void setColor1(int col) {
        mColor1 = col;
    }

    public void setLabel1(String label) {
        mLabel1 = label;
    }

    public void setValue2(float val) {
        mValue2 = val;
    }

    public void setColor2(int col) {
        mColor2 = col;
    }

    public void setLabel2(String label) {
        mLabel2 = label;
    }

    public void setLegendTextColor(int color) {
        mTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The hole's radius is 20% of the rect's width and the outer radius is half of it, the
        // pie's own radius, as the rect is square.
        float pivotX = mRect.left + mRect.width() / 2;
        float pivotY = mRect.top + mRect.height() / 2;
        float radiusInside = mRect.width() * 0.2f;
        float radiusOutside = mRect.width() * 0.5f;

        // Draw pie slices
        canvas.drawArc(mRect, mStartAngle1, mSweepAngle1, true, mPiePaint1);
        canvas.drawArc(mRect, mStartAngle2, mSweepAngle2, true, mPiePaint2);

        // Draw gradient layer
        if (radialGradient == null) {
            // Built on the first draw after a size change from the current rect, then reused.
            radialGradient = new RadialGradient(pivotX, pivotY, radiusOutside,
                    mColorGradientHighlight, mColorGradientTransparent, Shader.TileMode.CLAMP);
        }
        // The gradient fades from the highlight at the center to transparent at the rim over both
        // slices; the hole drawn next covers its middle.
        mGradientPaint.setShader(radialGradient);
        canvas.drawCircle(pivotX, pivotY, radiusOutside, mGradientPaint);

        // Draw pie hole
        canvas.drawCircle(pivotX, pivotY, radiusInside, mHolePaint);

        // Draw legends
        float squareLeft = mRect.left;
        // The first legend row starts at the pie's bottom edge: a LEGENDS_HEIGHT square in color
        // 1, with its label LEGENDS_MARGIN to the right.
        float squareTop = mRect.bottom;
        float squareRight = squareLeft + LEGENDS_HEIGHT;
        float squareBottom = squareTop + LEGENDS_HEIGHT;
        canvas.drawRect(squareLeft, squareTop, squareRight, squareBottom, mPiePaint1);
        // The baseline is raised by a small offset so the text lines up with its color square.
        // A label that neither the layout nor a setter gave is left out.
        if (mLabel1 != null) {
            canvas.drawText(mLabel1, squareRight + LEGENDS_MARGIN, squareBottom - LEGEND_TEXT_FUDGE, mTextPaint);
        }

        squareLeft = mRect.left;
        // The second row sits one margin plus one square height lower.
        squareTop = mRect.bottom + LEGENDS_MARGIN + LEGENDS_HEIGHT;
        squareRight = squareLeft + LEGENDS_HEIGHT;
        squareBottom = squareTop + LEGENDS_HEIGHT;
        canvas.drawRect(squareLeft, squareTop, squareRight, squareBottom, mPiePaint2);
        if (mLabel2 != null) {
            canvas.drawText(mLabel2, squareRight + LEGENDS_MARGIN, squareBottom - LEGEND_TEXT_FUDGE, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Across, the pie leaves RECT_PADDING plus the view padding; down, it also leaves a margin
        // and two text lines. At density 2 (RECT_PADDING 16, margin 16), w 400, h 500, no view
        // padding and a 40 px text height, the width gives 384 and the height 500 - 16 - 16 - 80 =
        // 388, so size is 384.
        final float size = Math.min((float)w - (getPaddingLeft() + getPaddingRight() + RECT_PADDING),
                        (float)h - (getPaddingTop() + getPaddingBottom() + RECT_PADDING + LEGENDS_MARGIN + 2 * mLegendTextHeight));

        // The rect starts RECT_PADDING in from the top-left and ends at size, so the pie is size
        // minus RECT_PADDING across: 368 px in that example.
        mRect = new RectF(RECT_PADDING, RECT_PADDING, size, size);
        // The gradient is built again on the next draw, around the new rect.
        radialGradient = null;
    }
}
