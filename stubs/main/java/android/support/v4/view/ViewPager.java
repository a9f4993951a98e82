// Stands in for the support library's ViewPager (com.android.support:viewpager): SmartRefreshLayout 2.1.0, built
// against the support libraries, tests its content views against it; the app's views are AndroidX ones, never this.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
