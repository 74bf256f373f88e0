package android.databinding;

/** What a data-binding build generates for the app: the component type, with no adapters. */
public interface DataBindingComponent {
}
