// Stand-in for the view-binding interface under the name the generated bindings use: androidx.viewbinding.ViewBinding.
package OBB;

public interface O00_2 extends binding.LayoutBinding {}
