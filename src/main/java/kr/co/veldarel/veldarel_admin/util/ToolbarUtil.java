package kr.co.veldarel.veldarel_admin.util;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarUtil {
    /**
     * Makes the toolbar the screen's action bar, titled with the given title; the title is set
     * first, so the activity's own title doesn't replace it.
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
    }
}
