// Stand-in for the find-child-view helper under the name the generated bindings use: androidx.viewbinding.ViewBindings.
package binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewBindingUtils {
  public static <T extends View> T findChildView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
