/*
 * Holds the member fields Gson reads from a login answer; each field name must equal its JSON key,
 * and a key the answer lacks leaves its field null.
 */
package kr.co.veldarel.veldarel_admin.model;

/**
 * The member data a login returns.
 */
public class LoginData {
    /**
     * Same name as the mb_idx field that updatePassword and checkInVisitor send.
     */
    private String mb_idx;
    private String mb_name;
    private String mb_phone;
    private String mb_permission;
    private String kapt_code;
    private String apt_name;
    private String mb_profile;

    public String getMb_idx() {
        return mb_idx;
    }

    public String getMb_name() {
        return mb_name;
    }

    public String getMb_phone() {
        return mb_phone;
    }

    public String getMb_permission() {
        return mb_permission;
    }

    public String getKapt_code() {
        return kapt_code;
    }

    public String getApt_name() {
        return apt_name;
    }

    public String getMb_profile() {
        return mb_profile;
    }
}
