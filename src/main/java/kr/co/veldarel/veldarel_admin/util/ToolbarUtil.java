package kr.co.veldarel.veldarel_admin.util;

import android.support.v7.app.c_2;
import android.support.v7.widget.Toolbar;

public class ToolbarUtil {
    /**
     * Makes the toolbar the screen's action bar, titled with the given title.
     */
    public static void setupToolbar(c_2 activity, Toolbar toolbar, String title) {
        activity.a(toolbar);
        toolbar.setTitle(title);
    }
}
