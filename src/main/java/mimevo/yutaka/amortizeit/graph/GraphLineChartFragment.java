/*
 * Carries everything a LoanLineChart needs from the creating code to the chart view. newInstance
 * packs colors, labels, axis ceilings, four integer series and a pointer position into the
 * argument Bundle; onCreate copies them back into fields, and onCreateView inflates the layout and
 * pushes each field into the chart through its setters. Because the data lives in the arguments
 * rather than in constructor parameters, the framework can rebuild the fragment with the empty
 * constructor and still restore the same chart.
 */
package mimevo.yutaka.amortizeit.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import mimevo.yutaka.amortizeit.R;

public class GraphLineChartFragment extends Fragment {
    /**
     * Bundle keys for the arguments; each must be distinct, since a repeated key would make one
     * put overwrite another and onCreate would then read the same value into two fields.
     */
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_BACKGROUND = "cbg";
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_PRINCIPAL = "cpr";
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_INTEREST = "cin";
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_LINE = "cli";
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_TEXT = "ctx";
    private static final String ARG_NAME_GRAPH_LINE_CHART_COLOR_POINTER = "cpt";
    private static final String ARG_NAME_GRAPH_LINE_CHART_LABEL_PRINCIPAL = "lpr";
    private static final String ARG_NAME_GRAPH_LINE_CHART_LABEL_INTEREST = "lin";
    private static final String ARG_NAME_GRAPH_LINE_CHART_CEILING_X = "cx";
    private static final String ARG_NAME_GRAPH_LINE_CHART_CEILING_Y = "cy";
    private static final String ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS = "arp";
    private static final String ARG_NAME_GRAPH_LINE_ARR_INTERESTS = "ari";
    private static final String ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS_NO_EX = "arpn";
    private static final String ARG_NAME_GRAPH_LINE_ARR_INTERESTS_NO_EX = "arin";
    private static final String ARG_NAME_GRAPH_LINE_TIME_POS = "tpo";
    // Args
    private int mColorBackground;
    /**
     * The fields hold the unpacked arguments between onCreate and onCreateView; if no arguments
     * were set they keep Java defaults: 0 for colors and the position, 0.0f for the ceilings, and
     * null for labels and lists.
     */
    private int mColorPrincipal;
    private int mColorInterest;
    private int mColorLine;
    private int mColorText;
    private int mColorPointer;
    private int mTimePointerPosition;
    private String mLabelPrincipal;
    private String mLabelInterest;
    /**
     * Axis ceilings as passed in by the caller; GraphsFragment supplies the payment count without
     * extras for X and the periodic payment for Y.
     */
    private float mCeilingX;
    private float mCeilingY;
    /**
     * Two series with extra payments and two without, indexed by payment; the lists may differ in
     * length, because GraphsFragment skips payments for which the user loan has no entry.
     */
    private ArrayList<Integer> mArrTotalPays;
    private ArrayList<Integer> mArrInterests;
    private ArrayList<Integer> mArrTotalPaysNoExtra;
    private ArrayList<Integer> mArrInterestsNoExtra;

    /**
     * The framework re-creates fragments through this no-argument constructor, so configuration
     * must go through newInstance and the arguments, not through constructor parameters.
     */
    public GraphLineChartFragment() {
        // Required empty public constructor
    }

    /**
     * Each parameter is stored under its own key. Adding a chart property therefore needs a new
     * key, a put here, a get in onCreate and a setter call in onCreateView.
     */
    public static GraphLineChartFragment newInstance(int colorBackground, int colorPrincipal, int colorInterest,
                                                     int colorLine, int colorText, int colorPointer,
                                                     String labelPrincipal, String labelInterest,
                                                     float ceilingX, float ceilingY,
                                                     ArrayList<Integer> arrTotalPays, ArrayList<Integer> arrInterests,
                                                     ArrayList<Integer> arrTotalPaysNoExtra, ArrayList<Integer> arrInterestsNoExtra,
                                                     int timePointerPosition) {
        GraphLineChartFragment fragment = new GraphLineChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_BACKGROUND, colorBackground);
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_PRINCIPAL, colorPrincipal);
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_INTEREST, colorInterest);
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_LINE, colorLine);
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_TEXT, colorText);
        args.putInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_POINTER, colorPointer);
        args.putString(ARG_NAME_GRAPH_LINE_CHART_LABEL_PRINCIPAL, labelPrincipal);
        args.putString(ARG_NAME_GRAPH_LINE_CHART_LABEL_INTEREST, labelInterest);
        args.putFloat(ARG_NAME_GRAPH_LINE_CHART_CEILING_X, ceilingX);
        args.putFloat(ARG_NAME_GRAPH_LINE_CHART_CEILING_Y, ceilingY);
        args.putIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS, arrTotalPays);
        args.putIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_INTERESTS, arrInterests);
        args.putIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS_NO_EX, arrTotalPaysNoExtra);
        args.putIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_INTERESTS_NO_EX, arrInterestsNoExtra);
        args.putInt(ARG_NAME_GRAPH_LINE_TIME_POS, timePointerPosition);
        // Arguments are set on the fresh instance before it is returned, so they are in place
        // before any fragment manager adds it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without newInstance, and then the
        // fields stay at their defaults; a missing key yields 0, 0.0f or null from the Bundle
        // getters.
        if (getArguments() != null) {
            mColorBackground = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_BACKGROUND);
            mColorPrincipal = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_PRINCIPAL);
            mColorInterest = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_INTEREST);
            mColorLine = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_LINE);
            mColorText = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_TEXT);
            mColorPointer = getArguments().getInt(ARG_NAME_GRAPH_LINE_CHART_COLOR_POINTER);
            mLabelPrincipal = getArguments().getString(ARG_NAME_GRAPH_LINE_CHART_LABEL_PRINCIPAL);
            mLabelInterest = getArguments().getString(ARG_NAME_GRAPH_LINE_CHART_LABEL_INTEREST);
            mCeilingX = getArguments().getFloat(ARG_NAME_GRAPH_LINE_CHART_CEILING_X);
            mCeilingY = getArguments().getFloat(ARG_NAME_GRAPH_LINE_CHART_CEILING_Y);
            mArrTotalPays = getArguments().getIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS);
            mArrInterests = getArguments().getIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_INTERESTS);
            mArrTotalPaysNoExtra = getArguments().getIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_TOTAL_PAYS_NO_EX);
            mArrInterestsNoExtra = getArguments().getIntegerArrayList(ARG_NAME_GRAPH_LINE_ARR_INTERESTS_NO_EX);
            mTimePointerPosition = getArguments().getInt(ARG_NAME_GRAPH_LINE_TIME_POS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned view itself. The element with id view must be a LoanLineChart, or the
        // assignment below fails at run time.
        View view = inflater.inflate(R.layout.mpt_graph_line_chart_fragment, container, false);
        LoanLineChart graph = view.findViewById((R.id.view));
        // Every field is pushed into the chart each time the view is built, so a view re-created
        // after detach and reattach shows the same data.
        graph.setColorChartBackground(mColorBackground);
        graph.setColorInterestPayment(mColorInterest);
        graph.setColorPrincipalPayment(mColorPrincipal);
        graph.setColorLine(mColorLine);
        graph.setColorText(mColorText);
        graph.setColorTimePointer(mColorPointer);
        graph.setLabelPrincipal(mLabelPrincipal);
        graph.setLabelInterest(mLabelInterest);
        graph.setDataCeilingX(mCeilingX);
        graph.setDataCeilingY(mCeilingY);
        graph.setArrTotalPays(mArrTotalPays);
        graph.setArrInterests(mArrInterests);
        graph.setArrTotalPaysNoExtra(mArrTotalPaysNoExtra);
        graph.setArrInterestsNoExtra(mArrInterestsNoExtra);
        graph.setTimePointerPosition(mTimePointerPosition);
        return view;
    }
}
