// Stand-in for the view-binding interface under the name the generated bindings use: androidx.viewbinding.ViewBinding.
package OBI;

public interface O00_2 extends androidx.viewbinding.ViewBinding {}
