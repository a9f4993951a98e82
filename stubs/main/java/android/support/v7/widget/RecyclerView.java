// Stands in for the support library's RecyclerView (com.android.support:recyclerview-v7): SmartRefreshLayout 2.1.0,
// built against the support libraries, tests its content views against it; the app's are AndroidX ones.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }
}
