// Stands in for the support library's AppBarLayout (com.android.support:design): SmartRefreshLayout 2.1.0, built
// against the support libraries, listens to it inside a CoordinatorLayout; the app's are AndroidX ones, never this.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
