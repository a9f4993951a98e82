// Stand-in for the find-child-view helper under the name the generated bindings use: androidx.viewbinding.ViewBindings.
package OBB;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class O0o_2 {
  public static <T extends View> T O00(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
