package kr.co.veldarel.veldarel_admin.util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with '*'.
     */
    public static String mask(String text, int start, int end) {
        StringBuilder masked = new StringBuilder(text);

        for (int i = start; i < end; i++) {
            masked.setCharAt(i, '*');
        }

        return masked.toString();
    }
}
