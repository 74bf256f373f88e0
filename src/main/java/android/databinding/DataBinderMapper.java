/*
 * Maps bound layouts to their binding classes in two steps: getLayoutId turns a layout's root tag
 * into its layout id, then getDataBinder turns that id plus the root view into the matching
 * binding object. The same four layouts appear in both switches, so a bound layout needs a case in
 * each.
 */
package android.databinding;

import android.view.View;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.databinding.ChangePasswordBinding;
import kr.co.veldarel.veldarel_admin.databinding.MenuItemBinding;
import kr.co.veldarel.veldarel_admin.databinding.ParkingInfoBinding;
import kr.co.veldarel.veldarel_admin.databinding.VisitInfoBinding;

/** What a data-binding build generates for the app: the binding class of each bound layout. */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id outside the four cases falls through to null, meaning that layout has no binding
        // class here.
        switch (layoutId) {
            case R.layout.menu_list_item:
                return new MenuItemBinding(bindingComponent, view);
            case R.layout.parking_list_item:
                return new ParkingInfoBinding(bindingComponent, view);
            case R.layout.visit_reserve_list_item:
                return new VisitInfoBinding(bindingComponent, view);
            case R.layout.fragment_change_password:
                return new ChangePasswordBinding(bindingComponent, view);
        }
        return null;
    }

    int getLayoutId(String tag) {
        // Switching on a null tag throws NullPointerException; an unknown tag gives 0.
        switch (tag) {
            case "layout/menu_list_item_0":
                return R.layout.menu_list_item;
            case "layout/parking_list_item_0":
                return R.layout.parking_list_item;
            case "layout/visit_reserve_list_item_0":
                return R.layout.visit_reserve_list_item;
            case "layout/fragment_change_password_0":
                return R.layout.fragment_change_password;
        }
        return 0;
    }
}
