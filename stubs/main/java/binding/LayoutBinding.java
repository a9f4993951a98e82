// Stand-in for the view-binding interface under the name the generated bindings use: androidx.viewbinding.ViewBinding.
package binding;

public interface LayoutBinding extends androidx.viewbinding.ViewBinding {}
