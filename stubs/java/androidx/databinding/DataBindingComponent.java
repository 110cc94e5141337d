// Stand-in for the data-binding runtime, which is not served here: the app has no binding adapters,
// so its component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
