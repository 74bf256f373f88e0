/*
 * Binds the settings screen, whose root is a NestedScrollView holding one LinearLayout container.
 * mapBindings fills a two-slot array, with the scroll view at 0 and the container at 1. Only the
 * container is public. With no variables, the dirty-flag methods just record whether an empty
 * rebind is pending.
 */
package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class SettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_container, 1);
    }

    public final LinearLayout settingContainer;
    private final NestedScrollView rootScroll;
    /**
     * -1L marks every bit pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SettingBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 2 is the scroll view root plus the single id-mapped container.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootScroll = (NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root before setRootTag attaches this
        // binding.
        this.rootScroll.setTag(null);
        this.settingContainer = (LinearLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            // Reading and resetting the flags under the lock is all a pass does here.
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never schedules a rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
}
