package androidx.databinding;

/**
 * The app's binding component. No binding adapter of the app is an instance method, so it declares
 * no getters; DataBindingUtil passes it through to the mappers and bindings.
 */
public interface DataBindingComponent {
}
