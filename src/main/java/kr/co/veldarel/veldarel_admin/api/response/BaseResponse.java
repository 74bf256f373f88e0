package kr.co.veldarel.veldarel_admin.api.response;

/**
 * Every answer carries a result code: "1" for success, "4" for nothing found or refused.
 */
public class BaseResponse {
    private String result;

    public String getResultCode() {
        return result;
    }
}
