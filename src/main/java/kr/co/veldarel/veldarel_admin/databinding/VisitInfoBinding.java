/*
 * Holds the views of a visit reservation row that VisitorAdapter fills. These are the car number,
 * location, date and purpose texts, the visitor and applicant phone labels with their containers,
 * and the check-in divider and button. The adapter attaches clicks to checkIn and both phone
 * containers, sets text and underline on the two phone labels, and toggles the check-in pair.
 * mapBindings resolves an eleven-slot array once. No variables exist, so the dirty flags only mark
 * an empty rebind.
 */
package kr.co.veldarel.veldarel_admin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.veldarel.veldarel_admin.R;

@SuppressWarnings("ALL")
public class VisitInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ten ids occupy slots 1 to 10, and slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.visit_car_no, 1);
        sViewsWithIds.put(R.id.visit_location, 2);
        sViewsWithIds.put(R.id.visit_date, 3);
        sViewsWithIds.put(R.id.visit_purpose, 4);
        sViewsWithIds.put(R.id.visitor_phone_container, 5);
        sViewsWithIds.put(R.id.visitor_phone, 6);
        sViewsWithIds.put(R.id.applicant_phone_container, 7);
        sViewsWithIds.put(R.id.applicant_phone, 8);
        sViewsWithIds.put(R.id.check_in_divider, 9);
        sViewsWithIds.put(R.id.check_in, 10);
    }

    public final TextView applicantPhone;
    public final LinearLayout applicantPhoneContainer;
    public final Button checkIn;
    /**
     * Typed as a plain View because only its visibility is changed.
     */
    public final View checkInDivider;
    public final TextView visitCarNo;
    public final TextView visitDate;
    public final TextView visitLocation;
    public final TextView visitPurpose;
    public final TextView visitorPhone;
    public final LinearLayout visitorPhoneContainer;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VisitInfoBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 11 is the root plus the ten id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.applicantPhone = (TextView) bindings[8];
        this.applicantPhoneContainer = (LinearLayout) bindings[7];
        this.checkIn = (Button) bindings[10];
        this.checkInDivider = (View) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag only served mapBindings, so it is cleared before setRootTag links this
        // binding.
        this.rootLayout.setTag(null);
        this.visitCarNo = (TextView) bindings[1];
        this.visitDate = (TextView) bindings[3];
        this.visitLocation = (TextView) bindings[2];
        this.visitPurpose = (TextView) bindings[4];
        this.visitorPhone = (TextView) bindings[6];
        this.visitorPhoneContainer = (LinearLayout) bindings[5];
        setRootTag(view);
        // Leaves the flags at 0x1 with a rebind requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = mDirtyFlags;
            // Nothing is bound by expression, so clearing the flags under the lock completes the
            // pass.
            mDirtyFlags = 0;

        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes in executeBindings and invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so setVariable always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change marks the binding dirty.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and any nonzero value reads as pending.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
}
