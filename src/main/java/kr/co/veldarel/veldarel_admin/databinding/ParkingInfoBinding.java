/*
 * Gives ParkingAdapter typed access to a parking row's views. These are the car number text plus,
 * for car type, member name, and dong and ho, a container and its text view; phone and message
 * have only a container. ParkingAdapter shows or hides the containers, sets the texts and attaches
 * click handling to the phone and message containers, so this class itself only locates the views.
 * mapBindings fills an eleven-slot array once. No variables or observed fields exist, so the dirty
 * flags only track an empty pending rebind.
 */
package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class ParkingInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ten ids use slots 1 to 10. The phone and message entries point at containers, not text
     * views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.visit_car_no, 1);
        sViewsWithIds.put(R.id.parking_info_container, 2);
        sViewsWithIds.put(R.id.parking_car_type_container, 3);
        sViewsWithIds.put(R.id.parking_car_type, 4);
        sViewsWithIds.put(R.id.parking_user_name_container, 5);
        sViewsWithIds.put(R.id.parking_user_name, 6);
        sViewsWithIds.put(R.id.parking_user_dongho_container, 7);
        sViewsWithIds.put(R.id.parking_user_dongho, 8);
        sViewsWithIds.put(R.id.parking_user_phone_container, 9);
        sViewsWithIds.put(R.id.parking_user_message_container, 10);
    }

    public final TextView carType;
    public final LinearLayout carTypeContainer;
    public final LinearLayout parkingInfoContainer;
    public final TextView userDongho;
    public final LinearLayout userDonghoContainer;
    public final LinearLayout messageContainer;
    public final TextView userName;
    public final LinearLayout userNameContainer;
    public final LinearLayout userPhoneContainer;
    public final TextView visitCarNo;
    private final LinearLayout rootLayout;
    /**
     * All bits set at creation, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ParkingInfoBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 11 is the root in slot 0 plus the ten id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag was only needed for mapBindings to find it, so it is cleared before
        // setRootTag.
        this.rootLayout.setTag(null);
        this.carType = (TextView) bindings[4];
        this.carTypeContainer = (LinearLayout) bindings[3];
        this.parkingInfoContainer = (LinearLayout) bindings[2];
        this.userDongho = (TextView) bindings[8];
        this.userDonghoContainer = (LinearLayout) bindings[7];
        this.messageContainer = (LinearLayout) bindings[10];
        this.userName = (TextView) bindings[6];
        this.userNameContainer = (LinearLayout) bindings[5];
        this.userPhoneContainer = (LinearLayout) bindings[9];
        this.visitCarNo = (TextView) bindings[1];
        setRootTag(view);
        // Sets the flags to 0x1 and schedules a pass that just clears them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is the entire pass, because nothing is bound by
            // expression.
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any variable id is refused.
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
