// Stand-in for the find-child-view helper under the name the generated bindings use: androidx.viewbinding.ViewBindings.
package binding;

import android.view.View;

public final class ViewBindings {
  public static <T extends View> T findChildView(View rootView, int id) { return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id); }
  public static <T extends View> T findChildViewById(View rootView, int id) { return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id); }
}
