/*
 * Menu answer: the result code and a list of menus, left null by Gson when the body has no item.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.model.MenuListData;

public class MenuListResponse extends BaseResponse {
    private ArrayList<MenuListData> item;

    public String getResult() {
        return getResultCode();
    }

    public ArrayList<MenuListData> getItem() {
        return item;
    }
}
