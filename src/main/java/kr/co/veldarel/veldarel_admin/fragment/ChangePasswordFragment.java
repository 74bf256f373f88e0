/*
 * Lets a signed-in member change their password. The button runs three length checks and then a
 * match check, in that order, and stops at the first failure with a dialog. Only when all pass
 * does it send the member index, the trimmed current password and the trimmed new password to the
 * server. The asynchronous callback hides the loading indicator and handles the result: on code
 * "1" it stores the new password in the application and returns to the previous screen, on "4" it
 * shows an error dialog, and on a failed call or missing body it shows a network toast. The
 * binding and application instance set in onCreateView are shared by the click handler and the
 * callback.
 */
package kr.co.veldarel.veldarel_admin.fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.BaseResponse;
import kr.co.veldarel.veldarel_admin.databinding.ChangePasswordBinding;
import kr.co.veldarel.veldarel_admin.dialog.AlertDialogBuilder;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class ChangePasswordFragment extends Fragment {

    /**
     * Bound in onCreateView and read again inside the request callback, so the new password is
     * taken from the field after the answer arrives.
     */
    private ChangePasswordBinding binding;
    private VeldarelApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password,container,false);

        binding = DataBindingUtil.bind(view);

        app = VeldarelApplication.getInstance();

        binding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order, and the first one to fail shows its own dialog and
                // stops. For example, a five-character current password is reported before the new
                // fields are looked at, even if they are also short.
                if(!isPasswordLongEnough(binding.originPassword))
                    return;

                if(!isPasswordLongEnough(binding.editPassword))
                    return;

                if(!isPasswordLongEnough(binding.editPasswordRepeat))
                    return;

                // Reached only when all three fields hold at least six characters after trimming.
                if(!checkPasswordsMatch(binding.originPassword,binding.editPassword,binding.editPasswordRepeat))
                    return;

                changePassword();
            }

        });



        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void changePassword(){
        // The loading indicator shows only while the request runs.
        LoadingUtil.show(getActivity());

        // All values are trimmed before sending, so spaces typed around them are never part of the
        // password. The member index comes from the application instance.
        Call<BaseResponse> call = ApiClient.getApiService().updatePassword(app.getMbIdx(),binding.originPassword.getText().toString().trim(),binding.editPassword.getText().toString().trim());

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingUtil.hide(getActivity());
                // An HTTP error status brings no body and ends as a failed call.
                if(response.body() == null){
                    onFailure(call, null);
                    return;
                }
                String result_code = response.body().getResultCode();
                // Only "1" and "4" are handled; any other result code leaves the screen as it is
                // with no message.
                if("1".equals(result_code)){
                    // The locally saved password is updated only after the server confirms,
                    // keeping it in line with the server, even when the page was left meanwhile.
                    app.setPassword(binding.editPassword.getText().toString().trim());
                    if(getActivity() != null){
                        ToastUtil.showToast(getActivity(),ChangePasswordFragment.this.getString(R.string.comp_change_password));
                        getActivity().onBackPressed();
                    }
                }else if("4".equals(result_code) && getActivity() != null){
                    new AlertDialogBuilder(getActivity())
                            .show(ChangePasswordFragment.this.getString(R.string.error_fail_change_password),ChangePasswordFragment.this.getString(R.string.confirm_text));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LoadingUtil.hide(getActivity());
                if(getActivity() != null)
                    ToastUtil.showToast(getActivity(),ChangePasswordFragment.this.getString(R.string.error_network));
            }
        });
    }

    /**
     * Counts characters after trimming, so "  abc12 " has length 5 and fails the six-character
     * minimum. On failure, the dialog's confirm button closes it and moves focus to the offending
     * field with the keyboard shown.
     */
    private boolean isPasswordLongEnough(final EditText field){
        if(field.getText().toString().trim().length() < 6) {
            ToastUtil.showAlertDialog(getActivity(), null, getString(R.string.error_form_password), getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    focusAndShowKeyboard(field);
                }
            }, null, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rejects a new password equal to the current one before comparing the new password with its
     * repeat. So "abc123"/"abc123"/"abc123" gets the same-as-current dialog, not a success.
     */
    private boolean checkPasswordsMatch(EditText orignPassword, EditText changePassword, EditText confirmPassword){
        if(orignPassword.getText().toString().trim().equals(changePassword.getText().toString().trim())){
            new AlertDialogBuilder(getActivity()).show(getString(R.string.error_not_same_ori_password),getString(R.string.confirm_text));
            return false;
        } else if(!changePassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())){
            new AlertDialogBuilder(getActivity()).show(getString(R.string.error_not_same_edited_password),getString(R.string.confirm_text));
            return false;
        } else {
            return  true;
        }
    }

    /**
     * The keyboard mode is set on the whole activity window, not just this field, and only when
     * the field actually took focus.
     */
    private void focusAndShowKeyboard(View view) {
        if(view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
