/*
 * Keeps at most one spinner dialog in a static field, and also reads device facts and hides the
 * keyboard.
 */
package kr.co.veldarel.veldarel_admin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

/**
 * The loading indicator, device facts sent at login, and the keyboard.
 */
public class LoadingUtil {
    private static Dialog loadingDialog;

    public static void show(Activity activity) {
        // Closes any earlier spinner first, so a second show doesn't leave one on screen that hide
        // can no longer reach.
        hide(activity);

        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        // The back key and outside touches can't close it; only hide does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hide(Activity activity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Cleared even when the dialog was already gone, so the next show starts fresh.
        loadingDialog = null;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAppVersionCode(Context context) {
        try {
            // The versionCode of this app's own package; 0 if the package manager can't find it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();

        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
