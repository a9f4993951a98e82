// Stands in for the support library's ViewPager (com.android.support:viewpager): SmartRefreshLayout's kernel, built
// against the support library, tests the views it wraps against this class; the app's pagers are androidx ones.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
