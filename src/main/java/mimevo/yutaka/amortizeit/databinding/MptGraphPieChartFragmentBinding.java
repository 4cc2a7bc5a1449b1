/*
 * Binds the mpt_graph_pie_chart_fragment layout. inflate builds the view tree and passes its root
 * to bind, which requires one TwoValuePieChart under the id view and a RelativeLayout root, then
 * stores both in final fields.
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
import mimevo.yutaka.amortizeit.graph.TwoValuePieChart;

public final class MptGraphPieChartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TwoValuePieChart view;

  private MptGraphPieChartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TwoValuePieChart view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptGraphPieChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptGraphPieChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned View is the layout root, not parent;
    // attaching with a null parent fails in addView.
    View root = inflater.inflate(R.layout.mpt_graph_pie_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptGraphPieChartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view;
      // Null means no descendant has this id, and only then does control jump to the exception
      // below, which names the id; a view of another type fails here with ClassCastException.
      TwoValuePieChart view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast runs after the chart is found and throws ClassCastException if the root is
      // not a RelativeLayout.
      return new MptGraphPieChartFragmentBinding((RelativeLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
