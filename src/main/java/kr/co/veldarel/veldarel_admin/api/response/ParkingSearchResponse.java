/*
 * Car search answer: the result code and the matching cars, null when the body has no item.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;

public class ParkingSearchResponse extends BaseResponse {
    private ArrayList<ParkingSearchData> item;

    public ArrayList<ParkingSearchData> getItem() {
        return item;
    }
}
