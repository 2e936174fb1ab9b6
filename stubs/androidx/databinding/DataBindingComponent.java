// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
// is not served): the generated bindings only pass it on.
package androidx.databinding;

public interface DataBindingComponent {
}
