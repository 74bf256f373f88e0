/*
 * Drives the login activity through its start-up and form paths: with no saved login it shows the
 * form, with a saved login it goes on to the main screen, and a newer server version shows an
 * update dialog first. Each test opens the activity and waits with waitUntil until the screen
 * reaches the expected state. It then checks the dialog text, the intent that was started, or the
 * login data left in the application and its preferences. Failures are set up before the activity
 * makes its call, with answerServerError or with cutServer.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {
    /**
     * Opens the login activity and waits until the form container is visible, then requires the
     * splash logo to be gone, so every test built on it starts from the form and not from the
     * splash.
     */
    private LoginAc openForm() throws InterruptedException {
        LoginAc login = open(LoginAc.class);
        waitUntil(() -> login.findViewById(R.id.login_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.splash_logo_container).getVisibility());
        return login;
    }

    @Test
    public void startWithoutSavedLoginShowsTheForm() throws Exception {
        // The test has no assertion of its own; it passes or fails on openForm's wait and splash
        // check.
        openForm();
    }

    @Test
    public void startWithSavedLoginGoesStraightToMain() throws Exception {
        // No assertion follows, so the test rests entirely on logIn succeeding with these
        // credentials.
        logIn("office03", "secret03");
    }

    @Test
    public void loginWithTheFormSavesTheMemberAndOpensMain() throws Exception {
        LoginAc login = openForm();
        type(login, R.id.input_id, "office03");
        type(login, R.id.input_password, "secret03");
        click(login, R.id.btn_login);
        // Waiting for the activity to finish means the login answer has arrived and the next
        // activity has been started before nextStarted reads it.
        waitUntil(login::isFinishing);

        Intent main = nextStarted(login);
        assertEquals(MainAc.class.getName(), main.getComponent().getClassName());
        // The main activity is built from the exact intent the login started. Its user name view
        // then shows the apartment name, a space and the member name, matching the getAptName and
        // getName values checked below.
        MainAc shown = Robolectric.buildActivity(MainAc.class, main).setup().get();
        assertEquals("River Park Han Seojun", ((TextView) shown.findViewById(R.id.user_name)).getText().toString());
        assertEquals("office03", app().getMbId());
        assertEquals("secret03", app().getPassword());
        assertEquals("201", app().getMbIdx());
        assertEquals("Han Seojun", app().getName());
        assertEquals("parking,visit,cctv", app().getPermission());
        assertEquals("A20415", app().getKaptCode());
        assertEquals("River Park", app().getAptName());
        // Phone and profile image are read straight from the preferences because the test uses no
        // getters for them.
        assertEquals("01055502001", app().preferences.getString("mb_phone", null));
        assertEquals("profile201.png", app().preferences.getString("mb_profile", null));
    }

    @Test
    public void newerServerVersionOpensTheUpdateDialog() throws Exception {
        // Setting the installed versionCode to 0 makes any version the server reports count as
        // newer, which is what brings up the update dialog.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).versionCode = 0;

        LoginAc update = open(LoginAc.class);
        // The string resource is the receiver of equals because dialogMessage can still be null
        // while the version check is pending.
        waitUntil(() -> update.getString(R.string.app_version_contents).equals(dialogMessage()));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted(update);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(update.getString(R.string.app_google_uri), store.getDataString());
        assertTrue(update.isFinishing());

        // A second launch checks the negative button, which must finish the activity without
        // starting anything.
        LoginAc close = open(LoginAc.class);
        waitUntil(() -> dialogMessage() != null);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(close.isFinishing());
        assertNull(nextStarted(close));
    }

    @Test
    public void shortIdOrPasswordGetsItsDialogAndTheIdTakesOnlyLettersAndDigits() throws Exception {
        LoginAc login = openForm();
        // The hyphen and the space are dropped as they are typed, leaving "abc", which the form
        // then refuses with the id error.
        type(login, R.id.input_id, "a-b c");
        assertEquals("abc", ((TextView) login.findViewById(R.id.input_id)).getText().toString());
        type(login, R.id.input_password, "secret01");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_form_id), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Dismissing the dialog moves focus to the field that failed.
        assertTrue(login.findViewById(R.id.input_id).isFocused());

        type(login, R.id.input_id, "manager01");
        // The id now passes, so the five-character password is what gets refused.
        type(login, R.id.input_password, "12345");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_form_password), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.findViewById(R.id.input_password).isFocused());
        // The check that nothing was started runs only after settle, so late work from either
        // refused attempt would also fail it.
        settle();
        assertNull(nextStarted(login));
    }

    @Test
    public void failedCallShowsTheErrorDialogWhoseButtonClearsSavedData() throws Exception {
        LoginAc login = openForm();
        // A saved apartment name is put in first so the test can see the dialog button clear it.
        app().setAptName("Maple Hill");
        cutServer();
        type(login, R.id.input_id, "manager01");
        type(login, R.id.input_password, "secret01");
        click(login, R.id.btn_login);
        waitUntil(() -> login.getString(R.string.error_fail_login).equals(dialogMessage()));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Clearing is shown by the apartment name reading null.
        assertNull(app().getAptName());
    }

    /** Starts with a saved login that can't go through: the error dialog, then the form. */
    private void savedLoginEndsOnTheForm(String password) throws InterruptedException {
        // Only the id and the password are saved, and the activity tries the login with them at
        // start.
        app().setMbId("manager01");
        app().setPassword(password);
        LoginAc login = open(LoginAc.class);
        waitUntil(() -> login.getString(R.string.error_fail_login).equals(dialogMessage()));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_container).getVisibility());
        assertNull(nextStarted(login));
    }

    @Test
    public void refusedPasswordGetsTheErrorDialog() throws Exception {
        savedLoginEndsOnTheForm("changed01");
        // After the refused saved login, the saved password is gone.
        assertNull(app().getPassword());

        // The form path with a wrong password must reach the same error dialog.
        LoginAc login = openForm();
        type(login, R.id.input_id, "manager01");
        type(login, R.id.input_password, "wrong01");
        click(login, R.id.btn_login);
        waitUntil(() -> login.getString(R.string.error_fail_login).equals(dialogMessage()));
    }

    @Test
    public void startWithoutTheServerOrWithAnHttpErrorEndsOnTheForm() throws Exception {
        answerServerError();
        savedLoginEndsOnTheForm("secret01");
        cutServer();
        savedLoginEndsOnTheForm("secret01");
    }

    @Test
    public void residentAppButtonOpensItsStorePage() throws Exception {
        LoginAc login = openForm();
        // The store page here comes from a fixed market URI, while the update dialog uses the
        // app_google_uri string resource.
        click(login, R.id.veldarel_app_download_button);
        Intent store = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.residentapp", store.getDataString());
    }
}
