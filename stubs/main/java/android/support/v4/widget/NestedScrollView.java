// Stands in for the support library's NestedScrollView (com.android.support:support-core-ui): SmartRefreshLayout
// 2.1.0, built against the support libraries, tests its content views against it; the app's are AndroidX ones.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }
}
