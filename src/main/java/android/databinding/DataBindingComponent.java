package android.databinding;

/**
 * The app's data-binding component. None of its layouts uses a binding adapter that needs an
 * instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
