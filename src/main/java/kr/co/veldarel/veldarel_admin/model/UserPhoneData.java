package kr.co.veldarel.veldarel_admin.model;

/**
 * A relay number for a member phone and its expiry (yyyy-MM-dd HH:mm:ss).
 */
public class UserPhoneData {
    private String vn_phone_number;
    private String expire_date;

    public String getVn_phone_number() {
        return vn_phone_number;
    }

    public String getExpire_date() {
        return expire_date;
    }
}
