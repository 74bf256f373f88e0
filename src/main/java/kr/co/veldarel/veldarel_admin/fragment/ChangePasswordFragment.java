package kr.co.veldarel.veldarel_admin.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.a.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import d.l;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.BaseResponse;
import kr.co.veldarel.veldarel_admin.databinding.ChangePasswordBinding;
import kr.co.veldarel.veldarel_admin.dialog.AlertDialogBuilder;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

/**
 * Form that changes the logged-in user's password after checking length and that the new value
 * differs from the old and matches its repeat.
 */
public class ChangePasswordFragment extends h {

    private ChangePasswordBinding b;
    private VeldarelApplication app;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password,container,false);

        b = (ChangePasswordBinding) android.b.f.a(view);

        app = VeldarelApplication.getInstance();

        b.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in order and stop at the first short one, so only one dialog
                // appears at a time.
                if(!isPasswordLongEnough(b.originPassword))
                    return;

                if(!isPasswordLongEnough(b.editPassword))
                    return;

                if(!isPasswordLongEnough(b.editPasswordRepeat))
                    return;

                if(!checkPasswordsMatch(b.originPassword,b.editPassword,b.editPasswordRepeat))
                    return;

                changePassword();
            }

        });



        return view;
    }

    @Override
    public void f(Bundle savedInstanceState) {
        super.f(savedInstanceState);
    }

    private void changePassword(){
        // The loading indicator shows only while the request runs.
        LoadingUtil.show(d());

        // Values are trimmed before sending, the same way they were validated, so leading or
        // trailing spaces are never part of the password.
        d.b_2<BaseResponse> call = ApiClient.getApiService().updatePassword(app.getMbIdx(),b.originPassword.getText().toString().trim(),b.editPassword.getText().toString().trim());

        call.a(new d.d_2<BaseResponse>() {
            @Override
            public void a(d.b_2<BaseResponse> call, l<BaseResponse> response) {
                LoadingUtil.hide(d());
                // An HTTP error status brings no body and ends as a failed call.
                if(response.b() == null){
                    a(call, (Throwable) null);
                    return;
                }
                String result_code = response.b().getResultCode();
                if("1".equals(result_code)){
                    // The locally saved password is updated only after the server confirms,
                    // keeping it in line with the server, even when the page was left meanwhile.
                    app.setPassword(b.editPassword.getText().toString().trim());
                    if(d() != null){
                        ToastUtil.showToast(d(),ChangePasswordFragment.this.a(R.string.comp_change_password));
                        d().onBackPressed();
                    }
                }else if("4".equals(result_code) && d() != null){
                    new AlertDialogBuilder(d())
                            .show(ChangePasswordFragment.this.a(R.string.error_fail_change_password),ChangePasswordFragment.this.a(R.string.confirm_text));
                }
            }

            @Override
            public void a(d.b_2<BaseResponse> call, Throwable t) {
                LoadingUtil.hide(d());
                if(d() != null)
                    ToastUtil.showToast(d(),ChangePasswordFragment.this.a(R.string.error_network));
            }
        });
    }

    private boolean isPasswordLongEnough(final EditText field){
        // Minimum of 6 characters after trimming; for example "  12345 " counts as 5 and is
        // refused.
        if(field.getText().toString().trim().length() < 6) {
            ToastUtil.showAlertDialog(d(), null, a(R.string.error_form_password), a(R.string.confirm_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After the dialog closes, focus returns to the short field and the soft
                    // keyboard is asked to stay visible.
                    focusAndShowKeyboard(field);
                }
            }, null, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The new password must differ from the old one and equal its repeat; the first failed rule is
     * the one reported.
     */
    private boolean checkPasswordsMatch(EditText orignPassword, EditText changePassword, EditText confirmPassword){
        if(orignPassword.getText().toString().trim().equals(changePassword.getText().toString().trim())){
            new AlertDialogBuilder(d()).show(a(R.string.error_not_same_ori_password),a(R.string.confirm_text));
            return false;
        } else if(!changePassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())){
            new AlertDialogBuilder(d()).show(a(R.string.error_not_same_edited_password),a(R.string.confirm_text));
            return false;
        } else {
            return  true;
        }
    }

    private void focusAndShowKeyboard(View view) {
        if(view.requestFocus()) {
            d().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
