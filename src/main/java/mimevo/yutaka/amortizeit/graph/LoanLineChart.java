/*
 * Draws a loan chart as a custom view: a square whose lower 70% is the graph area. The graph holds
 * two filled areas from integer series (list position along x, value along y), a translucent
 * gradient over them, a dashed border, a dashed curve for a third series, a triangle marker under
 * the graph and two text labels. Colors, labels and data ceilings come from layout attributes and
 * can be changed through setters, and the series are handed in as lists. onSizeChanged lays out
 * the rects that onDraw reads, and translateToGraphCoordinates maps every data point onto them.
 */
package mimevo.yutaka.amortizeit.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import mimevo.yutaka.amortizeit.R;

// The line chart should be a square
public class LoanLineChart extends View {
    private static final float GRAPH_ASPECT_RATIO = 0.7f;
    /**
     * Pixels per dp on this display; each size below is dp times this plus 0.5, so the int cast
     * rounds to nearest: at density 2.625, 18 dp gives 47.25 + 0.5 = 47.75, cast to 47.
     */
    private final float mScale = getResources().getDisplayMetrics().density;
    private final int LEGENDS_HEIGHT = (int) (18 * mScale + 0.5f); // in dps.
    private final int LEGENDS_MARGIN = (int) (4 * mScale + 0.5f); // in dps.
    private final int TIME_POINTER_HALF_WIDTH = (int) (7 * mScale + 0.5f); // in dps. 0.5f for rounding.
    private final int TIME_POINTER_HEIGHT = (int) (14 * mScale + 0.5f); // in dps. 0.5f for rounding.
    private final int LINE_STROKE_WIDTH = (int) (2 * mScale + 0.5f); // in dps. 0.5f for rounding.
    /**
     * Scratch points reused on every draw; point is overwritten by each
     * translateToGraphCoordinates call, and its last value is read again after each loop.
     */
    private final PointF point = new PointF();
    private final PointF pointOrigin = new PointF();
    /**
     * Paths are kept as fields and emptied before reuse in onDraw.
     */
    private final Path pathPrincipalPayment = new Path();
    private final Path pathInterestPayment = new Path();
    private final Path pathInterestNoExtra = new Path();
    private final Path pathTimePointer = new Path();
    private Paint mTextPaint;
    private Paint mBackgroundPaint;
    private Paint mPrincipalPaymentPaint;
    private Paint mInterestPaymentPaint;
    private Paint mChartLinePaint;
    private Paint mTimePointerPaint;
    private Paint mGradientPaint;
    /**
     * mOuterRect is the square, mGraphRect its lower part where data is plotted, and mLineRect the
     * graph area narrowed by half the border stroke; all three stay null until onSizeChanged runs.
     */
    private RectF mGraphRect;
    private RectF mLineRect;
    private RectF mOuterRect;
    /**
     * Built on the first draw after a size change from the rects as they are then, then reused.
     */
    private LinearGradient linearGradient = null;
    /**
     * A list position in the same x units as the series, marked by the triangle under the graph.
     */
    private int mTimePointerPosition;
    private int mColorBackground;
    private int mColorPrincipalPayment;
    private int mColorInterestPayment;
    private int mColorLine;
    private int mColorText;
    private int mColorTimePointer;
    private int mColorGradientHighlight;
    private int mColorGradientTransparent;
    private String mLabelPrincipal;
    private String mLabelInterest;
    /**
     * Data values that map to the full graph width and height: with mDataCeilingX 100, position
     * 100 lands on the right edge.
     */
    private float mDataCeilingX;
    private float mDataCeilingY;
    /**
     * Each list is one series. The setters store the caller's list itself, so later changes to it
     * show on the next draw.
     */
    private ArrayList<Integer> mArrTotalPays;
    private ArrayList<Integer> mArrInterests;
    private ArrayList<Integer> mArrTotalPaysNoExtra;
    private ArrayList<Integer> mArrInterestsNoExtra;

    public LoanLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read into fields before resetGraph, which builds the paints from these
        // colors; an absent attribute takes the default given in each call, and an absent label
        // stays null.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoanLineChart, 0, 0);

        try {
            mColorBackground = a.getColor(R.styleable.LoanLineChart_loanLineChartColorBackground, Color.WHITE);
            mColorPrincipalPayment = a.getColor(R.styleable.LoanLineChart_loanLineChartColorPrincipalPayment, Color.GREEN);
            mColorInterestPayment = a.getColor(R.styleable.LoanLineChart_loanLineChartColorInterestPayment, Color.DKGRAY);
            mColorLine = a.getColor(R.styleable.LoanLineChart_loanLineChartColorLine, Color.LTGRAY);
            mColorText = a.getColor(R.styleable.LoanLineChart_loanLineChartColorText, Color.MAGENTA);
            mColorTimePointer = a.getColor(R.styleable.LoanLineChart_loanLineChartColorTimePointer, Color.CYAN);
            mDataCeilingX = a.getFloat(R.styleable.LoanLineChart_loanLineChartDataCeilingX, 100f);
            mDataCeilingY = a.getFloat(R.styleable.LoanLineChart_loanLineChartDataCeilingY, 360f);

            mLabelPrincipal = a.getString(R.styleable.LoanLineChart_loanLineChartLabelPrincipal);
            mLabelInterest = a.getString(R.styleable.LoanLineChart_loanLineChartLabelInterest);
        } finally {
            a.recycle();
        }

        resetGraph();
    }

    /**
     * Rebuilds every paint from the current color fields and replaces all four series lists, so
     * any data set earlier is dropped.
     */
    private void resetGraph() {
        resetBackgroundPaint();
        resetPrincipalPaymentPaint();
        resetInterestPaymentPaint();
        resetChartLinePaint();
        resetTextPaint();
        resetTimePointerPaint();
        resetGradientPaint();

        int randomHalf = 0;
        int indexLimit;
        // isInEditMode() is true only in a layout editor preview. There the chart gets sample
        // series: totals rise from a random start between 0 and 63, interests rise at half the
        // index, and the no-extra series run 320 points against 300.
        if (isInEditMode()) {
            mArrTotalPays = new ArrayList<>();

            Random dispersal = new Random();
            randomHalf = dispersal.nextInt(64);

            indexLimit = 300;
            for (int index = 0; index < indexLimit; index++) {
                mArrTotalPays.add(index + randomHalf);
            }

            mArrInterests = new ArrayList<>();
            for (int index = 0; index < indexLimit; index++) {
                mArrInterests.add(index / 2);
            }

            mArrTotalPaysNoExtra = new ArrayList<>();
            indexLimit = 320;
            for (int index = 0; index < indexLimit; index++) {
                mArrTotalPaysNoExtra.add(index + randomHalf);
            }

            mArrInterestsNoExtra = new ArrayList<>();
            for (int index = 0; index < indexLimit; index++) {
                mArrInterestsNoExtra.add(index / 2);
            }

            // The x ceiling becomes the longest sample length, 320, so every sample point fits
            // across the width.
            mDataCeilingX = mArrTotalPaysNoExtra.size();
            mDataCeilingY = 320f;
        } else {
            // At run time the lists start empty, so nothing is plotted until the setters supply
            // data.
            mArrTotalPays = new ArrayList<>();
            mArrInterests = new ArrayList<>();
            mArrTotalPaysNoExtra = new ArrayList<>();
            mArrInterestsNoExtra = new ArrayList<>();
        }

        // End colors of the gradient over the graph; onDraw passes the transparent one for the top
        // end and the highlight for the bottom end.
        mColorGradientHighlight = Color.parseColor("#30F5F5DC");
        mColorGradientTransparent = Color.parseColor("#00F5F5DC");
    }

    private void resetGradientPaint() {
        mGradientPaint = new Paint();
    }

    private void resetBackgroundPaint() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mColorBackground);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    private void resetPrincipalPaymentPaint() {
        mPrincipalPaymentPaint = new Paint();
        mPrincipalPaymentPaint.setAntiAlias(true);
        mPrincipalPaymentPaint.setColor(mColorPrincipalPayment);
        mPrincipalPaymentPaint.setStrokeWidth(1);
        mPrincipalPaymentPaint.setStyle(Paint.Style.FILL);
    }

    private void resetInterestPaymentPaint() {
        mInterestPaymentPaint = new Paint();
        mInterestPaymentPaint.setAntiAlias(true);
        mInterestPaymentPaint.setColor(mColorInterestPayment);
        mInterestPaymentPaint.setStrokeWidth(1);
        mInterestPaymentPaint.setStyle(Paint.Style.FILL);
    }

    private void resetChartLinePaint() {
        mChartLinePaint = new Paint();
        mChartLinePaint.setAntiAlias(true);
        mChartLinePaint.setColor(mColorLine);
        mChartLinePaint.setStrokeWidth(LINE_STROKE_WIDTH);
        mChartLinePaint.setStyle(Paint.Style.STROKE);
        // Dashes of 30 px with 10 px gaps; the border and the no-extra curve both use this paint.
        mChartLinePaint.setPathEffect(new DashPathEffect(new float[] {30, 10}, 0));
    }

    private void resetTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(LEGENDS_HEIGHT);
        mTextPaint.setColor(mColorText);
    }

    private void resetTimePointerPaint() {
        mTimePointerPaint = new Paint();
        mTimePointerPaint.setAntiAlias(true);
        mTimePointerPaint.setColor(mColorTimePointer);
        mTimePointerPaint.setStrokeWidth(1);
        mTimePointerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Writes into input the canvas point for a data value. x scales linearly across the width; y
     * is flipped so larger values rise from the bottom. With a 1000 px square (graph top 300,
     * bottom 1000) and ceilings 100 and 360, the value (50, 180) gives x 500 and y 1000 - 180 *
     * 700 / 360 = 650. A value of 720 gives y -400, which is clamped to 0, the top of the square,
     * not the top of the graph.
     */
    private void translateToGraphCoordinates(PointF input, float inputX, float inputY) {
        float x = inputX * mGraphRect.width() / mDataCeilingX;
        float y = inputY * mGraphRect.height() / mDataCeilingY * (-1) + mGraphRect.bottom;
        y = y < 0 ? 0 : y;
        input.set(x, y);
    }

    /**
     * Each color setter stores the color and rebuilds only its own paint. None of the setters
     * calls invalidate(), so a change shows on the next draw.
     */
    public void setColorChartBackground(int color) {
        mColorBackground = color;
        resetBackgroundPaint();
    }

    public void setColorPrincipalPayment(int color) {
        mColorPrincipalPayment = color;
        resetPrincipalPaymentPaint();
    }

    public void setColorInterestPayment(int color) {
        mColorInterestPayment = color;
        resetInterestPaymentPaint();
    }

    public void setColorText(int colorText) {
        mColorText = colorText;
        resetTextPaint();
    }

    public void setColorLine(int colorLine) {
        mColorLine = colorLine;
        resetChartLinePaint();
    }

    public void setColorTimePointer(int colorTimePointer) {
        mColorTimePointer = colorTimePointer;
        resetTimePointerPaint();
    }

    /**
     * Label and ceiling setters only store the value; a null label is not drawn.
     */
    public void setLabelPrincipal(String label) {
        mLabelPrincipal = label;
    }

    public void setLabelInterest(String label) {
        mLabelInterest = label;
    }

    public void setDataCeilingY(float ceiling) {
        mDataCeilingY = ceiling;
    }

    public void setDataCeilingX(float ceiling) {
        mDataCeilingX = ceiling;
    }

    public void setArrInterests(ArrayList<Integer> arr) {
        mArrInterests = arr;
    }

    public void setArrTotalPays(ArrayList<Integer> arr) {
        mArrTotalPays = arr;
    }

    public void setArrInterestsNoExtra(ArrayList<Integer> arr) {
        mArrInterestsNoExtra = arr;
    }

    public void setArrTotalPaysNoExtra(ArrayList<Integer> arr) {
        mArrTotalPaysNoExtra = arr;
    }

    /**
     * The position is mapped through translateToGraphCoordinates, so it is scaled by mDataCeilingX
     * like the data.
     */
    public void setTimePointerPosition(int position) {
        mTimePointerPosition = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reads the rects set in onSizeChanged.
        super.onDraw(canvas);

        // Draw chart background
        canvas.drawRect(mGraphRect, mBackgroundPaint);

        int index;

        // Draw outstanding loan balances
        translateToGraphCoordinates(pointOrigin, 0, 0);
        // The filled area starts at the bottom-left corner, traces the series, then drops to the
        // baseline under the last point. Each path is emptied first, so a redraw shows only the
        // current data.
        pathPrincipalPayment.reset();
        // pointOrigin is the graph's bottom-left corner, computed from the value (0, 0).
        pathPrincipalPayment.moveTo(pointOrigin.x, pointOrigin.y);
        for (index = 0; index < mArrTotalPays.size(); index++) {
            translateToGraphCoordinates(point, index, mArrTotalPays.get(index));
            pathPrincipalPayment.lineTo(point.x, point.y);
        }
        // After the loop, point holds the last series point, so this line drops straight down from
        // it; a filled path is closed back to the origin when drawn.
        pathPrincipalPayment.lineTo(point.x, pointOrigin.y);
        canvas.drawPath(pathPrincipalPayment, mPrincipalPaymentPaint);

        // Draw cumulative interest payments
        pathInterestPayment.reset();
        // Drawn after the principal area and built the same way, so where the two overlap the
        // interest color covers the principal color.
        pathInterestPayment.moveTo(pointOrigin.x, pointOrigin.y);
        for (index = 0; index < mArrInterests.size(); index++) {
            translateToGraphCoordinates(point, index, mArrInterests.get(index));
            pathInterestPayment.lineTo(point.x, point.y);
        }
        pathInterestPayment.lineTo(point.x, pointOrigin.y);
        canvas.drawPath(pathInterestPayment, mInterestPaymentPaint);

        // Draw gradient layer
        if (linearGradient == null) {
            // Vertical gradient from y 0 down to the graph's bottom; CLAMP holds the end colors
            // outside that range.
            linearGradient = new LinearGradient(mLineRect.left, 0, mLineRect.left, mLineRect.bottom,
                    mColorGradientTransparent, mColorGradientHighlight, Shader.TileMode.CLAMP);
        }
        mGradientPaint.setShader(linearGradient);
        // The gradient covers the whole square, on top of both filled areas, and fades in from
        // the top down to the graph's bottom.
        canvas.drawRect(mOuterRect, mGradientPaint);

        // Draw dashed chart border
        canvas.drawRect(mLineRect, mChartLinePaint);

        // Draw additional interest payment curve for no extra paid
        pathInterestNoExtra.reset();
        // Unlike the filled areas, this curve starts at its own first point rather than the
        // origin, and it is stroked with the dashed border paint, so it shows as an outline over
        // the fills.
        for (index = 0; index < mArrInterestsNoExtra.size(); index++) {
            translateToGraphCoordinates(point, index, mArrInterestsNoExtra.get(index));
            if (index == 0) {
                pathInterestNoExtra.moveTo(point.x, point.y);
            } else {
                pathInterestNoExtra.lineTo(point.x, point.y);
            }
        }
        pathInterestNoExtra.lineTo(point.x, pointOrigin.y);
        canvas.drawPath(pathInterestNoExtra, mChartLinePaint);

        // Draw the time pointer
        translateToGraphCoordinates(point, mTimePointerPosition, 0);
        // Only x is used. Position 150 with an x ceiling of 300 on a 1000 px width gives x 500.
        float timePointerX = point.x;
        pathTimePointer.reset();
        // The apex sits on the graph's bottom edge and the base lies TIME_POINTER_HEIGHT lower,
        // TIME_POINTER_HALF_WIDTH to either side, so the triangle points up at the marked
        // position.
        pathTimePointer.moveTo(mGraphRect.left + timePointerX, mGraphRect.bottom);
        pathTimePointer.lineTo(-1 * TIME_POINTER_HALF_WIDTH + timePointerX, mGraphRect.bottom + TIME_POINTER_HEIGHT);
        pathTimePointer.lineTo(TIME_POINTER_HALF_WIDTH + timePointerX, mGraphRect.bottom + TIME_POINTER_HEIGHT);
        canvas.drawPath(pathTimePointer, mTimePointerPaint);

        // Draw legends; a label that neither the layout nor a setter gave is left out.
        if (mLabelPrincipal != null) {
            // This baseline lies one legend height plus the margin below the graph top, so the
            // text line sits inside the graph area; the second label's baseline is the margin
            // above the graph bottom.
            canvas.drawText(mLabelPrincipal, LEGENDS_MARGIN, mGraphRect.top + LEGENDS_MARGIN + LEGENDS_HEIGHT, mTextPaint);
        }
        if (mLabelInterest != null) {
            canvas.drawText(mLabelInterest, LEGENDS_MARGIN, mGraphRect.bottom - LEGENDS_MARGIN, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Side of the square: the smaller of the padded width and height. At w 1080, h 1200 and no
        // padding it is 1080, so the graph spans y 324 to 1080. All rects start at (0, 0).
        final float size = Math.min((float)w - (getPaddingLeft() + getPaddingRight()),
                (float)h - (getPaddingTop() + getPaddingBottom()));

        mOuterRect = new RectF(0, 0, size, size);
        // The graph area takes the bottom 70% of the square.
        mGraphRect = new RectF(0, mOuterRect.bottom * 0.3f, mOuterRect.right, mOuterRect.bottom);
        // The border is inset by half the stroke on the left and right, so a stroke centred on the
        // edge stays inside the square. The halving is integer division: a 3 px stroke is inset 1
        // px on each side.
        mLineRect = new RectF(mGraphRect.left + LINE_STROKE_WIDTH / 2, mGraphRect.top, mGraphRect.right - LINE_STROKE_WIDTH / 2, mGraphRect.bottom);
        // The gradient is built again on the next draw, from the new rects.
        linearGradient = null;
    }
}
