/*
 * Tests the settings screen: a list of rows in one container, and a change-password page shown in
 * the same activity. It covers the row contents, logout with its confirm dialog, and the password
 * rules that are refused before any request. It also covers the change request with its failures,
 * and an answer that arrives after the page was left. openSettings stores the activity in the
 * setting field, and the other helpers read it from there.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTest {
    private SettingAc setting;

    /**
     * Logs in, opens settings and waits for the row container, then returns it so tests can reach
     * rows by index.
     */
    private LinearLayout openSettings() throws InterruptedException {
        logIn("manager01", "secret01");
        setting = open(SettingAc.class);
        waitUntil(() -> setting.findViewById(R.id.setting_container) != null);
        assertEquals(setting.getString(R.string.setting_main_title), title(setting, R.id.setting_toolbar));
        return setting.findViewById(R.id.setting_container);
    }

    /**
     * Overloads the base text helper to read a view inside the row at the given index of the
     * container.
     */
    private static String text(LinearLayout rows, int index, int id) {
        return text(rows.getChildAt(index), id);
    }

    private void openChangePassword() throws InterruptedException {
        // Row 1 is Change password, between the User info heading at 0 and Log out at 2. Its click
        // goes to the inner settine_menu_parent view, while logout is clicked on the row itself.
        openSettings().getChildAt(1).findViewById(R.id.settine_menu_parent).performClick();
        waitUntil(() -> setting.findViewById(R.id.change_password_btn) != null);
        assertEquals(setting.getString(R.string.setting_change_password), title(setting, R.id.setting_toolbar));
    }

    private void changePassword(String origin, String edited, String repeat) {
        type(setting, R.id.origin_password, origin);
        type(setting, R.id.edit_password, edited);
        type(setting, R.id.edit_password_repeat, repeat);
        click(setting, R.id.change_password_btn);
    }

    @Test
    public void settingsListTheUserInfoHeadingChangePasswordAndLogout() throws Exception {
        LinearLayout rows = openSettings();
        assertEquals(3, rows.getChildCount());
        assertEquals("User info", text(rows, 0, R.id.setting_category_title));
        assertEquals("Change password", text(rows, 1, R.id.setting_menu_title));
        assertEquals("Log out", text(rows, 2, R.id.setting_menu_title));
        setting.onBackPressed();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsSavedDataAndOpensLoginOnANewTask() throws Exception {
        LinearLayout rows = openSettings();
        // The first click only asks for confirmation; the negative button keeps the saved id and
        // starts nothing.
        rows.getChildAt(2).performClick();
        assertEquals(setting.getString(R.string.member_question_logout), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("manager01", app().getMbId());
        assertNull(nextStarted(setting));

        rows.getChildAt(2).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(app().getMbId());
        assertNull(app().getKaptCode());
        Intent login = nextStarted(setting);
        assertEquals(LoginAc.class.getName(), login.getComponent().getClassName());
        // Masking the flags with newTask and comparing to newTask requires both NEW_TASK and
        // CLEAR_TASK to be set while allowing other flags, so login opens on a fresh task.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, login.getFlags() & newTask);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changedPasswordIsSavedAndOnlyTheNewOneLogsIn() throws Exception {
        openChangePassword();
        changePassword("secret01", "secret11", "secret11");
        // A successful change returns to the settings list, shown by the container coming back.
        waitUntil(() -> setting.findViewById(R.id.setting_container) != null);
        assertEquals(setting.getString(R.string.comp_change_password), ShadowToast.getTextOfLatestToast());
        assertEquals("secret11", app().getPassword());
        assertEquals(setting.getString(R.string.setting_main_title), title(setting, R.id.setting_toolbar));
        assertFalse(loading());

        // After logging in with the new password, the old one is saved again, and a fresh login
        // activity must neither finish nor start anything with it.
        logIn("manager01", "secret11");
        app().setPassword("secret01");
        LoginAc old = open(LoginAc.class);
        settle();
        assertFalse(old.isFinishing());
        assertNull(nextStarted(old));
    }

    @Test
    public void passwordRulesGetTheirDialogsWithoutTheLoadingIndicator() throws Exception {
        openChangePassword();
        // A five-character new password is refused before any request is made.
        changePassword("secret01", "12345", "12345");
        assertEquals(setting.getString(R.string.error_form_password), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(setting.findViewById(R.id.edit_password).isFocused());
        assertFalse(loading());

        // A new password equal to the old one is refused.
        changePassword("secret01", "secret01", "secret01");
        assertEquals(setting.getString(R.string.error_not_same_ori_password), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // A repeat that differs from the new password is refused as well.
        changePassword("secret01", "secret11", "secret12");
        assertEquals(setting.getString(R.string.error_not_same_edited_password), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(loading());
    }

    @Test
    public void changeWithAnHttpErrorOrWithoutTheServerToasts() throws Exception {
        openChangePassword();
        answerServerError();
        changePassword("secret01", "secret11", "secret11");
        awaitToast(setting, R.string.error_network);
        cutServer();
        // The same filled form is sent again, now without a connection.
        click(setting, R.id.change_password_btn);
        awaitToast(setting, R.string.error_network);
        assertFalse(loading());
        // Neither failure changes the saved password.
        assertEquals("secret01", app().getPassword());
    }

    @Test
    public void answerAfterThePageWasLeftStillSavesTheNewPassword() throws Exception {
        openChangePassword();
        // The stand-in answers under its own lock, so holding it keeps the answer back until the page is gone.
        synchronized (server) {
            // Back leaves the password page while the request is held. Idling the main looper for
            // a second runs whatever that leaves queued before the answer is released.
            changePassword("secret01", "secret11", "secret11");
            setting.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Once released, the answer still saves the new password, and the activity does not finish
        // on the page it no longer shows.
        waitUntil(() -> "secret11".equals(app().getPassword()));
        settle();
        assertFalse(setting.isFinishing());
    }

    @Test
    public void wrongOldPasswordGetsItsDialog() throws Exception {
        openChangePassword();
        changePassword("wrong01", "secret11", "secret11");
        // A refused old password gets its dialog, with no loading indicator, and the saved
        // password is kept.
        waitUntil(() -> setting.getString(R.string.error_fail_change_password).equals(dialogMessage()));
        assertFalse(loading());
        assertEquals("secret01", app().getPassword());

        // Back from the password page returns to the settings list with its title.
        setting.onBackPressed();
        waitUntil(() -> setting.findViewById(R.id.setting_container) != null);
        assertEquals(setting.getString(R.string.setting_main_title), title(setting, R.id.setting_toolbar));
    }
}
