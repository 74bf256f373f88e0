/*
 * Binds one menu row: an ImageView for the icon and a TextView for the title under a
 * RelativeLayout root. MenuListAdapter's holders obtain it through DataBindingUtil.bind and write
 * to these two views directly. mapBindings resolves three slots, with the root at 0. With no
 * layout variables, the dirty flags only mark an empty rebind as pending.
 */
package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class MenuItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * menu_icon goes to slot 1 and menu_title to slot 2, matching the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.menu_title, 2);
    }

    public final ImageView menuIcon;
    public final TextView menuTitle;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MenuItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 3 is the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag once mapBindings has found it.
        this.rootLayout.setTag(null);
        this.menuIcon = (ImageView) bindings[1];
        this.menuTitle = (TextView) bindings[2];
        setRootTag(view);
        // Marks the binding dirty with 0x1 and asks for a rebind, which only clears the flags.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll use to write the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
}
