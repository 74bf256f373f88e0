package kr.co.veldarel.veldarel_admin.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only the letters a-z, A-Z and the digits 0-9 into a field.
 */
public class AlphanumericInputFilter {
    public static final InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);

                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    kept.append(c);
                }
            }

            // null keeps the input as it came
            return kept.length() == end - start ? null : kept;
        }
    };
}
