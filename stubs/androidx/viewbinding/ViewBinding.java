/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view binding AAR is not served): the type
 * that every checked-in *Binding class implements, giving the root view of its layout.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
