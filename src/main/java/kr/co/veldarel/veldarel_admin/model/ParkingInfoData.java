package kr.co.veldarel.veldarel_admin.model;

/**
 * The apartment's masking settings for owner name, dong and ho: "ADMIN_ONLY", "BOTH" or another value.
 */
public class ParkingInfoData {
    private String mbNameHide;
    private String mbDongHide;
    private String mbHoHide;

    public String getMbNameHide() {
        return mbNameHide;
    }

    public String getMbDongHide() {
        return mbDongHide;
    }

    public String getMbHoHide() {
        return mbHoHide;
    }
}
