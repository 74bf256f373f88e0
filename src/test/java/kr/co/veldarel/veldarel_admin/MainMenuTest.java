/*
 * Checks the main screen's menu list: which menus each member gets, which activity each row and
 * the settings option start, and what happens when the menu call fails or a menu is still in
 * development. The menus load after the activity opens, so the menus helper waits for the adapter
 * to reach the expected count before any row is read.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {
    /**
     * Waits for the adapter count, lets pending work settle, then asserts the count again, so a
     * late update that changes the list still fails the test.
     */
    private RecyclerView menus(MainAc main, int count) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.main_menu_list_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static String menuTitle(RecyclerView list, int position) throws InterruptedException {
        return text(row(list, position), R.id.menu_title);
    }

    @Test
    public void mainShowsThePermittedMenusAndEachOpensItsScreen() throws Exception {
        logIn("manager01", "secret01");
        MainAc main = open(MainAc.class);
        RecyclerView list = menus(main, 2);
        assertEquals("Parking", menuTitle(list, 0));
        assertEquals("Visitors", menuTitle(list, 1));
        assertEquals("Maple Hill Lee Jiwon", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        ImageView logo = main.findViewById(R.id.main_toolbar_title);
        waitUntil(() -> logo.getDrawable() != null);
        ImageView icon = row(list, 0).findViewById(R.id.menu_icon);
        // The row icon counts as loaded only when it is the view_photo_error mipmap, so this test
        // expects the icon image load to fail.
        waitUntil(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.view_photo_error);

        tap(list, row(list, 0));
        assertEquals(ParkingAc.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(list, row(list, 1));
        assertEquals(VisitAc.class.getName(), nextStarted(main).getComponent().getClassName());
        // The settings screen is opened from the options menu, not from a list row.
        shadowOf(main).clickMenuItem(R.id.action_main_setting);
        assertEquals(SettingAc.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void menuCallWithAnHttpErrorToasts() throws Exception {
        logIn("manager01", "secret01");
        answerServerError();
        MainAc main = open(MainAc.class);
        awaitToast(main, R.string.error_network);
        // After the HTTP error the list stays empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.main_menu_list_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void menuStillInDevelopmentOnlyToasts() throws Exception {
        logIn("guard02", "secret02");
        MainAc main = open(MainAc.class);
        RecyclerView list = menus(main, 2);
        assertEquals("Fees", menuTitle(list, 1));
        // For this member the second row is Fees; tapping it shows the in-development toast and
        // starts no activity.
        tap(list, row(list, 1));
        assertEquals(main.getString(R.string.alert_app_dev_not_show), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }
}
