/*
 * Stand-in for androidx.viewbinding.ViewBinding, which no registry serves as a plain library:
 * the one interface the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; {@link #getRoot()} is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
