/*
 * Converts dp to whole pixels: at density 2, 10.4 dp gives 20.8, rounded to 21.
 */
package kr.co.veldarel.veldarel_admin.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
