/*
 * Login answer: the result code, also readable through getResult, and the member's LoginData.
 */
package kr.co.veldarel.veldarel_admin.api.response;

import kr.co.veldarel.veldarel_admin.model.LoginData;

public class LoginResponse extends BaseResponse {
    private LoginData item;

    public String getResult() {
        return getResultCode();
    }

    public LoginData getItem() {
        return item;
    }
}
