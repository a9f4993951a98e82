// Stand-in for the find-child-view helper under the name the generated bindings use: androidx.viewbinding.ViewBindings.
package binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
  public static <T extends View> T find(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
  public static <T extends View> T findChild(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
  public static <T extends View> T findChildView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
  public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
  public static <T extends View> T findView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
