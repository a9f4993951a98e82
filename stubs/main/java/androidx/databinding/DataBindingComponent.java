// Stand-in for the DataBindingComponent interface that the data-binding compiler generates for an app; this app
// declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {}
