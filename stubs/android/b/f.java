package android.b;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Stand-in for DataBindingUtil under its ProGuard name: hands on to the real class. */
public class f {
    /** bind */
    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
