/*
 * Binds the mpt_graphs_fragment layout, whose root is itself a ViewPager holding a
 * PagerTitleStrip. bind casts the root instead of looking it up, then requires the strip among the
 * root's descendants. rootView and mptGraphPager end up as the same object.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import mimevo.yutaka.amortizeit.R;

public final class MptGraphsFragmentBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Same object as the root returned by getRoot, so callers can use either the named field or the
   * ViewBinding root.
   */
  @NonNull
  public final ViewPager mptGraphPager;

  @NonNull
  public final PagerTitleStrip mptGraphPagerTitleStrip;

  private MptGraphsFragmentBinding(@NonNull ViewPager rootView, @NonNull ViewPager mptGraphPager,
      @NonNull PagerTitleStrip mptGraphPagerTitleStrip) {
    this.rootView = rootView;
    this.mptGraphPager = mptGraphPager;
    this.mptGraphPagerTitleStrip = mptGraphPagerTitleStrip;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static MptGraphsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptGraphsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpt_graphs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptGraphsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the pager.
      ViewPager viewPager = (ViewPager) rootView;

      id = R.id.mpt_graph_PagerTitleStrip;
      // This is the only lookup, so a break always reports mpt_graph_PagerTitleStrip.
      PagerTitleStrip mptGraphPagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (mptGraphPagerTitleStrip == null) {
        break missingId;
      }

      return new MptGraphsFragmentBinding((ViewPager) rootView, viewPager, mptGraphPagerTitleStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
