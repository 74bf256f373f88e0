package android.b;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/** Stand-in for ViewDataBinding under its ProGuard name: the real class with short names. */
public abstract class h extends ViewDataBinding {
    protected h(e bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings; the included layouts are always null here */
    protected static Object[] a(e bindingComponent, View root, int numBindings, b_2 includes,
                                SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
    }

    /** setRootTag */
    protected void a(View view) {
        setRootTag(view);
    }

    /** executeBindings */
    protected abstract void b();

    /** hasPendingBindings */
    public abstract boolean c();

    /** requestRebind */
    protected void d() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** ViewDataBinding.IncludedLayouts, never made here */
    public static class b_2 {
    }
}
