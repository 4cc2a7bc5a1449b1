/*
 * Binds the table layout: a LinearLayout root holding a ListView and an included header row, whose
 * binding is built by MptTableRowHeadersLayoutBinding.bind. inflate passes the new root to bind.
 * bind finds the list, then the include, then binds the header row on the included view. A missing
 * id ends in a NullPointerException that names it.
 */
package mimevo.yutaka.amortizeit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mimevo.yutaka.amortizeit.R;

public final class MptTableFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mptTableLinearLayoutContainer;

  /**
   * Holds the header row's binding, not its view.
   */
  @NonNull
  public final MptTableRowHeadersLayoutBinding mptTableRowHeadersLinearLayoutInclude;

  private MptTableFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout mptTableLinearLayoutContainer,
      @NonNull MptTableRowHeadersLayoutBinding mptTableRowHeadersLinearLayoutInclude) {
    this.rootView = rootView;
    this.listView = listView;
    this.mptTableLinearLayoutContainer = mptTableLinearLayoutContainer;
    this.mptTableRowHeadersLinearLayoutInclude = mptTableRowHeadersLinearLayoutInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MptTableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MptTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mpt_table_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MptTableFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Same object as the root; it is cast rather than searched for because findChildViewById
      // only looks among the root's children.
      LinearLayout mptTableLinearLayoutContainer = (LinearLayout) rootView;

      id = R.id.mpt_table_row_headers_LinearLayout_include;
      View mptTableRowHeadersLinearLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (mptTableRowHeadersLinearLayoutInclude == null) {
        break missingId;
      }
      // The header row is bound only after its include is found, so a missing include is reported
      // under the include's own id. The include's view, not rootView, is what gets passed on.
      MptTableRowHeadersLayoutBinding binding_mptTableRowHeadersLinearLayoutInclude = MptTableRowHeadersLayoutBinding.bind(mptTableRowHeadersLinearLayoutInclude);

      return new MptTableFragmentBinding((LinearLayout) rootView, listView,
          mptTableLinearLayoutContainer, binding_mptTableRowHeadersLinearLayoutInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
