/*
 * Moves two values, with their colors and labels and a legend text color, from newInstance through
 * the argument Bundle into fields in onCreate, and then into a TwoValuePieChart in onCreateView.
 * The values are passed on as given; GraphsFragment supplies fractions of a whole.
 */
package mimevo.yutaka.amortizeit.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mimevo.yutaka.amortizeit.R;

/**
 * This class is responsible for creating pie chart fragments with two values, built
 * from the parameters given to {@link #newInstance}.
 */
public class GraphPieChartFragment extends Fragment {
    /**
     * Keys under which newInstance stores the arguments and onCreate reads them back; each put and
     * its matching get must use the same key.
     */
    private static final String ARG_NAME_GRAPH_PIE_CHART_VAL1 = "v1";
    private static final String ARG_NAME_GRAPH_PIE_CHART_VAL2 = "v2";
    private static final String ARG_NAME_GRAPH_PIE_CHART_COLOR1 = "c1";
    private static final String ARG_NAME_GRAPH_PIE_CHART_COLOR2 = "c2";
    private static final String ARG_NAME_GRAPH_PIE_CHART_LABEL1 = "l1";
    private static final String ARG_NAME_GRAPH_PIE_CHART_LABEL2 = "l2";
    private static final String ARG_NAME_GRAPH_PIE_CHART_TEXT_COLOR = "ct";
    // Args
    private float mVal1;
    private float mVal2;
    private int mColor1;
    private int mColor2;
    private String mLabel1;
    private String mLabel2;
    private int mTextColor;

    /**
     * The framework needs this constructor to re-create the fragment; all state comes from the
     * arguments instead.
     */
    public GraphPieChartFragment() {
        // Required empty public constructor
    }

    /**
     * No check is made that the values are non-negative or sum to one; they reach the chart
     * unchanged.
     */
    public static GraphPieChartFragment newInstance(float value1, float value2,
                                                    int color1, int color2,
                                                    String label1, String label2,
                                                    int textColor) {
        GraphPieChartFragment fragment = new GraphPieChartFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_NAME_GRAPH_PIE_CHART_VAL1, value1);
        args.putFloat(ARG_NAME_GRAPH_PIE_CHART_VAL2, value2);
        args.putInt(ARG_NAME_GRAPH_PIE_CHART_COLOR1, color1);
        args.putInt(ARG_NAME_GRAPH_PIE_CHART_COLOR2, color2);
        args.putString(ARG_NAME_GRAPH_PIE_CHART_LABEL1, label1);
        args.putString(ARG_NAME_GRAPH_PIE_CHART_LABEL2, label2);
        args.putInt(ARG_NAME_GRAPH_PIE_CHART_TEXT_COLOR, textColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay at 0, 0.0f and null, so the chart would receive zero
        // values and null labels.
        if (getArguments() != null) {
            mVal1 = getArguments().getFloat(ARG_NAME_GRAPH_PIE_CHART_VAL1);
            mVal2 = getArguments().getFloat(ARG_NAME_GRAPH_PIE_CHART_VAL2);
            mColor1 = getArguments().getInt(ARG_NAME_GRAPH_PIE_CHART_COLOR1);
            mColor2 = getArguments().getInt(ARG_NAME_GRAPH_PIE_CHART_COLOR2);
            mLabel1 = getArguments().getString(ARG_NAME_GRAPH_PIE_CHART_LABEL1);
            mLabel2 = getArguments().getString(ARG_NAME_GRAPH_PIE_CHART_LABEL2);
            mTextColor = getArguments().getInt(ARG_NAME_GRAPH_PIE_CHART_TEXT_COLOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mpt_graph_pie_chart_fragment, container, false);
        // The layout's element with id view must be a TwoValuePieChart, or this assignment fails
        // at run time.
        TwoValuePieChart chart = view.findViewById(R.id.view);
        chart.setValue1(mVal1);
        chart.setValue2(mVal2);
        chart.setColor1(mColor1);
        chart.setColor2(mColor2);
        chart.setLabel1(mLabel1);
        chart.setLabel2(mLabel2);
        chart.setLegendTextColor(mTextColor);
        // resetGraph is called only after every value, color and label setter has run, so it sees
        // the complete set.
        chart.resetGraph();
        return view;
    }
}
