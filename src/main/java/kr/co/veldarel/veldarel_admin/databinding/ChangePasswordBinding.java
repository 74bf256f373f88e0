/*
 * Holds typed references to the views of the change-password layout: three EditTexts
 * (originPassword, editPassword, editPasswordRepeat) and the change button. The constructor has
 * ViewDataBinding.mapBindings walk the inflated tree once and place each view in the array slot
 * given by sViewsWithIds, with the root in slot 0. The layout declares no variables and no
 * observed fields. The dirty-flag methods therefore only record whether an empty rebind is
 * pending.
 */
package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class ChangePasswordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slots 1 to 4 are used, and slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.origin_password, 1);
        sViewsWithIds.put(R.id.edit_password, 2);
        sViewsWithIds.put(R.id.edit_password_repeat, 3);
        sViewsWithIds.put(R.id.change_password_btn, 4);
    }

    public final Button changePasswordButton;
    public final EditText editPassword;
    public final EditText editPasswordRepeat;
    public final EditText originPassword;
    private final LinearLayout rootLayout;
    /**
     * -1L sets every bit, so a binding counts as pending from creation. invalidateAll then narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 5 is the array size: the root plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.changePasswordButton = (Button) bindings[4];
        this.editPassword = (EditText) bindings[2];
        this.editPasswordRepeat = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag only served to locate it during mapBindings, so it is cleared. setRootTag
        // then attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.originPassword = (EditText) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            // With no expressions to update, reading and clearing the flags under the lock is the
            // whole rebind.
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
        // requestRebind schedules executeBindings to run later rather than calling it immediately.
        requestRebind();
    }
}
