/*
 * Checks that the launcher intent opens the login activity, which starts on the splash with the
 * form hidden. After a login it opens the main, visitor and settings screens in turn and checks
 * that each shows its first page or the stored login data.
 */
package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void launcherStartsLoginOnItsSplashAndScreensOpenWithTheLoginData() throws Exception {
        // The launch intent comes from the package manager, so this checks that the launcher entry
        // for the package points at LoginAc.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginAc.class.getName(), launch.getComponent().getClassName());
        // The activity is built straight from the launch intent and checked without any wait, so
        // the assertions see its first state.
        LoginAc login = Robolectric.buildActivity(LoginAc.class, launch).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.splash_logo_container).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_container).getVisibility());

        // Logs in before opening the screens that need the stored login data.
        logIn("manager01", "secret01");
        MainAc main = open(MainAc.class);
        assertEquals("Maple Hill Lee Jiwon", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        VisitAc visit = open(VisitAc.class);
        waitUntil(() -> visit.findViewById(R.id.search_visit_reserve_list) != null);
        assertEquals(visit.getString(R.string.visitor_search_title), title(visit, R.id.visit_toolbar));

        SettingAc setting = open(SettingAc.class);
        waitUntil(() -> setting.findViewById(R.id.setting_container) != null);
        // Three rows means the settings list was built for the logged-in member.
        assertEquals(3, ((LinearLayout) setting.findViewById(R.id.setting_container)).getChildCount());
        assertEquals(setting.getString(R.string.setting_main_title), title(setting, R.id.setting_toolbar));
    }
}
