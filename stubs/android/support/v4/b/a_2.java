package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Stand-in for ContextCompat under its ProGuard name: hands on to the real class. */
public class a_2 extends ContextCompat {
    /** getColor */
    public static int c(Context context, int id) {
        return getColor(context, id);
    }
}
