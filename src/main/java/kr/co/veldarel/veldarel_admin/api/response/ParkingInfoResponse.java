/*
 * Masking-settings answer: the result code and one ParkingInfoData, null when the body has no
 * item.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import kr.co.veldarel.veldarel_admin.model.ParkingInfoData;

public class ParkingInfoResponse extends BaseResponse {
    private ParkingInfoData item;

    public String getResult() {
        return getResultCode();
    }

    public ParkingInfoData getItem() {
        return item;
    }
}
