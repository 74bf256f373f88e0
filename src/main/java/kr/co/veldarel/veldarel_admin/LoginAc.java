/*
 * Runs the app's start screen. It asks the server for the latest version code; if that exceeds the
 * installed one, it offers an update and closes. Otherwise it waits half a second and either signs
 * in with the id and password stored in VeldarelApplication or reveals the login form. Every
 * sign-in, automatic or typed, goes through login: success stores the returned member data and
 * opens MainAc, while failure clears the stored data and falls back to the form. autoLoginPending
 * carries the choice from autoLogin to the delayed handler message, so scheduleLogin sets it
 * before posting.
 */
package kr.co.veldarel.veldarel_admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;

import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.AppVersionResponse;
import kr.co.veldarel.veldarel_admin.api.response.LoginResponse;
import kr.co.veldarel.veldarel_admin.model.LoginData;
import kr.co.veldarel.veldarel_admin.util.AlphanumericInputFilter;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class LoginAc extends AppCompatActivity {
    /**
     * Delay in milliseconds between the version check's outcome and the auto-login or form, so the
     * splash logo stays up at least that long after the check answers.
     */
    private final int delayMillis = 500;
    private VeldarelApplication app;

    // Delivers the delayed splash message without keeping the activity alive.
    static class LoginHandler extends Handler {
        private final WeakReference<LoginAc> activityRef;

        LoginHandler(LoginAc activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is cleared once the activity has been collected; the message is
            // then dropped and neither the login nor the form runs.
            LoginAc activity = activityRef.get();

            if (activity != null) {
                activity.handleLoginMessage(msg);
            }
        }
    }

    /**
     * Reads autoLoginPending as scheduleLogin set it just before posting; true means both an id
     * and a password were stored.
     */
    private void handleLoginMessage(Message msg) {
        if (autoLoginPending) {
            login(app.getMbId(), app.getPassword());
        } else {
            showLoginForm();
        }
    }

    /**
     * Sends the credentials with a device label and the device id. The label is the device name
     * followed by the OS version, formatted through a string resource. A result of "1" leads to
     * saveLoginData and then MainAc; any other result, a missing body or a network error goes to
     * onFailure.
     */
    private void login(final String id, final String password) {
        ApiClient.getApiService().login(id, password, LoadingUtil.getDeviceName() + getString(R.string.text_set_parenthesis, LoadingUtil.getOsVersion()), LoadingUtil.getDeviceId(this)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // An HTTP error status brings no body; it and a refused login end as a failed call
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String code = response.body().getResult();

                // Only the result code "1" counts as success, and the item is read only in that
                // case.
                if ("1".equals(code)) {
                    saveLoginData(id, password, response.body().getItem());
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                ToastUtil.showAlertDialog(
                        LoginAc.this,
                        null,
                        getString(R.string.error_fail_login),
                        getString(R.string.confirm_text),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing every stored value means the next start finds no id or
                                // password in autoLogin, so a rejected automatic sign-in is not
                                // repeated.
                                app.logout();
                                dialog.dismiss();
                                showLoginForm();
                            }
                        }, null, null
                );
            }
        });
    }

    /**
     * The keyboard is forced visible only if the view actually took focus.
     */
    private void focusView(View view) {
        if(view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Persists the credentials used and the member fields from the response before leaving, so
     * MainAc and later starts read them from preferences. A null profile is not written, so any
     * profile stored earlier stays.
     */
    private void saveLoginData(String id, String password, LoginData loginData) {
        app.setMbId(id);
        app.setPassword(password);
        app.setMbIdx(loginData.getMb_idx());
        app.setName(loginData.getMb_name());
        app.setPhone(loginData.getMb_phone());
        app.setPermission(loginData.getMb_permission());
        app.setKaptCode(loginData.getKapt_code());
        app.setAptName(loginData.getApt_name());

        if (!(loginData.getMb_profile() == null)) {
            app.setProfile(loginData.getMb_profile());
        }

        goToMain();
    }

    @Override
    public void onBackPressed() {
        // Back on this screen ends the whole process rather than only this activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        app = VeldarelApplication.getInstance();

        // Everything else on this screen waits for the version call to answer.
        checkAppVersion();
    }

    /**
     * Both buttons finish this activity. The positive one first opens the store address held in a
     * string resource, and the negative one only closes, so an outdated install does not reach the
     * login.
     */
    private void showUpdateDialog() {
        ToastUtil.showAlertDialog(
                this,
                getString(R.string.app_version_title),
                getString(R.string.app_version_contents),
                getString(R.string.app_version_positive_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getText(R.string.app_google_uri).toString()));
                        startActivity(intent);

                        finish();
                    }
                },
                getString(R.string.app_version_negative_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
        );
    }

    private void checkAppVersion() {
        ApiClient.getApiService().getAppVersion("ANDROID_ADMIN").enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.isSuccessful()) {
                    // An update is offered only when the server's code is strictly greater; equal
                    // codes, such as 12 against 12, go on to autoLogin.
                    if (response.body().getItem().getApp_version_code() > LoadingUtil.getAppVersionCode(LoginAc.this)) {
                        showUpdateDialog();
                    } else {
                        autoLogin();
                    }
                } else {
                    // Without the version the start goes on to the login
                    autoLogin();
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                autoLogin();
            }
        });
    }

    /**
     * Set only by scheduleLogin; it stays false until the version check has answered.
     */
    private boolean autoLoginPending = false;

    /**
     * Each call creates its own handler and posts one message with what 0; its delivery after
     * delayMillis calls handleLoginMessage.
     */
    private void scheduleLogin(boolean loginAvailable) {
        autoLoginPending = loginAvailable;

        LoginHandler loginHandler = new LoginHandler(LoginAc.this);
        loginHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    private void autoLogin() {
        // Both the id and the password must be stored. If either is missing, as after logout, the
        // form is shown instead.
        if (app.getMbId() != null && app.getPassword() != null) {
            scheduleLogin(true);
        } else {
            scheduleLogin(false);
        }
    }

    /**
     * Hides the splash logo, turns the shared container's background white and shows the form.
     * Listeners are attached here each time the form appears, and they replace any set earlier.
     */
    private void showLoginForm() {
        findViewById(R.id.splash_logo_container).setVisibility(View.GONE);
        findViewById(R.id.splash_login_container).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        findViewById(R.id.login_container).setVisibility(View.VISIBLE);
        setupListeners();
    }

    /**
     * The id field only takes what AlphanumericInputFilter lets through, and the store button
     * tries a market URI before a web address.
     */
    private void setupListeners() {
        ((EditText)findViewById(R.id.input_id)).setFilters(new InputFilter[]{AlphanumericInputFilter.alphanumericFilter});

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        findViewById(R.id.veldarel_app_download_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no app handles the market scheme, and the catch then
                // opens the web address instead.
                try {
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.residentapp"));
                    startActivity(downloadIntent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.residentapp")));
                }
            }
        });
    }

    private void attemptLogin() {
        // The && stops at the first invalid field, so only one error dialog shows at a time. The
        // values are trimmed here just as the validators trimmed them when measuring.
        if (validateId() && validatePassword()) {
            String id = ((TextView)findViewById(R.id.input_id)).getText().toString().trim();
            String password = ((TextView)findViewById(R.id.input_password)).getText().toString().trim();

            login(id, password);
        }
    }

    private boolean validateId() {
        int minLength = 4;

        // At least 4 characters are needed after trimming. For example, "ab " trims to "ab" with
        // length 2, so the dialog appears and, once dismissed, focuses the id field with the
        // keyboard.
        if (((TextView)findViewById(R.id.input_id)).getText().toString().trim().length() < minLength) {
            ToastUtil.showAlertDialog(
                    this,
                    null,
                    getString(R.string.error_form_id),
                    getString(R.string.confirm_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            focusView(findViewById(R.id.input_id));
                        }
                    },
                    null, null
            );

            return false;
        }

        return true;
    }

    private boolean validatePassword() {
        // Same pattern as validateId with a minimum of 6 trimmed characters: "12345 " gives 5 and
        // fails.
        if (((TextView)findViewById(R.id.input_password)).getText().toString().trim().length() < 6) {
            ToastUtil.showAlertDialog(
                    this,
                    null,
                    getString(R.string.error_form_password),
                    getString(R.string.confirm_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            focusView(findViewById(R.id.input_password));
                        }
                    },
                    null, null);

            return false;
        }

        return true;
    }

    private void goToMain() {
        startActivity(new Intent(this, MainAc.class));
        // finish removes the start screen, so back from MainAc does not return here.
        finish();
    }
}
