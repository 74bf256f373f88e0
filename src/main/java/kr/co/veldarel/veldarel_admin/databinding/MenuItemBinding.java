package kr.co.veldarel.veldarel_admin.databinding;

import android.b.e;
import android.b.h;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.R;

/**
 * Binding for one menu row, used by MenuListAdapter.
 */
@SuppressWarnings("ALL")
public class MenuItemBinding extends h {

    private static final b_2 sIncludes = null;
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

    public MenuItemBinding(e bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count of 3 is the root plus the icon and the title.
        final Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuIcon = (ImageView) bindings[1];
        this.menuTitle = (TextView) bindings[2];
        a(view);
        invalidateAll();
    }

    @Override
    protected void b() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks the binding dirty and asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        d();
    }
}
