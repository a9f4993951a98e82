// Stand-in for the find-child-view helper under the name the generated bindings use: androidx.viewbinding.ViewBindings.
package binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class BindingUtil {
  public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
