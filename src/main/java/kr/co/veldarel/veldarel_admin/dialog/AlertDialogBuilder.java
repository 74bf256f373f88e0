/*
 * Shows a titleless dialog through ToastUtil whose one button has no listener and only closes it;
 * each show call opens a new dialog.
 */
package kr.co.veldarel.veldarel_admin.dialog;

import android.content.Context;

import kr.co.veldarel.veldarel_admin.util.ToastUtil;

/**
 * A message with one button that closes it.
 */
public class AlertDialogBuilder {
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public void show(String message, String buttonText) {
        ToastUtil.showAlertDialog(context, null, message, buttonText, null, null, null);
    }
}
