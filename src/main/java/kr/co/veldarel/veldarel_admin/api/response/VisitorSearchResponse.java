/*
 * Answer of both visitor searches: the result code and the reservations, null without an item.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;

public class VisitorSearchResponse extends BaseResponse {
    private ArrayList<VisitorSearchData> item;

    public ArrayList<VisitorSearchData> getItem() {
        return item;
    }
}
