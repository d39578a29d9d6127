package androidx.databinding;

/**
 * Normally generated: the component that gives binding adapters their instances. The app's
 * layouts use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
