package android.b;

import android.databinding.DataBindingComponent;

/** Stand-in for DataBindingComponent under its ProGuard name: the type itself. */
public interface e extends DataBindingComponent {
}
