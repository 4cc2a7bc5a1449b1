/*
 * Stand-in for androidx.viewbinding.ViewBinding, which the Maven registry does not serve: a small
 * working replacement written from the binding classes in databinding/, which implement it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
