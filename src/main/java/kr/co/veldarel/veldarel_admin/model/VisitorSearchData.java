/*
 * Holds one reservation row as Gson reads it from either visitor search; fields map to JSON keys
 * of the same name and stay null when absent.
 */
package kr.co.veldarel.veldarel_admin.model;

/**
 * One visit reservation; mb_phone is the applicant's phone and visit_date is yyyy-MM-dd.
 */
public class VisitorSearchData {
    /**
     * The value checkInVisitor sends under the same field name.
     */
    private String visit_reserve_idx;
    private String car_no;
    private String mb_dong;
    private String mb_ho;
    private String visit_date;
    private String visitor_phone;
    private String mb_phone;
    private String visit_purpose;

    public String getVisit_reserve_idx() {
        return visit_reserve_idx;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getMb_dong() {
        return mb_dong;
    }

    public String getMb_ho() {
        return mb_ho;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public String getVisitor_phone() {
        return visitor_phone;
    }

    public String getMb_phone() {
        return mb_phone;
    }

    public String getVisit_purpose() {
        return visit_purpose;
    }
}
