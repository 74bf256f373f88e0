/*
 * Parses and formats server date-times with one fixed pattern, in the default time zone.
 */
package kr.co.veldarel.veldarel_admin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates and times as the server writes them: yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {
    private static final String DATE_TIME_FORM = "yyyy-MM-dd HH:mm:ss";

    public static Date parseDate(String dateTime) {
        try {
            // A new formatter per call; it is lenient, so out-of-range fields roll over rather
            // than fail.
            return new SimpleDateFormat(DATE_TIME_FORM).parse(dateTime);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORM).format(new Date());
    }
}
