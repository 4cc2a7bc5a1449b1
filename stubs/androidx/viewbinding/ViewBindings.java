/*
 * Stand-in for androidx.viewbinding.ViewBindings, which the Maven registry does not serve: a small
 * working replacement written from the binding classes in databinding/, which call it.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups for the binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first view with the id below rootView, searched child by child; rootView itself is not a
     * match. Null when there is none or rootView has no children.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
