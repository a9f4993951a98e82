// Stands in for the support library's CoordinatorLayout (com.android.support:design): SmartRefreshLayout 2.1.0, built
// against the support libraries, tests its content view against it; the app's layouts are AndroidX ones, never this.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
