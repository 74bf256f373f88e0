/*
 * Relay number answer: the result code and one UserPhoneData, or null.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import kr.co.veldarel.veldarel_admin.model.UserPhoneData;

public class UserPhoneResponse extends BaseResponse {
    private UserPhoneData item;

    public UserPhoneData getItem() {
        return item;
    }
}
