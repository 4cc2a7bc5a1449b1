/*
 * Binds the mpt_graph_line_chart_fragment layout, whose one required child is a LoanLineChart
 * under the id view. inflate builds the tree and hands it to bind, which finds the chart and casts
 * the root to RelativeLayout.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;
import mimevo.yutaka.amortizeit.graph.LoanLineChart;

public final class MptGraphLineChartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The pie chart layout uses the same id, view, for a TwoValuePieChart; lookup is by id within
   * this root only, so the type here comes from this layout.
   */
  @NonNull
  public final LoanLineChart view;

  private MptGraphLineChartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LoanLineChart view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptGraphLineChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptGraphLineChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root, then attaches it by hand
    // when asked; attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.mpt_graph_line_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptGraphLineChartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view;
      // If the view under this id is not a LoanLineChart, the assignment throws ClassCastException
      // rather than breaking to the missing-view error.
      LoanLineChart view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MptGraphLineChartFragmentBinding((RelativeLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
