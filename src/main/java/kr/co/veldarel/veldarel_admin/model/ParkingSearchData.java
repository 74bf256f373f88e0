/*
 * Holds one car search row as Gson reads it, matching each field to the JSON key of the same name;
 * keys the answer lacks stay null.
 */
package kr.co.veldarel.veldarel_admin.model;

/**
 * One registered car with its owner; the relay number expires at mb_vn_expire_datetime (yyyy-MM-dd HH:mm:ss).
 */
public class ParkingSearchData {
    private String car_no;
    private String car_sticker_no;
    private String car_type;
    private String mb_name;
    private String mb_dong;
    private String mb_ho;
    private String mb_phone;
    private String mb_phone_vn;
    /**
     * Kept as text; DateUtil.parseDate turns it into a Date and throws IllegalArgumentException
     * when it doesn't match the pattern.
     */
    private String mb_vn_expire_datetime;

    public String getCar_no() {
        return car_no;
    }

    public String getCar_sticker_no() {
        return car_sticker_no;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getMb_name() {
        return mb_name;
    }

    public String getMb_dong() {
        return mb_dong;
    }

    public String getMb_ho() {
        return mb_ho;
    }

    public String getMb_phone() {
        return mb_phone;
    }

    public String getMb_phone_vn() {
        return mb_phone_vn;
    }

    public String getMb_vn_expire_datetime() {
        return mb_vn_expire_datetime;
    }
}
