// Stands in for the support library's AppBarLayout (com.android.support:design): SmartRefreshLayout 2.1.0, built
// against the support libraries, listens to one found in a support CoordinatorLayout; the app's are Material ones.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AppBarLayout extends ViewGroup {
    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
